package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class describes the base class for a definition which can be utilized to create a DisplayFilter
 * or apply a definition to a layer in order to display the layer contents only in specified conditions.
 * We have extended classes like ScaleDisplayFilterDefinition, ManualDisplayFilterDefinition etc.
 */
public class CoreDisplayFilterDefinition implements Closeable {
  static {
    // Runs once when the class is loaded, ahead of any native call made by this class.
    ArcGISEnvironment.initialize();
  }

  protected CoreDisplayFilterDefinition() {
  }

  /**
   * Create a CoreDisplayFilterDefinition from a handle.
   */
  public static CoreDisplayFilterDefinition createFromHandle(long handle) {
    CoreDisplayFilterDefinition out = null;
    if( handle != 0) {
      // The native type decides which subclass wraps the handle.
      CoreDisplayFilterDefinitionType nativeType = CoreDisplayFilterDefinitionType.fromValue(nativeGetObjectType(handle));
      switch( nativeType ) {
        case MANUALDISPLAYFILTERDEFINITION:
          out = CoreManualDisplayFilterDefinition.createCoreManualDisplayFilterDefinitionFromHandle( handle );
          break;
        case SCALEDISPLAYFILTERDEFINITION:
          out = CoreScaleDisplayFilterDefinition.createCoreScaleDisplayFilterDefinitionFromHandle( handle );
          break;
        default:
          // Only the manual and scale definition types are wrapped; any other type, including the
          // base type, throws.
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + nativeType.toString());
      }
    }
    return out;
  }

  /**
   * This wraps the handle as the base class without checking its type; createFromHandle picks the
   * subclass.
   */
  public static CoreDisplayFilterDefinition createCoreDisplayFilterDefinitionFromHandle ( long handle ) {
    CoreDisplayFilterDefinition out = null;
    if( handle != 0 ) {
      out = new CoreDisplayFilterDefinition();
      if( out.mHandle != 0 ) {
        // Any handle already present is destroyed before the given one is adopted.
        out.nativeDestroy(out.mHandle);
      }
      out.mHandle = handle;
    }
    return out;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  /**
   * Get the handle.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Get the object type.
   */
  public CoreDisplayFilterDefinitionType getObjectType() {
    return CoreDisplayFilterDefinitionType.fromValue(nativeGetObjectType(getHandle()));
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
      System.err.println("Error - exception thrown in finalizer of CoreDisplayFilterDefinition.\n" + e.getMessage());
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
    // Only the first caller to flip the flag destroys the native object, and the handle is then
    // set to zero.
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
   * Get the object type.
   */
  private static native int nativeGetObjectType( long handle);

}
