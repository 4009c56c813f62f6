/*
 * Wraps a native popup media item behind a long handle: caption, title, media type, image refresh
 * interval and a media value object. The public constructor allocates a native object, and
 * createCorePopupMediaFromHandle adopts an existing one. The wrapper owns the handle and destroys
 * it at most once through disposeInner, after which the handle is 0. Strings come back from native
 * code as UTF-8 byte arrays, and enums cross as their integer values.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupMedia implements Closeable {

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean();

  public long getHandle() {
    return mHandle;
  }

  public CorePopupMedia() {
    mHandle = nativeCreate();
  }
  
  /**
   * Returns null for handle 0. Otherwise the returned wrapper owns the handle and destroys it on
   * dispose.
   */
  public static CorePopupMedia createCorePopupMediaFromHandle(long handle) {
    CorePopupMedia newObj = null;
    if (handle != 0) {
      newObj = new CorePopupMedia();
      // Release any native object the wrapper already owns before taking over the given handle.
      if (newObj.mHandle != 0) {
        nativeDestroy(newObj.mHandle);
      }
      newObj.mHandle = handle;
    }
    return newObj;
  }

  public String getCaption() {
    byte[] bytes = nativeGetCaption(this.getHandle());
    // A null byte array from native code is returned as null rather than an empty string.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setCaption(String value) {
    nativeSetCaption(this.getHandle(), value);
  }

  public long getImageRefreshInterval() {
    // The native long is returned unchanged, with no unit conversion on the Java side.
    return nativeGetImageRefreshInterval(this.getHandle());
  }

  public void setImageRefreshInterval(long value) {
    nativeSetImageRefreshInterval(this.getHandle(), value);
  }

  public String getTitle() {
    byte[] bytes = nativeGetTitle(this.getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setTitle(String value) {
    nativeSetTitle(this.getHandle(), value);
  }

  public CorePopupMediaType getType() {
    return CorePopupMediaType.fromValue(nativeGetType(this.getHandle()));
  }

  public void setType(CorePopupMediaType value) {
    // A null type throws NullPointerException before the native call.
    nativeSetType(this.getHandle(), value.getValue());
  }

  public CorePopupMediaValue getValue() {
    // Each call hands the freshly returned native handle to CorePopupMediaValue's factory to build
    // the result.
    return CorePopupMediaValue.createCorePopupMediaValueFromHandle(nativeGetValue(this.getHandle()));
  }

  public void setValue(CorePopupMediaValue value) {
    // A null value is sent as handle 0. The passed wrapper keeps its own handle and is not
    // disposed here.
    nativeSetValue(this.getHandle(), value != null ? value.getHandle() : 0);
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
      // Exceptions are printed rather than rethrown, so a failing destroy does not escape the
      // finalizer, and super.finalize still runs.
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupMedia.\n" + e.getMessage());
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
    // Only the first caller to flip the flag destroys the native object. Later calls from close,
    // dispose or the finalizer do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeCreate();
  protected static native void nativeDestroy(long handle);
  private static native byte[] nativeGetCaption(long csPtr);
  private static native void nativeSetCaption(long csPtr, String nativeValue);
  private static native long nativeGetImageRefreshInterval(long csPtr);
  private static native void nativeSetImageRefreshInterval(long csPtr, long nativeValue);
  private static native byte[] nativeGetTitle(long csPtr);
  private static native void nativeSetTitle(long csPtr, String nativeValue);
  private static native int nativeGetType(long csPtr);
  private static native void nativeSetType(long csPtr, int nativeValue);
  private static native long nativeGetValue(long csPtr);
  private static native void nativeSetValue(long csPtr, long nativeValue);
}
