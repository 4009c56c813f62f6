/*
 * Wraps a native scene view handle. The public constructor builds the view from a width, a height,
 * a display density and a pulse thread. The private constructor serves
 * createCoreSceneViewFromHandle, which adopts an existing handle. Every other method passes the
 * handle to a static native method after converting its arguments: objects become handles, with 0
 * for null, and enums become their int codes. Returned handles and codes are turned back into
 * wrappers and enums. Asynchronous viewpoint and screen-to-location calls return CoreTask
 * wrappers, and the interaction methods forward gesture input one step at a time. One weakly held
 * total-memory callback is registered with native code and released in dispose or finalize before
 * the superclass disposes the view.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSceneView extends CoreGeoView {
    /**
     * Sets no handle itself; createCoreSceneViewFromHandle assigns it afterwards.
     */
    private CoreSceneView() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSceneView createCoreSceneViewFromHandle(long handle) {
        CoreSceneView result = null;
        if (handle != 0) {
            result = new CoreSceneView();
            // Any handle already present after construction is passed to nativeDestroy before the
            // adopted handle replaces it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSceneView(int width, int height, float metricsDensity, CorePulseThread pulseThread) {
        // pulseThread must not be null, because only its int code is sent along with the width,
        // the height and the density.
        mHandle = nativeCreate(width, height, metricsDensity, pulseThread.getValue());
    }

    public CoreScene getScene() {
        // Each call wraps the returned native scene in a new CoreScene. A 0 handle from native
        // code gives null.
        return CoreScene.createCoreSceneFromHandle(nativeGetScene(getHandle()));
    }

    public void setScene(CoreScene scene) {
        // A null scene is sent to native code as handle 0.
        nativeSetScene(getHandle(), scene != null ? scene.getHandle() : 0);
    }

    public CoreDateTime getSunTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetSunTime(getHandle()));
    }

    public void setSunTime(CoreDateTime sunTime) {
        nativeSetSunTime(getHandle(), sunTime != null ? sunTime.getHandle() : 0);
    }

    public CoreColor getAmbientLightColor() {
        return CoreColor.createFromHandle(nativeGetAmbientLightColor(getHandle()));
    }

    public void setAmbientLightColor(CoreColor ambientLightColor) {
        nativeSetAmbientLightColor(getHandle(), ambientLightColor != null ? ambientLightColor.getHandle() : 0);
    }

    public CoreVector getAnalysisOverlays() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAnalysisOverlays(getHandle()));
    }

    public CoreAtmosphereEffect getAtmosphereEffect() {
        return CoreAtmosphereEffect.fromValue(nativeGetAtmosphereEffect(getHandle()));
    }

    public void setAtmosphereEffect(CoreAtmosphereEffect atmosphereEffect) {
        // Enum setters call getValue on their argument, so a null argument throws
        // NullPointerException before any native call. The matching getters map native ints back
        // through each enum's fromValue.
        nativeSetAtmosphereEffect(getHandle(), atmosphereEffect.getValue());
    }

    public CoreCameraController getCameraController() {
        return CoreCameraController.createFromHandle(nativeGetCameraController(getHandle()));
    }

    public void setCameraController(CoreCameraController cameraController) {
        nativeSetCameraController(getHandle(), cameraController != null ? cameraController.getHandle() : 0);
    }

    public CoreSpaceEffect getSpaceEffect() {
        return CoreSpaceEffect.fromValue(nativeGetSpaceEffect(getHandle()));
    }

    public void setSpaceEffect(CoreSpaceEffect spaceEffect) {
        nativeSetSpaceEffect(getHandle(), spaceEffect.getValue());
    }

    public CoreVector getImageOverlays() {
        return CoreVector.createCoreVectorFromHandle(nativeGetImageOverlays(getHandle()));
    }

    public CoreLightingMode getSunLighting() {
        return CoreLightingMode.fromValue(nativeGetSunLighting(getHandle()));
    }

    public void setSunLighting(CoreLightingMode sunLighting) {
        nativeSetSunLighting(getHandle(), sunLighting.getValue());
    }

    public CoreTask setViewpointCameraWithDurationAsync(CoreCamera camera, float duration) {
        // The result is a CoreTask around the native task handle rather than a finished value. A
        // null camera becomes handle 0, and duration is passed through as a float.
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCameraWithDurationAsync(getHandle(), camera != null ? camera.getHandle() : 0, duration));
    }

    public CoreTask setViewpointCameraAsync(CoreCamera camera) {
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCameraAsync(getHandle(), camera != null ? camera.getHandle() : 0));
    }

    public CoreLocationToScreenResult locationToScreen(CorePoint point) {
        // The result wrapper is built directly from the returned native handle. By contrast,
        // screenToLocationAsync returns a task.
        return CoreLocationToScreenResult.createCoreLocationToScreenResultFromHandle(nativeLocationToScreen(getHandle(), point != null ? point.getHandle() : 0));
    }

    public CorePoint screenToBaseSurface(double[] screenCoordinate) {
        // The Java array itself goes to native code, and its length is not checked here.
        return CorePoint.createCorePointFromHandle(nativeScreenToBaseSurface(getHandle(), screenCoordinate));
    }

    public CoreTask screenToLocationAsync(double[] screenCoordinate) {
        return CoreTask.createCoreTaskFromHandle(nativeScreenToLocationAsync(getHandle(), screenCoordinate));
    }

    public void setFieldOfView(double angle) {
        // This method and the two variants below forward their numbers unchanged. getFieldOfView
        // and getFieldOfViewDistortionRatio read back whatever values native code holds.
        nativeSetFieldOfView(getHandle(), angle);
    }

    public void setFieldOfViewAndDistortionRatio(double angle, double distortionRatio) {
        nativeSetFieldOfViewAndDistortionRatio(getHandle(), angle, distortionRatio);
    }

    public void setFieldOfViewFromLensIntrinsics(float xFocalLength, float yFocalLength, float xPrincipal, float yPrincipal, float xImageSize, float yImageSize, CoreDeviceOrientation deviceOrientation) {
        // deviceOrientation must not be null, because only its int code is sent. The six floats
        // are forwarded as given.
        nativeSetFieldOfViewFromLensIntrinsics(getHandle(), xFocalLength, yFocalLength, xPrincipal, yPrincipal, xImageSize, yImageSize, deviceOrientation.getValue());
    }

    public double getFieldOfView() {
        return nativeGetFieldOfView(getHandle());
    }

    public double getFieldOfViewDistortionRatio() {
        return nativeGetFieldOfViewDistortionRatio(getHandle());
    }

    public void setTotalMemory(long memoryLimit) {
        // memoryLimit is passed through as a long, with no range check in this class.
        nativeSetTotalMemory(getHandle(), memoryLimit);
    }

    public CoreCamera getCurrentViewpointCamera() {
        return CoreCamera.createCoreCameraFromHandle(nativeGetCurrentViewpointCamera(getHandle()));
    }

    public void setViewpointCamera(CoreCamera camera) {
        nativeSetViewpointCamera(getHandle(), camera != null ? camera.getHandle() : 0);
    }

    public void interactionUpdateZoomToOrigin(double factor) {
        // The zoom, pan and rotate updates refer to the origin that interactionSetOrigin sets.
        // This class keeps no gesture state and does not check the order of these calls; each call
        // goes straight to native code.
        nativeInteractionUpdateZoomToOrigin(getHandle(), factor);
    }

    public void interactionSetOrigin(double[] screenCoordinate) {
        // The screen coordinate array is handed over as is, just as in the screen conversion
        // methods.
        nativeInteractionSetOrigin(getHandle(), screenCoordinate);
    }

    public void interactionUpdatePanOrigin(double motionX, double motionY) {
        nativeInteractionUpdatePanOrigin(getHandle(), motionX, motionY);
    }

    public void interactionUpdateRotateAroundOrigin(double value, double deltaAngle) {
        nativeInteractionUpdateRotateAroundOrigin(getHandle(), value, deltaAngle);
    }

    public void interactionActivateFlick() {
        nativeInteractionActivateFlick(getHandle());
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onTotalMemory() {
        // The callback carries no arguments, so nothing needs to be wrapped or disposed when no
        // listener is present.
        CoreTotalMemoryRequestCallbackCallbackListener listener = mTotalMemoryCallbackListener != null ? mTotalMemoryCallbackListener.get() : null;
        if (listener != null) {
            listener.totalMemoryRequestCallback();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setTotalMemoryCallback(CoreTotalMemoryRequestCallbackCallbackListener listener) {
        disposeTotalMemoryCallback();
        if (listener != null) {
            mTotalMemoryCallbackListener = new WeakReference<>(listener);
            // Native code keeps this view as the target of onTotalMemory. The returned handle is
            // required to undo the registration. The listener is only weakly held, so the caller
            // must keep a strong reference to it.
            mTotalMemoryCallbackHandle = nativeSetTotalMemoryCallback(mHandle, this);
        }
    }

    private void disposeTotalMemoryCallback() {
        // A zero handle means no registration, which makes repeated disposal a no-op.
        if (mTotalMemoryCallbackHandle != 0) {
            nativeDestroySceneViewTotalMemoryCallback(mHandle, mTotalMemoryCallbackHandle);
            mTotalMemoryCallbackHandle = 0;
            mTotalMemoryCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The exception is logged rather than rethrown, so super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSceneView.\n" + e.getMessage());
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
        // Only the first of dispose and finalize releases the callback. This flag is separate from
        // any flag the superclass keeps.
        if (mDisposed.compareAndSet(false, true)) {
        disposeTotalMemoryCallback();
        }
    }

    private static native long nativeCreate(int value, int value2, float metricsDensity, int pulseThread);

    private static native long nativeGetScene(long handle);

    private static native void nativeSetScene(long handle, long scene);

    private static native long nativeGetSunTime(long handle);

    private static native void nativeSetSunTime(long handle, long sunTime);

    private static native long nativeGetAmbientLightColor(long handle);

    private static native void nativeSetAmbientLightColor(long handle, long ambientLightColor);

    private static native long nativeGetAnalysisOverlays(long handle);

    private static native int nativeGetAtmosphereEffect(long handle);

    private static native void nativeSetAtmosphereEffect(long handle, int atmosphereEffect);

    private static native long nativeGetCameraController(long handle);

    private static native void nativeSetCameraController(long handle, long cameraController);

    private static native int nativeGetSpaceEffect(long handle);

    private static native void nativeSetSpaceEffect(long handle, int spaceEffect);

    private static native long nativeGetImageOverlays(long handle);

    private static native int nativeGetSunLighting(long handle);

    private static native void nativeSetSunLighting(long handle, int sunLighting);

    private static native long nativeSetViewpointCameraWithDurationAsync(long handle, long camera, float duration);

    private static native long nativeSetViewpointCameraAsync(long handle, long camera);

    private static native long nativeLocationToScreen(long handle, long point);

    private static native long nativeScreenToBaseSurface(long handle, double[] screenCoordinate);

    private static native long nativeScreenToLocationAsync(long handle, double[] screenCoordinate);

    private static native void nativeSetFieldOfView(long handle, double angle);

    private static native void nativeSetFieldOfViewAndDistortionRatio(long handle, double angle, double distortionRatio);

    private static native void nativeSetFieldOfViewFromLensIntrinsics(long handle, float xFocalLength, float yFocalLength, float xPrincipal, float yPrincipal, float xImageSize, float yImageSize, int deviceOrientation);

    private static native double nativeGetFieldOfView(long handle);

    private static native double nativeGetFieldOfViewDistortionRatio(long handle);

    private static native void nativeSetTotalMemory(long handle, long memoryLimit);

    private static native long nativeGetCurrentViewpointCamera(long handle);

    private static native void nativeSetViewpointCamera(long handle, long camera);

    private static native void nativeInteractionUpdateZoomToOrigin(long handle, double factor);

    private static native void nativeInteractionSetOrigin(long handle, double[] screenCoordinate);

    private static native void nativeInteractionUpdatePanOrigin(long handle, double motionX, double motionY);

    private static native void nativeInteractionUpdateRotateAroundOrigin(long handle, double value, double deltaAngle);

    private static native void nativeInteractionActivateFlick(long handle);

    private static native long nativeSetTotalMemoryCallback(long handle, Object wrapper);

    private static native void nativeDestroySceneViewTotalMemoryCallback(long handle, long callbackHandle);

    /**
     * Cleared together with the handle below in disposeTotalMemoryCallback.
     */
    private WeakReference<CoreTotalMemoryRequestCallbackCallbackListener> mTotalMemoryCallbackListener;
    private long mTotalMemoryCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
