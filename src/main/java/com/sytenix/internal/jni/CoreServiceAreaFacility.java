package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaFacility implements Closeable {
    protected long mHandle;

    protected CoreServiceAreaFacility() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceAreaFacility createCoreServiceAreaFacilityFromHandle(long handle) {
        CoreServiceAreaFacility result = null;
        if (handle != 0) {
            result = new CoreServiceAreaFacility();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreServiceAreaFacility(CorePoint point) {
        mHandle = nativeCreate(point != null ? point.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreCurbApproach getCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    public void setCurbApproach(CoreCurbApproach curbApproach) {
        nativeSetCurbApproach(getHandle(), curbApproach.getValue());
    }

    public double getCurrentBearing() {
        return nativeGetCurrentBearing(getHandle());
    }

    public void setCurrentBearing(double currentBearing) {
        nativeSetCurrentBearing(getHandle(), currentBearing);
    }

    public double getCurrentBearingTolerance() {
        return nativeGetCurrentBearingTolerance(getHandle());
    }

    public void setCurrentBearingTolerance(double currentBearingTolerance) {
        nativeSetCurrentBearingTolerance(getHandle(), currentBearingTolerance);
    }

    public double getDistanceToNetworkLocation() {
        return nativeGetDistanceToNetworkLocation(getHandle());
    }

    public int getFacilityId() {
        return nativeGetFacilityId(getHandle());
    }

    public void setFacilityId(int facilityId) {
        nativeSetFacilityId(getHandle(), facilityId);
    }

    public CorePoint getGeometry() {
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    public CoreArray getImpedanceCutoffs() {
        return CoreArray.createFromHandle(nativeGetImpedanceCutoffs(getHandle()));
    }

    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setName(String name) {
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
        nativeSetNetworkLocation(getHandle(), networkLocation != null ? networkLocation.getHandle() : 0);
    }

    public CoreServiceAreaFacility clone() {
        return CoreServiceAreaFacility.createCoreServiceAreaFacilityFromHandle(nativeClone(getHandle()));
    }

    public double getAddedCost(String attributeName) {
        return nativeGetAddedCost(getHandle(), attributeName);
    }

    public void setAddedCost(String attributeName, double addedCost) {
        nativeSetAddedCost(getHandle(), attributeName, addedCost);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaFacility.\n" + e.getMessage());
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

    public void setGeometry(CorePoint value) {
        nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long point);

    private static native int nativeGetCurbApproach(long handle);

    private static native void nativeSetCurbApproach(long handle, int curbApproach);

    private static native double nativeGetCurrentBearing(long handle);

    private static native void nativeSetCurrentBearing(long handle, double currentBearing);

    private static native double nativeGetCurrentBearingTolerance(long handle);

    private static native void nativeSetCurrentBearingTolerance(long handle, double currentBearingTolerance);

    private static native double nativeGetDistanceToNetworkLocation(long handle);

    private static native int nativeGetFacilityId(long handle);

    private static native void nativeSetFacilityId(long handle, int facilityId);

    private static native long nativeGetGeometry(long handle);

    private static native long nativeGetImpedanceCutoffs(long handle);

    private static native int nativeGetLocationStatus(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native void nativeSetName(long handle, String name);

    private static native double nativeGetNavigationLatency(long handle);

    private static native void nativeSetNavigationLatency(long handle, double navigationLatency);

    private static native double nativeGetNavigationSpeed(long handle);

    private static native void nativeSetNavigationSpeed(long handle, double navigationSpeed);

    private static native long nativeGetNetworkLocation(long handle);

    private static native void nativeSetNetworkLocation(long handle, long networkLocation);

    private static native long nativeClone(long handle);

    private static native double nativeGetAddedCost(long handle, String attributeName);

    private static native void nativeSetAddedCost(long handle, String attributeName, double addedCost);
    private static native void nativeSetGeometry(long handle, long value);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
