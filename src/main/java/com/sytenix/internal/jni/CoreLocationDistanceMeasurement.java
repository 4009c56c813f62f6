/*
 * Wraps a native measurement between a start and an end point, exposing the direct, horizontal and
 * vertical distances and the unit system through native calls on the handle inherited from
 * CoreAnalysis. Points are passed by handle, with 0 for null. One measurement-changed event
 * follows a weak-listener pattern: the setter registers this object with native code, which calls
 * onMeasurementChanged. Disposal first releases that registration, guarded by a flag of its own,
 * and then hands the rest to the superclass.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationDistanceMeasurement extends CoreAnalysis {
    /**
     * Makes no native call of its own; used only by the factory below.
     */
    private CoreLocationDistanceMeasurement() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocationDistanceMeasurement createCoreLocationDistanceMeasurementFromHandle(long handle) {
        CoreLocationDistanceMeasurement result = null;
        if (handle != 0) {
            result = new CoreLocationDistanceMeasurement();
            // Any handle present after construction comes from the superclass and is destroyed
            // before the given one is adopted; the wrapper then owns the adopted handle.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLocationDistanceMeasurement(CorePoint startLocation, CorePoint endLocation) {
        // Either point may be null and is then sent as handle 0.
        mHandle = nativeCreate(startLocation != null ? startLocation.getHandle() : 0, endLocation != null ? endLocation.getHandle() : 0);
    }

    /**
     * Distances are queried from native code on each call; none are stored in Java.
     */
    public CoreDistance getDirectDistance() {
        return CoreDistance.createCoreDistanceFromHandle(nativeGetDirectDistance(getHandle()));
    }

    public CorePoint getEndLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetEndLocation(getHandle()));
    }

    public void setEndLocation(CorePoint endLocation) {
        nativeSetEndLocation(getHandle(), endLocation != null ? endLocation.getHandle() : 0);
    }

    public CoreDistance getHorizontalDistance() {
        return CoreDistance.createCoreDistanceFromHandle(nativeGetHorizontalDistance(getHandle()));
    }

    public CorePoint getStartLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetStartLocation(getHandle()));
    }

    public void setStartLocation(CorePoint startLocation) {
        nativeSetStartLocation(getHandle(), startLocation != null ? startLocation.getHandle() : 0);
    }

    public CoreUnitSystem getUnitSystem() {
        return CoreUnitSystem.fromValue(nativeGetUnitSystem(getHandle()));
    }

    public void setUnitSystem(CoreUnitSystem unitSystem) {
        // unitSystem must not be null, or getValue throws NullPointerException before the native
        // call.
        nativeSetUnitSystem(getHandle(), unitSystem.getValue());
    }

    public CoreDistance getVerticalDistance() {
        return CoreDistance.createCoreDistanceFromHandle(nativeGetVerticalDistance(getHandle()));
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onMeasurementChanged(long directDistanceHandle, long horizontalDistanceHandle, long verticalDistanceHandle) {
        CoreMeasurementChangedCallbackListener listener = mMeasurementChangedCallbackListener != null ? mMeasurementChangedCallbackListener.get() : null;
        // All three wrappers are built before the listener check, so the no-listener branch can
        // dispose each one that is not null.
        final CoreDistance value0 = CoreDistance.createCoreDistanceFromHandle(directDistanceHandle);
        final CoreDistance value1 = CoreDistance.createCoreDistanceFromHandle(horizontalDistanceHandle);
        final CoreDistance value2 = CoreDistance.createCoreDistanceFromHandle(verticalDistanceHandle);
        if (listener != null) {
            // The three distances reach the listener undisposed.
            listener.measurementChanged(value0, value1, value2);
        } else {
            if (value0 != null)
                value0.dispose();
            if (value1 != null)
                value1.dispose();
            if (value2 != null)
                value2.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setMeasurementChangedCallback(CoreMeasurementChangedCallbackListener listener) {
        disposeMeasurementChangedCallback();
        if (listener != null) {
            mMeasurementChangedCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper and calls onMeasurementChanged on it; callers must
            // keep a strong reference to the listener, since only a weak one is stored here.
            mMeasurementChangedCallbackHandle = nativeSetMeasurementChangedCallback(mHandle, this);
        }
    }

    private void disposeMeasurementChangedCallback() {
        // Zero means nothing is registered, so repeat calls do nothing.
        if (mMeasurementChangedCallbackHandle != 0) {
            nativeDestroyLocationDistanceMeasurementMeasurementChangedCallback(mHandle, mMeasurementChangedCallbackHandle);
            mMeasurementChangedCallbackHandle = 0;
            mMeasurementChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only the callback registration is released here; super.finalize handles the rest,
            // and exceptions are printed rather than thrown.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationDistanceMeasurement.\n" + e.getMessage());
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
            // Runs even if releasing the callback throws, so the superclass teardown is not
            // skipped.
            super.dispose();
        }
    }

    private void disposeInner() {
        // This class's own flag makes the callback release happen once, however often dispose or
        // finalize runs.
        if (mDisposed.compareAndSet(false, true)) {
        disposeMeasurementChangedCallback();
        }
    }

    private static native long nativeCreate(long startLocation, long endLocation);

    private static native long nativeGetDirectDistance(long handle);

    private static native long nativeGetEndLocation(long handle);

    private static native void nativeSetEndLocation(long handle, long endLocation);

    private static native long nativeGetHorizontalDistance(long handle);

    private static native long nativeGetStartLocation(long handle);

    private static native void nativeSetStartLocation(long handle, long startLocation);

    private static native int nativeGetUnitSystem(long handle);

    private static native void nativeSetUnitSystem(long handle, int unitSystem);

    private static native long nativeGetVerticalDistance(long handle);

    private static native long nativeSetMeasurementChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDistanceMeasurementMeasurementChangedCallback(long handle, long callbackHandle);

    /**
     * Weak listener and native registration handle for the one event; a handle of 0 means none is
     * registered.
     */
    private WeakReference<CoreMeasurementChangedCallbackListener> mMeasurementChangedCallbackListener;
    private long mMeasurementChangedCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
