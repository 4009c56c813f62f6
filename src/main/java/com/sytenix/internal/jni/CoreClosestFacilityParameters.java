package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ClosestFacilityParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreClosestFacilityParameters implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreClosestFacilityParameters() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClosestFacilityParameters createCoreClosestFacilityParametersFromHandle(long handle) {
        CoreClosestFacilityParameters object = null;
        if (handle != 0) {
            object = new CoreClosestFacilityParameters();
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

    public void clearFacilities() {
        nativeClearFacilities(getHandle());
    }

    public void clearIncidents() {
        nativeClearIncidents(getHandle());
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

    public CoreClosestFacilityParameters clone() {
        return CoreClosestFacilityParameters.createCoreClosestFacilityParametersFromHandle(nativeClone(getHandle()));
    }

    public CoreVector getAccumulateAttributeNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public double getDefaultImpedanceCutoff() {
        return nativeGetDefaultImpedanceCutoff(getHandle());
    }

    public int getDefaultTargetFacilityCount() {
        return nativeGetDefaultTargetFacilityCount(getHandle());
    }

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

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public boolean getReturnDirections() {
        return nativeGetReturnDirections(getHandle());
    }

    public boolean getReturnPointBarriers() {
        return nativeGetReturnPointBarriers(getHandle());
    }

    public boolean getReturnPolygonBarriers() {
        return nativeGetReturnPolygonBarriers(getHandle());
    }

    public boolean getReturnPolylineBarriers() {
        return nativeGetReturnPolylineBarriers(getHandle());
    }

    public boolean getReturnRoutes() {
        return nativeGetReturnRoutes(getHandle());
    }

    public CoreRouteShapeType getRouteShapeType() {
        return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
    }

    public String getSearchWhereClause(String sourceName) {
        byte[] bytes = nativeGetSearchWhereClause(getHandle(), sourceName);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreStartTimeUsage getStartTimeUsage() {
        return CoreStartTimeUsage.fromValue(nativeGetStartTimeUsage(getHandle()));
    }

    public CoreTravelDirection getTravelDirection() {
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    public CoreTravelMode getTravelMode() {
        return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetTravelMode(getHandle()));
    }

    public void setDefaultTargetFacilityCount(int value) {
        nativeSetDefaultTargetFacilityCount(getHandle(), value);
    }

    public void setDirectionsLanguage(String value) {
        nativeSetDirectionsLanguage(getHandle(), value);
    }

    public void setDirectionsStyle(CoreDirectionsStyle value) {
        nativeSetDirectionsStyle(getHandle(), value.getValue());
    }

    public void setIncidents(CoreVector vector) {
        nativeSetIncidents(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setIncidentsWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetIncidentsWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setOutputSpatialReference(CoreSpatialReference value) {
        nativeSetOutputSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetPointBarriersWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolygonBarriers(CoreVector vector) {
        nativeSetPolygonBarriers(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetPolygonBarriersWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolylineBarriers(CoreVector vector) {
        nativeSetPolylineBarriers(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetPolylineBarriersWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setReturnDirections(boolean value) {
        nativeSetReturnDirections(getHandle(), value);
    }

    public void setReturnPointBarriers(boolean value) {
        nativeSetReturnPointBarriers(getHandle(), value);
    }

    public void setReturnPolygonBarriers(boolean value) {
        nativeSetReturnPolygonBarriers(getHandle(), value);
    }

    public void setReturnPolylineBarriers(boolean value) {
        nativeSetReturnPolylineBarriers(getHandle(), value);
    }

    public void setReturnRoutes(boolean value) {
        nativeSetReturnRoutes(getHandle(), value);
    }

    public void setRouteShapeType(CoreRouteShapeType value) {
        nativeSetRouteShapeType(getHandle(), value.getValue());
    }

    public void setStartTimeUsage(CoreStartTimeUsage value) {
        nativeSetStartTimeUsage(getHandle(), value.getValue());
    }

    public void setTravelDirection(CoreTravelDirection value) {
        nativeSetTravelDirection(getHandle(), value.getValue());
    }

    public void setTravelMode(CoreTravelMode value) {
        nativeSetTravelMode(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setFacilitiesWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetFacilitiesWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setSearchWhereClause(String sourceName, String searchWhereClause) {
        nativeSetSearchWhereClause(getHandle(), sourceName, searchWhereClause);
    }

    public void setFacilities(CoreVector vector) {
        nativeSetFacilities(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setPointBarriers(CoreVector vector) {
        nativeSetPointBarriers(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityParameters.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    public void setDefaultImpedanceCutoff(double value) {
        nativeSetDefaultImpedanceCutoff(getHandle(), value);
    }

    public void setDirectionsDistanceUnits(CoreUnitSystem value) {
        nativeSetDirectionsDistanceUnits(getHandle(), value.getValue());
    }

    private static native void nativeClearFacilities(long handle);
    private static native void nativeClearIncidents(long handle);
    private static native void nativeClearPointBarriers(long handle);
    private static native void nativeClearPolygonBarriers(long handle);
    private static native void nativeClearPolylineBarriers(long handle);
    private static native long nativeClone(long handle);
    private static native long nativeGetAccumulateAttributeNames(long handle);
    private static native double nativeGetDefaultImpedanceCutoff(long handle);
    private static native int nativeGetDefaultTargetFacilityCount(long handle);
    private static native int nativeGetDirectionsDistanceUnits(long handle);
    private static native byte[] nativeGetDirectionsLanguage(long handle);
    private static native int nativeGetDirectionsStyle(long handle);
    private static native long nativeGetOutputSpatialReference(long handle);
    private static native boolean nativeGetReturnDirections(long handle);
    private static native boolean nativeGetReturnPointBarriers(long handle);
    private static native boolean nativeGetReturnPolygonBarriers(long handle);
    private static native boolean nativeGetReturnPolylineBarriers(long handle);
    private static native boolean nativeGetReturnRoutes(long handle);
    private static native int nativeGetRouteShapeType(long handle);
    private static native byte[] nativeGetSearchWhereClause(long handle, String sourceName);
    private static native int nativeGetStartTimeUsage(long handle);
    private static native int nativeGetTravelDirection(long handle);
    private static native long nativeGetTravelMode(long handle);
    private static native void nativeSetDefaultTargetFacilityCount(long handle, int value);
    private static native void nativeSetDirectionsLanguage(long handle, String value);
    private static native void nativeSetDirectionsStyle(long handle, int value);
    private static native void nativeSetIncidents(long handle, long vector);
    private static native void nativeSetIncidentsWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);
    private static native void nativeSetOutputSpatialReference(long handle, long value);
    private static native void nativeSetPointBarriersWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);
    private static native void nativeSetPolygonBarriers(long handle, long vector);
    private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);
    private static native void nativeSetPolylineBarriers(long handle, long vector);
    private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);
    private static native void nativeSetReturnDirections(long handle, boolean value);
    private static native void nativeSetReturnPointBarriers(long handle, boolean value);
    private static native void nativeSetReturnPolygonBarriers(long handle, boolean value);
    private static native void nativeSetReturnPolylineBarriers(long handle, boolean value);
    private static native void nativeSetReturnRoutes(long handle, boolean value);
    private static native void nativeSetRouteShapeType(long handle, int value);
    private static native void nativeSetStartTimeUsage(long handle, int value);
    private static native void nativeSetTravelDirection(long handle, int value);
    private static native void nativeSetTravelMode(long handle, long value);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetDefaultImpedanceCutoff(long handle, double value);
    private static native void nativeSetDirectionsDistanceUnits(long handle, int value);
    private static native void nativeSetFacilitiesWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);
    private static native void nativeSetSearchWhereClause(long handle, String sourceName, String searchWhereClause);
    private static native void nativeSetFacilities(long handle, long vector);
    private static native void nativeSetPointBarriers(long handle, long vector);
}
