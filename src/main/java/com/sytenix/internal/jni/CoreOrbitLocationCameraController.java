/*
 * Wraps a native orbit-location camera controller that is reached through a long handle.
 * Constructors and the from-handle factory obtain the handle, and each getter, setter and
 * moveCameraAsync passes it to a static native method. Three change events (distance, heading
 * offset and pitch offset) each pair a weakly held listener with a native registration handle.
 * Native code calls the protected on... methods, which forward the event to the listener while it
 * is still reachable. Disposal releases the three registrations once, guarded by mDisposed, before
 * the superclass's dispose or finalize runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrbitLocationCameraController extends CoreCameraController {
    /**
     * Used only by the factory below, which assigns the adopted handle after construction.
     */
    private CoreOrbitLocationCameraController() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOrbitLocationCameraController createCoreOrbitLocationCameraControllerFromHandle(long handle) {
        CoreOrbitLocationCameraController result = null;
        if (handle != 0) {
            result = new CoreOrbitLocationCameraController();
            // A handle already present from construction is destroyed before it is overwritten, so
            // adopting a handle never orphans an earlier native object.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            // For example, handle 42 yields a wrapper whose getHandle() returns 42, while handle 0
            // skips this block and the method returns null.
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOrbitLocationCameraController(CorePoint targetPoint, CorePoint cameraPoint) {
        // A null point is passed as handle 0, so native code decides how to treat a missing target
        // or camera point.
        mHandle = nativeCreateWithTargetPointCameraPoint(targetPoint != null ? targetPoint.getHandle() : 0, cameraPoint != null ? cameraPoint.getHandle() : 0);
    }

    public CoreOrbitLocationCameraController(CorePoint targetPoint, double distance) {
        // The target point follows the same null-to-0 mapping as above, and distance is passed
        // unchanged.
        mHandle = nativeCreateWithTargetPointDistance(targetPoint != null ? targetPoint.getHandle() : 0, distance);
    }

    public CorePoint getTargetLocation() {
        // Each call wraps the returned handle in a new CorePoint, so two calls give distinct
        // wrapper objects. A 0 handle from native code yields null.
        return CorePoint.createCorePointFromHandle(nativeGetTargetLocation(getHandle()));
    }

    public double getCameraDistance() {
        return nativeGetCameraDistance(getHandle());
    }

    public void setCameraDistance(double cameraDistance) {
        // This setter, like the others here, does no range check in Java, and the value goes
        // straight to native code.
        nativeSetCameraDistance(getHandle(), cameraDistance);
    }

    public double getCameraHeadingOffset() {
        return nativeGetCameraHeadingOffset(getHandle());
    }

    public void setCameraHeadingOffset(double cameraHeadingOffset) {
        nativeSetCameraHeadingOffset(getHandle(), cameraHeadingOffset);
    }

    public double getCameraPitchOffset() {
        return nativeGetCameraPitchOffset(getHandle());
    }

    public void setCameraPitchOffset(double cameraPitchOffset) {
        nativeSetCameraPitchOffset(getHandle(), cameraPitchOffset);
    }

    public boolean getIsCameraDistanceInteractive() {
        // The three IsCamera...Interactive flags live on the native side and are read back on each
        // call. Nothing is cached in Java.
        return nativeGetIsCameraDistanceInteractive(getHandle());
    }

    public void setIsCameraDistanceInteractive(boolean isCameraDistanceInteractive) {
        nativeSetIsCameraDistanceInteractive(getHandle(), isCameraDistanceInteractive);
    }

    public boolean getIsCameraHeadingOffsetInteractive() {
        return nativeGetIsCameraHeadingOffsetInteractive(getHandle());
    }

    public void setIsCameraHeadingOffsetInteractive(boolean isCameraHeadingOffsetInteractive) {
        nativeSetIsCameraHeadingOffsetInteractive(getHandle(), isCameraHeadingOffsetInteractive);
    }

    public boolean getIsCameraPitchOffsetInteractive() {
        return nativeGetIsCameraPitchOffsetInteractive(getHandle());
    }

    public void setIsCameraPitchOffsetInteractive(boolean isCameraPitchOffsetInteractive) {
        nativeSetIsCameraPitchOffsetInteractive(getHandle(), isCameraPitchOffsetInteractive);
    }

    public double getMaxCameraDistance() {
        // Each min and max value is set and read on its own, and Java never compares a min against
        // its max.
        return nativeGetMaxCameraDistance(getHandle());
    }

    public void setMaxCameraDistance(double maxCameraDistance) {
        nativeSetMaxCameraDistance(getHandle(), maxCameraDistance);
    }

    public double getMaxCameraHeadingOffset() {
        return nativeGetMaxCameraHeadingOffset(getHandle());
    }

    public void setMaxCameraHeadingOffset(double maxCameraHeadingOffset) {
        nativeSetMaxCameraHeadingOffset(getHandle(), maxCameraHeadingOffset);
    }

    public double getMaxCameraPitchOffset() {
        return nativeGetMaxCameraPitchOffset(getHandle());
    }

    public void setMaxCameraPitchOffset(double maxCameraPitchOffset) {
        nativeSetMaxCameraPitchOffset(getHandle(), maxCameraPitchOffset);
    }

    public double getMinCameraDistance() {
        return nativeGetMinCameraDistance(getHandle());
    }

    public void setMinCameraDistance(double minCameraDistance) {
        nativeSetMinCameraDistance(getHandle(), minCameraDistance);
    }

    public double getMinCameraHeadingOffset() {
        return nativeGetMinCameraHeadingOffset(getHandle());
    }

    public void setMinCameraHeadingOffset(double minCameraHeadingOffset) {
        nativeSetMinCameraHeadingOffset(getHandle(), minCameraHeadingOffset);
    }

    public double getMinCameraPitchOffset() {
        return nativeGetMinCameraPitchOffset(getHandle());
    }

    public void setMinCameraPitchOffset(double minCameraPitchOffset) {
        nativeSetMinCameraPitchOffset(getHandle(), minCameraPitchOffset);
    }

    public CoreTask moveCameraAsync(double distanceDelta, double headingDelta, double pitchDelta, float duration) {
        // Returns a CoreTask that wraps the native task handle, or null if native code returns 0.
        // Duration is a float in the signature, so a double argument must be cast.
        return CoreTask.createCoreTaskFromHandle(nativeMoveCameraAsync(getHandle(), distanceDelta, headingDelta, pitchDelta, duration));
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onCameraDistanceChanged() {
        // The weak reference is read once into a local, so the listener cannot be cleared between
        // the null check and the call.
        CoreDistanceChangedCallbackListener listener = mCameraDistanceChangedCallbackListener != null ? mCameraDistanceChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.distanceChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraDistanceChangedCallback(CoreDistanceChangedCallbackListener listener) {
        // Unregistering first keeps at most one native registration per event, so a second call
        // with another listener replaces the first instead of adding to it.
        disposeCameraDistanceChangedCallback();
        if (listener != null) {
            // Native code receives this wrapper, not the listener, and reaches the listener only
            // through onCameraDistanceChanged.
            mCameraDistanceChangedCallbackListener = new WeakReference<>(listener);
            // disposeCameraDistanceChangedCallback later passes this handle back to unregister.
            mCameraDistanceChangedCallbackHandle = nativeSetCameraDistanceChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraDistanceChangedCallback() {
        // Handle 0 means nothing is registered, so this does nothing on a fresh object or after an
        // earlier clear.
        if (mCameraDistanceChangedCallbackHandle != 0) {
            nativeDestroyOrbitLocationCameraControllerCameraDistanceChangedCallback(mHandle, mCameraDistanceChangedCallbackHandle);
            // Zeroing the handle makes a second dispose call skip the native destroy.
            mCameraDistanceChangedCallbackHandle = 0;
            mCameraDistanceChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onCameraHeadingOffsetChanged() {
        // Uses the same single-read pattern as onCameraDistanceChanged, so a collected listener is
        // skipped safely.
        CoreCameraControllerHeadingChangedCallbackListener listener = mCameraHeadingOffsetChangedCallbackListener != null ? mCameraHeadingOffsetChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.cameraControllerHeadingChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraHeadingOffsetChangedCallback(CoreCameraControllerHeadingChangedCallbackListener listener) {
        // Follows the same replace-not-stack rule as the distance callback.
        disposeCameraHeadingOffsetChangedCallback();
        if (listener != null) {
            mCameraHeadingOffsetChangedCallbackListener = new WeakReference<>(listener);
            // Native code calls back through onCameraHeadingOffsetChanged on this wrapper.
            mCameraHeadingOffsetChangedCallbackHandle = nativeSetCameraHeadingOffsetChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraHeadingOffsetChangedCallback() {
        // Does nothing when no heading registration exists.
        if (mCameraHeadingOffsetChangedCallbackHandle != 0) {
            nativeDestroyOrbitLocationCameraControllerCameraHeadingOffsetChangedCallback(mHandle, mCameraHeadingOffsetChangedCallbackHandle);
            mCameraHeadingOffsetChangedCallbackHandle = 0;
            mCameraHeadingOffsetChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onCameraPitchOffsetChanged() {
        // Uses the same single-read pattern as the other two events.
        CorePitchChangedCallbackListener listener = mCameraPitchOffsetChangedCallbackListener != null ? mCameraPitchOffsetChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.pitchChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraPitchOffsetChangedCallback(CorePitchChangedCallbackListener listener) {
        // Follows the same replace-not-stack rule as the distance callback.
        disposeCameraPitchOffsetChangedCallback();
        if (listener != null) {
            mCameraPitchOffsetChangedCallbackListener = new WeakReference<>(listener);
            // Native code calls back through onCameraPitchOffsetChanged on this wrapper.
            mCameraPitchOffsetChangedCallbackHandle = nativeSetCameraPitchOffsetChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraPitchOffsetChangedCallback() {
        // Does nothing when no pitch registration exists.
        if (mCameraPitchOffsetChangedCallbackHandle != 0) {
            nativeDestroyOrbitLocationCameraControllerCameraPitchOffsetChangedCallback(mHandle, mCameraPitchOffsetChangedCallbackHandle);
            mCameraPitchOffsetChangedCallbackHandle = 0;
            mCameraPitchOffsetChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from disposeInner are printed and swallowed, and super.finalize runs
            // either way.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOrbitLocationCameraController.\n" + e.getMessage());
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
        // compareAndSet lets only the first of dispose and finalize release the callbacks, even if
        // both run on different threads.
        if (mDisposed.compareAndSet(false, true)) {
        disposeCameraDistanceChangedCallback();
        disposeCameraHeadingOffsetChangedCallback();
        disposeCameraPitchOffsetChangedCallback();
        }
    }

    private static native long nativeCreateWithTargetPointCameraPoint(long targetPoint, long cameraPoint);

    private static native long nativeCreateWithTargetPointDistance(long targetPoint, double distance);

    private static native long nativeGetTargetLocation(long handle);

    private static native double nativeGetCameraDistance(long handle);

    private static native void nativeSetCameraDistance(long handle, double cameraDistance);

    private static native double nativeGetCameraHeadingOffset(long handle);

    private static native void nativeSetCameraHeadingOffset(long handle, double cameraHeadingOffset);

    private static native double nativeGetCameraPitchOffset(long handle);

    private static native void nativeSetCameraPitchOffset(long handle, double cameraPitchOffset);

    private static native boolean nativeGetIsCameraDistanceInteractive(long handle);

    private static native void nativeSetIsCameraDistanceInteractive(long handle, boolean isCameraDistanceInteractive);

    private static native boolean nativeGetIsCameraHeadingOffsetInteractive(long handle);

    private static native void nativeSetIsCameraHeadingOffsetInteractive(long handle, boolean isCameraHeadingOffsetInteractive);

    private static native boolean nativeGetIsCameraPitchOffsetInteractive(long handle);

    private static native void nativeSetIsCameraPitchOffsetInteractive(long handle, boolean isCameraPitchOffsetInteractive);

    private static native double nativeGetMaxCameraDistance(long handle);

    private static native void nativeSetMaxCameraDistance(long handle, double maxCameraDistance);

    private static native double nativeGetMaxCameraHeadingOffset(long handle);

    private static native void nativeSetMaxCameraHeadingOffset(long handle, double maxCameraHeadingOffset);

    private static native double nativeGetMaxCameraPitchOffset(long handle);

    private static native void nativeSetMaxCameraPitchOffset(long handle, double maxCameraPitchOffset);

    private static native double nativeGetMinCameraDistance(long handle);

    private static native void nativeSetMinCameraDistance(long handle, double minCameraDistance);

    private static native double nativeGetMinCameraHeadingOffset(long handle);

    private static native void nativeSetMinCameraHeadingOffset(long handle, double minCameraHeadingOffset);

    private static native double nativeGetMinCameraPitchOffset(long handle);

    private static native void nativeSetMinCameraPitchOffset(long handle, double minCameraPitchOffset);

    private static native long nativeMoveCameraAsync(long handle, double distanceDelta, double headingDelta, double pitchDelta, float duration);

    private static native long nativeSetCameraDistanceChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOrbitLocationCameraControllerCameraDistanceChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetCameraHeadingOffsetChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOrbitLocationCameraControllerCameraHeadingOffsetChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetCameraPitchOffsetChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOrbitLocationCameraControllerCameraPitchOffsetChangedCallback(long handle, long callbackHandle);

    /**
     * Each listener and handle pair serves one event. The on... method reads the weak reference,
     * and the long is the native registration. The pair is set together and cleared together.
     */
    private WeakReference<CoreDistanceChangedCallbackListener> mCameraDistanceChangedCallbackListener;
    private long mCameraDistanceChangedCallbackHandle;
    private WeakReference<CoreCameraControllerHeadingChangedCallbackListener> mCameraHeadingOffsetChangedCallbackListener;
    private long mCameraHeadingOffsetChangedCallbackHandle;
    private WeakReference<CorePitchChangedCallbackListener> mCameraPitchOffsetChangedCallbackListener;
    private long mCameraPitchOffsetChangedCallbackHandle;

    /**
     * This flag is separate from any disposed state in the superclass and guards only this class's
     * callback release.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
