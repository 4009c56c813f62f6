/*
 * Wraps a native route stop by its handle: a stop is either created from a point or adopted from
 * an existing handle, and every property getter and setter forwards the handle to a matching
 * native method. Values cross the boundary in fixed forms: enums as their int values, names as
 * UTF-8 bytes on the way out, and objects as their handles, with 0 for null. The handle is freed
 * at most once, by close, dispose or the finalizer, and after that getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStop implements Closeable {
    /**
     * Address of the native stop: 0 after disposal, and every native call below receives whatever
     * value it holds at that moment.
     */
    protected long mHandle;

    protected CoreStop() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreStop createCoreStopFromHandle(long handle) {
        CoreStop result = null;
        if (handle != 0) {
            result = new CoreStop();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreStop(CorePoint point) {
        // A null point is sent to native code as handle 0 rather than throwing here.
        mHandle = nativeCreate(point != null ? point.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreCurbApproach getArrivalCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetArrivalCurbApproach(getHandle()));
    }

    public CoreDateTime getArrivalTime() {
        // Nothing is cached on the Java side; each getter asks native code again and wraps or
        // converts what comes back.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetArrivalTime(getHandle()));
    }

    public double getArrivalTimeShift() {
        return nativeGetArrivalTimeShift(getHandle());
    }

    public CoreCurbApproach getCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    public void setCurbApproach(CoreCurbApproach curbApproach) {
        // curbApproach.getValue() dereferences the argument, so a null curb approach throws
        // NullPointerException before any native call.
        nativeSetCurbApproach(getHandle(), curbApproach.getValue());
    }

    public double getCurrentBearing() {
        return nativeGetCurrentBearing(getHandle());
    }

    public void setCurrentBearing(double currentBearing) {
        // No range check happens on the Java side; the double goes to native code as given, and
        // the same holds for the tolerance, latency and speed setters.
        nativeSetCurrentBearing(getHandle(), currentBearing);
    }

    public double getCurrentBearingTolerance() {
        return nativeGetCurrentBearingTolerance(getHandle());
    }

    public void setCurrentBearingTolerance(double currentBearingTolerance) {
        nativeSetCurrentBearingTolerance(getHandle(), currentBearingTolerance);
    }

    public CoreCurbApproach getDepartureCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetDepartureCurbApproach(getHandle()));
    }

    public CoreDateTime getDepartureTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetDepartureTime(getHandle()));
    }

    public double getDepartureTimeShift() {
        return nativeGetDepartureTimeShift(getHandle());
    }

    public double getDistanceToNetworkLocation() {
        return nativeGetDistanceToNetworkLocation(getHandle());
    }

    public CorePoint getGeometry() {
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    public void setGeometry(CorePoint geometry) {
        // A null geometry is sent as handle 0 instead of throwing, unlike the enum setters in this
        // class.
        nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    public String getName() {
        // Native code returns the name as raw bytes, decoded here as UTF-8; a null array becomes a
        // null name rather than an empty string.
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setName(String name) {
        // The Java String itself is handed to native code, so the encoding on the way in is left
        // to the JNI conversion, unlike the byte-array getter.
        nativeSetName(getHandle(), name);
    }

    public double getNavigationLatency() {
        return nativeGetNavigationLatency(getHandle());
    }

    public void setNavigationLatency(double navigationLatency) {
        nativeSetNavigationLatency(getHandle(), navigationLatency);
    }

    public double getNavigationSpeed() {
        return nativeGetNavigationSpeed(getHandle());
    }

    public void setNavigationSpeed(double navigationSpeed) {
        nativeSetNavigationSpeed(getHandle(), navigationSpeed);
    }

    public CoreNetworkLocation getNetworkLocation() {
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(getHandle()));
    }

    public void setNetworkLocation(CoreNetworkLocation networkLocation) {
        // A null network location is passed as handle 0.
        nativeSetNetworkLocation(getHandle(), networkLocation != null ? networkLocation.getHandle() : 0);
    }

    public String getRouteName() {
        byte[] bytes = nativeGetRouteName(getHandle());
        // Decoded the same way as getName: UTF-8 bytes, and null stays null.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setRouteName(String routeName) {
        nativeSetRouteName(getHandle(), routeName);
    }

    public int getSequence() {
        // This class offers no setter for the sequence; it can only be read here.
        return nativeGetSequence(getHandle());
    }

    public int getStopId() {
        return nativeGetStopId(getHandle());
    }

    public void setStopId(int stopId) {
        nativeSetStopId(getHandle(), stopId);
    }

    public CoreStopType getStopType() {
        // An int other than 0, 1 or 2 from native code makes CoreStopType.fromValue throw
        // UnsupportedOperationException; for example, 2 maps to RESTBREAK.
        return CoreStopType.fromValue(nativeGetStopType(getHandle()));
    }

    public void setStopType(CoreStopType stopType) {
        // Sends STOP as 0, WAYPOINT as 1 and RESTBREAK as 2; a null stopType throws
        // NullPointerException at getValue().
        nativeSetStopType(getHandle(), stopType.getValue());
    }

    public CoreDateTime getTimeWindowEnd() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimeWindowEnd(getHandle()));
    }

    public void setTimeWindowEnd(CoreDateTime timeWindowEnd) {
        // A null time window end is sent as handle 0, and the start setter below does the same.
        nativeSetTimeWindowEnd(getHandle(), timeWindowEnd != null ? timeWindowEnd.getHandle() : 0);
    }

    public CoreDateTime getTimeWindowStart() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimeWindowStart(getHandle()));
    }

    public void setTimeWindowStart(CoreDateTime timeWindowStart) {
        nativeSetTimeWindowStart(getHandle(), timeWindowStart != null ? timeWindowStart.getHandle() : 0);
    }

    public double getViolationTime() {
        return nativeGetViolationTime(getHandle());
    }

    public double getWaitTime() {
        return nativeGetWaitTime(getHandle());
    }

    public CoreStop clone() {
        // Native code makes a new stop handle, which is adopted into a new CoreStop, or null if
        // the handle is 0. The clone must be closed on its own, since disposing this stop frees
        // only this stop's handle.
        return CoreStop.createCoreStopFromHandle(nativeClone(getHandle()));
    }

    public double getAddedCost(String attributeName) {
        // Costs are keyed by attribute name, and the name string goes to native code unchanged;
        // getCumulativeCost and setAddedCost take the same key.
        return nativeGetAddedCost(getHandle(), attributeName);
    }

    public double getCumulativeCost(String attributeName) {
        return nativeGetCumulativeCost(getHandle(), attributeName);
    }

    public void setAddedCost(String attributeName, double addedCost) {
        nativeSetAddedCost(getHandle(), attributeName, addedCost);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the handle if the stop was never closed; exceptions are printed rather than
            // thrown, and super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreStop.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegating to dispose lets a stop be used in try-with-resources through Closeable.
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
            // Zeroing the handle means a disposed stop hands 0 to every later native call instead
            // of a freed address.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long point);

    private static native int nativeGetArrivalCurbApproach(long handle);

    private static native long nativeGetArrivalTime(long handle);

    private static native double nativeGetArrivalTimeShift(long handle);

    private static native int nativeGetCurbApproach(long handle);

    private static native void nativeSetCurbApproach(long handle, int curbApproach);

    private static native double nativeGetCurrentBearing(long handle);

    private static native void nativeSetCurrentBearing(long handle, double currentBearing);

    private static native double nativeGetCurrentBearingTolerance(long handle);

    private static native void nativeSetCurrentBearingTolerance(long handle, double currentBearingTolerance);

    private static native int nativeGetDepartureCurbApproach(long handle);

    private static native long nativeGetDepartureTime(long handle);

    private static native double nativeGetDepartureTimeShift(long handle);

    private static native double nativeGetDistanceToNetworkLocation(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native void nativeSetGeometry(long handle, long geometry);

    private static native int nativeGetLocationStatus(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native void nativeSetName(long handle, String name);

    private static native double nativeGetNavigationLatency(long handle);

    private static native void nativeSetNavigationLatency(long handle, double navigationLatency);

    private static native double nativeGetNavigationSpeed(long handle);

    private static native void nativeSetNavigationSpeed(long handle, double navigationSpeed);

    private static native long nativeGetNetworkLocation(long handle);

    private static native void nativeSetNetworkLocation(long handle, long networkLocation);

    private static native byte[] nativeGetRouteName(long handle);

    private static native void nativeSetRouteName(long handle, String routeName);

    private static native int nativeGetSequence(long handle);

    private static native int nativeGetStopId(long handle);

    private static native void nativeSetStopId(long handle, int stopId);

    private static native int nativeGetStopType(long handle);

    private static native void nativeSetStopType(long handle, int stopType);

    private static native long nativeGetTimeWindowEnd(long handle);

    private static native void nativeSetTimeWindowEnd(long handle, long timeWindowEnd);

    private static native long nativeGetTimeWindowStart(long handle);

    private static native void nativeSetTimeWindowStart(long handle, long timeWindowStart);

    private static native double nativeGetViolationTime(long handle);

    private static native double nativeGetWaitTime(long handle);

    private static native long nativeClone(long handle);

    private static native double nativeGetAddedCost(long handle, String attributeName);

    private static native double nativeGetCumulativeCost(long handle, String attributeName);

    private static native void nativeSetAddedCost(long handle, String attributeName, double addedCost);

    /**
     * Being atomic, this flag makes sure only one of two threads racing through disposeInner
     * reaches nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once, at class initialization, which comes before the first constructor call or
        // static native call.
        ArcGISEnvironment.initialize();
    }
}
