/*
 * Wraps a native contingency constraint violation, exposing the field group it concerns and its
 * violation type, which is mapped from a native int by
 * CoreContingencyConstraintViolationType.fromValue. Objects are obtained only by adopting an
 * existing handle through the factory. The handle is freed once by close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingencyConstraintViolation implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreContingencyConstraintViolation() {
  }

  /**
   * Handle 0 yields null. The protected constructor leaves mHandle at 0, so nothing is destroyed
   * before the handle is adopted.
   */
  public static CoreContingencyConstraintViolation createCoreContingencyConstraintViolationFromHandle(long handle) {
    CoreContingencyConstraintViolation result = null;
    if (handle != 0) {
      result = new CoreContingencyConstraintViolation();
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
  public CoreFieldGroup getFieldGroup() {
    return CoreFieldGroup.createCoreFieldGroupFromHandle(nativeGetFieldGroup(this.getHandle()));
  }
  public CoreContingencyConstraintViolationType getType() {
    return CoreContingencyConstraintViolationType.fromValue(nativeGetType(this.getHandle()));
  }

  protected static native void nativeDestroy(long nativeHandle);
  private static native long nativeGetFieldGroup(long nativeHandle);
  private static native int nativeGetType(long nativeHandle);
  @Override
  protected void finalize() throws Throwable {
    try {
      // Runs the same guarded release as dispose, so an object that was already closed is not
      // destroyed twice.
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreContingencyConstraintViolation.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    // close simply delegates to dispose, so try-with-resources releases the native object.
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
