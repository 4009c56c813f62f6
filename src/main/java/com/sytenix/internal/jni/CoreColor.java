/*
 * Base wrapper for native colors that owns a handle and releases it once through close, dispose or
 * the finalizer. There are two factories: createFromHandle asks the native object for its type and
 * builds the matching subclass, while createCoreColorFromHandle wraps the handle as a plain
 * CoreColor without checking its type. getArgb reads the packed color from native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreColor implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreColor() {
  }

  public static CoreColor createFromHandle(long handle) {
    CoreColor result = null;
    if (handle != 0) {
      // Example: a handle whose native type maps to RGBCOLOR yields a CoreRGBColor, and any other
      // type throws UnsupportedOperationException. A 0 handle returns null without the type being
      // queried.
      CoreColorType toCreate = CoreColorType.fromValue(nativeGetObjectType(handle));
      switch (toCreate) {
        case RGBCOLOR:
          result = CoreRGBColor.createCoreRGBColorFromHandle(handle);
          break;
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + toCreate.toString());
      }
    }
    return result;
  }

  public static CoreColor createCoreColorFromHandle(long handle) {
    CoreColor result = null;
    if (handle != 0) {
      result = new CoreColor();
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
  private static native int nativeGetObjectType(long nativeHandle);

  
  public CoreColorType getObjectType() {
    return CoreColorType.fromValue(nativeGetObjectType(this.getHandle()));
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreColor.\n" + ex.getMessage());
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
    // compareAndSet lets only the first caller destroy the handle, so later calls do nothing.
    if (mDisposed.compareAndSet(false,true)) {
      if (getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      mHandle = 0;
    }
  }


    public int getArgb() {
        // After dispose, the handle passed here is 0.
        return nativeGetArgb(getHandle());
    }
    private static native int nativeGetArgb(long handle);
}
