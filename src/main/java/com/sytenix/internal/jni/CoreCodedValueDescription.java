/*
 * Wraps a native coded-value description, a name paired with an element value, behind a long
 * handle that every native call takes as its first argument. Instances come either from the public
 * constructor, which creates the native object, or from the factory, which adopts an existing
 * handle. Reads and writes of the name and value go straight to native code. The handle is
 * released once by close, dispose or the finalizer, and reads as 0 after that.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreCodedValueDescription implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Native handle; 0 means no object or one already released.
   */
  protected long mHandle;
  /**
   * Flips to true on the first release so nativeDestroy runs at most once, even when close and the
   * finalizer race.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreCodedValueDescription() {
  }

  public CoreCodedValueDescription(String name, CoreElement value) {
    // A null value is passed to native code as handle 0.
    mHandle = nativeCreateWithNameAndValue(name, value != null ? value.getHandle() : 0);
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper takes over the given handle and destroys
   * it when disposed.
   */
  public static CoreCodedValueDescription createCoreCodedValueDescriptionFromHandle(long handle) {
    CoreCodedValueDescription result = null;
    if (handle != 0) {
      result = new CoreCodedValueDescription();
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
  public String getName() {
    byte[] result = nativeGetName(this.getHandle());
    // Native code returns the name as UTF-8 bytes, and null bytes give a null name.
    return result != null ? new String(result, StandardCharsets.UTF_8) : null;
  }
  public void setName(String value) {
    nativeSetName(this.getHandle(), value);
  }
  public CoreElement getValue() {
    return CoreElement.createCoreElementFromHandle(nativeGetValue(this.getHandle()));
  }
  public void setValue(CoreElement value) {
    nativeSetValue(this.getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native long nativeCreateWithNameAndValue(String name, long value);
  protected static native void nativeDestroy(long nativeHandle);
  private static native byte[] nativeGetName(long nativeHandle);
  private static native long nativeGetValue(long nativeHandle);
  private static native void nativeSetName(long nativeHandle, String value);
  private static native void nativeSetValue(long nativeHandle, long value);

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreCodedValueDescription.\n" + ex.getMessage());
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
