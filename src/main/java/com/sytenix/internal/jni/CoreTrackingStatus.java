package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTrackingStatus implements Closeable, CoreInstanceId {
    protected long mHandle;

    protected CoreTrackingStatus() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTrackingStatus createCoreTrackingStatusFromHandle(long handle) {
        CoreTrackingStatus result = null;
        if (handle != 0) {
            result = new CoreTrackingStatus();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreDestinationStatus getDestinationStatus() {
        return CoreDestinationStatus.fromValue(nativeGetDestinationStatus(getHandle()));
    }

    public int getCurrentManeuverIndex() {
        return nativeGetCurrentManeuverIndex(getHandle());
    }

    public CoreLocation getDisplayLocation() {
        return CoreLocation.createFromHandle(nativeGetDisplayLocation(getHandle()));
    }

    public CoreLocation getLocationOnRoute() {
        return CoreLocation.createFromHandle(nativeGetLocationOnRoute(getHandle()));
    }

    public boolean getApproachingFinalDestination() {
        return nativeGetApproachingFinalDestination(getHandle());
    }

    public boolean getIsOnRoute() {
        return nativeGetIsOnRoute(getHandle());
    }

    public CoreTrackingProgress getManeuverProgress() {
        return CoreTrackingProgress.createCoreTrackingProgressFromHandle(nativeGetManeuverProgress(getHandle()));
    }

    public CoreTrackingProgress getDestinationProgress() {
        return CoreTrackingProgress.createCoreTrackingProgressFromHandle(nativeGetDestinationProgress(getHandle()));
    }

    public CoreTrackingProgress getRouteProgress() {
        return CoreTrackingProgress.createCoreTrackingProgressFromHandle(nativeGetRouteProgress(getHandle()));
    }

    public boolean getIsRouteCalculating() {
        return nativeGetIsRouteCalculating(getHandle());
    }

    public CoreRouteResult getRouteResult() {
        return CoreRouteResult.createCoreRouteResultFromHandle(nativeGetRouteResult(getHandle()));
    }

    public int getRemainingDestinationCount() {
        return nativeGetRemainingDestinationCount(getHandle());
    }

    public CoreArray getStopIndexesAtNextDestination() {
        return CoreArray.createFromHandle(nativeGetStopIndexesAtNextDestination(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTrackingStatus.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native int nativeGetDestinationStatus(long handle);

    private static native int nativeGetCurrentManeuverIndex(long handle);

    private static native long nativeGetDisplayLocation(long handle);

    private static native long nativeGetLocationOnRoute(long handle);

    private static native boolean nativeGetApproachingFinalDestination(long handle);

    private static native boolean nativeGetIsOnRoute(long handle);

    private static native long nativeGetManeuverProgress(long handle);

    private static native long nativeGetDestinationProgress(long handle);

    private static native long nativeGetRouteProgress(long handle);

    private static native boolean nativeGetIsRouteCalculating(long handle);

    private static native long nativeGetRouteResult(long handle);

    private static native int nativeGetRemainingDestinationCount(long handle);

    private static native long nativeGetStopIndexesAtNextDestination(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
