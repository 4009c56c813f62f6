/*
 * Read-only view of a native route result. It exposes maneuvers and stops as CoreArray, start and
 * end times as CoreDateTime, geometry as CorePolyline, a name, and time, length and cost figures
 * as doubles. Instances come only by adopting a handle, since the constructor is protected. Each
 * getter passes mHandle to a static native method, wrapping any returned handle in a new Java
 * object. The first of close, dispose or finalize frees the native route.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRoute implements Closeable {
    /**
     * Address of the native route; disposeInner sets it to 0 after freeing it.
     */
    protected long mHandle;

    protected CoreRoute() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRoute createCoreRouteFromHandle(long handle) {
        CoreRoute result = null;
        if (handle != 0) {
            result = new CoreRoute();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getDirectionManeuvers() {
        // Each call builds a new CoreArray from the returned handle.
        return CoreArray.createFromHandle(nativeGetDirectionManeuvers(getHandle()));
    }

    public CoreDateTime getEndTime() {
        // Each call wraps the returned handle in a new CoreDateTime; a 0 handle gives null.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEndTime(getHandle()));
    }

    public double getEndTimeShift() {
        // Returned exactly as native code gives it, with no unit conversion in Java.
        return nativeGetEndTimeShift(getHandle());
    }

    public CorePolyline getRouteGeometry() {
        // Each call wraps the returned handle in a new CorePolyline; a 0 handle gives null.
        return CorePolyline.createCorePolylineFromHandle(nativeGetRouteGeometry(getHandle()));
    }

    public String getRouteName() {
        byte[] bytes = nativeGetRouteName(getHandle());
        // Null bytes from native code give null, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public double getStartTimeShift() {
        return nativeGetStartTimeShift(getHandle());
    }

    public CoreArray getStops() {
        // Each call builds a new CoreArray from the returned handle.
        return CoreArray.createFromHandle(nativeGetStops(getHandle()));
    }

    public double getTotalTime() {
        // The double getters from here down read native code on every call, and nothing is cached
        // in Java.
        return nativeGetTotalTime(getHandle());
    }

    public double getTotalLength() {
        return nativeGetTotalLength(getHandle());
    }

    public double getTravelTime() {
        return nativeGetTravelTime(getHandle());
    }

    public double getViolationTime() {
        return nativeGetViolationTime(getHandle());
    }

    public double getWaitTime() {
        return nativeGetWaitTime(getHandle());
    }

    public double getCost(String attributeName) {
        // The attribute name goes to native code unchanged and selects which cost is returned.
        return nativeGetCost(getHandle(), attributeName);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed, not rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRoute.\n" + e.getMessage());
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

    private static native long nativeGetDirectionManeuvers(long handle);

    private static native long nativeGetEndTime(long handle);

    private static native double nativeGetEndTimeShift(long handle);

    private static native long nativeGetRouteGeometry(long handle);

    private static native byte[] nativeGetRouteName(long handle);

    private static native long nativeGetStartTime(long handle);

    private static native double nativeGetStartTimeShift(long handle);

    private static native long nativeGetStops(long handle);

    private static native double nativeGetTotalTime(long handle);

    private static native double nativeGetTotalLength(long handle);

    private static native double nativeGetTravelTime(long handle);

    private static native double nativeGetViolationTime(long handle);

    private static native double nativeGetWaitTime(long handle);

    private static native double nativeGetCost(long handle, String attributeName);

    /**
     * Atomic, so dispose and the finalizer on different threads free the handle only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
