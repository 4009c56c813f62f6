/*
 * Builds native multipoint geometries. A builder starts either empty in a spatial reference or
 * seeded from an existing multipoint. Its points are then edited through the mutable collection
 * that getPoints returns, or replaced through setPoints or replaceGeometry. toGeometry asks native
 * code for a multipoint and wraps the handle it returns.
 */
package com.sytenix.internal.jni;

public class CoreMultipointBuilder extends CoreGeometryBuilder {
    private CoreMultipointBuilder() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultipointBuilder createCoreMultipointBuilderFromHandle(long handle) {
        CoreMultipointBuilder result = null;
        if (handle != 0) {
            result = new CoreMultipointBuilder();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMultipointBuilder(CoreSpatialReference spatialReference) {
        // A null spatial reference is sent as handle 0; every object argument below is mapped to a
        // handle the same way.
        mHandle = nativeCreateWithSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreMultipointBuilder(CoreMultipoint multipoint) {
        mHandle = nativeCreateWithMultipoint(multipoint != null ? multipoint.getHandle() : 0);
    }

    public CoreMutablePointCollection getPoints() {
        // Each call wraps the returned handle in a new collection object, or yields null when
        // native code returns 0.
        return CoreMutablePointCollection.createCoreMutablePointCollectionFromHandle(nativeGetPoints(getHandle()));
    }

    public void setPoints(CoreMutablePointCollection points) {
        nativeSetPoints(getHandle(), points != null ? points.getHandle() : 0);
    }

    public void replaceGeometry(CoreMultipoint geometry) {
        nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    public CoreMultipoint toGeometry() {
        // Yields null when native code returns handle 0; otherwise a new wrapper adopts the
        // returned handle.
        return CoreMultipoint.createCoreMultipointFromHandle(nativeToGeometry(getHandle()));
    }

    private static native long nativeCreateWithSpatialReference(long spatialReference);

    private static native long nativeCreateWithMultipoint(long multipoint);

    private static native long nativeGetPoints(long handle);

    private static native void nativeSetPoints(long handle, long points);

    private static native void nativeReplaceGeometry(long handle, long geometry);

    private static native long nativeToGeometry(long handle);

}
