package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper that owns one native field format. It is created empty through nativeCreate or adopted
 * through the factory.
 */
public class CorePopupFieldFormat implements Closeable {
  
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean();
  
  public long getHandle() {
    return mHandle;
  }
  
  public CorePopupFieldFormat() {
    mHandle = nativeCreate();
  }
  
  /**
   * A zero handle gives null. Otherwise the native object made by the constructor is destroyed and
   * the given handle is owned instead.
   */
  public static CorePopupFieldFormat createCorePopupFieldFormatFromHandle(long handle) {
    CorePopupFieldFormat newObj = null;
    if (handle != 0) {
      newObj = new CorePopupFieldFormat();
      // Release any native object the wrapper already owns before taking over the given handle.
      if (newObj.mHandle != 0) {
        nativeDestroy(newObj.mHandle);
      }
      newObj.mHandle = handle;
    }
    return newObj;
  }
  
  public CorePopupDateFormat getDateFormat() {
    return CorePopupDateFormat.fromValue(nativeGetDateFormat(this.getHandle()));
  }
  
  public void setDateFormat(CorePopupDateFormat value) {
    // A null date format throws NullPointerException before the native call.
    nativeSetDateFormat(this.getHandle(), value.getValue());
  }
  
  /**
   * Carried across JNI as a long. No range check is made on the Java side.
   */
  public long getDecimalPlaces() {
    return nativeGetDecimalPlaces(this.getHandle());
  }
  
  public void setDecimalPlaces(long value) {
    // Passed to native code unchanged, with no bounds check, so negative values are not rejected
    // here.
    nativeSetDecimalPlaces(this.getHandle(), value);
  }
  
  public boolean getUseThousandsSeparator() {
    return nativeGetUseThousandsSeparator(this.getHandle());
  }
  
  public void setUseThousandsSeparator(boolean value) {
    nativeSetUseThousandsSeparator(this.getHandle(), value);
  }
  
  static {
    ArcGISEnvironment.initialize();
  }
  
  /**
   * Releases the native resources when this instance is garbage collected. Consumers are recommended
   * to close this instance when finished rather than relying on the finalizer.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupFieldFormat.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }
  
  /**
   * Dispose or clean up the native resources.  Only needs to be done when the consumer is finished using this object.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Only the first call destroys the handle. Afterwards the handle is 0, so later getters pass 0
   * to native code.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
  private static native long nativeCreate();
  protected static native void nativeDestroy(long handle);
  private static native int nativeGetDateFormat(long csPtr);
  private static native void nativeSetDateFormat(long csPtr, int nativeValue);
  private static native long nativeGetDecimalPlaces(long csPtr);
  private static native void nativeSetDecimalPlaces(long csPtr, long nativeValue);
  private static native boolean nativeGetUseThousandsSeparator(long csPtr);
  private static native void nativeSetUseThousandsSeparator(long csPtr, boolean nativeValue);
}
