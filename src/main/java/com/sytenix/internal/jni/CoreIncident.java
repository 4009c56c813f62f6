/*
 * Wraps one native incident object behind a long handle and forwards every getter and setter to a
 * static native method, passing that handle as the first argument. A wrapper gets its handle
 * either from the public point constructor or by adopting one through
 * createCoreIncidentFromHandle, which clone also uses. Strings come back from native code as UTF-8
 * byte arrays, and enums come back as ints that fromValue maps to constants. close, dispose and
 * the finalizer share one AtomicBoolean, so the native object is destroyed at most once; after
 * that the handle reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Incident handle; the wrapper owns the handle it adopts.
 */
public class CoreIncident implements Closeable {

    static {
        // Runs when the class is loaded, so the environment is set up before any native method
        // below can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Zero means no native object: it is the value before adoption and after disposal. Accessors
     * pass it to native code as it is, including after dispose.
     */
    protected long mHandle;
    /**
     * Set once from false to true by disposeInner and never reset, so a disposed wrapper cannot be
     * brought back.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Private, so outside code gets instances only through the public point constructor or the
     * factory method.
     */
    private CoreIncident() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreIncident createCoreIncidentFromHandle(long handle) {
        CoreIncident object = null;
        if (handle != 0) {
            object = new CoreIncident();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns the handle, and disposing the wrapper destroys the native
            // object.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * A null point is sent as handle 0.
     */
    public CoreIncident(CorePoint point) {
        mHandle = nativeCreateWithPoint(point != null ? point.getHandle() : 0);
    }

    /**
     * Asks native code for a copy and adopts the new handle, so the copy has to be disposed on its
     * own. A 0 from native code makes clone return null.
     */
    public CoreIncident clone() {
        return CoreIncident.createCoreIncidentFromHandle(nativeClone(getHandle()));
    }

    /**
     * The attribute name goes to native code as a Java string, while names read back arrive as
     * UTF-8 bytes.
     */
    public double getAddedCost(String attributeName) {
        return nativeGetAddedCost(getHandle(), attributeName);
    }

    public CoreCurbApproach getCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    public double getCurrentBearing() {
        return nativeGetCurrentBearing(getHandle());
    }

    public double getCurrentBearingTolerance() {
        return nativeGetCurrentBearingTolerance(getHandle());
    }

    public double getDistanceToNetworkLocation() {
        return nativeGetDistanceToNetworkLocation(getHandle());
    }

    public CorePoint getGeometry() {
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    public double getImpedanceCutoff() {
        return nativeGetImpedanceCutoff(getHandle());
    }

    public int getIncidentId() {
        return nativeGetIncidentId(getHandle());
    }

    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // Decoded as UTF-8. A null array from native code gives null, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getNavigationLatency() {
        return nativeGetNavigationLatency(getHandle());
    }

    public double getNavigationSpeed() {
        return nativeGetNavigationSpeed(getHandle());
    }

    public CoreNetworkLocation getNetworkLocation() {
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(getHandle()));
    }

    public int getTargetFacilityCount() {
        return nativeGetTargetFacilityCount(getHandle());
    }

    public void setAddedCost(String attributeName, double addedCost) {
        nativeSetAddedCost(getHandle(), attributeName, addedCost);
    }

    /**
     * value must not be null, because value.getValue() runs before the native call and would throw
     * NullPointerException.
     */
    public void setCurbApproach(CoreCurbApproach value) {
        nativeSetCurbApproach(getHandle(), value.getValue());
    }

    public void setCurrentBearing(double value) {
        nativeSetCurrentBearing(getHandle(), value);
    }

    public void setCurrentBearingTolerance(double value) {
        nativeSetCurrentBearingTolerance(getHandle(), value);
    }

    public void setImpedanceCutoff(double value) {
        nativeSetImpedanceCutoff(getHandle(), value);
    }

    public void setIncidentId(int value) {
        nativeSetIncidentId(getHandle(), value);
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    public void setNavigationLatency(double value) {
        nativeSetNavigationLatency(getHandle(), value);
    }

    public void setNavigationSpeed(double value) {
        nativeSetNavigationSpeed(getHandle(), value);
    }

    /**
     * A null location is sent as handle 0.
     */
    public void setNetworkLocation(CoreNetworkLocation value) {
        nativeSetNetworkLocation(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setTargetFacilityCount(int value) {
        nativeSetTargetFacilityCount(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // disposeInner is a no-op if close or dispose already ran, so finalizing a closed
            // wrapper makes no native call.
            disposeInner();
        } catch (Exception e) {
            // The exception is printed rather than rethrown, since the JVM ignores exceptions
            // thrown out of a finalizer.
            System.err.println("Error - exception thrown in finalizer of CoreIncident.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // In finally so that Object.finalize runs even when disposal failed.
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets try-with-resources release the native object.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // The 0 check skips destroy for a wrapper that holds no native object.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Cleared so that later getHandle calls return 0 instead of the released handle.
            mHandle = 0;
        }
    }

    /**
     * Every native method is static and takes the handle as an argument instead of reading it from
     * the wrapper.
     */
    private static native long nativeCreateWithPoint(long point);
    private static native long nativeClone(long handle);
    private static native double nativeGetAddedCost(long handle, String attributeName);
    private static native int nativeGetCurbApproach(long handle);
    private static native double nativeGetCurrentBearing(long handle);
    private static native double nativeGetCurrentBearingTolerance(long handle);
    private static native double nativeGetDistanceToNetworkLocation(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native double nativeGetImpedanceCutoff(long handle);
    private static native int nativeGetIncidentId(long handle);
    private static native int nativeGetLocationStatus(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native double nativeGetNavigationLatency(long handle);
    private static native double nativeGetNavigationSpeed(long handle);
    private static native long nativeGetNetworkLocation(long handle);
    private static native int nativeGetTargetFacilityCount(long handle);
    private static native void nativeSetAddedCost(long handle, String attributeName, double addedCost);
    private static native void nativeSetCurbApproach(long handle, int value);
    private static native void nativeSetCurrentBearing(long handle, double value);
    private static native void nativeSetCurrentBearingTolerance(long handle, double value);
    private static native void nativeSetImpedanceCutoff(long handle, double value);
    private static native void nativeSetIncidentId(long handle, int value);
    private static native void nativeSetName(long handle, String value);
    private static native void nativeSetNavigationLatency(long handle, double value);
    private static native void nativeSetNavigationSpeed(long handle, double value);
    private static native void nativeSetNetworkLocation(long handle, long value);
    private static native void nativeSetTargetFacilityCount(long handle, int value);
    /**
     * Protected, so other code in this package can also destroy a handle through it.
     */
    protected static native void nativeDestroy(long handle);
}
