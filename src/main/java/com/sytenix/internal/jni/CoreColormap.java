/*
 * Owns a native colormap handle that is either built from a vector of colors or wrapped from an
 * existing handle, and is released once through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreColormap implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreColormap() {
  }

  public static CoreColormap createCoreColormapFromHandle(long handle) {
    CoreColormap result = null;
    if (handle != 0) {
      result = new CoreColormap();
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

  public static CoreColormap createWithColors(CoreVector colors) {
    // A null colors vector becomes handle 0, and a 0 result from native creation makes this return
    // null.
    return CoreColormap.createCoreColormapFromHandle(nativeCreateWithColors(colors != null ? colors.getHandle() : 0));
  }

  private static native long nativeCreateWithColors(long colors);
  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions from the release are printed to standard error and not rethrown, and
      // super.finalize runs in every case.
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreColormap.\n" + ex.getMessage());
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
      // Reset so that getHandle returns 0 after release rather than the freed value.
      mHandle = 0;
    }
  }

}
