package com.sytenix.internal.jni;

/**
 * Builder for polyline geometry, started either from an existing polyline or from an empty one
 * with a spatial reference.
 */
public class CorePolylineBuilder extends CoreMultipartBuilder {

    /**
     * Adopts an existing builder handle. A 0 handle gives null, so callers must null-check the
     * result.
     */
    public static CorePolylineBuilder createCorePolylineBuilderFromHandle(long handlePtr) {
        CorePolylineBuilder retVal = null;
        if (handlePtr != 0) {
            retVal = new CorePolylineBuilder();
            // Any handle left by construction is destroyed so that only handlePtr is owned.
            if (retVal.mHandle != 0) {
                nativeDestroy(retVal.mHandle);
            }
            retVal.mHandle = handlePtr;
        }

        return retVal;
    }

    private CorePolylineBuilder() {
        // no-op, the mHandle-value is assigned elsewhere.
    }

    public CorePolylineBuilder(CorePolyline polyline) {
        // A null polyline is passed as handle 0.
        mHandle = nativeCreateFromPolyline((polyline != null) ? polyline.getHandle() : 0);
    }

    public CorePolylineBuilder(CoreSpatialReference spatialReference) {
        // A null spatial reference is passed as handle 0, meaning none.
        mHandle = nativeCreateFromSpatialReference((spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    /**
     * Create a PolylineBuilder with a geometry specified.
     * @param polylineHandle handle to a polyline whose geometry is used to create and initialize the new object.
     * @return A handle to the created object (native pointer cast to long).
     */
    public CorePolyline toGeometry() {
        return CorePolyline.createCorePolylineFromHandle(nativeToGeometry(getHandle()));
    }

    public void replaceGeometry(CoreGeometry geometry) {
        nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    private static native long nativeCreateFromPolyline(long polylineHandle);

    /**
     * Create a PolylineBuilder with a SpatialReference specified.
     * @param spatialReferenceHandle optional handle to a SpatialReference to use to initialize the new object.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateFromSpatialReference(long spatialReferenceHandle);
    private static native long nativeToGeometry(long handle);
    private static native void nativeReplaceGeometry(long handle, long geometry);
};
