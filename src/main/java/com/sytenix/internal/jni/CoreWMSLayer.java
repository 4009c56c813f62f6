package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMSLayer extends CoreImageAdjustmentLayer implements CoreRefreshable, CoreTimeAware, CoreInstanceId {
    private CoreWMSLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWMSLayer createCoreWMSLayerFromHandle(long handle) {
        CoreWMSLayer result = null;
        if (handle != 0) {
            result = new CoreWMSLayer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreWMSLayer(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreWMSLayer(CoreVector layerInfos) {
        mHandle = nativeCreateWithLayerInfos(layerInfos != null ? layerInfos.getHandle() : 0);
    }

    public CoreWMSLayer(String url, CoreVector layerNames) {
        mHandle = nativeCreateWithUrlLayerNames(url, layerNames != null ? layerNames.getHandle() : 0);
    }

    public CoreDictionary getCustomParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(getHandle()));
    }

    public CoreArray getLayerInfos() {
        return CoreArray.createFromHandle(nativeGetLayerInfos(getHandle()));
    }

    public CoreVector getLayerNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLayerNames(getHandle()));
    }

    public CoreMapServiceImageFormat getPreferredImageFormat() {
        return CoreMapServiceImageFormat.fromValue(nativeGetPreferredImageFormat(getHandle()));
    }

    public void setPreferredImageFormat(CoreMapServiceImageFormat preferredImageFormat) {
        nativeSetPreferredImageFormat(getHandle(), preferredImageFormat.getValue());
    }

    public CoreArrayObservable getSublayers() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSublayers(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreWMSVersion getVersion() {
        return CoreWMSVersion.fromValue(nativeGetVersion(getHandle()));
    }

    public CoreWMSLayer clone() {
        return CoreWMSLayer.createCoreWMSLayerFromHandle(nativeClone(getHandle()));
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
        disposeFullTimeExtentChangedCallback();
        if (listener != null) {
            mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
            mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, this);
        }
    }

    private void disposeFullTimeExtentChangedCallback() {
        if (mFullTimeExtentChangedCallbackHandle != 0) {
            nativeDestroyWMSLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
            mFullTimeExtentChangedCallbackHandle = 0;
            mFullTimeExtentChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSLayer.\n" + e.getMessage());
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
            super.dispose();
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
        disposeFullTimeExtentChangedCallback();
        }
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithItem(long item);

    private static native long nativeCreateWithLayerInfos(long layerInfos);

    private static native long nativeCreateWithUrlLayerNames(String url, long layerNames);

    private static native long nativeGetCustomParameters(long handle);

    private static native long nativeGetLayerInfos(long handle);

    private static native long nativeGetLayerNames(long handle);

    private static native int nativeGetPreferredImageFormat(long handle);

    private static native void nativeSetPreferredImageFormat(long handle, int preferredImageFormat);

    private static native long nativeGetSublayers(long handle);

    private static native byte[] nativeGetUrl(long handle);

    private static native int nativeGetVersion(long handle);

    private static native long nativeClone(long handle);

    private static native long nativeGetFullTimeExtent(long handle);

    private static native boolean nativeGetIsTimeFilteringEnabled(long handle);

    private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);

    private static native boolean nativeGetSupportsTimeFiltering(long handle);

    private static native long nativeGetTimeInterval(long handle);

    private static native long nativeGetTimeOffset(long handle);

    private static native void nativeSetTimeOffset(long handle, long timeValue);

    private static native long nativeSetFullTimeExtentChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyWMSLayerFullTimeExtentChangedCallback(long handle, long callbackHandle);

    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;
    private long mFullTimeExtentChangedCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
