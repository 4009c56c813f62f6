/*
 * Wraps a native raster layer and implements the popup-source, time-aware and instance-id
 * interfaces by passing the handle to static native methods. It also bridges one native event:
 * registering a listener hands this object to native code, which later calls
 * onFullTimeExtentChanged, and the listener is reached through a weak reference. Disposal first
 * releases that registration and then runs the superclass dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterLayer extends CoreImageAdjustmentLayer implements CorePopupSource, CoreTimeAware, CoreInstanceId {
    private CoreRasterLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRasterLayer createCoreRasterLayerFromHandle(long handle) {
        CoreRasterLayer result = null;
        if (handle != 0) {
            result = new CoreRasterLayer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreRasterLayer(CoreItem item) {
        // A null item is sent as handle 0 rather than rejected in Java; the raster constructor
        // below does the same.
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreRasterLayer(CoreRaster raster) {
        mHandle = nativeCreateWithRaster(raster != null ? raster.getHandle() : 0);
    }

    public CoreRaster getRaster() {
        return CoreRaster.createFromHandle(nativeGetRaster(getHandle()));
    }

    public CoreRasterRenderer getRenderer() {
        return CoreRasterRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public void setRenderer(CoreRasterRenderer renderer) {
        // Null clears the renderer by sending 0, as the popup definition and time offset setters
        // also do.
        nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0);
    }

    public CoreRasterLayer clone() {
        // Native code produces a new handle, which the returned object adopts; a 0 from
        // nativeClone gives null through the factory.
        return CoreRasterLayer.createCoreRasterLayerFromHandle(nativeClone(getHandle()));
    }

    @Override
    public boolean getIsPopupEnabled() {
        return nativeGetIsPopupEnabled(getHandle());
    }

    @Override
    public void setIsPopupEnabled(boolean value) {
        nativeSetIsPopupEnabled(getHandle(), value);
    }

    @Override
    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    @Override
    public void setPopupDefinition(CorePopupDefinition popupDefinition) {
        nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
    }

    @Override
    public CoreTimeExtent getFullTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(getHandle()));
    }

    @Override
    public boolean getIsTimeFilteringEnabled() {
        return nativeGetIsTimeFilteringEnabled(getHandle());
    }

    @Override
    public void setIsTimeFilteringEnabled(boolean value) {
        nativeSetIsTimeFilteringEnabled(getHandle(), value);
    }

    @Override
    public boolean getSupportsTimeFiltering() {
        return nativeGetSupportsTimeFiltering(getHandle());
    }

    @Override
    public CoreTimeValue getTimeInterval() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(getHandle()));
    }

    @Override
    public CoreTimeValue getTimeOffset() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(getHandle()));
    }

    @Override
    public void setTimeOffset(CoreTimeValue timeValue) {
        nativeSetTimeOffset(getHandle(), timeValue != null ? timeValue.getHandle() : 0);
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onFullTimeExtentChanged() {
        // The reference is null before any registration or after disposal, and get() returns null
        // once the listener has been collected; in each of these cases the event is dropped.
        CoreFullTimeExtentChangedCallbackListener listener = mFullTimeExtentChangedCallbackListener != null ? mFullTimeExtentChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.fullTimeExtentChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
        // Releasing first keeps at most one native registration per layer, so calling this twice
        // leaves no callback handle behind.
        disposeFullTimeExtentChangedCallback();
        if (listener != null) {
            // The weak reference is set before the native registration, so an event fired during
            // or right after registration already finds the listener. Only this wrapper is handed
            // to native code, so the listener can still be collected unless the caller holds on to
            // it.
            mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
            mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, this);
        }
    }

    private void disposeFullTimeExtentChangedCallback() {
        // A 0 handle means nothing is registered, so the call then does nothing; after the release
        // both fields are reset, so a new registration starts clean.
        if (mFullTimeExtentChangedCallbackHandle != 0) {
            nativeDestroyRasterLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
            mFullTimeExtentChangedCallbackHandle = 0;
            mFullTimeExtentChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The finalizer releases only the callback registration through disposeInner and then
            // calls super.finalize; it does not call super.dispose itself.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRasterLayer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // Callbacks are released while the handle they were registered on still exists.
        try {
            disposeInner();
        } finally {
            // The finally block makes the superclass dispose run even when releasing the callback
            // throws.
            super.dispose();
        }
    }

    private void disposeInner() {
        // The flag makes the callback release happen at most once across dispose and finalize.
        if (mDisposed.compareAndSet(false, true)) {
        disposeFullTimeExtentChangedCallback();
        }
    }

    public Long getInstanceId() {
        // The id is read from native code on first use and cached in a volatile field; later calls
        // return the cached Long without native access. Two threads arriving together may both
        // query native code, and the last write is kept.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithItem(long item);

    private static native long nativeCreateWithRaster(long raster);

    private static native long nativeGetRaster(long handle);

    private static native long nativeGetRenderer(long handle);

    private static native void nativeSetRenderer(long handle, long renderer);

    private static native long nativeClone(long handle);

    private static native boolean nativeGetIsPopupEnabled(long handle);

    private static native void nativeSetIsPopupEnabled(long handle, boolean value);

    private static native long nativeGetPopupDefinition(long handle);

    private static native void nativeSetPopupDefinition(long handle, long popupDefinition);

    private static native long nativeGetFullTimeExtent(long handle);

    private static native boolean nativeGetIsTimeFilteringEnabled(long handle);

    private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);

    private static native boolean nativeGetSupportsTimeFiltering(long handle);

    private static native long nativeGetTimeInterval(long handle);

    private static native long nativeGetTimeOffset(long handle);

    private static native void nativeSetTimeOffset(long handle, long timeValue);

    private static native long nativeSetFullTimeExtentChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyRasterLayerFullTimeExtentChangedCallback(long handle, long callbackHandle);

    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;
    /**
     * Registration token returned by native code, 0 when nothing is registered; it is passed back
     * to native code to undo the registration.
     */
    private long mFullTimeExtentChangedCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
