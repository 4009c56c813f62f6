/*
 * Wraps a native route-task-info handle and exposes read-only properties of a routing setup. These
 * include attribute names and dictionaries, the default travel mode, directions settings,
 * stop-preservation and sequencing flags, locating distance, network name, output spatial
 * reference, route shape type, start time, supported languages and restriction values, rerouting
 * support and travel modes. Each getter makes a fresh native call with the handle. Strings come
 * back as UTF-8 bytes, enums as ints mapped by value, and objects as handles passed to each type's
 * factory. Instances are adopted through the factory and freed once by dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteTaskInfo implements Closeable {
    /**
     * Native pointer owned by this wrapper; 0 means there is nothing to free.
     */
    protected long mHandle;

    protected CoreRouteTaskInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRouteTaskInfo createCoreRouteTaskInfoFromHandle(long handle) {
        CoreRouteTaskInfo result = null;
        if (handle != 0) {
            result = new CoreRouteTaskInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            // From here this wrapper owns the handle, and disposing it frees the native object.
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getAccumulateAttributeNames() {
        // No array is cached: every call asks native code again and wraps the returned handle.
        return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreDictionary getCostAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
    }

    public String getDefaultTravelModeName() {
        byte[] bytes = nativeGetDefaultTravelModeName(getHandle());
        // A null byte array from native code gives a null String; otherwise the bytes are decoded
        // as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreUnitSystem getDirectionsDistanceUnits() {
        // The native int is mapped to a constant by value, so the Java enum numbers must match the
        // native ones.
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

    public boolean getFindBestSequence() {
        // Primitive results like this boolean come straight from native code, with no wrapper to
        // dispose.
        return nativeGetFindBestSequence(getHandle());
    }

    public double getMaxLocatingDistance() {
        // The double is returned as native code gives it; no unit conversion happens here.
        return nativeGetMaxLocatingDistance(getHandle());
    }

    public String getNetworkName() {
        byte[] bytes = nativeGetNetworkName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSpatialReference getOutputSpatialReference() {
        // The handle goes to the spatial reference's own factory on every call; no result is kept
        // here.
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public boolean getPreserveFirstStop() {
        return nativeGetPreserveFirstStop(getHandle());
    }

    public boolean getPreserveLastStop() {
        return nativeGetPreserveLastStop(getHandle());
    }

    public CoreDictionary getRestrictionAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
    }

    public CoreRouteShapeType getRouteShapeType() {
        // The int must be 0, 1 or 2. For any other value, such as 3, CoreRouteShapeType.fromValue
        // throws UnsupportedOperationException.
        return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
    }

    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public CoreArray getSupportedLanguages() {
        return CoreArray.createFromHandle(nativeGetSupportedLanguages(getHandle()));
    }

    public CoreArray getSupportedRestrictionUsageParameterValues() {
        return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
    }

    public boolean getSupportsRerouting() {
        return nativeGetSupportsRerouting(getHandle());
    }

    public CoreArray getTravelModes() {
        return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed to stderr and not rethrown, and the finally block still runs
            // super.finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRouteTaskInfo.\n" + e.getMessage());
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
            // Later getHandle calls return 0 rather than a freed pointer.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAccumulateAttributeNames(long handle);

    private static native long nativeGetCostAttributes(long handle);

    private static native byte[] nativeGetDefaultTravelModeName(long handle);

    private static native int nativeGetDirectionsDistanceUnits(long handle);

    private static native byte[] nativeGetDirectionsLanguage(long handle);

    private static native int nativeGetDirectionsStyle(long handle);

    private static native int nativeGetDirectionsSupport(long handle);

    private static native boolean nativeGetFindBestSequence(long handle);

    private static native double nativeGetMaxLocatingDistance(long handle);

    private static native byte[] nativeGetNetworkName(long handle);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native boolean nativeGetPreserveFirstStop(long handle);

    private static native boolean nativeGetPreserveLastStop(long handle);

    private static native long nativeGetRestrictionAttributes(long handle);

    private static native int nativeGetRouteShapeType(long handle);

    private static native long nativeGetStartTime(long handle);

    private static native long nativeGetSupportedLanguages(long handle);

    private static native long nativeGetSupportedRestrictionUsageParameterValues(long handle);

    private static native boolean nativeGetSupportsRerouting(long handle);

    private static native long nativeGetTravelModes(long handle);

    /**
     * compareAndSet on this flag lets only the first of dispose, close or the finalizer thread
     * reach nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // The JVM runs this once, when the class is initialized, before any static native method
        // here is invoked.
        ArcGISEnvironment.initialize();
    }
}
