package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeometryEngine handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryEngine implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreGeometryEngine() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryEngine createCoreGeometryEngineFromHandle(long handle) {
        CoreGeometryEngine object = null;
        if (handle != 0) {
            object = new CoreGeometryEngine();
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

    public static double area(CoreGeometry geometry) {
        return nativeArea(geometry != null ? geometry.getHandle() : 0);
    }

    public static double areaGeodetic(CoreGeometry geometry, CoreAreaUnit areaUnit, CoreGeodeticCurveType geodeticCurveType) {
        return nativeAreaGeodetic(geometry != null ? geometry.getHandle() : 0, areaUnit != null ? areaUnit.getHandle() : 0, geodeticCurveType.getValue());
    }

    public static String autoComplete(CoreVector text, CoreVector text2) {
        byte[] bytes = nativeAutoComplete(text != null ? text.getHandle() : 0, text2 != null ? text2.getHandle() : 0);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static CoreGeometry boundary(CoreGeometry geometry) {
        return CoreGeometry.createFromHandle(nativeBoundary(geometry != null ? geometry.getHandle() : 0));
    }

    public static CorePolygon buffer(CoreGeometry geometry, double text2) {
        return CorePolygon.createCorePolygonFromHandle(nativeBuffer(geometry != null ? geometry.getHandle() : 0, text2));
    }

    public static CorePolygon bufferGeodetic(CoreGeometry geometry, double text2, CoreLinearUnit linearUnit, double maxDeviation, CoreGeodeticCurveType geodeticCurveType) {
        return CorePolygon.createCorePolygonFromHandle(nativeBufferGeodetic(geometry != null ? geometry.getHandle() : 0, text2, linearUnit != null ? linearUnit.getHandle() : 0, maxDeviation, geodeticCurveType.getValue()));
    }

    public static CoreGeometry clip(CoreGeometry geometry, CoreEnvelope envelope) {
        return CoreGeometry.createFromHandle(nativeClip(geometry != null ? geometry.getHandle() : 0, envelope != null ? envelope.getHandle() : 0));
    }

    public static CoreEnvelope combineExtents(CoreGeometry geometry, CoreGeometry geometry2) {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeCombineExtents(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
    }

    public static CoreEnvelope combineExtentsCollection(CoreVector text) {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeCombineExtentsCollection(text != null ? text.getHandle() : 0));
    }

    public static boolean contains(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeContains(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static CoreGeometry convexHull(CoreGeometry geometry) {
        return CoreGeometry.createFromHandle(nativeConvexHull(geometry != null ? geometry.getHandle() : 0));
    }

    public static CorePoint createPointAlong(CorePolyline polyline, double text2) {
        return CorePoint.createCorePointFromHandle(nativeCreatePointAlong(polyline != null ? polyline.getHandle() : 0, text2));
    }

    public static boolean crosses(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeCrosses(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static CoreGeometry densify(CoreGeometry geometry, double maxSegmentLength) {
        return CoreGeometry.createFromHandle(nativeDensify(geometry != null ? geometry.getHandle() : 0, maxSegmentLength));
    }

    public static CoreGeometry densifyGeodetic(CoreGeometry geometry, double maxSegmentLength, CoreLinearUnit linearUnit, CoreGeodeticCurveType geodeticCurveType) {
        return CoreGeometry.createFromHandle(nativeDensifyGeodetic(geometry != null ? geometry.getHandle() : 0, maxSegmentLength, linearUnit != null ? linearUnit.getHandle() : 0, geodeticCurveType.getValue()));
    }

    public static CoreGeometry difference(CoreGeometry geometry, CoreGeometry geometry2) {
        return CoreGeometry.createFromHandle(nativeDifference(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
    }

    public static boolean disjoint(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeDisjoint(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static CoreGeodeticDistanceResult distanceGeodetic(CorePoint point, CorePoint point2, CoreLinearUnit linearUnit, CoreAngularUnit angularUnit, CoreGeodeticCurveType geodeticCurveType) {
        return CoreGeodeticDistanceResult.createCoreGeodeticDistanceResultFromHandle(nativeDistanceGeodetic(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0, linearUnit != null ? linearUnit.getHandle() : 0, angularUnit != null ? angularUnit.getHandle() : 0, geodeticCurveType.getValue()));
    }

    public static CoreGeometry ellipseGeodesic(CoreGeodesicEllipseParameters geodesicEllipseParameters) {
        return CoreGeometry.createFromHandle(nativeEllipseGeodesic(geodesicEllipseParameters != null ? geodesicEllipseParameters.getHandle() : 0));
    }

    public static CorePolyline extend(CorePolyline polyline, CorePolyline polyline2, int geometryExtendOptions) {
        return CorePolyline.createCorePolylineFromHandle(nativeExtend(polyline != null ? polyline.getHandle() : 0, polyline2 != null ? polyline2.getHandle() : 0, geometryExtendOptions));
    }

    public static double fractionAlong(CorePolyline polyline, CorePoint point, double tolerance) {
        return nativeFractionAlong(polyline != null ? polyline.getHandle() : 0, point != null ? point.getHandle() : 0, tolerance);
    }

    public static CoreGeometry generalize(CoreGeometry geometry, double maxDeviation, boolean removeDegenerateParts) {
        return CoreGeometry.createFromHandle(nativeGeneralize(geometry != null ? geometry.getHandle() : 0, maxDeviation, removeDegenerateParts));
    }

    public static CoreGeometry intersection(CoreGeometry geometry, CoreGeometry geometry2) {
        return CoreGeometry.createFromHandle(nativeIntersection(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
    }

    public static boolean intersects(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeIntersects(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static boolean isSimple(CoreGeometry geometry) {
        return nativeIsSimple(geometry != null ? geometry.getHandle() : 0);
    }

    public static CorePoint labelPoint(CorePolygon polygon) {
        return CorePoint.createCorePointFromHandle(nativeLabelPoint(polygon != null ? polygon.getHandle() : 0));
    }

    public static double length(CoreGeometry geometry) {
        return nativeLength(geometry != null ? geometry.getHandle() : 0);
    }

    public static double lengthGeodetic(CoreGeometry geometry, CoreLinearUnit linearUnit, CoreGeodeticCurveType geodeticCurveType) {
        return nativeLengthGeodetic(geometry != null ? geometry.getHandle() : 0, linearUnit != null ? linearUnit.getHandle() : 0, geodeticCurveType.getValue());
    }

    public static CoreProximityResult nearestCoordinate(CoreGeometry geometry, CorePoint point) {
        return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestCoordinate(geometry != null ? geometry.getHandle() : 0, point != null ? point.getHandle() : 0));
    }

    public static CoreProximityResult nearestCoordinateGeodetic(CoreGeometry geometry, CorePoint point, double maxDeviation, CoreLinearUnit linearUnit) {
        return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestCoordinateGeodetic(geometry != null ? geometry.getHandle() : 0, point != null ? point.getHandle() : 0, maxDeviation, linearUnit != null ? linearUnit.getHandle() : 0));
    }

    public static CoreProximityResult nearestVertex(CoreGeometry geometry, CorePoint point) {
        return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestVertex(geometry != null ? geometry.getHandle() : 0, point != null ? point.getHandle() : 0));
    }

    public static CoreGeometry normalizeCentralMeridian(CoreGeometry geometry) {
        return CoreGeometry.createFromHandle(nativeNormalizeCentralMeridian(geometry != null ? geometry.getHandle() : 0));
    }

    public static CoreGeometry offset(CoreGeometry geometry, double text2, CoreGeometryOffsetType geometryOffsetType, double bevelRatio, double flattenError) {
        return CoreGeometry.createFromHandle(nativeOffset(geometry != null ? geometry.getHandle() : 0, text2, geometryOffsetType.getValue(), bevelRatio, flattenError));
    }

    public static boolean overlaps(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeOverlaps(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static CoreGeometry project(CoreGeometry geometry, CoreSpatialReference spatialReference) {
        return CoreGeometry.createFromHandle(nativeProject(geometry != null ? geometry.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CoreGeometry projectWithTransformation(CoreGeometry geometry, CoreSpatialReference spatialReference, CoreDatumTransformation datumTransformation) {
        return CoreGeometry.createFromHandle(nativeProjectWithTransformation(geometry != null ? geometry.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0, datumTransformation != null ? datumTransformation.getHandle() : 0));
    }

    public static boolean relate(CoreGeometry geometry, CoreGeometry geometry2, String relation) {
        return nativeRelate(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0, relation);
    }

    public static CoreGeometry removeM(CoreGeometry geometry) {
        return CoreGeometry.createFromHandle(nativeRemoveM(geometry != null ? geometry.getHandle() : 0));
    }

    public static CoreGeometry removeZ(CoreGeometry geometry) {
        return CoreGeometry.createFromHandle(nativeRemoveZ(geometry != null ? geometry.getHandle() : 0));
    }

    public static CoreGeometry removeZAndM(CoreGeometry geometry) {
        return CoreGeometry.createFromHandle(nativeRemoveZAndM(geometry != null ? geometry.getHandle() : 0));
    }

    public static CoreMultipart reshape(CoreMultipart multipart, CorePolyline polyline) {
        return CoreMultipart.createCoreMultipartFromHandle(nativeReshape(multipart != null ? multipart.getHandle() : 0, polyline != null ? polyline.getHandle() : 0));
    }

    public static CoreGeometry sectorGeodesic(CoreGeodesicSectorParameters geodesicSectorParameters) {
        return CoreGeometry.createFromHandle(nativeSectorGeodesic(geodesicSectorParameters != null ? geodesicSectorParameters.getHandle() : 0));
    }

    public static CoreGeometry setM(CoreGeometry geometry, double m) {
        return CoreGeometry.createFromHandle(nativeSetM(geometry != null ? geometry.getHandle() : 0, m));
    }

    public static CoreGeometry setZ(CoreGeometry geometry, double z) {
        return CoreGeometry.createFromHandle(nativeSetZ(geometry != null ? geometry.getHandle() : 0, z));
    }

    public static CoreGeometry setZAndM(CoreGeometry geometry, double z, double m) {
        return CoreGeometry.createFromHandle(nativeSetZAndM(geometry != null ? geometry.getHandle() : 0, z, m));
    }

    public static CoreGeometry simplify(CoreGeometry geometry) {
        return CoreGeometry.createFromHandle(nativeSimplify(geometry != null ? geometry.getHandle() : 0));
    }

    public static CoreGeometry symmetricDifference(CoreGeometry geometry, CoreGeometry geometry2) {
        return CoreGeometry.createFromHandle(nativeSymmetricDifference(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
    }

    public static boolean touches(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeTouches(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static CoreGeometry union(CoreGeometry geometry, CoreGeometry geometry2) {
        return CoreGeometry.createFromHandle(nativeUnion(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0));
    }

    public static CoreGeometry unionCollection(CoreVector text) {
        return CoreGeometry.createFromHandle(nativeUnionCollection(text != null ? text.getHandle() : 0));
    }

    public static boolean within(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeWithin(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static double distance(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeDistance(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static boolean equals(CoreGeometry geometry, CoreGeometry geometry2) {
        return nativeEquals(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static void cut(CoreGeometry geometry, CorePolyline polyline) {
        nativeCut(geometry != null ? geometry.getHandle() : 0, polyline != null ? polyline.getHandle() : 0);
    }

    public static void intersections(CoreGeometry geometry, CoreGeometry geometry2) {
        nativeIntersections(geometry != null ? geometry.getHandle() : 0, geometry2 != null ? geometry2.getHandle() : 0);
    }

    public static void bufferCollection(CoreVector vector, CoreVector vector2, boolean unionResult) {
        nativeBufferCollection(vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0, unionResult);
    }

    public static void bufferGeodeticCollection(CoreVector vector, CoreVector vector2, CoreLinearUnit linearUnit, double maxDeviation, CoreGeodeticCurveType geodeticCurveType, boolean unionResult) {
        nativeBufferGeodeticCollection(vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0, linearUnit != null ? linearUnit.getHandle() : 0, maxDeviation, geodeticCurveType.getValue(), unionResult);
    }

    public static void convexHullCollection(CoreVector vector, boolean merge) {
        nativeConvexHullCollection(vector != null ? vector.getHandle() : 0, merge);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometryEngine.\n" + e.getMessage());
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

    private static native double nativeArea(long geometry);
    private static native double nativeAreaGeodetic(long geometry, long areaUnit, int geodeticCurveType);
    private static native byte[] nativeAutoComplete(long text, long text2);
    private static native long nativeBoundary(long geometry);
    private static native long nativeBuffer(long geometry, double text2);
    private static native long nativeBufferGeodetic(long geometry, double text2, long linearUnit, double maxDeviation, int geodeticCurveType);
    private static native long nativeClip(long geometry, long envelope);
    private static native long nativeCombineExtents(long geometry, long geometry2);
    private static native long nativeCombineExtentsCollection(long text);
    private static native boolean nativeContains(long geometry, long geometry2);
    private static native long nativeConvexHull(long geometry);
    private static native long nativeCreatePointAlong(long polyline, double text2);
    private static native boolean nativeCrosses(long geometry, long geometry2);
    private static native long nativeDensify(long geometry, double maxSegmentLength);
    private static native long nativeDensifyGeodetic(long geometry, double maxSegmentLength, long linearUnit, int geodeticCurveType);
    private static native long nativeDifference(long geometry, long geometry2);
    private static native boolean nativeDisjoint(long geometry, long geometry2);
    private static native long nativeDistanceGeodetic(long point, long point2, long linearUnit, long angularUnit, int geodeticCurveType);
    private static native long nativeEllipseGeodesic(long geodesicEllipseParameters);
    private static native long nativeExtend(long polyline, long polyline2, int geometryExtendOptions);
    private static native double nativeFractionAlong(long polyline, long point, double tolerance);
    private static native long nativeGeneralize(long geometry, double maxDeviation, boolean removeDegenerateParts);
    private static native long nativeIntersection(long geometry, long geometry2);
    private static native boolean nativeIntersects(long geometry, long geometry2);
    private static native boolean nativeIsSimple(long geometry);
    private static native long nativeLabelPoint(long polygon);
    private static native double nativeLength(long geometry);
    private static native double nativeLengthGeodetic(long geometry, long linearUnit, int geodeticCurveType);
    private static native long nativeNearestCoordinate(long geometry, long point);
    private static native long nativeNearestCoordinateGeodetic(long geometry, long point, double maxDeviation, long linearUnit);
    private static native long nativeNearestVertex(long geometry, long point);
    private static native long nativeNormalizeCentralMeridian(long geometry);
    private static native long nativeOffset(long geometry, double text2, int geometryOffsetType, double bevelRatio, double flattenError);
    private static native boolean nativeOverlaps(long geometry, long geometry2);
    private static native long nativeProject(long geometry, long spatialReference);
    private static native long nativeProjectWithTransformation(long geometry, long spatialReference, long datumTransformation);
    private static native boolean nativeRelate(long geometry, long geometry2, String relation);
    private static native long nativeRemoveM(long geometry);
    private static native long nativeRemoveZ(long geometry);
    private static native long nativeRemoveZAndM(long geometry);
    private static native long nativeReshape(long multipart, long polyline);
    private static native long nativeSectorGeodesic(long geodesicSectorParameters);
    private static native long nativeSetM(long geometry, double m);
    private static native long nativeSetZ(long geometry, double z);
    private static native long nativeSetZAndM(long geometry, double z, double m);
    private static native long nativeSimplify(long geometry);
    private static native long nativeSymmetricDifference(long geometry, long geometry2);
    private static native boolean nativeTouches(long geometry, long geometry2);
    private static native long nativeUnion(long geometry, long geometry2);
    private static native long nativeUnionCollection(long text);
    private static native boolean nativeWithin(long geometry, long geometry2);
    protected static native void nativeDestroy(long handle);
    private static native double nativeDistance(long geometry, long geometry2);
    private static native boolean nativeEquals(long geometry, long geometry2);
    private static native void nativeCut(long geometry, long polyline);
    private static native void nativeIntersections(long geometry, long geometry2);
    private static native void nativeBufferCollection(long vector, long vector2, boolean unionResult);
    private static native void nativeBufferGeodeticCollection(long vector, long vector2, long linearUnit, double maxDeviation, int geodeticCurveType, boolean unionResult);
    private static native void nativeConvexHullCollection(long vector, boolean merge);
}
