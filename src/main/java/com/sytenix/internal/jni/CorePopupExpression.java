/*
 * Wraps a native popup expression, which holds expression text, name, title and return type,
 * behind a long handle. The public constructor creates a fresh native object, while
 * createCorePopupExpressionFromHandle adopts an existing handle. In both cases the wrapper owns
 * the handle, and disposeInner destroys it at most once. Strings go to native code as Java strings
 * and come back as UTF-8 byte arrays. The instance id is fetched once and then cached.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupExpression implements Closeable, CoreInstanceId {

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean();

  /**
   * Holds the cached instance id, and stays null until the first getInstanceId call. It is
   * volatile so that a value stored by one thread is seen by other threads.
   */
  private volatile Long mInstanceId;

  public long getHandle() {
    return mHandle;
  }

  public CorePopupExpression() {
    mHandle = nativeCreate();
  }
  
  /**
   * Returns null for handle 0. Otherwise the returned wrapper takes ownership of the handle and
   * destroys it on dispose.
   */
  public static CorePopupExpression createCorePopupExpressionFromHandle(long handle) {
    CorePopupExpression newObj = null;
    if (handle != 0) {
      newObj = new CorePopupExpression();
      // Release any native object the wrapper already owns before taking over the given handle.
      if (newObj.mHandle != 0) {
        nativeDestroy(newObj.mHandle);
      }
      newObj.mHandle = handle;
    }
    return newObj;
  }

  public String getExpression() {
    byte[] bytes = nativeGetExpression(this.getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setExpression(String value) {
    nativeSetExpression(this.getHandle(), value);
  }

  @Override
  public Long getInstanceId() {
    // The native id is read only while the cache is empty. Later calls return the cached value
    // without touching the handle, and this includes calls made after dispose.
    if (mInstanceId == null) {
      mInstanceId = nativeGetInstanceId(this.getHandle());
    }
    return mInstanceId;
  }

  public String getName() {
    byte[] bytes = nativeGetName(this.getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setName(String value) {
    nativeSetName(this.getHandle(), value);
  }

  public CorePopupExpressionReturnType getReturnType() {
    return CorePopupExpressionReturnType.fromValue(nativeGetReturnType(this.getHandle()));
  }

  public void setReturnType(CorePopupExpressionReturnType value) {
    // A null value throws NullPointerException here, before native code is reached.
    nativeSetReturnType(this.getHandle(), value.getValue());
  }

  public String getTitle() {
    byte[] bytes = nativeGetTitle(this.getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setTitle(String value) {
    nativeSetTitle(this.getHandle(), value);
  }

  /**
   * This overloads rather than overrides Object.equals, so it is chosen only when the argument's
   * static type is CorePopupExpression. A null argument is sent as handle 0, and the comparison
   * itself is done in native code.
   */
  public boolean equals(CorePopupExpression other) {
    return nativeEquals(this.getHandle(), other != null ? other.getHandle() : 0);
  }

  /**
   * Returns the native hash as a long. This is separate from hashCode, which this class does not
   * override.
   */
  public long hash() {
    return nativeHash(this.getHandle());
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
      System.err.println("Error - exception thrown in finalizer of CorePopupExpression.\n" + e.getMessage());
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

  private static native long nativeCreate();
  protected static native void nativeDestroy(long handle);
  private static native byte[] nativeGetExpression(long csPtr);
  private static native void nativeSetExpression(long csPtr, String nativeValue);
  private static native long nativeGetInstanceId(long csPtr);
  private static native byte[] nativeGetName(long csPtr);
  private static native void nativeSetName(long csPtr, String nativeValue);
  private static native int nativeGetReturnType(long csPtr);
  private static native void nativeSetReturnType(long csPtr, int nativeValue);
  private static native byte[] nativeGetTitle(long csPtr);
  private static native void nativeSetTitle(long csPtr, String nativeValue);
  private static native boolean nativeEquals(long csPtr, long other);
  private static native long nativeHash(long csPtr);
}
