/*
 * Wraps a native map image layer and adds layer-specific settings, sublayer and table access, and
 * time-aware behaviour on top of CoreImageAdjustmentLayer. Instances are created either from an
 * item or text through a native constructor, or by adopting a handle through the factory, clone or
 * fromJSON. Getters and setters forward the handle to static native methods. The layer holds one
 * native full-time-extent callback registration at a time: registering a new listener first tears
 * down the old one. The listener is kept only weakly. The instance id is fetched from native code
 * once and cached.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ArcGISMapImageLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISMapImageLayer extends CoreImageAdjustmentLayer implements CoreTimeAware, CoreRefreshable, CoreInstanceId {

    private CoreArcGISMapImageLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISMapImageLayer createCoreArcGISMapImageLayerFromHandle(long handle) {
        CoreArcGISMapImageLayer object = null;
        if (handle != 0) {
            object = new CoreArcGISMapImageLayer();
            if (object.mHandle != 0) {
                // The inherited handle is destroyed first if the base constructor set one, so that
                // adoption does not leak it.
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreArcGISMapImageLayer(CoreItem item) {
        // The native object is created from the item's handle, and a null item is passed as 0.
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreArcGISMapImageLayer(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreArcGISMapImageLayer clone() {
        // The native clone returns a new handle, which is adopted by a separate wrapper that the
        // caller owns.
        return CoreArcGISMapImageLayer.createCoreArcGISMapImageLayerFromHandle(nativeClone(getHandle()));
    }

    public static CoreArcGISMapImageLayer fromJSON(String json) {
        // Static, because the layer is built from JSON alone. A 0 result from native parsing makes
        // the factory return null.
        return CoreArcGISMapImageLayer.createCoreArcGISMapImageLayerFromHandle(nativeFromJSON(json));
    }

    public String getGeodatabaseVersion() {
        byte[] bytes = nativeGetGeodatabaseVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreMapServiceImageFormat getImageFormat() {
        return CoreMapServiceImageFormat.fromValue(nativeGetImageFormat(getHandle()));
    }

    public CoreVector getMapImageSublayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetMapImageSublayers(getHandle()));
    }

    public CoreArcGISMapServiceInfo getMapServiceInfo() {
        return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
    }

    public CoreArray getTables() {
        return CoreArray.createFromHandle(nativeGetTables(getHandle()));
    }

    public String getURI() {
        byte[] bytes = nativeGetURI(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask loadTablesAndLayers() {
        return CoreTask.createCoreTaskFromHandle(nativeLoadTablesAndLayers(getHandle()));
    }

    public void resetSublayers() {
        nativeResetSublayers(getHandle());
    }

    public void setGeodatabaseVersion(String value) {
        nativeSetGeodatabaseVersion(getHandle(), value);
    }

    public void setImageFormat(CoreMapServiceImageFormat value) {
        // Sends the enum's int value to native code; a null argument throws NullPointerException
        // in value.getValue().
        nativeSetImageFormat(getHandle(), value.getValue());
    }

    public CoreTimeExtent getFullTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(getHandle()));
    }

    public boolean getIsTimeFilteringEnabled() {
        return nativeGetIsTimeFilteringEnabled(getHandle());
    }

    public void setIsTimeFilteringEnabled(boolean value) {
        nativeSetIsTimeFilteringEnabled(getHandle(), value);
    }

    public boolean getSupportsTimeFiltering() {
        return nativeGetSupportsTimeFiltering(getHandle());
    }

    public CoreTimeValue getTimeInterval() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(getHandle()));
    }

    public CoreTimeValue getTimeOffset() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(getHandle()));
    }

    public void setTimeOffset(CoreTimeValue timeValue) {
        nativeSetTimeOffset(getHandle(), timeValue != null ? timeValue.getHandle() : 0);
    }

    public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
        // Any earlier registration is removed first, so calling this with null clears the
        // callback. Each call replaces the previous listener.
        disposeFullTimeExtentChangedCallback();
        if (listener != null) {
            // Only a weak reference is kept, so the caller must hold the listener strongly or it
            // may be collected. The native side is given this wrapper and returns a registration
            // handle.
            mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
            mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, this);
        }
    }

    protected void onFullTimeExtentChanged() {
        // The weak reference may already be cleared. In that case, or when no listener was ever
        // set, the change is dropped silently.
        CoreFullTimeExtentChangedCallbackListener listener = mFullTimeExtentChangedCallbackListener != null ? mFullTimeExtentChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.fullTimeExtentChanged();
        }
    }

    private void disposeFullTimeExtentChangedCallback() {
        // A 0 registration handle means nothing is registered, so repeated calls are harmless
        // no-ops.
        if (mFullTimeExtentChangedCallbackHandle != 0) {
            nativeDestroyArcGISMapImageLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
            mFullTimeExtentChangedCallbackHandle = 0;
            mFullTimeExtentChangedCallbackListener = null;
        }
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            // The first call asks native code for the id and boxes it. Later calls return the
            // cached value, and the field is volatile so that other threads see it.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithText(String text);
    private static native long nativeClone(long handle);
    private static native long nativeFromJSON(String json);
    private static native byte[] nativeGetGeodatabaseVersion(long handle);
    private static native int nativeGetImageFormat(long handle);
    private static native long nativeGetMapImageSublayers(long handle);
    private static native long nativeGetMapServiceInfo(long handle);
    private static native long nativeGetTables(long handle);
    private static native byte[] nativeGetURI(long handle);
    private static native long nativeLoadTablesAndLayers(long handle);
    private static native void nativeResetSublayers(long handle);
    private static native void nativeSetGeodatabaseVersion(long handle, String value);
    private static native void nativeSetImageFormat(long handle, int value);
    private static native long nativeGetFullTimeExtent(long handle);
    private static native boolean nativeGetIsTimeFilteringEnabled(long handle);
    private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);
    private static native boolean nativeGetSupportsTimeFiltering(long handle);
    private static native long nativeGetTimeInterval(long handle);
    private static native long nativeGetTimeOffset(long handle);
    private static native void nativeSetTimeOffset(long handle, long timeValue);
    private static native void nativeDestroyArcGISMapImageLayerFullTimeExtentChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetFullTimeExtentChangedCallback(long handle, Object wrapper);
    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;
    private long mFullTimeExtentChangedCallbackHandle;
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
