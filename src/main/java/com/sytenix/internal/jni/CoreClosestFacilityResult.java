/*
 * Gives read-only access to the outcome of a closest-facility solve held in a native object. Every
 * getter forwards the owned handle to a static native method. Collections come back as CoreArray
 * wrappers, routes as CoreClosestFacilityRoute wrappers, and the directions language as UTF-8
 * bytes decoded here. This class declares no setters, and its native object is released at most
 * once through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ClosestFacilityResult handle; the wrapper owns the handle it adopts.
 */
public class CoreClosestFacilityResult implements Closeable {

    static {
        // Initialization runs before any native method of this class can be reached.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * compareAndSet on this flag decides which disposal call performs the release.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreClosestFacilityResult() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClosestFacilityResult createCoreClosestFacilityResultFromHandle(long handle) {
        CoreClosestFacilityResult object = null;
        if (handle != 0) {
            object = new CoreClosestFacilityResult();
            if (object.mHandle != 0) {
                // Any handle already present is destroyed before the adopted one is stored.
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getDirectionsLanguage() {
        byte[] bytes = nativeGetDirectionsLanguage(getHandle());
        // A null byte array gives null, and anything else is decoded as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getFacilities() {
        return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
    }

    public CoreArray getFacilityCosts(String attributeName, int facilityIndex) {
        // Costs are looked up by attribute name for one facility, and the index is passed to
        // native code without a range check on this side.
        return CoreArray.createFromHandle(nativeGetFacilityCosts(getHandle(), attributeName, facilityIndex));
    }

    public CoreArray getIncidents() {
        return CoreArray.createFromHandle(nativeGetIncidents(getHandle()));
    }

    public CoreArray getMessages() {
        return CoreArray.createFromHandle(nativeGetMessages(getHandle()));
    }

    public CoreArray getPointBarriers() {
        return CoreArray.createFromHandle(nativeGetPointBarriers(getHandle()));
    }

    public CoreArray getPolygonBarriers() {
        return CoreArray.createFromHandle(nativeGetPolygonBarriers(getHandle()));
    }

    public CoreArray getPolylineBarriers() {
        return CoreArray.createFromHandle(nativeGetPolylineBarriers(getHandle()));
    }

    public CoreArray getRankedFacilityIndexes(int value) {
        // The int argument is forwarded as is, and the ranked indexes come back as an array
        // wrapper.
        return CoreArray.createFromHandle(nativeGetRankedFacilityIndexes(getHandle(), value));
    }

    public CoreClosestFacilityRoute getRoute(int value, int incidentIndex) {
        // Selects a route by the int argument and an incident index, and a 0 handle from native
        // code makes this return null through the route factory.
        return CoreClosestFacilityRoute.createCoreClosestFacilityRouteFromHandle(nativeGetRoute(getHandle(), value, incidentIndex));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Catches Exception so that failures in the release are printed rather than thrown out
            // of finalization.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityResult.\n" + e.getMessage());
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
            // After this the handle reads 0, and later getters send 0 to native code.
            mHandle = 0;
        }
    }

    private static native byte[] nativeGetDirectionsLanguage(long handle);
    private static native long nativeGetFacilities(long handle);
    private static native long nativeGetFacilityCosts(long handle, String attributeName, int facilityIndex);
    private static native long nativeGetIncidents(long handle);
    private static native long nativeGetMessages(long handle);
    private static native long nativeGetPointBarriers(long handle);
    private static native long nativeGetPolygonBarriers(long handle);
    private static native long nativeGetPolylineBarriers(long handle);
    private static native long nativeGetRankedFacilityIndexes(long handle, int value);
    private static native long nativeGetRoute(long handle, int value, int incidentIndex);
    protected static native void nativeDestroy(long handle);
}
