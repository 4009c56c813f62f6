/*
 * Wraps a native feature template reached through a long handle, with read-only getters for its
 * description, name, drawing tool and prototype attributes. Each getter passes the current handle
 * to a static native method and converts the result. The handle factory hands the native object to
 * a wrapper, and whichever of close, dispose or finalization runs first destroys it, once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureTemplate implements Closeable {
  /**
   * Set by the first disposal call; compareAndSet lets only one of close, dispose and finalize
   * reach nativeDestroy, even when they race.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native handle; 0 means no native object, either never assigned or cleared by disposeInner.
   */
  protected long mHandle;

  static {
      // Runs once when the class is initialized, so it always precedes the first static native
      // call made through this class.
      ArcGISEnvironment.initialize();
  }

  protected CoreFeatureTemplate() {
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper owns the handle and destroys it on
   * disposal, so the caller must not destroy it separately or wrap it twice.
   */
  public static CoreFeatureTemplate createCoreFeatureTemplateFromHandle(long handle) {
    CoreFeatureTemplate returnObject = null;
    if (handle != 0) {
        returnObject = new CoreFeatureTemplate();
        // Release any handle the new object already holds.
        if (returnObject.mHandle != 0) {
        nativeDestroy(returnObject.mHandle);
        }
        returnObject.mHandle = handle;
    }
    return returnObject;
  }

  public long getHandle() {
      return mHandle;
  }

  public String getDescription() {
    byte[] nativeResult = nativeGetDescription(this.getHandle());
    // Native text arrives as UTF-8 bytes; a null array stays null instead of becoming an empty
    // string.
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }
  public CoreDrawingTool getDrawingTool() {
    int nativeResult = nativeGetDrawingTool(this.getHandle());
    CoreDrawingTool returnObject = CoreDrawingTool.fromValue(nativeResult);

    return returnObject;
  }
  public String getName() {
    byte[] nativeResult = nativeGetName(this.getHandle());
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }
  public CoreDictionary getPrototypeAttributes() {
    long nativeResult = nativeGetPrototypeAttributes(this.getHandle());
    CoreDictionary returnObject = CoreDictionary.createCoreDictionaryFromHandle(nativeResult);

    return returnObject;
  }

  @Override
  protected void finalize() throws Throwable {
  try {
      // Destroys the handle only if close or dispose has not already done so; the flag makes a
      // second attempt a no-op.
      disposeInner();
  } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureTemplate.\n" + ex.getMessage());
      ex.printStackTrace();
  }
  finally {
      // In finally, so Object's finalization still runs when disposal throws.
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
      // Make sure we're only disposing once
      if (!mDisposed.compareAndSet(false, true)) {
          return;
      }
      // If the handle isn't 0 then destroy the handle.
      if (getHandle() != 0) {
          nativeDestroy(getHandle());
      }
      mHandle = 0;
  }

  // Native methods
  private static native byte[] nativeGetDescription(long handle);
  private static native int nativeGetDrawingTool(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native long nativeGetPrototypeAttributes(long handle);
  protected static native void nativeDestroy(long handle);
}
