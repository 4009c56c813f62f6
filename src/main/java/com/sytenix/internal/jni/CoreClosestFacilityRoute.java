package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ClosestFacilityRoute handle; the wrapper owns the handle it adopts.
 */
public class CoreClosestFacilityRoute implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreClosestFacilityRoute() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClosestFacilityRoute createCoreClosestFacilityRouteFromHandle(long handle) {
        CoreClosestFacilityRoute object = null;
        if (handle != 0) {
            object = new CoreClosestFacilityRoute();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreCurbApproach getArrivalCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetArrivalCurbApproach(getHandle()));
    }

    public double getCost(String attributeName) {
        return nativeGetCost(getHandle(), attributeName);
    }

    public CoreCurbApproach getDepartureCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetDepartureCurbApproach(getHandle()));
    }

    public CoreArray getDirectionManeuvers() {
        return CoreArray.createFromHandle(nativeGetDirectionManeuvers(getHandle()));
    }

    public double getEndTimeShift() {
        return nativeGetEndTimeShift(getHandle());
    }

    public CorePolyline getRouteGeometry() {
        return CorePolyline.createCorePolylineFromHandle(nativeGetRouteGeometry(getHandle()));
    }

    public double getStartTimeShift() {
        return nativeGetStartTimeShift(getHandle());
    }

    public double getTotalLength() {
        return nativeGetTotalLength(getHandle());
    }

    public double getTotalTime() {
        return nativeGetTotalTime(getHandle());
    }

    public double getTravelTime() {
        return nativeGetTravelTime(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityRoute.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native int nativeGetArrivalCurbApproach(long handle);
    private static native double nativeGetCost(long handle, String attributeName);
    private static native int nativeGetDepartureCurbApproach(long handle);
    private static native long nativeGetDirectionManeuvers(long handle);
    private static native double nativeGetEndTimeShift(long handle);
    private static native long nativeGetRouteGeometry(long handle);
    private static native double nativeGetStartTimeShift(long handle);
    private static native double nativeGetTotalLength(long handle);
    private static native double nativeGetTotalTime(long handle);
    private static native double nativeGetTravelTime(long handle);
    protected static native void nativeDestroy(long handle);
}
