package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only wrapper with no setters. Its protected constructor allocates nothing native, so
 * instances come from the factory below.
 */
public class CorePopupExpressionEvaluation implements Closeable {

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean();

  public long getHandle() {
    return mHandle;
  }

  protected CorePopupExpressionEvaluation() {
  }
  
  /**
   * A zero handle gives null. The returned wrapper destroys the handle when disposed.
   */
  public static CorePopupExpressionEvaluation createCorePopupExpressionEvaluationFromHandle(long handle) {
    CorePopupExpressionEvaluation newObj = null;
    if (handle != 0) {
      newObj = new CorePopupExpressionEvaluation();
      // Release any native object the wrapper already owns before taking over the given handle.
      if (newObj.mHandle != 0) {
        nativeDestroy(newObj.mHandle);
      }
      newObj.mHandle = handle;
    }
    return newObj;
  }

  public CoreError getError() {
    // Each call wraps a fresh handle from native code in a new wrapper, which the caller should
    // close on its own.
    return CoreError.createCoreErrorFromHandle(nativeGetError(this.getHandle()));
  }

  public CorePopupExpression getPopupExpression() {
    // A zero handle gives null. Each call returns a new wrapper that owns its handle and is closed
    // separately from this evaluation.
    return CorePopupExpression.createCorePopupExpressionFromHandle(nativeGetPopupExpression(this.getHandle()));
  }

  public CoreElement getResult() {
    return CoreElement.createCoreElementFromHandle(nativeGetResult(this.getHandle()));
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
      System.err.println("Error - exception thrown in finalizer of CorePopupExpressionEvaluation.\n" + e.getMessage());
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

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
  private static native long nativeGetError(long csPtr);
  private static native long nativeGetPopupExpression(long csPtr);
  private static native long nativeGetResult(long csPtr);
}
