/*
 * Wraps a native handle and exposes only getters, each of which calls a static native method with
 * the handle. Results come back in three forms: handles passed to other Core types for wrapping,
 * ints mapped through an enum's fromValue, and UTF-8 byte arrays turned into strings; doubles and
 * plain ints are returned unchanged. Nothing is cached, so every getter asks native code again.
 * Instances come only from the static factory, and dispose, close and the finalizer share one path
 * that destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ClosestFacilityTaskInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreClosestFacilityTaskInfo implements Closeable {

    static {
        // Runs once at class initialization, before any native method here is used.
        ArcGISEnvironment.initialize();
    }

    /**
     * Owned native handle; it becomes 0 after disposal, and getters called afterwards pass 0 to
     * native code.
     */
    protected long mHandle;
    /**
     * Only the first dispose, close or finalizer call wins this flag, even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreClosestFacilityTaskInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClosestFacilityTaskInfo createCoreClosestFacilityTaskInfoFromHandle(long handle) {
        // The constructor is private, so this factory is the only way to get an instance. Handle 0
        // returns null; any other handle is adopted and destroyed later by disposeInner.
        CoreClosestFacilityTaskInfo object = null;
        if (handle != 0) {
            object = new CoreClosestFacilityTaskInfo();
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

    /**
     * The native handle is handed to CoreArray for wrapping; each call produces a new wrapper for
     * the caller to manage.
     */
    public CoreArray getAccumulateAttributeNames() {
        return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreDictionary getCostAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
    }

    /**
     * Returned as native code gives it; no unit conversion happens on the Java side.
     */
    public double getDefaultImpedanceCutoff() {
        return nativeGetDefaultImpedanceCutoff(getHandle());
    }

    /**
     * The int from native code is returned unchanged.
     */
    public int getDefaultTargetFacilityCount() {
        return nativeGetDefaultTargetFacilityCount(getHandle());
    }

    /**
     * UTF-8 decoding; null bytes give null, not an empty string.
     */
    public String getDefaultTravelModeName() {
        byte[] bytes = nativeGetDefaultTravelModeName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The int is mapped through CoreUnitSystem.fromValue, so that enum has to cover every code
     * native code can send.
     */
    public CoreUnitSystem getDirectionsDistanceUnits() {
        return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
    }

    public String getDirectionsLanguage() {
        byte[] bytes = nativeGetDirectionsLanguage(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDirectionsStyle getDirectionsStyle() {
        return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
    }

    public CoreNetworkDirectionsSupport getDirectionsSupport() {
        return CoreNetworkDirectionsSupport.fromValue(nativeGetDirectionsSupport(getHandle()));
    }

    public double getMaxLocatingDistance() {
        return nativeGetMaxLocatingDistance(getHandle());
    }

    public String getNetworkName() {
        byte[] bytes = nativeGetNetworkName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The spatial reference handle is wrapped by its own factory, and a fresh wrapper comes back
     * on each call.
     */
    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public CoreDictionary getRestrictionAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
    }

    public CoreRouteShapeType getRouteShapeType() {
        return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
    }

    /**
     * The start time is read again from native code on every call and wrapped anew.
     */
    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public CoreStartTimeUsage getStartTimeUsage() {
        return CoreStartTimeUsage.fromValue(nativeGetStartTimeUsage(getHandle()));
    }

    public CoreArray getSupportedLanguages() {
        return CoreArray.createFromHandle(nativeGetSupportedLanguages(getHandle()));
    }

    public CoreArray getSupportedRestrictionUsageParameterValues() {
        return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
    }

    public CoreTravelDirection getTravelDirection() {
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    public CoreArray getTravelModes() {
        return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Any Exception from disposal is logged, and super.finalize still runs in the finally
        // block.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityTaskInfo.\n" + e.getMessage());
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
            // Handle 0 is never passed to nativeDestroy; mHandle is zeroed in both cases.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeGetAccumulateAttributeNames(long handle);
    private static native long nativeGetCostAttributes(long handle);
    private static native double nativeGetDefaultImpedanceCutoff(long handle);
    private static native int nativeGetDefaultTargetFacilityCount(long handle);
    private static native byte[] nativeGetDefaultTravelModeName(long handle);
    private static native int nativeGetDirectionsDistanceUnits(long handle);
    private static native byte[] nativeGetDirectionsLanguage(long handle);
    private static native int nativeGetDirectionsStyle(long handle);
    private static native int nativeGetDirectionsSupport(long handle);
    private static native double nativeGetMaxLocatingDistance(long handle);
    private static native byte[] nativeGetNetworkName(long handle);
    private static native long nativeGetOutputSpatialReference(long handle);
    private static native long nativeGetRestrictionAttributes(long handle);
    private static native int nativeGetRouteShapeType(long handle);
    private static native long nativeGetStartTime(long handle);
    private static native int nativeGetStartTimeUsage(long handle);
    private static native long nativeGetSupportedLanguages(long handle);
    private static native long nativeGetSupportedRestrictionUsageParameterValues(long handle);
    private static native int nativeGetTravelDirection(long handle);
    private static native long nativeGetTravelModes(long handle);
    protected static native void nativeDestroy(long handle);
}
