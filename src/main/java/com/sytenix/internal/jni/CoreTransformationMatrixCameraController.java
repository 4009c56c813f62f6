/*
 * Wraps a native camera controller that is configured by a transformation matrix, an origin
 * camera, a clipping distance and a translation factor. The public constructors create a new
 * native controller, and the factory adopts an existing one. Matrix and camera arguments are
 * passed to native code as handles, and the getters wrap each returned handle in a new wrapper.
 * Two change notifications are bridged: setting a listener registers this object with native code,
 * which then calls onOriginCameraChanged or onTranslationFactorChanged, and these forward to the
 * weakly held listener. dispose releases both registrations and only then runs the base class
 * dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTransformationMatrixCameraController extends CoreCameraController {
    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTransformationMatrixCameraController createCoreTransformationMatrixCameraControllerFromHandle(long handle) {
        CoreTransformationMatrixCameraController result = null;
        if (handle != 0) {
            result = new CoreTransformationMatrixCameraController();
            // The no-argument constructor called above runs nativeCreate, so this new object
            // already holds a native controller; it is destroyed here so it does not leak when the
            // given handle replaces it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreTransformationMatrixCameraController() {
        // Each instance built this way gets its own new native controller.
        mHandle = nativeCreate();
    }

    public CoreTransformationMatrixCameraController(CoreCamera originCamera) {
        // A null origin camera is passed to native code as handle 0.
        mHandle = nativeCreateWithOriginCamera(originCamera != null ? originCamera.getHandle() : 0);
    }

    public CoreTransformationMatrix getTransformationMatrix() {
        // Each call builds a new matrix wrapper that owns the returned handle, so callers should
        // close what they get.
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeGetTransformationMatrix(getHandle()));
    }

    public void setTransformationMatrix(CoreTransformationMatrix transformationMatrix) {
        // A null matrix is passed to native code as handle 0.
        nativeSetTransformationMatrix(getHandle(), transformationMatrix != null ? transformationMatrix.getHandle() : 0);
    }

    public double getClippingDistance() {
        return nativeGetClippingDistance(getHandle());
    }

    public void setClippingDistance(double clippingDistance) {
        nativeSetClippingDistance(getHandle(), clippingDistance);
    }

    public CoreCamera getOriginCamera() {
        // Each call builds a new camera wrapper from the handle that native code returns.
        return CoreCamera.createCoreCameraFromHandle(nativeGetOriginCamera(getHandle()));
    }

    public double getTranslationFactor() {
        return nativeGetTranslationFactor(getHandle());
    }

    public void setOriginCamera(CoreCamera originCamera) {
        nativeSetOriginCamera(getHandle(), originCamera != null ? originCamera.getHandle() : 0);
    }

    public void setTranslationFactor(double translationFactor) {
        nativeSetTranslationFactor(getHandle(), translationFactor);
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onOriginCameraChanged() {
        // The weak reference is read once into a local, so the null check and the call use the
        // same object even if it is collected in between.
        CoreOriginCameraChangedCallbackListener listener = mOriginCameraChangedCallbackListener != null ? mOriginCameraChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.originCameraChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setOriginCameraChangedCallback(CoreOriginCameraChangedCallbackListener listener) {
        // Releasing the earlier registration first keeps at most one native registration for this
        // event; otherwise the old callback handle would be overwritten and never destroyed.
        disposeOriginCameraChangedCallback();
        if (listener != null) {
            mOriginCameraChangedCallbackListener = new WeakReference<>(listener);
            // Native code receives this controller, not the listener, and calls
            // onOriginCameraChanged on it; the returned handle identifies the registration so it
            // can be released later.
            mOriginCameraChangedCallbackHandle = nativeSetOriginCameraChangedCallback(mHandle, this);
        }
    }

    private void disposeOriginCameraChangedCallback() {
        // A handle of 0 means nothing is registered, so clearing twice, or before any listener was
        // set, does nothing.
        if (mOriginCameraChangedCallbackHandle != 0) {
            nativeDestroyTransformationMatrixCameraControllerOriginCameraChangedCallback(mHandle, mOriginCameraChangedCallbackHandle);
            mOriginCameraChangedCallbackHandle = 0;
            mOriginCameraChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onTranslationFactorChanged() {
        // Read once for the same reason as in onOriginCameraChanged.
        CoreTranslationFactorChangedCallbackListener listener = mTranslationFactorChangedCallbackListener != null ? mTranslationFactorChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.translationFactorChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setTranslationFactorChangedCallback(CoreTranslationFactorChangedCallbackListener listener) {
        // The same rule holds here: any earlier registration is destroyed before a new one is
        // made.
        disposeTranslationFactorChangedCallback();
        if (listener != null) {
            mTranslationFactorChangedCallbackListener = new WeakReference<>(listener);
            // The handle returned here is what disposeTranslationFactorChangedCallback later
            // passes back to native code.
            mTranslationFactorChangedCallbackHandle = nativeSetTranslationFactorChangedCallback(mHandle, this);
        }
    }

    private void disposeTranslationFactorChangedCallback() {
        if (mTranslationFactorChangedCallbackHandle != 0) {
            nativeDestroyTransformationMatrixCameraControllerTranslationFactorChangedCallback(mHandle, mTranslationFactorChangedCallbackHandle);
            mTranslationFactorChangedCallbackHandle = 0;
            mTranslationFactorChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only the callback registrations are released here; the base class finalize is then
            // called in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTransformationMatrixCameraController.\n" + e.getMessage());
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
            // Because this sits in finally, the base class dispose still runs even if releasing a
            // callback throws.
            super.dispose();
        }
    }

    private void disposeInner() {
        // This class has its own flag, so the callbacks are released once across dispose and
        // finalize, separately from any release done in the base class.
        if (mDisposed.compareAndSet(false, true)) {
        disposeOriginCameraChangedCallback();
        disposeTranslationFactorChangedCallback();
        }
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithOriginCamera(long originCamera);

    private static native long nativeGetTransformationMatrix(long handle);

    private static native void nativeSetTransformationMatrix(long handle, long transformationMatrix);

    private static native double nativeGetClippingDistance(long handle);

    private static native void nativeSetClippingDistance(long handle, double clippingDistance);

    private static native long nativeGetOriginCamera(long handle);

    private static native double nativeGetTranslationFactor(long handle);

    private static native void nativeSetOriginCamera(long handle, long originCamera);

    private static native void nativeSetTranslationFactor(long handle, double translationFactor);

    /**
     * The wrapper argument is this controller, whose on...Changed methods native code calls.
     */
    private static native long nativeSetOriginCameraChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyTransformationMatrixCameraControllerOriginCameraChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetTranslationFactorChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyTransformationMatrixCameraControllerTranslationFactorChangedCallback(long handle, long callbackHandle);

    /**
     * The listener is held weakly, so registering it does not keep it alive; callers must keep
     * their own reference or events are dropped.
     */
    private WeakReference<CoreOriginCameraChangedCallbackListener> mOriginCameraChangedCallbackListener;
    /**
     * Native registration handle for the origin camera event; 0 means none is registered.
     */
    private long mOriginCameraChangedCallbackHandle;
    private WeakReference<CoreTranslationFactorChangedCallbackListener> mTranslationFactorChangedCallbackListener;
    /**
     * Native registration handle for the translation factor event; 0 means none is registered.
     */
    private long mTranslationFactorChangedCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
