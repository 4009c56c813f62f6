package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeometryEngine
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * A collection of utility (convenience) methods used to perform geometric operations on [Geometry] objects.
 */
public object GeometryEngine {

    /**
     * Returns the area of [geometry].
     */
    public fun area(geometry: Geometry): Double {
        // No try here: any exception from the core call reaches the caller. The same holds for the
        // other plain-valued measurements and predicates.
        return CoreGeometryEngine.area(geometry.coreGeometry)
    }

    /**
     * Returns the geodetic area of [geometry]. The unit of measure will be specified by [unit],
     * which may be null.
     */
    public fun areaGeodetic(
        geometry: Geometry,
        unit: AreaUnit?,
        curveType: GeodeticCurveType
    ): Double {
        // A null unit is forwarded to the core as null rather than being replaced by a default on
        // this side.
        return CoreGeometryEngine.areaGeodetic(
            geometry.coreGeometry,
            unit?.coreAreaUnit,
            curveType.coreGeodeticCurveType
        )
    }

    /**
     * Returns the boundary of the [geometry].
     *
     * @return The `Geometry` representing the boundary of the `geometry`, or null if the operation fails.
     */
    public fun boundaryOrNull(geometry: Geometry): Geometry? {
        // Pattern shared by every OrNull function: `error()` turns a null conversion into an
        // IllegalStateException, which the catch below handles. An unsupported result type and a
        // core failure therefore both end as null, and the cause is discarded.
        return try {
            Geometry.Factory.convertToPublic(CoreGeometryEngine.boundary(geometry.coreGeometry))
                ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            // Catching Throwable also swallows Errors such as OutOfMemoryError, not only
            // exceptions.
            null
        }
    }

