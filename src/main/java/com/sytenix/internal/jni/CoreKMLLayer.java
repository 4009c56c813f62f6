/*
 * Wraps a native KML layer, which can be built from a string, a CoreItem or a CoreKMLDataset. It
 * exposes the layer's dataset and its time state: full extent, filtering flag, interval and
 * offset. Native code reports changes to the full time extent by calling onFullTimeExtentChanged
 * on this wrapper, which passes them on to a listener held weakly by
 * setFullTimeExtentChangedCallback. The instance id is fetched from native code once and then
 * cached.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;

/**
 * Wraps a native KMLLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLLayer extends CoreLayer implements CoreTimeAware, CoreInstanceId {

    private CoreKMLLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLLayer createCoreKMLLayerFromHandle(long handle) {
        CoreKMLLayer object = null;
        if (handle != 0) {
            object = new CoreKMLLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLLayer(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreKMLLayer(CoreItem item) {
        // A null item is sent as handle 0.
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreKMLLayer clone() {
        // A new wrapper adopts the clone's native handle, so the clone is owned and released apart
        // from this layer. A 0 result gives null.
        return CoreKMLLayer.createCoreKMLLayerFromHandle(nativeClone(getHandle()));
    }

    public CoreKMLDataset getDataset() {
        return CoreKMLDataset.createCoreKMLDatasetFromHandle(nativeGetDataset(getHandle()));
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
        // Any earlier registration is released first, so at most one native callback is active at
        // a time. A null listener only clears the current one.
        disposeFullTimeExtentChangedCallback();
        if (listener != null) {
            // The listener is held weakly so that this layer does not keep it alive. Once it is
            // collected, events are dropped.
            mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
            // Native code gets this wrapper, not the listener. The handle it returns is kept so
            // that disposeFullTimeExtentChangedCallback can unregister it later.
            mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, this);
        }
    }

    protected void onFullTimeExtentChanged() {
        // The weak reference is read again on each event, so a listener collected after it was
        // registered turns this into a no-op.
        CoreFullTimeExtentChangedCallbackListener listener = mFullTimeExtentChangedCallbackListener != null ? mFullTimeExtentChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.fullTimeExtentChanged();
        }
    }

    private void disposeFullTimeExtentChangedCallback() {
        // A callback handle of 0 means nothing is registered, so a second call does nothing.
        if (mFullTimeExtentChangedCallbackHandle != 0) {
            // To unregister, native code needs both the layer handle and the callback handle.
            nativeDestroyKMLLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
            mFullTimeExtentChangedCallbackHandle = 0;
            mFullTimeExtentChangedCallbackListener = null;
        }
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            // This cache is lazy and not synchronized. Two threads racing here may both call
            // native code, and the last write wins.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreKMLLayer(CoreKMLDataset kmlDataset) {
        // A null dataset is sent as handle 0.
        mHandle = nativeCreateWithKmlDataset(kmlDataset != null ? kmlDataset.getHandle() : 0);
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateWithItem(long item);
    private static native long nativeClone(long handle);
    private static native long nativeGetDataset(long handle);
    private static native long nativeGetFullTimeExtent(long handle);
    private static native boolean nativeGetIsTimeFilteringEnabled(long handle);
    private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);
    private static native boolean nativeGetSupportsTimeFiltering(long handle);
    private static native long nativeGetTimeInterval(long handle);
    private static native long nativeGetTimeOffset(long handle);
    private static native void nativeSetTimeOffset(long handle, long timeValue);
    private static native void nativeDestroyKMLLayerFullTimeExtentChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetFullTimeExtentChangedCallback(long handle, Object wrapper);
    /**
     * Non-null only while a listener is registered. It is cleared together with the callback
     * handle.
     */
    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;
    private long mFullTimeExtentChangedCallbackHandle;
    private static native long nativeGetInstanceId(long handle);
    /**
     * Volatile, so an id cached by one thread is seen by the others.
     */
    private volatile Long mInstanceId;
    private static native long nativeCreateWithKmlDataset(long kmlDataset);
}
