package com.sytenix.internal.jni;

/**
 * Builder for polygon geometry, started either from an existing polygon or from an empty one with
 * a spatial reference.
 */
public class CorePolygonBuilder extends CoreMultipartBuilder {

    /**
     * Adopts an existing builder handle. A 0 handle gives null.
     */
    public static CorePolygonBuilder createCorePolygonBuilderFromHandle(long handlePtr) {
        CorePolygonBuilder retVal = null;
        if (handlePtr != 0) {
            retVal = new CorePolygonBuilder();
            // Any handle left by construction is destroyed so that only handlePtr is owned.
            if (retVal.mHandle != 0) {
                nativeDestroy(retVal.mHandle);
            }
            retVal.mHandle = handlePtr;
        }

        return retVal;
    }

    private CorePolygonBuilder() {
        // no-op, the mHandle-value is assigned elsewhere.
    }

    public CorePolygonBuilder(CorePolygon polygon) {
        // A null polygon is passed as handle 0.
        mHandle = nativeCreateFromPolygon((polygon != null) ? polygon.getHandle() : 0);
    }

    public CorePolygonBuilder(CoreSpatialReference spatialReference) {
        // A null spatial reference is passed as handle 0, meaning none.
        mHandle = nativeCreateFromSpatialReference((spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    public CorePolyline toPolyline() {
        // The result is a new polyline wrapper. It is null when native code returns 0.
        long created = nativeToPolyline(getHandle());
        return CorePolyline.createCorePolylineFromHandle(created);
    }

    /**
     * Create a PolygonBuilder with a geometry specified.
     * @param pointHandle handle to a polygon whose geometry is used to create and initialize the new object.
     * @return A handle to the created object (native pointer cast to long).
     */
    public CorePolygon toGeometry() {
        return CorePolygon.createCorePolygonFromHandle(nativeToGeometry(getHandle()));
    }

    public void replaceGeometry(CoreGeometry geometry) {
        nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    private static native long nativeCreateFromPolygon(long pointHandle);

    /**
     * Create a PolygonBuilder with a SpatialReference specified.
     * @param spatialReferenceHandle optional handle to a SpatialReference to use to initialize the new object.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateFromSpatialReference(long spatialReferenceHandle);

    /**
     * Obtains a new line-based representation of this polygon.
     *
     * @param nativeHandle handle of the Polygon representation to convert.
     * @return handle of the new Polyline.
     */
    private static native long nativeToPolyline(long nativeHandle);
    private static native long nativeToGeometry(long handle);
    private static native void nativeReplaceGeometry(long handle, long geometry);
};
