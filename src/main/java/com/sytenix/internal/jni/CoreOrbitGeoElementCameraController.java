/*
 * Wraps a native controller for a camera that orbits a target element, reached through the
 * inherited long handle. Every property read and write, and both animated moves, go straight to a
 * static native method keyed by that handle. Three change notifications follow one pattern: the
 * setter releases any earlier registration, keeps the listener in a WeakReference and stores the
 * callback handle that native code returns. Native code then calls the matching protected on
 * method on this object. dispose and finalize both release these callback registrations through
 * disposeInner, which an AtomicBoolean lets run its body only once.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * mHandle, getHandle, nativeDestroy and the base dispose are not declared here, so they come from
 * CoreCameraController.
 */
public class CoreOrbitGeoElementCameraController extends CoreCameraController {
    /**
     * Private, so instances come only from the factory or the public constructor; its body creates
     * no native object.
     */
    private CoreOrbitGeoElementCameraController() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOrbitGeoElementCameraController createCoreOrbitGeoElementCameraControllerFromHandle(long handle) {
        // Starts as null, so a zero handle skips the block and returns null.
        CoreOrbitGeoElementCameraController result = null;
        if (handle != 0) {
            result = new CoreOrbitGeoElementCameraController();
            // Destroys any handle the superclass constructor may have set, so that handle is not
            // lost when it is overwritten.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            // Every getter, setter and callback registration that follows uses this adopted
            // handle.
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOrbitGeoElementCameraController(CoreElement targetGeoElement, double distance) {
        // A null target is sent to native code as handle 0, and the distance is passed through
        // unchanged.
        mHandle = nativeCreate(targetGeoElement != null ? targetGeoElement.getHandle() : 0, distance);
    }

    public double getCameraDistance() {
        // Reads the live native value on each call; no camera state is kept in Java.
        return nativeGetCameraDistance(getHandle());
    }

    public void setCameraDistance(double cameraDistance) {
        // Passes the value straight through; this wrapper does no clamping against the min and max
        // distance properties.
        nativeSetCameraDistance(getHandle(), cameraDistance);
    }

    public double getCameraHeadingOffset() {
        // The heading offset getter and setter follow the same pass-through pattern as the
        // distance pair.
        return nativeGetCameraHeadingOffset(getHandle());
    }

    public void setCameraHeadingOffset(double cameraHeadingOffset) {
        nativeSetCameraHeadingOffset(getHandle(), cameraHeadingOffset);
    }

    public double getCameraPitchOffset() {
        // The pitch offset getter and setter also forward directly, without Java-side bounds
        // checks.
        return nativeGetCameraPitchOffset(getHandle());
    }

    public void setCameraPitchOffset(double cameraPitchOffset) {
        nativeSetCameraPitchOffset(getHandle(), cameraPitchOffset);
    }

    public boolean getIsAutoHeadingEnabled() {
        // The three auto flags are independent booleans, each with its own native getter and
        // setter.
        return nativeGetIsAutoHeadingEnabled(getHandle());
    }

    public void setIsAutoHeadingEnabled(boolean isAutoHeadingEnabled) {
        nativeSetIsAutoHeadingEnabled(getHandle(), isAutoHeadingEnabled);
    }

    public boolean getIsAutoPitchEnabled() {
        return nativeGetIsAutoPitchEnabled(getHandle());
    }

    public void setIsAutoPitchEnabled(boolean isAutoPitchEnabled) {
        nativeSetIsAutoPitchEnabled(getHandle(), isAutoPitchEnabled);
    }

    public boolean getIsAutoRollEnabled() {
        return nativeGetIsAutoRollEnabled(getHandle());
    }

    public void setIsAutoRollEnabled(boolean isAutoRollEnabled) {
        nativeSetIsAutoRollEnabled(getHandle(), isAutoRollEnabled);
    }

    public boolean getIsCameraDistanceInteractive() {
        // The interactive flags come per axis, for distance, heading offset and pitch offset, and
        // each is set separately.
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
        // The min and max values are plain properties here, and nothing in this class checks that
        // a min stays below its max.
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

    public CoreElement getTargetGeoElement() {
        // Each call builds a wrapper with CoreElement.createFromHandle from the handle native code
        // returns; the target can be given only through the constructor.
        return CoreElement.createFromHandle(nativeGetTargetGeoElement(getHandle()));
    }

    public double getTargetOffsetX() {
        // The X, Y and Z offsets can be set one at a time here, or together and animated through
        // setTargetOffsetsAsync.
        return nativeGetTargetOffsetX(getHandle());
    }

    public void setTargetOffsetX(double targetOffsetX) {
        nativeSetTargetOffsetX(getHandle(), targetOffsetX);
    }

    public double getTargetOffsetY() {
        return nativeGetTargetOffsetY(getHandle());
    }

    public void setTargetOffsetY(double targetOffsetY) {
        nativeSetTargetOffsetY(getHandle(), targetOffsetY);
    }

    public double getTargetOffsetZ() {
        return nativeGetTargetOffsetZ(getHandle());
    }

    public void setTargetOffsetZ(double targetOffsetZ) {
        nativeSetTargetOffsetZ(getHandle(), targetOffsetZ);
    }

    public float getTargetVerticalScreenFactor() {
        // This property is a float, like its native counterpart, unlike the double offsets.
        return nativeGetTargetVerticalScreenFactor(getHandle());
    }

    public void setTargetVerticalScreenFactor(float targetVerticalScreenFactor) {
        nativeSetTargetVerticalScreenFactor(getHandle(), targetVerticalScreenFactor);
    }

    public CoreTask moveCameraAsync(double distanceDelta, double headingDelta, double pitchDelta, float duration) {
        // The argument order is distance, heading, pitch, then duration; the deltas are doubles
        // and the duration is a float, and the result wraps the native task handle.
        return CoreTask.createCoreTaskFromHandle(nativeMoveCameraAsync(getHandle(), distanceDelta, headingDelta, pitchDelta, duration));
    }

    public CoreTask setTargetOffsetsAsync(double x, double y, double z, float duration) {
        // Sets all three target offsets in one native call over the given duration and returns the
        // wrapped task.
        return CoreTask.createCoreTaskFromHandle(nativeSetTargetOffsetsAsync(getHandle(), x, y, z, duration));
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onCameraDistanceChanged() {
        // The weak reference is read once into a local, so the null check and the call use the
        // same object even if collection clears the reference in between.
        CoreDistanceChangedCallbackListener listener = mCameraDistanceChangedCallbackListener != null ? mCameraDistanceChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.distanceChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraDistanceChangedCallback(CoreDistanceChangedCallbackListener listener) {
        // Runs before the new registration so the old native callback handle is destroyed, not
        // overwritten and lost.
        disposeCameraDistanceChangedCallback();
        if (listener != null) {
            // Stored before registering, so the listener is already in place once native code can
            // call back.
            mCameraDistanceChangedCallbackListener = new WeakReference<>(listener);
            // Registers this controller, not the listener, so native code calls
            // onCameraDistanceChanged, which looks up the listener; the caller must keep a strong
            // reference to the listener for events to arrive.
            mCameraDistanceChangedCallbackHandle = nativeSetCameraDistanceChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraDistanceChangedCallback() {
        // A zero callback handle means nothing is registered, so releasing twice or before any
        // registration does nothing.
        if (mCameraDistanceChangedCallbackHandle != 0) {
            // Needs both the controller handle and the callback handle to identify the
            // registration.
            nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(mHandle, mCameraDistanceChangedCallbackHandle);
            mCameraDistanceChangedCallbackHandle = 0;
            // With the listener cleared as well, a late native call to onCameraDistanceChanged
            // finds null and does nothing.
            mCameraDistanceChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onCameraHeadingOffsetChanged() {
        // Same read-once pattern as the distance handler, here for the heading offset listener.
        CoreCameraControllerHeadingChangedCallbackListener listener = mCameraHeadingOffsetChangedCallbackListener != null ? mCameraHeadingOffsetChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.cameraControllerHeadingChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraHeadingOffsetChangedCallback(CoreCameraControllerHeadingChangedCallbackListener listener) {
        // Releases any earlier heading registration first, just as the distance setter does.
        disposeCameraHeadingOffsetChangedCallback();
        if (listener != null) {
            mCameraHeadingOffsetChangedCallbackListener = new WeakReference<>(listener);
            // The returned callback handle is what disposeCameraHeadingOffsetChangedCallback later
            // passes back to native code.
            mCameraHeadingOffsetChangedCallbackHandle = nativeSetCameraHeadingOffsetChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraHeadingOffsetChangedCallback() {
        // Does nothing unless a heading callback is registered.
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
        // The pitch offset listener is resolved the same way, and the event is dropped if the
        // listener has been collected.
        CorePitchChangedCallbackListener listener = mCameraPitchOffsetChangedCallbackListener != null ? mCameraPitchOffsetChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.pitchChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setCameraPitchOffsetChangedCallback(CorePitchChangedCallbackListener listener) {
        // Replacing or clearing the pitch listener always tears down the earlier native
        // registration first.
        disposeCameraPitchOffsetChangedCallback();
        if (listener != null) {
            mCameraPitchOffsetChangedCallbackListener = new WeakReference<>(listener);
            mCameraPitchOffsetChangedCallbackHandle = nativeSetCameraPitchOffsetChangedCallback(mHandle, this);
        }
    }

    private void disposeCameraPitchOffsetChangedCallback() {
        // Only a nonzero handle reaches the native destroy call, and both fields are reset after
        // it.
        if (mCameraPitchOffsetChangedCallbackHandle != 0) {
            nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(mHandle, mCameraPitchOffsetChangedCallbackHandle);
            mCameraPitchOffsetChangedCallbackHandle = 0;
            mCameraPitchOffsetChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only the callback release runs here; any release done by the superclass is left to
            // the finally block.
            disposeInner();
        } catch (Exception e) {
            // The exception is logged and not rethrown, so super.finalize still runs.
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
            // If releasing a callback throws, the finally block still calls super.dispose.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // compareAndSet lets the first of dispose and finalize release the callbacks; any later
        // call skips the block.
        if (mDisposed.compareAndSet(false, true)) {
        disposeCameraDistanceChangedCallback();
        disposeCameraHeadingOffsetChangedCallback();
        disposeCameraPitchOffsetChangedCallback();
        }
    }

    /**
     * targetGeoElement is an element handle, and 0 means no target.
     */
    private static native long nativeCreate(long targetGeoElement, double distance);

    private static native double nativeGetCameraDistance(long handle);

    private static native void nativeSetCameraDistance(long handle, double cameraDistance);

    private static native double nativeGetCameraHeadingOffset(long handle);

    private static native void nativeSetCameraHeadingOffset(long handle, double cameraHeadingOffset);

    private static native double nativeGetCameraPitchOffset(long handle);

    private static native void nativeSetCameraPitchOffset(long handle, double cameraPitchOffset);

    private static native boolean nativeGetIsAutoHeadingEnabled(long handle);

    private static native void nativeSetIsAutoHeadingEnabled(long handle, boolean isAutoHeadingEnabled);

    private static native boolean nativeGetIsAutoPitchEnabled(long handle);

    private static native void nativeSetIsAutoPitchEnabled(long handle, boolean isAutoPitchEnabled);

    private static native boolean nativeGetIsAutoRollEnabled(long handle);

    private static native void nativeSetIsAutoRollEnabled(long handle, boolean isAutoRollEnabled);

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

    private static native long nativeGetTargetGeoElement(long handle);

    private static native double nativeGetTargetOffsetX(long handle);

    private static native void nativeSetTargetOffsetX(long handle, double targetOffsetX);

    private static native double nativeGetTargetOffsetY(long handle);

    private static native void nativeSetTargetOffsetY(long handle, double targetOffsetY);

    private static native double nativeGetTargetOffsetZ(long handle);

    private static native void nativeSetTargetOffsetZ(long handle, double targetOffsetZ);

    private static native float nativeGetTargetVerticalScreenFactor(long handle);

    private static native void nativeSetTargetVerticalScreenFactor(long handle, float targetVerticalScreenFactor);

    /**
     * Returns a native task handle, which moveCameraAsync wraps in a CoreTask.
     */
    private static native long nativeMoveCameraAsync(long handle, double distanceDelta, double headingDelta, double pitchDelta, float duration);

    private static native long nativeSetTargetOffsetsAsync(long handle, double x, double y, double z, float duration);

    /**
     * wrapper is the object native code calls back into; the returned long is the registration
     * handle used later for release.
     */
    private static native long nativeSetCameraDistanceChangedCallback(long handle, Object wrapper);

    /**
     * Takes the controller handle together with the callback handle returned at registration.
     */
    private static native void nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetCameraHeadingOffsetChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetCameraPitchOffsetChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(long handle, long callbackHandle);

    /**
     * Each weak listener pairs with the callback handle below it, and a nonzero handle marks an
     * active native registration.
     */
    private WeakReference<CoreDistanceChangedCallbackListener> mCameraDistanceChangedCallbackListener;
    private long mCameraDistanceChangedCallbackHandle;
    private WeakReference<CoreCameraControllerHeadingChangedCallbackListener> mCameraHeadingOffsetChangedCallbackListener;
    private long mCameraHeadingOffsetChangedCallbackHandle;
    private WeakReference<CorePitchChangedCallbackListener> mCameraPitchOffsetChangedCallbackListener;
    private long mCameraPitchOffsetChangedCallbackHandle;

    /**
     * Guards only the callback release in this class, so it runs once across dispose and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
