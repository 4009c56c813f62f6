/*
 * Wraps a native annotation sublayer handle, exposing its name, scale range, opacity, visibility,
 * legend settings and child contents, and forwards content-change notifications to a single Java
 * listener. Each accessor passes the handle to a static native method, then turns UTF-8 bytes into
 * Strings or handles into wrapper objects. Registering a listener pairs a weak reference to it
 * with a native callback handle. Disposal removes that registration before destroying the native
 * object, and it runs at most once, whether reached through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAnnotationSublayer implements Closeable, CoreInstanceId, CoreLayerContent {
  /**
   * Set by the first disposal, so later calls to dispose, close or finalize skip the native
   * destroy.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  private volatile Long mInstanceId;

  /**
   * Held weakly, so the sublayer does not keep the listener alive; once the listener is collected,
   * notifications are dropped.
   */
  private WeakReference<CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;

  /**
   * Nonzero only while a native callback is registered; the dispose path checks it to decide
   * whether anything needs unregistering.
   */
  private long mSubLayerContentChangedCallbackHandle;

  protected static native void nativeDestroy(long nativeHandle);

  private static native boolean nativeGetCanChangeVisibility(long nativeHandle);

  private static native byte[] nativeGetDefinitionExpression(long nativeHandle);

  private static native long nativeGetInstanceId(long objectHandle);

  private static native double nativeGetMaxScale(long nativeHandle);

  private static native double nativeGetMinScale(long nativeHandle);

  private static native byte[] nativeGetName(long nativeHandle);

  private static native float nativeGetOpacity(long nativeHandle);

  private static native boolean nativeGetScaleSymbols(long nativeHandle);

  private static native boolean nativeGetShowInLegend(long nativeHandle);

  private static native long nativeGetSubLayerContents(long nativeHandle);

  private static native long nativeGetSublayerId(long nativeHandle);

  private static native long nativeFetchLegendInfos(long nativeHandle);

  private static native boolean nativeGetIsVisible(long nativeHandle);

  private static native void nativeSetIsVisible(long nativeHandle, boolean isVisible);

  private static native boolean nativeIsVisibleAtScale(long nativeHandle, double scale);

  private static native void nativeSetShowInLegend(long nativeHandle, boolean showInLegend);

  private static native long nativeSetSubLayerContentChangedCallback(long nativeHandle,
      Object listener);

  private static native void nativeDestroyAnnotationSublayerSubLayerContentChangedCallback(
      long nativeHandle, long callbackId);

  static {
    // Runs once when the class is loaded, before any of the native methods above can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Creates a instance from an existing handle.
   *
   * This method is only meant for internal use.
   *
   */
  public static CoreAnnotationSublayer createCoreAnnotationSublayerFromHandle(long cppHandle) {
    CoreAnnotationSublayer result = null;
    // A nonzero handle is adopted and is destroyed when this wrapper is disposed; a zero handle
    // returns null.
    if (cppHandle != 0) {
      result = new CoreAnnotationSublayer();
      if (result.getHandle() != 0) {
        nativeDestroy(result.getHandle());
      }
      result.mHandle = cppHandle;
    }
    return result;
  }

  public long getHandle() {
    return mHandle;
  }

  protected CoreAnnotationSublayer() {
  }

  public boolean getCanChangeVisibility() {
    return nativeGetCanChangeVisibility(getHandle());
  }

  public String getDefinitionExpression() {
    byte[] valueBytes;
    valueBytes = nativeGetDefinitionExpression(getHandle());
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  public Long getInstanceId() {
    if (mInstanceId == null) {
      long nativeInstanceId = nativeGetInstanceId(getHandle());
      // Cached after the first native lookup, so later calls return the same Long object.
      mInstanceId = new Long(nativeInstanceId);
    }
    return mInstanceId;
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public String getName() {
    byte[] valueBytes;
    valueBytes = nativeGetName(getHandle());
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public boolean getScaleSymbols() {
    return nativeGetScaleSymbols(getHandle());
  }

  public boolean getShowInLegend() {
    return nativeGetShowInLegend(getHandle());
  }

  public CoreArrayObservable getSubLayerContents() {
    long nativeResult = nativeGetSubLayerContents(getHandle());
    // Wraps the native collection of child contents; a zero handle gives null.
    return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeResult);
  }

  public long getSublayerId() {
    return nativeGetSublayerId(getHandle());
  }

  public CoreTask fetchLegendInfos() {
    long nativeResult = nativeFetchLegendInfos(getHandle());
    // Legend entries are produced asynchronously, and callers obtain them through the returned
    // task wrapper.
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  public boolean isVisibleAtScale(double scale) {
    return nativeIsVisibleAtScale(getHandle(), scale);
  }

  protected void onSubLayerContentChanged() {
    CoreSubLayerContentChangedCallbackListener listener = null;
    // The reference is null until a callback is set and again after it is removed, and the weak
    // reference itself may also have been cleared.
    if (mSubLayerContentChangedCallbackListener != null) {
      listener = mSubLayerContentChangedCallbackListener.get();
    }
    if (listener != null) {
      listener.subLayerContentChanged();
    }
  }

  public void setShowInLegend(boolean showInLegend) {
    nativeSetShowInLegend(getHandle(), showInLegend);
  }

  public void setSubLayerContentChangedCallback(
      CoreSubLayerContentChangedCallbackListener listener) {
    // Any earlier registration is removed first, so each sublayer has at most one native callback;
    // passing null simply clears it.
    disposeSubLayerContentChangedCallback();
    if (listener != null) {
      mSubLayerContentChangedCallbackListener = new WeakReference(listener);
      // Native code receives this sublayer rather than the listener, and the returned handle is
      // kept for later unregistration.
      mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(mHandle,
          this);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Any exception during disposal is printed to stderr instead of being thrown, and
      // super.finalize still runs.
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreAnnotationSublayer.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally {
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
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are removed while mHandle is still valid, because unregistering them passes the
      // sublayer handle to native code.
      disposeCallbacks();
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes getHandle return 0 after disposal.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeSubLayerContentChangedCallback();
  }

  private void disposeSubLayerContentChangedCallback() {
    if (mSubLayerContentChangedCallbackHandle != 0) {
      nativeDestroyAnnotationSublayerSubLayerContentChangedCallback(mHandle, mSubLayerContentChangedCallbackHandle);
      // Both fields are reset together, so a later set or dispose does not unregister the same
      // callback a second time.
      mSubLayerContentChangedCallbackHandle = 0;
      mSubLayerContentChangedCallbackListener = null;
    }
  }
}
