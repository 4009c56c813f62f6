package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteParameters implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRouteParameters createCoreRouteParametersFromHandle(long handle) {
        CoreRouteParameters result = null;
        if (handle != 0) {
            result = new CoreRouteParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreRouteParameters() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getAccumulateAttributeNames() {
        return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreUnitSystem getDirectionsDistanceUnits() {
        return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
    }

    public void setDirectionsDistanceUnits(CoreUnitSystem unitSystem) {
        nativeSetDirectionsDistanceUnits(getHandle(), unitSystem.getValue());
    }

    public String getDirectionsLanguage() {
        byte[] bytes = nativeGetDirectionsLanguage(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDirectionsLanguage(String value) {
        nativeSetDirectionsLanguage(getHandle(), value);
    }

    public CoreDirectionsStyle getDirectionsStyle() {
        return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
    }

    public void setDirectionsStyle(CoreDirectionsStyle directionsStyle) {
        nativeSetDirectionsStyle(getHandle(), directionsStyle.getValue());
    }

    public boolean getFindBestSequence() {
        return nativeGetFindBestSequence(getHandle());
    }

    public void setFindBestSequence(boolean value) {
        nativeSetFindBestSequence(getHandle(), value);
    }

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public void setOutputSpatialReference(CoreSpatialReference spatialReference) {
        nativeSetOutputSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public boolean getPreserveFirstStop() {
        return nativeGetPreserveFirstStop(getHandle());
    }

    public void setPreserveFirstStop(boolean value) {
        nativeSetPreserveFirstStop(getHandle(), value);
    }

    public boolean getPreserveLastStop() {
        return nativeGetPreserveLastStop(getHandle());
    }

    public void setPreserveLastStop(boolean value) {
        nativeSetPreserveLastStop(getHandle(), value);
    }

    public boolean getReturnDirections() {
        return nativeGetReturnDirections(getHandle());
    }

    public void setReturnDirections(boolean value) {
        nativeSetReturnDirections(getHandle(), value);
    }

    public boolean getReturnPointBarriers() {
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

    public boolean getReturnPolylineBarriers() {
        return nativeGetReturnPolylineBarriers(getHandle());
    }

    public void setReturnPolylineBarriers(boolean value) {
        nativeSetReturnPolylineBarriers(getHandle(), value);
    }

    public boolean getReturnRoutes() {
        return nativeGetReturnRoutes(getHandle());
    }

    public void setReturnRoutes(boolean value) {
        nativeSetReturnRoutes(getHandle(), value);
    }

    public boolean getReturnStops() {
        return nativeGetReturnStops(getHandle());
    }

    public void setReturnStops(boolean value) {
        nativeSetReturnStops(getHandle(), value);
    }

    public CoreRouteShapeType getRouteShapeType() {
        return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
    }

    public void setRouteShapeType(CoreRouteShapeType routeShapeType) {
        nativeSetRouteShapeType(getHandle(), routeShapeType.getValue());
    }

    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public void setStartTime(CoreDateTime dateTime) {
        nativeSetStartTime(getHandle(), dateTime != null ? dateTime.getHandle() : 0);
    }

    public CoreTravelMode getTravelMode() {
        return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetTravelMode(getHandle()));
    }

    public void setTravelMode(CoreTravelMode travelMode) {
        nativeSetTravelMode(getHandle(), travelMode != null ? travelMode.getHandle() : 0);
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

    public void clearStops() {
        nativeClearStops(getHandle());
    }

    public CoreRouteParameters clone() {
        return CoreRouteParameters.createCoreRouteParametersFromHandle(nativeClone(getHandle()));
    }

    public String getSearchWhereClause(String value) {
        byte[] bytes = nativeGetSearchWhereClause(getHandle(), value);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetPointBarriersWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPointBarriers(CoreVector vector) {
        nativeSetPointBarriers(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetPolygonBarriersWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolygonBarriers(CoreVector vector) {
        nativeSetPolygonBarriers(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetPolylineBarriersWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolylineBarriers(CoreVector vector) {
        nativeSetPolylineBarriers(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setSearchWhereClause(String value, String value2) {
        nativeSetSearchWhereClause(getHandle(), value, value2);
    }

    public void setStopsWithFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable, CoreQueryParameters queryParameters) {
        nativeSetStopsWithFeatureTable(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setStops(CoreVector vector) {
        nativeSetStops(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRouteParameters.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetAccumulateAttributeNames(long handle);

    private static native int nativeGetDirectionsDistanceUnits(long handle);

    private static native void nativeSetDirectionsDistanceUnits(long handle, int unitSystem);

    private static native byte[] nativeGetDirectionsLanguage(long handle);

    private static native void nativeSetDirectionsLanguage(long handle, String value);

    private static native int nativeGetDirectionsStyle(long handle);

    private static native void nativeSetDirectionsStyle(long handle, int directionsStyle);

    private static native boolean nativeGetFindBestSequence(long handle);

    private static native void nativeSetFindBestSequence(long handle, boolean value);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native void nativeSetOutputSpatialReference(long handle, long spatialReference);

    private static native boolean nativeGetPreserveFirstStop(long handle);

    private static native void nativeSetPreserveFirstStop(long handle, boolean value);

    private static native boolean nativeGetPreserveLastStop(long handle);

    private static native void nativeSetPreserveLastStop(long handle, boolean value);

    private static native boolean nativeGetReturnDirections(long handle);

    private static native void nativeSetReturnDirections(long handle, boolean value);

    private static native boolean nativeGetReturnPointBarriers(long handle);

    private static native void nativeSetReturnPointBarriers(long handle, boolean value);

    private static native boolean nativeGetReturnPolygonBarriers(long handle);

    private static native void nativeSetReturnPolygonBarriers(long handle, boolean value);

    private static native boolean nativeGetReturnPolylineBarriers(long handle);

    private static native void nativeSetReturnPolylineBarriers(long handle, boolean value);

    private static native boolean nativeGetReturnRoutes(long handle);

    private static native void nativeSetReturnRoutes(long handle, boolean value);

    private static native boolean nativeGetReturnStops(long handle);

    private static native void nativeSetReturnStops(long handle, boolean value);

    private static native int nativeGetRouteShapeType(long handle);

    private static native void nativeSetRouteShapeType(long handle, int routeShapeType);

    private static native long nativeGetStartTime(long handle);

    private static native void nativeSetStartTime(long handle, long dateTime);

    private static native long nativeGetTravelMode(long handle);

    private static native void nativeSetTravelMode(long handle, long travelMode);

    private static native void nativeClearPointBarriers(long handle);

    private static native void nativeClearPolygonBarriers(long handle);

    private static native void nativeClearPolylineBarriers(long handle);

    private static native void nativeClearStops(long handle);

    private static native long nativeClone(long handle);

    private static native byte[] nativeGetSearchWhereClause(long handle, String value);

    private static native void nativeSetPointBarriersWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);

    private static native void nativeSetPointBarriers(long handle, long vector);

    private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);

    private static native void nativeSetPolygonBarriers(long handle, long vector);

    private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);

    private static native void nativeSetPolylineBarriers(long handle, long vector);

    private static native void nativeSetSearchWhereClause(long handle, String value, String value2);

    private static native void nativeSetStopsWithFeatureTable(long handle, long arcGISFeatureTable, long queryParameters);

    private static native void nativeSetStops(long handle, long vector);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
