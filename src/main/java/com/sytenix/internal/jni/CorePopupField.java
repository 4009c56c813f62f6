/*
 * Wraps a native popup field description: field name, label, tooltip, visibility and editability
 * flags, a string display option and an optional format object. The public constructor allocates a
 * native object, and createCorePopupFieldFromHandle adopts an existing one. In both cases the
 * wrapper owns the handle until disposeInner destroys it once and zeroes it. Getters and setters
 * pass the current handle to static native methods. Strings are converted through UTF-8 byte
 * arrays and enums through their integer values.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupField implements Closeable {
  
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean();
  
  public long getHandle() {
    return mHandle;
  }
  
  public CorePopupField() {
    mHandle = nativeCreate();
  }
  
  /**
   * Returns null for handle 0. Otherwise the new wrapper adopts the handle and is responsible for
   * destroying it.
   */
  public static CorePopupField createCorePopupFieldFromHandle(long handle) {
    CorePopupField newObj = null;
    if (handle != 0) {
      newObj = new CorePopupField();
      // Release any native object the wrapper already owns before taking over the given handle.
      if (newObj.mHandle != 0) {
        nativeDestroy(newObj.mHandle);
      }
      newObj.mHandle = handle;
    }
    return newObj;
  }
  
  public String getFieldName() {
    // Native code returns UTF-8 bytes, and a null array stays null rather than becoming an empty
    // string.
    byte[] bytes = nativeGetFieldName(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
  
  public void setFieldName(String value) {
    nativeSetFieldName(this.getHandle(), value);
  }
  
  public CorePopupFieldFormat getFormat() {
    // Returns null when the native handle is 0. Otherwise each call builds a new
    // CorePopupFieldFormat wrapper that destroys its handle when closed or finalized, so callers
    // should close what they receive.
    return CorePopupFieldFormat.createCorePopupFieldFormatFromHandle(nativeGetFormat(this.getHandle()));
  }
  
  public void setFormat(CorePopupFieldFormat value) {
    // A null format is sent as handle 0. The passed wrapper keeps its own handle and is not
    // disposed here.
    nativeSetFormat(this.getHandle(), value != null ? value.getHandle() : 0);
  }
  
  public boolean getIsEditable() {
    return nativeGetIsEditable(this.getHandle());
  }
  
  public void setIsEditable(boolean value) {
    nativeSetIsEditable(this.getHandle(), value);
  }
  
  public boolean getIsVisible() {
    return nativeGetIsVisible(this.getHandle());
  }
  
  public void setIsVisible(boolean value) {
    nativeSetIsVisible(this.getHandle(), value);
  }
  
  public String getLabel() {
    byte[] bytes = nativeGetLabel(this.getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
  
  public void setLabel(String value) {
    nativeSetLabel(this.getHandle(), value);
  }
  
  public CorePopupStringFieldOption getStringFieldOption() {
    // Native code returns the option as an int, and CorePopupStringFieldOption.fromValue turns it
    // into the enum.
    return CorePopupStringFieldOption.fromValue(nativeGetStringFieldOption(this.getHandle()));
  }
  
  public void setStringFieldOption(CorePopupStringFieldOption value) {
    // A null option throws NullPointerException before the native call.
    nativeSetStringFieldOption(this.getHandle(), value.getValue());
  }
  
  public String getTooltip() {
    byte[] bytes = nativeGetTooltip(this.getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
  
  public void setTooltip(String value) {
    nativeSetTooltip(this.getHandle(), value);
  }
  
  static {
    // Runs when the class is first initialized, ahead of the constructor's nativeCreate and any
    // other native call made through this class.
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
      System.err.println("Error - exception thrown in finalizer of CorePopupField.\n" + e.getMessage());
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
    // compareAndSet lets only the first of close, dispose or the finalizer destroy the native
    // object. The handle is zeroed afterwards, so later accessors pass 0 to native code.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
  private static native long nativeCreate();
  protected static native void nativeDestroy(long handle);
  private static native byte[] nativeGetFieldName(long csPtr);
  private static native void nativeSetFieldName(long csPtr, String nativeValue);
  private static native long nativeGetFormat(long csPtr);
  private static native void nativeSetFormat(long csPtr, long nativeValue);
  private static native boolean nativeGetIsEditable(long csPtr);
  private static native void nativeSetIsEditable(long csPtr, boolean nativeValue);
  private static native boolean nativeGetIsVisible(long csPtr);
  private static native void nativeSetIsVisible(long csPtr, boolean nativeValue);
  private static native byte[] nativeGetLabel(long csPtr);
  private static native void nativeSetLabel(long csPtr, String nativeValue);
  private static native int nativeGetStringFieldOption(long csPtr);
  private static native void nativeSetStringFieldOption(long csPtr, int nativeValue);
  private static native byte[] nativeGetTooltip(long csPtr);
  private static native void nativeSetTooltip(long csPtr, String nativeValue);
}
