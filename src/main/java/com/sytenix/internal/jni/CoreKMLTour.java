/*
 * Wraps a native tour node, exposing its status and a single status-change listener. Registration
 * hands this wrapper to native code and keeps the listener only through a weak reference;
 * onTourStatusChanged turns the native int into a status and forwards it. dispose drops the
 * registration before the inherited disposal runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;

/**
 * Wraps a native KMLTour handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLTour extends CoreKMLNode {

    private CoreKMLTour() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLTour createCoreKMLTourFromHandle(long handle) {
        CoreKMLTour object = null;
        if (handle != 0) {
            object = new CoreKMLTour();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLTourStatus getTourStatus() {
        return CoreKMLTourStatus.fromValue(nativeGetTourStatus(getHandle()));
    }

    public void setTourStatusChangedCallback(CoreTourStatusChangedCallbackCallbackListener listener) {
        // Releases any earlier registration so at most one is active; passing null only clears it.
        disposeTourStatusChangedCallback();
        if (listener != null) {
            mTourStatusChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is passed; the returned handle is what disposal later
            // needs.
            mTourStatusChangedCallbackHandle = nativeSetTourStatusChangedCallback(getHandle(), this);
        }
    }

    protected void onTourStatusChanged(int tourStatus) {
        CoreTourStatusChangedCallbackCallbackListener listener = mTourStatusChangedCallbackListener != null ? mTourStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            // fromValue throws for any code outside 0 to 5, so an unexpected status would surface
            // here.
            listener.tourStatusChangedCallback(CoreKMLTourStatus.fromValue(tourStatus));
        }
    }

    @Override
    public void dispose() {
        // The callback is released first, while getHandle still returns the live handle it was
        // registered on.
        disposeTourStatusChangedCallback();
        super.dispose();
    }

    private void disposeTourStatusChangedCallback() {
        if (mTourStatusChangedCallbackHandle != 0) {
            nativeDestroyKMLTourTourStatusChangedCallback(getHandle(), mTourStatusChangedCallbackHandle);
            mTourStatusChangedCallbackHandle = 0;
            mTourStatusChangedCallbackListener = null;
        }
    }

    private static native int nativeGetTourStatus(long handle);
    private static native long nativeSetTourStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyKMLTourTourStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreTourStatusChangedCallbackCallbackListener> mTourStatusChangedCallbackListener;
    private long mTourStatusChangedCallbackHandle;
}
