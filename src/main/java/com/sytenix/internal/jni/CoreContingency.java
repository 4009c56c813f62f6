/*
 * Read-only view of a native contingency. Its id, retired flag, subtype and value dictionary are
 * fetched from native code on every call, and the subtype and dictionary come back in new wrapper
 * objects. The handle is adopted only through the factory, since the constructor is protected and
 * creates nothing. It is released once by close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingency implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreContingency() {
  }

  /**
   * Handle 0 gives null. Otherwise the returned wrapper becomes responsible for destroying the
   * handle.
   */
  public static CoreContingency createCoreContingencyFromHandle(long handle) {
    CoreContingency result = null;
    if (handle != 0) {
      result = new CoreContingency();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public long getHandle() {
    return mHandle;
  }
  public int getContingencyId() {
    return nativeGetContingencyId(this.getHandle());
  }
  public boolean getIsRetired() {
    return nativeGetIsRetired(this.getHandle());
  }
  public CoreFeatureSubtype getSubtype() {
    return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetSubtype(this.getHandle()));
  }
  public CoreDictionary getValues() {
    // Each call returns a fresh wrapper over whatever handle native code hands back.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetValues(this.getHandle()));
  }

  protected static native void nativeDestroy(long nativeHandle);
  private static native int nativeGetContingencyId(long nativeHandle);
  private static native boolean nativeGetIsRetired(long nativeHandle);
  private static native long nativeGetSubtype(long nativeHandle);
  private static native long nativeGetValues(long nativeHandle);
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreContingency.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // The flag is set before the handle is destroyed, so a second dispose, or the finalizer after
    // close, returns without touching native code.
    if (mDisposed.compareAndSet(false,true)) {
      if (getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      mHandle = 0;
    }
  }

}
