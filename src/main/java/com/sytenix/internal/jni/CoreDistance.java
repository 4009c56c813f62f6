package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class allows for specifying a spatial reference independent distance value with an attached
 * unit of measure. Mainly intended to be helper class.
 */
public class CoreDistance implements Closeable {
  static {
    // Runs once when the class is loaded, ahead of any native call made by this class.
    ArcGISEnvironment.initialize();
  }

  protected CoreDistance() {
  }

  /**
   * Create a CoreDistance from a handle.
   */
  public static CoreDistance createCoreDistanceFromHandle(long handle) {
    CoreDistance out = null;
    // A zero handle yields null.
    if( handle != 0) {
      out = new CoreDistance();
      if( out.mHandle != 0) {
        out.nativeDestroy(out.mHandle);
      }
      out.mHandle = handle;
    }
    return out;
  }

  /**
   * Makes sure the native object is destroyed at most once across close, dispose and the
   * finalizer.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  /**
   * Get the handle.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Getter for unit property.
   */
  public CoreLinearUnit getUnit() {
    // The unit comes back as a separate wrapper built from its own native handle.
    return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetUnit(getHandle()));
  }

  /**
   * Getter for distance.
   */
  public double getValue() {
    // The number is in the units given by getUnit.
    return nativeGetValue(getHandle());
  }

  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch(Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreDistance.\n" + e.getMessage());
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
    // Only the first caller to flip the flag destroys the native object; after that the handle is
    // zero.
    if(mDisposed.compareAndSet(false, true))
    {
      if( getHandle()  != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /**
   * Destroy/free native resources.
   */
  protected static native void nativeDestroy( long handle);

  /**
   * Getter for unit property.
   */
  private static native long nativeGetUnit( long handle);

  /**
   * Getter for distance.
   */
  private static native double nativeGetValue( long handle);

}
