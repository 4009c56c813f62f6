package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The class is base class for those functionalities which refine the view of data. It includes
 * properties like where clause, name, and id ( which helps us to find filter from a filter array ).
 */
public class CoreDisplayFilter implements Closeable, CoreInstanceId {
  static {
    // Runs once when the class is loaded, ahead of any native call made by this class.
    ArcGISEnvironment.initialize();
  }

  protected CoreDisplayFilter() {
  }

  /**
   * Create a CoreDisplayFilter from a handle.
   */
  public static CoreDisplayFilter createFromHandle(long handle) {
    CoreDisplayFilter out = null;
    if( handle != 0) {
      // The native object type is read from the handle so that the matching Java subclass wraps
      // it.
      CoreDisplayFilterType nativeType = CoreDisplayFilterType.fromValue(nativeGetObjectType(handle));
      switch( nativeType ) {
        case DISPLAYFILTER:
          out = CoreDisplayFilter.createCoreDisplayFilterFromHandle( handle );
          break;
        case SCALERANGEDISPLAYFILTER:
          out = CoreScaleRangeDisplayFilter.createCoreScaleRangeDisplayFilterFromHandle( handle );
          break;
        default:
          // Any type other than the two handled above throws, even though the handle is not zero.
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + nativeType.toString());
      }
    }
    return out;
  }

  /**
   * This wraps the handle as the base class without checking its type; createFromHandle picks the
   * subclass.
   */
  public static CoreDisplayFilter createCoreDisplayFilterFromHandle ( long handle ) {
    CoreDisplayFilter out = null;
    if( handle != 0 ) {
      out = new CoreDisplayFilter();
      if( out.mHandle != 0 ) {
        out.nativeDestroy(out.mHandle);
      }
      out.mHandle = handle;
    }
    return out;
  }

  /**
   * Create a CoreDisplayFilter.
   */
  public CoreDisplayFilter(String displayFilterName, String whereClause) {
    // Both strings are passed through as given, including null.
    mHandle = nativeCreateWithWhereClause( displayFilterName, whereClause );
  }

  /**
   * The id is cached once read; volatile makes the stored value visible to other threads.
   */
  private volatile Long mInstanceId;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  /**
   * Get the handle.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Returns id which uniquely identifies DisplayFilter. Generally used
   * to identify DisplayFilter while applying it.
   */
  public String getFilterId() {
    byte[] resultBytes = nativeGetFilterId(getHandle());
    return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Getter for unique identifier.
   */
  @Override
  public Long getInstanceId() {
    // Two threads may both read the id before either one stores it; each stores the value it read.
    if( mInstanceId == null ) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  /**
   * Gets the name of diplay filter.
   */
  public String getName() {
    byte[] resultBytes = nativeGetName(getHandle());
    return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Sets the name of display filter.
   */
  public void setName( String name ) {
    // A null name is passed to the native setter unchanged.
    nativeSetName(getHandle(), name);
  }

  /**
   * Returns the object type.
   */
  public CoreDisplayFilterType getObjectType() {
    return CoreDisplayFilterType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Returns where clause of display filter.
   */
  public String getWhereClause() {
    byte[] resultBytes = nativeGetWhereClause(getHandle());
    return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Sets new where clause of the display filter.
   */
  public void setWhereClause( String newWhereClause ) {
    // A null clause is passed to the native setter unchanged.
    nativeSetWhereClause(getHandle(), newWhereClause);
  }

  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      // A failure here is logged and not rethrown, so super.finalize still runs.
      disposeInner();
    }
    catch(Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreDisplayFilter.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Dispose the object and release native resources.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first caller to flip the flag destroys the native object; later calls do nothing.
    if(mDisposed.compareAndSet(false, true))
    {
      if( getHandle()  != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /**
   * Construct a CoreDisplayFilter.
   */
  private static native long nativeCreateWithWhereClause( String displayFilterName, String whereClause );

  /**
   * Destroy/free native resources.
   */
  protected static native void nativeDestroy( long handle);

  /**
   * Returns id which uniquely identifies DisplayFilter. Generally used
   * to identify DisplayFilter while applying it.
   */
  private static native byte[] nativeGetFilterId( long handle);

  /**
   * Getter for unique identifier.
   */
  private static native long nativeGetInstanceId( long handle);

  /**
   * Gets the name of diplay filter.
   */
  private static native byte[] nativeGetName( long handle);

  /**
   * Sets the name of display filter.
   */
  private static native void nativeSetName( long handle, String name);

  /**
   * Returns the object type.
   */
  private static native int nativeGetObjectType( long handle);

  /**
   * Returns where clause of display filter.
   */
  private static native byte[] nativeGetWhereClause( long handle);

  /**
   * Sets new where clause of the display filter.
   */
  private static native void nativeSetWhereClause( long handle, String displayFilterWhereClause);

}
