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

    public CoreVector getAccumulateAttributeNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreUnitSystem getDirectionsDistanceUnits() {
        return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
    }

    public void setDirectionsDistanceUnits(CoreUnitSystem directionsDistanceUnits) {
        nativeSetDirectionsDistanceUnits(getHandle(), directionsDistanceUnits.getValue());
    }

    public String getDirectionsLanguage() {
        byte[] bytes = nativeGetDirectionsLanguage(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDirectionsLanguage(String directionsLanguage) {
        nativeSetDirectionsLanguage(getHandle(), directionsLanguage);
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

    public void setFindBestSequence(boolean findBestSequence) {
        nativeSetFindBestSequence(getHandle(), findBestSequence);
    }

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public void setOutputSpatialReference(CoreSpatialReference outputSpatialReference) {
        nativeSetOutputSpatialReference(getHandle(), outputSpatialReference != null ? outputSpatialReference.getHandle() : 0);
    }

    public boolean getPreserveFirstStop() {
        return nativeGetPreserveFirstStop(getHandle());
    }

    public void setPreserveFirstStop(boolean preserveFirstStop) {
        nativeSetPreserveFirstStop(getHandle(), preserveFirstStop);
    }

    public boolean getPreserveLastStop() {
        return nativeGetPreserveLastStop(getHandle());
    }

    public void setPreserveLastStop(boolean preserveLastStop) {
        nativeSetPreserveLastStop(getHandle(), preserveLastStop);
    }

    public boolean getReturnDirections() {
        return nativeGetReturnDirections(getHandle());
    }

    public void setReturnDirections(boolean returnDirections) {
        nativeSetReturnDirections(getHandle(), returnDirections);
    }

    public boolean getReturnPointBarriers() {
        return nativeGetReturnPointBarriers(getHandle());
    }

    public void setReturnPointBarriers(boolean returnPointBarriers) {
        nativeSetReturnPointBarriers(getHandle(), returnPointBarriers);
    }

    public boolean getReturnPolygonBarriers() {
        return nativeGetReturnPolygonBarriers(getHandle());
    }

    public void setReturnPolygonBarriers(boolean returnPolygonBarriers) {
        nativeSetReturnPolygonBarriers(getHandle(), returnPolygonBarriers);
    }

    public boolean getReturnPolylineBarriers() {
        return nativeGetReturnPolylineBarriers(getHandle());
    }

    public void setReturnPolylineBarriers(boolean returnPolylineBarriers) {
        nativeSetReturnPolylineBarriers(getHandle(), returnPolylineBarriers);
    }

    public boolean getReturnRoutes() {
        return nativeGetReturnRoutes(getHandle());
    }

    public void setReturnRoutes(boolean returnRoutes) {
        nativeSetReturnRoutes(getHandle(), returnRoutes);
    }

    public boolean getReturnStops() {
        return nativeGetReturnStops(getHandle());
    }

    public void setReturnStops(boolean returnStops) {
        nativeSetReturnStops(getHandle(), returnStops);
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

    public void setStartTime(CoreDateTime startTime) {
        nativeSetStartTime(getHandle(), startTime != null ? startTime.getHandle() : 0);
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

    public String getSearchWhereClause(String sourceName) {
        byte[] bytes = nativeGetSearchWhereClause(getHandle(), sourceName);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPointBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPointBarriers(CoreVector createCoreVector) {
        nativeSetPointBarriers(getHandle(), createCoreVector != null ? createCoreVector.getHandle() : 0);
    }

    public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPolygonBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolygonBarriers(CoreVector createCoreVector) {
        nativeSetPolygonBarriers(getHandle(), createCoreVector != null ? createCoreVector.getHandle() : 0);
    }

    public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetPolylineBarriersWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setPolylineBarriers(CoreVector createCoreVector) {
        nativeSetPolylineBarriers(getHandle(), createCoreVector != null ? createCoreVector.getHandle() : 0);
    }

    public void setSearchWhereClause(String sourceName, String searchWhereClause) {
        nativeSetSearchWhereClause(getHandle(), sourceName, searchWhereClause);
    }

    public void setStopsWithFeatureTable(CoreArcGISFeatureTable featureTable, CoreQueryParameters queryParameters) {
        nativeSetStopsWithFeatureTable(getHandle(), featureTable != null ? featureTable.getHandle() : 0, queryParameters != null ? queryParameters.getHandle() : 0);
    }

    public void setStops(CoreVector createCoreVector) {
        nativeSetStops(getHandle(), createCoreVector != null ? createCoreVector.getHandle() : 0);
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

    private static native void nativeSetDirectionsDistanceUnits(long handle, int directionsDistanceUnits);

    private static native byte[] nativeGetDirectionsLanguage(long handle);

    private static native void nativeSetDirectionsLanguage(long handle, String directionsLanguage);

    private static native int nativeGetDirectionsStyle(long handle);

    private static native void nativeSetDirectionsStyle(long handle, int directionsStyle);

    private static native boolean nativeGetFindBestSequence(long handle);

    private static native void nativeSetFindBestSequence(long handle, boolean findBestSequence);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native void nativeSetOutputSpatialReference(long handle, long outputSpatialReference);

    private static native boolean nativeGetPreserveFirstStop(long handle);

    private static native void nativeSetPreserveFirstStop(long handle, boolean preserveFirstStop);

    private static native boolean nativeGetPreserveLastStop(long handle);

    private static native void nativeSetPreserveLastStop(long handle, boolean preserveLastStop);

    private static native boolean nativeGetReturnDirections(long handle);

    private static native void nativeSetReturnDirections(long handle, boolean returnDirections);

    private static native boolean nativeGetReturnPointBarriers(long handle);

    private static native void nativeSetReturnPointBarriers(long handle, boolean returnPointBarriers);

    private static native boolean nativeGetReturnPolygonBarriers(long handle);

    private static native void nativeSetReturnPolygonBarriers(long handle, boolean returnPolygonBarriers);

    private static native boolean nativeGetReturnPolylineBarriers(long handle);

    private static native void nativeSetReturnPolylineBarriers(long handle, boolean returnPolylineBarriers);

    private static native boolean nativeGetReturnRoutes(long handle);

    private static native void nativeSetReturnRoutes(long handle, boolean returnRoutes);

    private static native boolean nativeGetReturnStops(long handle);

    private static native void nativeSetReturnStops(long handle, boolean returnStops);

    private static native int nativeGetRouteShapeType(long handle);

    private static native void nativeSetRouteShapeType(long handle, int routeShapeType);

    private static native long nativeGetStartTime(long handle);

    private static native void nativeSetStartTime(long handle, long startTime);

    private static native long nativeGetTravelMode(long handle);

    private static native void nativeSetTravelMode(long handle, long travelMode);

    private static native void nativeClearPointBarriers(long handle);

    private static native void nativeClearPolygonBarriers(long handle);

    private static native void nativeClearPolylineBarriers(long handle);

    private static native void nativeClearStops(long handle);

    private static native long nativeClone(long handle);

    private static native byte[] nativeGetSearchWhereClause(long handle, String sourceName);

    private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetPointBarriers(long handle, long createCoreVector);

    private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetPolygonBarriers(long handle, long createCoreVector);

    private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetPolylineBarriers(long handle, long createCoreVector);

    private static native void nativeSetSearchWhereClause(long handle, String sourceName, String searchWhereClause);

    private static native void nativeSetStopsWithFeatureTable(long handle, long featureTable, long queryParameters);

    private static native void nativeSetStops(long handle, long createCoreVector);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
