/*
 * Read-only view of a native service area task info object: each getter passes mHandle to one
 * native call and converts the result. Returned handles become CoreArray, CoreDictionary,
 * CoreSpatialReference or CoreDateTime wrappers, ints become enum constants through fromValue, and
 * byte arrays become UTF-8 strings. Doubles and booleans pass through unchanged. This object owns
 * its native handle, which is adopted through the static factory and released once by dispose,
 * close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaTaskInfo implements Closeable {
    protected long mHandle;

    protected CoreServiceAreaTaskInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceAreaTaskInfo createCoreServiceAreaTaskInfoFromHandle(long handle) {
        CoreServiceAreaTaskInfo result = null;
        // Only a nonzero handle yields a wrapper, which then owns that handle and frees it on
        // dispose.
        if (handle != 0) {
            result = new CoreServiceAreaTaskInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Each call goes to native code again and builds a new wrapper; nothing is cached on the Java
     * side.
     */
    public CoreArray getAccumulateAttributeNames() {
        return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreDictionary getCostAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
    }

    public CoreArray getDefaultImpedanceCutoffs() {
        return CoreArray.createFromHandle(nativeGetDefaultImpedanceCutoffs(getHandle()));
    }

    /**
     * Native text arrives as UTF-8 bytes, and a null array gives a null name rather than an empty
     * one.
     */
    public String getDefaultTravelModeName() {
        byte[] bytes = nativeGetDefaultTravelModeName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreServiceAreaPolygonCutoffGeometry getGeometryAtCutoff() {
        // The native int is mapped to a constant by
        // CoreServiceAreaPolygonCutoffGeometry.fromValue; the Java side does no range check of its
        // own.
        return CoreServiceAreaPolygonCutoffGeometry.fromValue(nativeGetGeometryAtCutoff(getHandle()));
    }

    public CoreServiceAreaOverlapGeometry getGeometryAtOverlap() {
        return CoreServiceAreaOverlapGeometry.fromValue(nativeGetGeometryAtOverlap(getHandle()));
    }

    public double getMaxLocatingDistance() {
        // Returned as the native double, with no unit conversion on the Java side.
        return nativeGetMaxLocatingDistance(getHandle());
    }

    public String getNetworkName() {
        byte[] bytes = nativeGetNetworkName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public double getPolygonBufferDistance() {
        return nativeGetPolygonBufferDistance(getHandle());
    }

    public CoreServiceAreaPolygonDetail getPolygonDetail() {
        return CoreServiceAreaPolygonDetail.fromValue(nativeGetPolygonDetail(getHandle()));
    }

    public CoreDictionary getRestrictionAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
    }

    public boolean getReturnPolygons() {
        // Returned straight from native code, with no wrapper or ownership involved.
        return nativeGetReturnPolygons(getHandle());
    }

    public boolean getReturnPolylines() {
        return nativeGetReturnPolylines(getHandle());
    }

    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public CoreArray getSupportedRestrictionUsageParameterValues() {
        return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
    }

    public CoreTravelDirection getTravelDirection() {
        // Mapped from the native int through CoreTravelDirection.fromValue.
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    public CoreArray getTravelModes() {
        return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
    }

    /**
     * If the wrapper was never closed, finalization frees the handle. A thrown Exception is only
     * printed, so super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaTaskInfo.\n" + e.getMessage());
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
            // Resetting to 0 makes later getters pass 0 to native code instead of a freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAccumulateAttributeNames(long handle);

    private static native long nativeGetCostAttributes(long handle);

    private static native long nativeGetDefaultImpedanceCutoffs(long handle);

    private static native byte[] nativeGetDefaultTravelModeName(long handle);

    private static native int nativeGetGeometryAtCutoff(long handle);

    private static native int nativeGetGeometryAtOverlap(long handle);

    private static native double nativeGetMaxLocatingDistance(long handle);

    private static native byte[] nativeGetNetworkName(long handle);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native double nativeGetPolygonBufferDistance(long handle);

    private static native int nativeGetPolygonDetail(long handle);

    private static native long nativeGetRestrictionAttributes(long handle);

    private static native boolean nativeGetReturnPolygons(long handle);

    private static native boolean nativeGetReturnPolylines(long handle);

    private static native long nativeGetStartTime(long handle);

    private static native long nativeGetSupportedRestrictionUsageParameterValues(long handle);

    private static native int nativeGetTravelDirection(long handle);

    private static native long nativeGetTravelModes(long handle);

    /**
     * Set by the first dispose path so the native destroy call runs once, even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native getter here can be reached.
        ArcGISEnvironment.initialize();
    }
}
