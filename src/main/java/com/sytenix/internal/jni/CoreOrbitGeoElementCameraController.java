package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrbitGeoElementCameraController extends CoreCameraController {
    private CoreOrbitGeoElementCameraController() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOrbitGeoElementCameraController createCoreOrbitGeoElementCameraControllerFromHandle(long handle) {
        CoreOrbitGeoElementCameraController result = null;
        if (handle != 0) {
            result = new CoreOrbitGeoElementCameraController();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOrbitGeoElementCameraController(CoreElement element, float value) {
        mHandle = nativeCreate(element != null ? element.getHandle() : 0, value);
    }

    public double getCameraDistance() {
        return nativeGetCameraDistance(getHandle());
    }

    public void setCameraDistance(double value) {
        nativeSetCameraDistance(getHandle(), value);
    }

    public double getCameraHeadingOffset() {
        return nativeGetCameraHeadingOffset(getHandle());
    }

    public void setCameraHeadingOffset(double value) {
        nativeSetCameraHeadingOffset(getHandle(), value);
    }

    public double getCameraPitchOffset() {
        return nativeGetCameraPitchOffset(getHandle());
    }

    public void setCameraPitchOffset(double value) {
        nativeSetCameraPitchOffset(getHandle(), value);
    }

    public boolean getIsAutoHeadingEnabled() {
        return nativeGetIsAutoHeadingEnabled(getHandle());
    }

    public void setIsAutoHeadingEnabled(boolean value) {
        nativeSetIsAutoHeadingEnabled(getHandle(), value);
    }

    public boolean getIsAutoPitchEnabled() {
        return nativeGetIsAutoPitchEnabled(getHandle());
    }

    public void setIsAutoPitchEnabled(boolean value) {
        nativeSetIsAutoPitchEnabled(getHandle(), value);
    }

    public boolean getIsAutoRollEnabled() {
        return nativeGetIsAutoRollEnabled(getHandle());
    }

    public void setIsAutoRollEnabled(boolean value) {
        nativeSetIsAutoRollEnabled(getHandle(), value);
    }

    public boolean getIsCameraDistanceInteractive() {
        return nativeGetIsCameraDistanceInteractive(getHandle());
    }

    public void setIsCameraDistanceInteractive(boolean value) {
        nativeSetIsCameraDistanceInteractive(getHandle(), value);
    }

    public boolean getIsCameraHeadingOffsetInteractive() {
        return nativeGetIsCameraHeadingOffsetInteractive(getHandle());
    }

    public void setIsCameraHeadingOffsetInteractive(boolean value) {
        nativeSetIsCameraHeadingOffsetInteractive(getHandle(), value);
    }

    public boolean getIsCameraPitchOffsetInteractive() {
        return nativeGetIsCameraPitchOffsetInteractive(getHandle());
    }

    public void setIsCameraPitchOffsetInteractive(boolean value) {
        nativeSetIsCameraPitchOffsetInteractive(getHandle(), value);
    }

    public double getMaxCameraDistance() {
        return nativeGetMaxCameraDistance(getHandle());
    }

    public void setMaxCameraDistance(double value) {
        nativeSetMaxCameraDistance(getHandle(), value);
    }

    public double getMaxCameraHeadingOffset() {
        return nativeGetMaxCameraHeadingOffset(getHandle());
    }

    public void setMaxCameraHeadingOffset(double value) {
        nativeSetMaxCameraHeadingOffset(getHandle(), value);
    }

    public double getMaxCameraPitchOffset() {
        return nativeGetMaxCameraPitchOffset(getHandle());
    }

    public void setMaxCameraPitchOffset(double value) {
        nativeSetMaxCameraPitchOffset(getHandle(), value);
    }

    public double getMinCameraDistance() {
        return nativeGetMinCameraDistance(getHandle());
    }

    public void setMinCameraDistance(double value) {
        nativeSetMinCameraDistance(getHandle(), value);
    }

    public double getMinCameraHeadingOffset() {
        return nativeGetMinCameraHeadingOffset(getHandle());
    }

    public void setMinCameraHeadingOffset(double value) {
        nativeSetMinCameraHeadingOffset(getHandle(), value);
    }

    public double getMinCameraPitchOffset() {
        return nativeGetMinCameraPitchOffset(getHandle());
    }

    public void setMinCameraPitchOffset(double value) {
        nativeSetMinCameraPitchOffset(getHandle(), value);
    }

    public CoreElement getTargetGeoElement() {
        return CoreElement.createFromHandle(nativeGetTargetGeoElement(getHandle()));
    }

    public double getTargetOffsetX() {
        return nativeGetTargetOffsetX(getHandle());
    }

    public void setTargetOffsetX(double value) {
        nativeSetTargetOffsetX(getHandle(), value);
    }

    public double getTargetOffsetY() {
        return nativeGetTargetOffsetY(getHandle());
    }

    public void setTargetOffsetY(double value) {
        nativeSetTargetOffsetY(getHandle(), value);
    }

    public double getTargetOffsetZ() {
        return nativeGetTargetOffsetZ(getHandle());
    }

    public void setTargetOffsetZ(double value) {
        nativeSetTargetOffsetZ(getHandle(), value);
    }

    public float getTargetVerticalScreenFactor() {
        return nativeGetTargetVerticalScreenFactor(getHandle());
    }

    public void setTargetVerticalScreenFactor(float value) {
        nativeSetTargetVerticalScreenFactor(getHandle(), value);
    }

    public CoreTask moveCameraAsync(double value, double value2, double value3, float value4) {
        return CoreTask.createCoreTaskFromHandle(nativeMoveCameraAsync(getHandle(), value, value2, value3, value4));
    }

    public CoreTask setTargetOffsetsAsync(double value, double value2, double value3, float value4) {
        return CoreTask.createCoreTaskFromHandle(nativeSetTargetOffsetsAsync(getHandle(), value, value2, value3, value4));
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onCameraDistanceChanged() {
        CoreDistanceChangedCallbackListener listener = mCameraDistanceChangedCallbackListener != null ? mCameraDistanceChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.distanceChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraDistanceChangedCallback(CoreDistanceChangedCallbackListener listener) {
        disposeCameraDistanceChangedCallback();
        if (listener != null) {
            mCameraDistanceChangedCallbackListener = new WeakReference<>(listener);
            mCameraDistanceChangedCallbackHandle = nativeSetCameraDistanceChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraDistanceChangedCallback() {
        if (mCameraDistanceChangedCallbackHandle != 0) {
            nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(mHandle, mCameraDistanceChangedCallbackHandle);
            mCameraDistanceChangedCallbackHandle = 0;
            mCameraDistanceChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onCameraHeadingOffsetChanged() {
        CoreCameraControllerHeadingChangedCallbackListener listener = mCameraHeadingOffsetChangedCallbackListener != null ? mCameraHeadingOffsetChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.cameraControllerHeadingChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraHeadingOffsetChangedCallback(CoreCameraControllerHeadingChangedCallbackListener listener) {
        disposeCameraHeadingOffsetChangedCallback();
        if (listener != null) {
            mCameraHeadingOffsetChangedCallbackListener = new WeakReference<>(listener);
            mCameraHeadingOffsetChangedCallbackHandle = nativeSetCameraHeadingOffsetChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraHeadingOffsetChangedCallback() {
        if (mCameraHeadingOffsetChangedCallbackHandle != 0) {
            nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(mHandle, mCameraHeadingOffsetChangedCallbackHandle);
            mCameraHeadingOffsetChangedCallbackHandle = 0;
            mCameraHeadingOffsetChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onCameraPitchOffsetChanged() {
        CorePitchChangedCallbackListener listener = mCameraPitchOffsetChangedCallbackListener != null ? mCameraPitchOffsetChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.pitchChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraPitchOffsetChangedCallback(CorePitchChangedCallbackListener listener) {
        disposeCameraPitchOffsetChangedCallback();
        if (listener != null) {
            mCameraPitchOffsetChangedCallbackListener = new WeakReference<>(listener);
            mCameraPitchOffsetChangedCallbackHandle = nativeSetCameraPitchOffsetChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraPitchOffsetChangedCallback() {
        if (mCameraPitchOffsetChangedCallbackHandle != 0) {
            nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(mHandle, mCameraPitchOffsetChangedCallbackHandle);
            mCameraPitchOffsetChangedCallbackHandle = 0;
            mCameraPitchOffsetChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOrbitGeoElementCameraController.\n" + e.getMessage());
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
        disposeCameraDistanceChangedCallback();
        disposeCameraHeadingOffsetChangedCallback();
        disposeCameraPitchOffsetChangedCallback();
        }
    }

    private static native long nativeCreate(long element, float value);

    private static native double nativeGetCameraDistance(long handle);

    private static native void nativeSetCameraDistance(long handle, double value);

    private static native double nativeGetCameraHeadingOffset(long handle);

    private static native void nativeSetCameraHeadingOffset(long handle, double value);

    private static native double nativeGetCameraPitchOffset(long handle);

    private static native void nativeSetCameraPitchOffset(long handle, double value);

    private static native boolean nativeGetIsAutoHeadingEnabled(long handle);

    private static native void nativeSetIsAutoHeadingEnabled(long handle, boolean value);

    private static native boolean nativeGetIsAutoPitchEnabled(long handle);

    private static native void nativeSetIsAutoPitchEnabled(long handle, boolean value);

    private static native boolean nativeGetIsAutoRollEnabled(long handle);

    private static native void nativeSetIsAutoRollEnabled(long handle, boolean value);

    private static native boolean nativeGetIsCameraDistanceInteractive(long handle);

    private static native void nativeSetIsCameraDistanceInteractive(long handle, boolean value);

    private static native boolean nativeGetIsCameraHeadingOffsetInteractive(long handle);

    private static native void nativeSetIsCameraHeadingOffsetInteractive(long handle, boolean value);

    private static native boolean nativeGetIsCameraPitchOffsetInteractive(long handle);

    private static native void nativeSetIsCameraPitchOffsetInteractive(long handle, boolean value);

    private static native double nativeGetMaxCameraDistance(long handle);

    private static native void nativeSetMaxCameraDistance(long handle, double value);

    private static native double nativeGetMaxCameraHeadingOffset(long handle);

    private static native void nativeSetMaxCameraHeadingOffset(long handle, double value);

    private static native double nativeGetMaxCameraPitchOffset(long handle);

    private static native void nativeSetMaxCameraPitchOffset(long handle, double value);

    private static native double nativeGetMinCameraDistance(long handle);

    private static native void nativeSetMinCameraDistance(long handle, double value);

    private static native double nativeGetMinCameraHeadingOffset(long handle);

    private static native void nativeSetMinCameraHeadingOffset(long handle, double value);

    private static native double nativeGetMinCameraPitchOffset(long handle);

    private static native void nativeSetMinCameraPitchOffset(long handle, double value);

    private static native long nativeGetTargetGeoElement(long handle);

    private static native double nativeGetTargetOffsetX(long handle);

    private static native void nativeSetTargetOffsetX(long handle, double value);

    private static native double nativeGetTargetOffsetY(long handle);

    private static native void nativeSetTargetOffsetY(long handle, double value);

    private static native double nativeGetTargetOffsetZ(long handle);

    private static native void nativeSetTargetOffsetZ(long handle, double value);

    private static native float nativeGetTargetVerticalScreenFactor(long handle);

    private static native void nativeSetTargetVerticalScreenFactor(long handle, float value);

    private static native long nativeMoveCameraAsync(long handle, double value, double value2, double value3, float value4);

    private static native long nativeSetTargetOffsetsAsync(long handle, double value, double value2, double value3, float value4);

    private static native long nativeSetCameraDistanceChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetCameraHeadingOffsetChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetCameraPitchOffsetChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(long handle, long callbackHandle);

    private WeakReference<CoreDistanceChangedCallbackListener> mCameraDistanceChangedCallbackListener;
    private long mCameraDistanceChangedCallbackHandle;
    private WeakReference<CoreCameraControllerHeadingChangedCallbackListener> mCameraHeadingOffsetChangedCallbackListener;
    private long mCameraHeadingOffsetChangedCallbackHandle;
    private WeakReference<CorePitchChangedCallbackListener> mCameraPitchOffsetChangedCallbackListener;
    private long mCameraPitchOffsetChangedCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
