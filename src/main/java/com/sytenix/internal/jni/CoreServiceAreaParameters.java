/*
 * Wraps a native set of service-area solve parameters held by mHandle. Scalar settings such as
 * buffer distance, polygon detail, overlap and cutoff geometry, travel direction and the return
 * flags travel as doubles, ints and booleans. Object settings such as spatial reference, start
 * time, travel mode and the input collections travel as handles, with null sent as 0. Facilities
 * and each of the three barrier kinds have a clear method, a CoreVector setter and a
 * feature-table-plus-query setter, and where clauses are keyed by source name. With no public
 * constructor, instances are obtained by adopting a handle, which clone also does.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaParameters implements Closeable {
    protected long mHandle;

    protected CoreServiceAreaParameters() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceAreaParameters createCoreServiceAreaParametersFromHandle(long handle) {
        CoreServiceAreaParameters result = null;
        if (handle != 0) {
            result = new CoreServiceAreaParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getAccumulateAttributeNames() {
        // The names come back as a native array handle wrapped by CoreArray, and this class offers
        // no setter for them.
        return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreArray getDefaultImpedanceCutoffs() {
        return CoreArray.createFromHandle(nativeGetDefaultImpedanceCutoffs(getHandle()));
    }

    public CoreServiceAreaPolygonCutoffGeometry getGeometryAtCutoff() {
        // The native int maps to RINGS for 0 or DISKS for 1, and any other value makes fromValue
        // throw UnsupportedOperationException.
        return CoreServiceAreaPolygonCutoffGeometry.fromValue(nativeGetGeometryAtCutoff(getHandle()));
    }

    public void setGeometryAtCutoff(CoreServiceAreaPolygonCutoffGeometry serviceAreaPolygonCutoffGeometry) {
        // A null argument throws NullPointerException on getValue before native code is reached.
        nativeSetGeometryAtCutoff(getHandle(), serviceAreaPolygonCutoffGeometry.getValue());
    }

    public CoreServiceAreaOverlapGeometry getGeometryAtOverlap() {
        // Values 0, 1 and 2 map to OVERLAP, DISSOLVE and SPLIT, and any other int throws
        // UnsupportedOperationException.
        return CoreServiceAreaOverlapGeometry.fromValue(nativeGetGeometryAtOverlap(getHandle()));
    }

    public void setGeometryAtOverlap(CoreServiceAreaOverlapGeometry serviceAreaOverlapGeometry) {
        nativeSetGeometryAtOverlap(getHandle(), serviceAreaOverlapGeometry.getValue());
    }

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public void setOutputSpatialReference(CoreSpatialReference spatialReference) {
        // A null spatial reference is sent as handle 0.
        nativeSetOutputSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public double getPolygonBufferDistance() {
        return nativeGetPolygonBufferDistance(getHandle());
    }

    public void setPolygonBufferDistance(double value) {
        nativeSetPolygonBufferDistance(getHandle(), value);
    }

    public CoreServiceAreaPolygonDetail getPolygonDetail() {
        // Values 0, 1 and 2 map to GENERALIZED, STANDARD and HIGH, and any other int throws
        // UnsupportedOperationException.
        return CoreServiceAreaPolygonDetail.fromValue(nativeGetPolygonDetail(getHandle()));
    }

    public void setPolygonDetail(CoreServiceAreaPolygonDetail serviceAreaPolygonDetail) {
        nativeSetPolygonDetail(getHandle(), serviceAreaPolygonDetail.getValue());
    }

    public boolean getReturnPointBarriers() {
        // Each of the five return flags is read and written straight through native calls, and no
        // copy is kept on the Java side.
        return nativeGetReturnPointBarriers(getHandle());
    }

    public void setReturnPointBarriers(boolean value) {
        nativeSetReturnPointBarriers(getHandle(), value);
    }

    public boolean getReturnPolygonBarriers() {
        return nativeGetReturnPolygonBarriers(getHandle());
    }

    public void setReturnPolygonBarriers(boolean value) {
        nativeSetReturnPolygonBarriers(getHandle(), value);
    }

    public boolean getReturnPolygons() {
        return nativeGetReturnPolygons(getHandle());
    }

    public void setReturnPolygons(boolean value) {
        nativeSetReturnPolygons(getHandle(), value);
    }

    public boolean getReturnPolylineBarriers() {
        return nativeGetReturnPolylineBarriers(getHandle());
    }

    public void setReturnPolylineBarriers(boolean value) {
        nativeSetReturnPolylineBarriers(getHandle(), value);
    }

    public boolean getReturnPolylines() {
        return nativeGetReturnPolylines(getHandle());
    }

    public void setReturnPolylines(boolean value) {
        nativeSetReturnPolylines(getHandle(), value);
    }

    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public void setStartTime(CoreDateTime dateTime) {
        // A null dateTime is sent as handle 0.
        nativeSetStartTime(getHandle(), dateTime != null ? dateTime.getHandle() : 0);
    }

    public CoreTravelDirection getTravelDirection() {
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    public void setTravelDirection(CoreTravelDirection travelDirection) {
        // A null travelDirection throws NullPointerException on getValue before the native call.
        nativeSetTravelDirection(getHandle(), travelDirection.getValue());
    }

    public CoreTravelMode getTravelMode() {
        return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetTravelMode(getHandle()));
    }

    public void setTravelMode(CoreTravelMode travelMode) {
        nativeSetTravelMode(getHandle(), travelMode != null ? travelMode.getHandle() : 0);
    }

    public void clearFacilities() {
        // Each clear method only forwards the handle, and the native side decides what is removed.
        nativeClearFacilities(getHandle());
    }

    public void clearPointBarriers() {
        nativeClearPointBarriers(getHandle());
    }

    public void clearPolygonBarriers() {
        nativeClearPolygonBarriers(getHandle());
    }

    public void clearPolylineBarriers() {
        nativeClearPolylineBarriers(getHandle());
    }

    public CoreServiceAreaParameters clone() {
        // The handle from nativeClone is adopted by a new wrapper, so the clone must be disposed
        // separately. A 0 handle gives null.
        return CoreServiceAreaParameters.createCoreServiceAreaParametersFromHandle(nativeClone(getHandle()));
    }

    public String getSearchWhereClause(String sourceName) {
        // The clause is looked up by sourceName and returned as UTF-8 bytes, and a null array
        // becomes null, not an empty string.
        byte[] bytes = nativeGetSearchWhereClause(getHandle(), sourceName);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setFacilitiesWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        // Either argument may be null and is then sent as 0. The table and query parameters reach
        // native code together in one call, and the point, polygon and polyline barrier variants
        // below follow the same pattern.
        nativeSetFacilitiesWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setFacilities(CoreVector facilities) {
        // The vector goes to native code by handle, and a null vector is sent as 0.
        nativeSetFacilities(getHandle(), facilities != null ? facilities.getHandle() : 0);
    }

    public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPointBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPointBarriers(CoreVector pointBarriers) {
        nativeSetPointBarriers(getHandle(), pointBarriers != null ? pointBarriers.getHandle() : 0);
    }

    public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPolygonBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolygonBarriers(CoreVector polygonBarriers) {
        nativeSetPolygonBarriers(getHandle(), polygonBarriers != null ? polygonBarriers.getHandle() : 0);
    }

    public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPolylineBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolylineBarriers(CoreVector lineBarriers) {
        nativeSetPolylineBarriers(getHandle(), lineBarriers != null ? lineBarriers.getHandle() : 0);
    }

    public void setSearchWhereClause(String sourceName, String searchWhereClause) {
        // Both strings go to native code as Java Strings, while getSearchWhereClause gets bytes
        // back for the same sourceName key.
        nativeSetSearchWhereClause(getHandle(), sourceName, searchWhereClause);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Exceptions from disposal are printed rather than rethrown, so super.finalize still
            // runs.
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaParameters.\n" + e.getMessage());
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
            // From here on getHandle returns 0, so every later getter or setter passes 0 to native
            // code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAccumulateAttributeNames(long handle);

    private static native long nativeGetDefaultImpedanceCutoffs(long handle);

    private static native int nativeGetGeometryAtCutoff(long handle);

    private static native void nativeSetGeometryAtCutoff(long handle, int serviceAreaPolygonCutoffGeometry);

    private static native int nativeGetGeometryAtOverlap(long handle);

    private static native void nativeSetGeometryAtOverlap(long handle, int serviceAreaOverlapGeometry);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native void nativeSetOutputSpatialReference(long handle, long spatialReference);

    private static native double nativeGetPolygonBufferDistance(long handle);

    private static native void nativeSetPolygonBufferDistance(long handle, double value);

    private static native int nativeGetPolygonDetail(long handle);

    private static native void nativeSetPolygonDetail(long handle, int serviceAreaPolygonDetail);

    private static native boolean nativeGetReturnPointBarriers(long handle);

    private static native void nativeSetReturnPointBarriers(long handle, boolean value);

    private static native boolean nativeGetReturnPolygonBarriers(long handle);

    private static native void nativeSetReturnPolygonBarriers(long handle, boolean value);

    private static native boolean nativeGetReturnPolygons(long handle);

    private static native void nativeSetReturnPolygons(long handle, boolean value);

    private static native boolean nativeGetReturnPolylineBarriers(long handle);

    private static native void nativeSetReturnPolylineBarriers(long handle, boolean value);

    private static native boolean nativeGetReturnPolylines(long handle);

    private static native void nativeSetReturnPolylines(long handle, boolean value);

    private static native long nativeGetStartTime(long handle);

    private static native void nativeSetStartTime(long handle, long dateTime);

    private static native int nativeGetTravelDirection(long handle);

    private static native void nativeSetTravelDirection(long handle, int travelDirection);

    private static native long nativeGetTravelMode(long handle);

    private static native void nativeSetTravelMode(long handle, long travelMode);

    private static native void nativeClearFacilities(long handle);

    private static native void nativeClearPointBarriers(long handle);

    private static native void nativeClearPolygonBarriers(long handle);

    private static native void nativeClearPolylineBarriers(long handle);

    private static native long nativeClone(long handle);

    private static native byte[] nativeGetSearchWhereClause(long handle, String sourceName);

    private static native void nativeSetFacilitiesWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetFacilities(long handle, long facilities);

    private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetPointBarriers(long handle, long pointBarriers);

    private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetPolygonBarriers(long handle, long polygonBarriers);

    private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetPolylineBarriers(long handle, long lineBarriers);

    private static native void nativeSetSearchWhereClause(long handle, String sourceName, String searchWhereClause);

    /**
     * The atomic compareAndSet in disposeInner lets only one of several racing dispose, close or
     * finalize calls reach nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once on class initialization, before any native method here can be called.
        ArcGISEnvironment.initialize();
    }
}
