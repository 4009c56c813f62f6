/*
 * Owns a native color ramp handle. Callers get one either from a preset type and size through the
 * static factory or by wrapping an existing handle, and it is released once through close, dispose
 * or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreColorRamp implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreColorRamp() {
  }

  /**
   * Returns null for handle 0. The protected constructor leaves mHandle at 0, so the destroy
   * branch is skipped and the given handle is adopted as is.
   */
  public static CoreColorRamp createCoreColorRampFromHandle(long handle) {
    CoreColorRamp result = null;
    if (handle != 0) {
      result = new CoreColorRamp();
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

  protected static native void nativeDestroy(long nativeHandle);

  public static CoreColorRamp createWithPresetColorRampTypeAndSize(CorePresetColorRampType type, long size) {
    // type must be non-null. If native creation returns 0, the result is null rather than a
    // wrapper.
    return CoreColorRamp.createCoreColorRampFromHandle(nativeCreateWithPresetColorRampTypeAndSize(type.getValue(), size));
  }

  private static native long nativeCreateWithPresetColorRampTypeAndSize(int type, long size);
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreColorRamp.\n" + ex.getMessage());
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
    if (mDisposed.compareAndSet(false,true)) {
      if (getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      mHandle = 0;
    }
  }

}