    /**
     * Returns a polygon representing the geodetic buffered area around the input [geometry].
     * A NaN [distance] is treated as 0. Returns null if the operation fails.
     */
    public fun bufferGeodeticOrNull(
        geometry: Geometry,
        distance: Double,
        distanceUnit: LinearUnit?,
        maxDeviation: Double,
        curveType: GeodeticCurveType
    ): Polygon? {
        return try {
            // `takeUnless` yields null for NaN and the elvis substitutes 0.0. For example, NaN
            // becomes 0.0 and 25.0 stays 25.0. Infinities and negative values pass through
            // unchanged, and maxDeviation is not sanitized.
            Polygon.Factory.convertToPublic(
                CoreGeometryEngine.bufferGeodetic(
                    geometry.coreGeometry,
                    distance.takeUnless { it.isNaN() } ?: 0.0,
                    distanceUnit?.coreLinearUnit,
                    maxDeviation,
                    curveType.coreGeodeticCurveType
                )
            ) ?: error("Unsupported core polygon geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns a polygon representing the buffered area around the input [geometry].
     * A NaN [distance] is treated as 0. Returns null if the operation fails.
     */
    public fun bufferOrNull(geometry: Geometry, distance: Double): Polygon? {
        return try {
            // NaN distance becomes 0.0 before the core call; every other value, including
            // negatives and infinities, is forwarded as is.
            Polygon.Factory.convertToPublic(
                CoreGeometryEngine.buffer(geometry.coreGeometry, distance.takeUnless { it.isNaN() }
                    ?: 0.0)
            ) ?: error("Unsupported core polygon geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns the [geometry] contained within the specified [envelope], or null if the operation fails.
     */
    public fun clipOrNull(geometry: Geometry, envelope: Envelope): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.clip(
                    geometry.coreGeometry,
                    envelope.coreEnvelope
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Creates a combined envelope of [geometry1] and [geometry2], or null if the operation fails.
     */
    public fun combineExtentsOrNull(
        geometry1: Geometry,
        geometry2: Geometry
    ): Envelope? {
        return try {
            Envelope.Factory.convertToPublic(
                CoreGeometryEngine.combineExtents(
                    geometry1.coreGeometry,
                    geometry2.coreGeometry
                )
            )
                ?: error("Unsupported core envelope geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Creates a combined envelope of the supplied [geometries], or null if the operation fails.
     */
    public fun combineExtentsOrNull(geometries: Iterable<Geometry>): Envelope? {
        return try {
            // The whole iterable is packed into a single GEOMETRY vector before the call. Any
            // failure, including one raised while packing, yields null.
            Envelope.Factory.convertToPublic(
                CoreGeometryEngine.combineExtentsCollection(
                    createCoreVector(
                        geometries,
                        CoreElementType.GEOMETRY
                    )
                )
            )
                ?: error("Unsupported core envelope geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Determines if [geometry1] contains [geometry2].
     */
    public fun contains(geometry1: Geometry, geometry2: Geometry): Boolean {
        // Predicates have no try, so a core failure propagates instead of being reported as false.
        return CoreGeometryEngine.contains(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Creates convex hull of [geometry], or null if the operation fails.
     */
    public fun convexHullOrNull(
        geometry: Geometry
    ): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(CoreGeometryEngine.convexHull(geometry.coreGeometry))
                ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Creates a point along the input [polyline] at the specified [distance].
     *
     * @param distance the distance along the polyline. NaN is treated as 0.
     */
    public fun createPointAlongOrNull(polyline: Polyline, distance: Double): Point? {
        return try {
            // A NaN distance is replaced by 0.0, so a NaN request is treated as a distance of 0.0
            // rather than failing.
            Point.Factory.convertToPublic(
                CoreGeometryEngine.createPointAlong(
                    polyline.corePolyline,
                    distance.takeUnless { it.isNaN() } ?: 0.0
                )
            ) ?: error("Unsupported core point geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Determines if [geometry1] crosses [geometry2].
     */
    public fun crosses(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.crosses(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Densifies [geometry] geodetically using [maxSegmentLength], [lengthUnit] and [curveType].
     * Returns null if the operation fails.
     */
    public fun densifyGeodeticOrNull(
        geometry: Geometry,
        maxSegmentLength: Double,
        lengthUnit: LinearUnit?,
        curveType: GeodeticCurveType
    ): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.densifyGeodetic(
                    geometry.coreGeometry,
                    maxSegmentLength,
                    lengthUnit?.coreLinearUnit,
                    curveType.coreGeodeticCurveType
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns a densified version of the [geometry] using [maxSegmentLength],
     * or null if the operation fails.
     */
    public fun densifyOrNull(
        geometry: Geometry,
        maxSegmentLength: Double
    ): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.densify(
                    geometry.coreGeometry,
                    maxSegmentLength
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns a geometry equal to the difference of [geometry1] and [geometry2],
     * or null if the operation fails.
     */
    public fun differenceOrNull(geometry1: Geometry, geometry2: Geometry): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.difference(
                    geometry1.coreGeometry,
                    geometry2.coreGeometry
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Determines if [geometry1] is disjoint from [geometry2].
     */
    public fun disjoint(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.disjoint(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Returns the geodetic distance between two points.
     *
     * @param point1       first point
     * @param point2       second point
     * @param distanceUnit the LinearUnit used to compute the distance, may be null
     * @param azimuthUnit  the AngularUnit for the azimuth, may be null
     * @param curveType    how the calculated lines between points are formed
     * @return A GeodeticDistanceResult, or null if the operation fails.
     */
    public fun distanceGeodeticOrNull(
        point1: Point,
        point2: Point,
        distanceUnit: LinearUnit?,
        azimuthUnit: AngularUnit?,
        curveType: GeodeticCurveType,
    ): GeodeticDistanceResult? {
        return try {
            // There is no `?: error` fallback here. A null from the conversion is returned
            // directly, just like a failure, so callers cannot tell the two apart.
            GeodeticDistanceResult.Factory.convertToPublic(
                CoreGeometryEngine.distanceGeodetic(
                    point1.corePoint,
                    point2.corePoint,
                    distanceUnit?.coreLinearUnit,
                    azimuthUnit?.coreAngularUnit,
                    curveType.coreGeodeticCurveType
                )
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns the distance between [geometry1] and [geometry2], or null if the operation fails.
     */
    public fun distanceOrNull(geometry1: Geometry, geometry2: Geometry): Double? {
        return try {
            // The core result is returned directly, so null only ever means an exception was
            // thrown.
            CoreGeometryEngine.distance(geometry1.coreGeometry, geometry2.coreGeometry)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns a geodesic ellipse geometry, or null if the operation fails.
     */
    public fun ellipseGeodesicOrNull(parameters: GeodesicEllipseParameters): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.ellipseGeodesic(
                    parameters.coreGeodesicEllipseParameters
                )
            ) ?: error("Unsupported core polygon geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Determines if geometry 1 is equal to geometry 2.
     */
    public fun equals(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.equals(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Extends [polyline] to the [extender] path, and returns a new extended polyline.
     *
     * @param polyline        the input polyline to extend.
     * @param extender        the polyline to extend the input polyline to.
     * @param extendOptions   specifies how the input polyline is extended.
     */
    public fun extend(
        polyline: Polyline,
        extender: Polyline,
        extendOptions: Set<GeometryExtendOptions>
    ): Polyline =
        Polyline.Factory.convertToPublic(
            CoreGeometryEngine.extend(
                polyline.corePolyline,
                extender.corePolyline,
                extendOptions.coreGeometryExtendOptions,
            )
        )

    /**
     * Returns the fraction along [line] from its start for the associated [point].
     *
     * @param line      the polyline
     * @param point     the point on the polyline
     * @param tolerance the tolerance within which the point must fall from the polyline.
     */
    public fun fractionAlong(line: Polyline, point: Point, tolerance: Double): Double {
        return CoreGeometryEngine.fractionAlong(line.corePolyline, point.corePoint, tolerance)
    }

    /**
     * Returns a new generalized geometry.
     *
     * @param geometry              input [Geometry] to be generalized.
     * @param maxDeviation          the maximum offset distance for constructing one path's simplified location.
     * @param removeDegenerateParts determines whether degenerate parts of the output geometry
     *                              should be removed.
     * @return The [Geometry] resulting from the generalize operation, or null if the operation fails.
     */
    public fun generalizeOrNull(
        geometry: Geometry,
        maxDeviation: Double,
        removeDegenerateParts: Boolean
    ): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.generalize(
                    geometry.coreGeometry,
                    maxDeviation,
                    removeDegenerateParts
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns a geometry equal to the intersection of [geometry1] and [geometry2],
     * or null if the operation fails.
     */
    public fun intersectionOrNull(
        geometry1: Geometry,
        geometry2: Geometry
    ): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.intersection(
                    geometry1.coreGeometry,
                    geometry2.coreGeometry
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }


    /**
     * Determines if [geometry1] intersects [geometry2].
     */
    public fun intersects(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.intersects(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Detects whether [geometry] is simple.
     */
    public fun isSimple(geometry: Geometry): Boolean {
        return CoreGeometryEngine.isSimple(geometry.coreGeometry)
    }

    /**
     * Gets a labeling point for the polygon geometry.
     *
     * @param polygon Input polygon to get the labeling point from.
     * @return A Point geometry which represents the label point, or null if the operation fails.
     */
    public fun labelPointOrNull(
        polygon: Polygon,
    ): Point? {
        return try {
            Point.Factory.convertToPublic(
                CoreGeometryEngine.labelPoint(polygon.corePolygon)
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns the length of [geometry].
     */
    public fun length(geometry: Geometry): Double {
        return CoreGeometryEngine.length(geometry.coreGeometry)
    }

    /**
     * Returns the geodetic length of [geometry]. The unit of measure
     * will be specified by [lengthUnit], which may be null.
     */
    public fun lengthGeodetic(
        geometry: Geometry,
        lengthUnit: LinearUnit?,
        curveType: GeodeticCurveType
    ): Double {
        return CoreGeometryEngine.lengthGeodetic(
            geometry.coreGeometry,
            lengthUnit?.coreLinearUnit,
            curveType.coreGeodeticCurveType
        )
    }

    /**
     * Calculates a [ProximityResult] that can be used to locate the coordinate on the [geometry]
     * nearest to the [point].
     */
    public fun nearestCoordinate(geometry: Geometry, point: Point): ProximityResult? {
        // No try: core exceptions propagate. A null return comes only from the conversion.
        return ProximityResult.Factory.convertToPublic(
            CoreGeometryEngine.nearestCoordinate(geometry.coreGeometry, point.corePoint)
        )
    }

    /**
     * Returns the nearest coordinate in [geometry] to the [point], based on geodetic distance.
     *
     * @param geometry        the input geometry
     * @param point           the input point
     * @param maxDeviation    the maximum chord length
     * @param deviationUnit   the [LinearUnit] used for the chord length, may be null
     */
    public fun nearestCoordinateGeodetic(
        geometry: Geometry,
        point: Point,
        maxDeviation: Double,
        deviationUnit: LinearUnit?
    ): ProximityResult? {
        return ProximityResult.Factory.convertToPublic(
            CoreGeometryEngine.nearestCoordinateGeodetic(
                geometry.coreGeometry,
                point.corePoint,
                maxDeviation,
                deviationUnit?.coreLinearUnit
            )
        )
    }

    /**
     * Calculates a [ProximityResult] that can be used to locate the vertex of the [geometry]
     * nearest to the [point].
     */
    public fun nearestVertex(geometry: Geometry, point: Point): ProximityResult? {
        return ProximityResult.Factory.convertToPublic(
            CoreGeometryEngine.nearestVertex(geometry.coreGeometry, point.corePoint)
        )
    }

    /**
     * Normalizes the [geometry] relative to the central meridian.
     */
    public fun normalizeCentralMeridian(geometry: Geometry): Geometry {
        // No try and no null fallback: core failures propagate to the caller.
        return Geometry.Factory.convertToPublic(
            CoreGeometryEngine.normalizeCentralMeridian(geometry.coreGeometry)
        )
    }

    /**
     * Constructs offset geometry at a specific distance.
     *
     * @param geometry input [Geometry] to offset
     * @param distance the offset distance. NaN is treated as 0.
     * @param offsetType specifies the type of offset geometry joins
     * @param bevelRatio the bevel ratio
     * @param flattenError the maximum deviation from curve densification
     * @return the offset geometry, or null if the operation fails.
     */
    public fun offsetOrNull(
        geometry: Geometry,
        distance: Double,
        offsetType: GeometryOffsetType,
        bevelRatio: Double,
        flattenError: Double
    ): Geometry? {
        return try {
            // Only distance is NaN-sanitized. bevelRatio and flattenError reach the core call
            // exactly as given.
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.offset(
                    geometry.coreGeometry,
                    distance.takeUnless { it.isNaN() } ?: 0.0,
                    offsetType.coreGeometryOffsetType,
                    bevelRatio,
                    flattenError
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Determines if [geometry1] overlaps [geometry2].
     */
    public fun overlaps(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.overlaps(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Performs the DE-9IM (Dimensionally Extended 9 Intersection Matrix) relationship operation
     * on a [geometry1] and a [geometry2] with given DE-9IM string [relation].
     */
    public fun relate(geometry1: Geometry, geometry2: Geometry, relation: String): Boolean {
        // The relation string is passed verbatim, with no validation of its DE-9IM pattern here.
        return CoreGeometryEngine.relate(geometry1.coreGeometry, geometry2.coreGeometry, relation)
    }

    /**
     * Returns a reshaped version of [geometry] using the [reshaper] polyline.
     */
    public fun reshape(geometry: Multipart, reshaper: Polyline): Multipart {
        // No try: a core failure propagates rather than producing null.
        return Multipart.Factory.convertToPublic(
            CoreGeometryEngine.reshape(geometry.coreMultipart, reshaper.corePolyline)
        )
    }


    /**
     * Returns a geodesic sector geometry, or null if the operation fails.
     */
    public fun sectorGeodesicOrNull(parameters: GeodesicSectorParameters): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.sectorGeodesic(
                    parameters.coreGeodesicSectorParameters
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns the symmetric difference of [geometry1] and [geometry2], or null if the operation fails.
     */
    public fun symmetricDifferenceOrNull(geometry1: Geometry, geometry2: Geometry): Geometry? {
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.symmetricDifference(
                    geometry1.coreGeometry,
                    geometry2.coreGeometry
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Determines if [geometry1] touches [geometry2].
     */
    public fun touches(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.touches(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Constructs regions from existing polygon boundaries and new polyline boundaries.
     * Returns an empty list if the operation fails.
     *
     * @param existingBoundaries Boundaries of existing regions
     * @param newBoundaries Boundaries for new regions
     */
    public fun tryAutoComplete(
        existingBoundaries: Iterable<Polygon>,
        newBoundaries: Iterable<Polyline>
    ): List<Polygon> {
        // Every failure maps to an empty list, which looks the same as a successful call that
        // produced no regions.
        return try {
            CoreGeometryEngine.autoComplete(
                createCoreVector(existingBoundaries, CoreElementType.GEOMETRY),
                createCoreVector(newBoundaries, CoreElementType.GEOMETRY)
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Constructs buffer geometries at specific distances around a collection of geometries.
     * Returns an empty list if the operation fails.
     *
     * @param geometries the collection of geometries
     * @param distances  the distances used for the corresponding geometries
     * @param unionResult whether the resulting buffers are unioned
     */
    public fun tryBuffer(
        geometries: Iterable<Geometry>,
        distances: Iterable<Double>,
        unionResult: Boolean
    ): List<Polygon> {
        return try {
            // Distances are packed as FLOAT64 and matched to geometries by position. Unlike
            // bufferOrNull, NaN distances are not replaced with 0.0 here. A failure yields an
            // empty list.
            CoreGeometryEngine.bufferCollection(
                createCoreVector(geometries, CoreElementType.GEOMETRY),
                createCoreVector(distances, CoreElementType.FLOAT64),
                unionResult
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Constructs geodetic buffer geometries at specific distances around a collection of geometries.
     * Returns an empty list if the operation fails.
     *
     * @param geometries the geometries to buffer.
     * @param distances the distances used for the corresponding geometries.
     * @param distanceUnit the unit of the distances, may be null.
     * @param maxDeviation the maximum allowed deviation of the buffer geometry.
     * @param curveType a value that represents how lines between points are formed.
     * @param unionResult whether the resulting buffers are unioned.
     */
    public fun tryBufferGeodetic(
        geometries: Iterable<Geometry>,
        distances: Iterable<Double>,
        distanceUnit: LinearUnit?,
        maxDeviation: Double,
        curveType: GeodeticCurveType,
        unionResult: Boolean
    ): List<Polygon> {
        return try {
            // As in tryBuffer, distances go through unchanged and are matched by position. Any
            // failure, including a mismatch the core rejects, yields an empty list.
            CoreGeometryEngine.bufferGeodeticCollection(
                createCoreVector(geometries, CoreElementType.GEOMETRY),
                createCoreVector(distances, CoreElementType.FLOAT64),
                distanceUnit?.coreLinearUnit,
                maxDeviation,
                curveType.coreGeodeticCurveType,
                unionResult
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Returns the convex hulls of the given geometries. Returns an empty list if the operation fails.
     *
     * @param geometries the collection of geometries.
     * @param merge determines whether input geometries are merged into a single convex hull.
     */
    public fun tryConvexHull(geometries: Iterable<Geometry>, merge: Boolean): List<Geometry> {
        return try {
            // A failure and an empty result both come back as an empty list.
            CoreGeometryEngine.convexHullCollection(
                createCoreVector(geometries, CoreElementType.GEOMETRY),
                merge
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Cuts [geometry] into pieces along the [cutter] polyline.
     * Returns an empty list if the operation fails.
     *
     * @param geometry the geometry to cut
     * @param cutter the polyline to cut with
     * @return A [List]<[Geometry]> containing the result of cutting geometry by cutter
     */
    public fun tryCut(
        geometry: Geometry,
        cutter: Polyline
    ): List<Geometry> {
        return try {
            // A failure returns an empty list, so an empty result can also mean the cut threw.
            CoreGeometryEngine.cut(geometry.coreGeometry, cutter.corePolyline).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Finds the intersections between [geometry1] and [geometry2].
     * Returns an empty list if the operation fails.
     *
     * @param geometry1 the first geometry
     * @param geometry2 the second geometry
     */
    public fun tryIntersections(geometry1: Geometry, geometry2: Geometry): List<Geometry> {
        return try {
            // A failure returns an empty list, so "no intersections" and "the call threw" look the
            // same.
            CoreGeometryEngine.intersections(geometry1.coreGeometry, geometry2.coreGeometry).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Returns the points resulting from moving [pointCollection] geodetically.
     * Returns an empty list if the operation fails.
     *
     * @param pointCollection a collection of points to be moved to a new location.
     * @param distance the distance at which new points will be moved. NaN is treated as 0.
     * @param distanceUnit the unit of [distance], may be null.
     * @param azimuth the direction along which the new points will be placed.
     * @param azimuthUnit the unit of [azimuth], may be null.
     * @param curveType a value that represents how lines between points are formed.
     */
    public fun tryMoveGeodetic(
        pointCollection: Iterable<Point>,
        distance: Double,
        distanceUnit: LinearUnit?,
        azimuth: Double,
        azimuthUnit: AngularUnit?,
        curveType: GeodeticCurveType
    ): List<Point> {
        return try {
            // Only distance is NaN-sanitized; azimuth is forwarded unchanged. The points are
            // packed with the GEOMETRY element type, the same one used for the other geometry
            // collections.
            CoreGeometryEngine.moveGeodetic(
                createCoreVector(pointCollection, CoreElementType.GEOMETRY),
                distance.takeUnless { it.isNaN() } ?: 0.0,
                distanceUnit?.coreLinearUnit,
                azimuth,
                azimuthUnit?.coreAngularUnit,
                curveType.coreGeodeticCurveType
            ).convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Returns a geometry equal to the union of [geometry1] and [geometry2].
     */
    public fun union(geometry1: Geometry, geometry2: Geometry): Geometry {
        // Unlike unionOrNull, there is no try here, so core failures propagate to the caller.
        return Geometry.Factory.convertToPublic(
            CoreGeometryEngine.union(geometry1.coreGeometry, geometry2.coreGeometry)
        )
    }

    /**
     * Returns a geometry equal to the union of a collection of geometries,
     * or null if the operation fails.
     */
    public fun unionOrNull(geometries: Iterable<Geometry>): Geometry? {
        // The geometries are packed into one GEOMETRY vector. A core failure or an unsupported
        // result type yields null.
        return try {
            Geometry.Factory.convertToPublic(
                CoreGeometryEngine.unionCollection(
                    createCoreVector(
                        geometries,
                        CoreElementType.GEOMETRY
                    )
                )
            ) ?: error("Unsupported core geometry type")
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Determines if [geometry1] is within [geometry2].
     */
    public fun within(geometry1: Geometry, geometry2: Geometry): Boolean {
        return CoreGeometryEngine.within(geometry1.coreGeometry, geometry2.coreGeometry)
    }

    /**
     * Projects the [geometry] to [outputSpatialReference] using the optional [datumTransformation].
     * Returns null if the operation fails.
     *
     * @param geometry                geometry to be projected.
     * @param outputSpatialReference  [SpatialReference] to project to.
     * @param datumTransformation     (optional) a [DatumTransformation] used for the projection.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T: Geometry> projectOrNull(
        geometry: T,
        outputSpatialReference: SpatialReference,
        datumTransformation: DatumTransformation?
    ): T? {
        // T is erased at runtime, so `as T` performs no check inside this try. A result of a
        // different geometry type is not turned into null here. It surfaces as a
        // ClassCastException where the caller uses the value as its concrete type. Only core
        // failures and a null conversion become null.
        return try {
            (Geometry.Factory.convertToPublic(
                CoreGeometryEngine.projectWithTransformation(
                    geometry.coreGeometry,
                    outputSpatialReference.coreSpatialReference,
                    datumTransformation?.coreDatumTransformation
                )
            ) ?: error("Unsupported core geometry type")) as T
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Projects the [geometry] to [spatialReference]. Returns null if the operation fails.
     *
     * @param spatialReference [SpatialReference] to project to.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Geometry> projectOrNull(
        geometry: T,
        spatialReference: SpatialReference
    ): T? {
        // Same rule as the overload above: the unchecked cast never fails inside the try, so only
        // core failures and a null conversion map to null.
        return try {
            (Geometry.Factory.convertToPublic(
                CoreGeometryEngine.project(
                    geometry.coreGeometry,
                    spatialReference.coreSpatialReference,
                )
            ) ?: error("Unsupported core geometry type")) as T
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns a simplified copy of [geometry].
     *
     * @return The [Geometry] in its simplest topological form, or null if the operation fails.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Geometry> simplifyOrNull(geometry: T): T? {
        // The unchecked cast to T is not checked here for the same reason as in projectOrNull, so
        // only core failures or a null conversion yield null.
        return try {
            (Geometry.Factory.convertToPublic(CoreGeometryEngine.simplify(geometry.coreGeometry))
                ?: error("Unsupported core geometry type")) as T
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Removes or sets M value on [geometry]. If [m] is null, M attribute is removed.
     *
     * @param geometry The input [Geometry] to modify.
     * @param m        The M value to set.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Geometry> createWithM(geometry: T, m: Double?): T {
        // Unlike the OrNull functions, this has no try. Core exceptions propagate, and `!!` throws
        // NullPointerException if the conversion yields null. A null m removes M; any non-null
        // value, including NaN, is passed to setM unchanged.
        return if (m == null) {
            Geometry.Factory.convertToPublic(CoreGeometryEngine.removeM(geometry.coreGeometry))!! as T
        } else {
            Geometry.Factory.convertToPublic(CoreGeometryEngine.setM(geometry.coreGeometry, m))!! as T
        }
    }

    /**
     * Removes or sets Z value on [geometry]. If [z] is null, Z attribute is removed.
     *
     * @param geometry The input [Geometry] to modify.
     * @param z        The Z value to set.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Geometry> createWithZ(geometry: T, z: Double?): T {
        // Same contract as createWithM: exceptions propagate, `!!` throws on a null conversion,
        // and only a null z removes Z.
        return if (z == null) {
            Geometry.Factory.convertToPublic(CoreGeometryEngine.removeZ(geometry.coreGeometry))!! as T
        } else {
            Geometry.Factory.convertToPublic(CoreGeometryEngine.setZ(geometry.coreGeometry, z))!! as T
        }
    }

    /**
     * Removes or sets Z and M values on [geometry]. If [z] or [m] is null, Z or M attribute is removed.
     *
     * @param geometry The input [Geometry] to modify.
     * @param z        The Z value to set.
     * @param m        The M value to set.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Geometry> createWithZAndM(geometry: T, z: Double?, m: Double?): T {
        // A `when` without a subject cannot be proven exhaustive from Boolean conditions, so the
        // `else` branch is required to compile. The four branches above already cover every
        // null/non-null pairing, so it is never reached.
        return when {
            // Both attributes are dropped in a single core call rather than in two chained ones.
            z == null && m == null -> {
                Geometry.Factory.convertToPublic(CoreGeometryEngine.removeZAndM(geometry.coreGeometry))!! as T
            }
            // Z is removed first, then M is set on that intermediate core geometry. The result
            // carries the given M and no Z.
            z == null && m != null -> {
                Geometry.Factory.convertToPublic(
                    CoreGeometryEngine.setM(CoreGeometryEngine.removeZ(geometry.coreGeometry), m)
                )!! as T
            }
            // M is removed first, then Z is set on that intermediate core geometry. The result
            // carries the given Z and no M.
            z != null && m == null -> {
                Geometry.Factory.convertToPublic(
                    CoreGeometryEngine.setZ(CoreGeometryEngine.removeM(geometry.coreGeometry), z)
                )!! as T
            }
            // Both values are set in one call, so no intermediate geometry is created.
            z != null && m != null -> {
                Geometry.Factory.convertToPublic(CoreGeometryEngine.setZAndM(geometry.coreGeometry, z, m))!! as T
            }
            else -> throw IllegalArgumentException("Parameters cannot be neither null nor not null")
        }
    }
}
