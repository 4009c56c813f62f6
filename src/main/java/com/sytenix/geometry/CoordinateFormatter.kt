package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCoordinateFormatter

/**
 * A helper class to convert a [Point] to and from coordinate formats.
 */
public object CoordinateFormatter {
    /**
     * Converts a [Point] to a Military
     * Grid Reference System (MGRS) coordinate representation.
     *
     * @param point The point to use to create the coordinate.
     * @param mgrsConversionMode The [MgrsConversionMode] to use.
     * @param precision The level of precision of the output MGRS string.
     * @param addSpaces True indicates that spaces should be added to the string.
     * @return The MGRS coordinate or null if a failure occurred.
     */
    public fun toMgrsOrNull(
        point: Point,
        mgrsConversionMode: MgrsConversionMode,
        precision: Int,
        addSpaces: Boolean
    ): String? = kotlin.runCatching {
        // Any exception from the core call is caught by runCatching and returned as null, so
        // callers never see why it failed. The precision and addSpaces values are passed through
        // here without any check.
        CoreCoordinateFormatter.toMGRS(point.corePoint, mgrsConversionMode.coreMgrsConversionMode, precision, addSpaces)
    }.getOrNull()

    /**
     * Constructs a [Point] from a coordinate specified in the Military
     * Grid Reference System (MGRS).
     *
     * @param coordinates The Military Grid Reference System (MGRS) coordinate string.
     * @param spatialReference The [SpatialReference] to assign to the constructed geometry.
     * @param mgrsConversionMode The [MgrsConversionMode] to use.
     * @return The point represented by the given coordinate or null if a failure occurred.
     */
    public fun fromMgrsOrNull(
        coordinates: String,
        spatialReference: SpatialReference?,
        mgrsConversionMode: MgrsConversionMode
    ): Point? = kotlin.runCatching {
        // The !! turns a null core result into an exception inside runCatching. So a null point
        // and a thrown error both come back as null. A null spatialReference is passed to the core
        // as null.
        Point.Factory.convertToPublic(
            CoreCoordinateFormatter.fromMGRS(coordinates, spatialReference?.coreSpatialReference, mgrsConversionMode.coreMgrsConversionMode)
        )!!
    }.getOrNull()

    /**
     * Converts a [Point] to a Universal Transverse Mercator (UTM)
     * coordinate representation.
     *
     * @param point The point to use to create the coordinate.
     * @param utmConversionMode The [UtmConversionMode] to use.
     * @param addSpaces True indicates that spaces should be added to the string.
     * @return The UTM coordinate or null if a failure occurred.
     */
    public fun toUtmOrNull(
        point: Point,
        utmConversionMode: UtmConversionMode,
        addSpaces: Boolean
    ): String? = kotlin.runCatching {
        // This follows the same pattern as toMgrsOrNull: a failure in the core call comes back as
        // null, not as an exception.
        CoreCoordinateFormatter.toUTM(point.corePoint, utmConversionMode.coreUtmConversionMode, addSpaces)
    }.getOrNull()

    /**
     * Constructs a [Point] from a coordinate specified in the Universal
     * Transverse Mercator (UTM) geographic coordinate system.
     *
     * @param coordinates The Universal Transverse Mercator (UTM) coordinate string.
     * @param spatialReference The [SpatialReference] to assign to the constructed geometry.
     * @param utmConversionMode The [UtmConversionMode] to use.
     * @return The point represented by the given coordinate or null if a failure occurred.
     */
    public fun fromUtmOrNull(
        coordinates: String,
        spatialReference: SpatialReference?,
        utmConversionMode: UtmConversionMode
    ): Point? = kotlin.runCatching {
        // A null core point or any thrown exception both become null. A null spatialReference is
        // passed through unchanged.
        Point.Factory.convertToPublic(
            CoreCoordinateFormatter.fromUTM(coordinates, spatialReference?.coreSpatialReference, utmConversionMode.coreUtmConversionMode)
        )!!
    }.getOrNull()

    /**
     * Converts a [Point] to a Global Area Reference System (GARS) coordinate.
     *
     * @param point The point to use to create the coordinate.
     * @return The GARS coordinate or null if a failure occurred.
     */
    public fun toGarsOrNull(point: Point): String? = kotlin.runCatching {
        // Only the point is passed to the core call; there are no precision or spacing options
        // here. Any failure comes back as null.
        CoreCoordinateFormatter.toGARS(point.corePoint)
    }.getOrNull()

    /**
     * Constructs a [Point] from a coordinate specified
     * in the Global Area Reference System (GARS).
     *
     * @param coordinates The GARS coordinate string.
     * @param spatialReference The [SpatialReference] to assign to the constructed geometry.
     * @param garsConversionMode The [GarsConversionMode] to use.
     * @return The point represented by the given coordinate or null if a failure occurred.
     */
    public fun fromGarsOrNull(
        coordinates: String,
        spatialReference: SpatialReference?,
        garsConversionMode: GarsConversionMode
    ): Point? = kotlin.runCatching {
        // The garsConversionMode is converted to its core value, and spatialReference may be null.
        // A null result or any exception both come back as null.
        Point.Factory.convertToPublic(
            CoreCoordinateFormatter.fromGARS(coordinates, spatialReference?.coreSpatialReference, garsConversionMode.coreGarsConversionMode)
        )!!
    }.getOrNull()

    /**
     * Converts a [Point] to a Global Reference (GEOREF) coordinate.
     *
     * @param point The point to use to create the coordinate.
     * @param precision The desired level of precision.
     * @return The GEOREF coordinate or null if a failure occurred.
     */
    public fun toGeoRefOrNull(point: Point, precision: Int): String? = kotlin.runCatching {
        // The precision is passed to the core call without a range check. An error from the core
        // call comes back as null.
        CoreCoordinateFormatter.toGeoRef(point.corePoint, precision)
    }.getOrNull()


    /**
     * Constructs a [Point] from a Global Reference (GEOREF) coordinate.
     *
     * @param coordinates The GEOREF coordinate string.
     * @param spatialReference The [SpatialReference] to assign to the constructed geometry.
     * @return The point represented by the given coordinate or null if a failure occurred.
     */
    public fun fromGeoRefOrNull(coordinates: String, spatialReference: SpatialReference?): Point? = kotlin.runCatching {
        // There is no conversion mode for GEOREF. As with the other parsers, the !! makes a null
        // core point collapse to null through runCatching.
        Point.Factory.convertToPublic(
            CoreCoordinateFormatter.fromGeoRef(coordinates, spatialReference?.coreSpatialReference)
        )!!
    }.getOrNull()

    /**
     * Converts a [Point] to a U.S. National Grid (USNG) coordinate representation.
     *
     * @param point The point to use to create the coordinate.
     * @param precision The level of precision of the output USNG string.
     * @param addSpaces True indicates that spaces should be added to the string.
     * @return The USNG coordinate or null if a failure occurred.
     */
    public fun toUsngOrNull(point: Point, precision: Int, addSpaces: Boolean): String? = kotlin.runCatching {
        // The precision and spacing are passed straight through. Any exception comes back as null.
        CoreCoordinateFormatter.toUSNG(point.corePoint, precision, addSpaces)
    }.getOrNull()


    /**
     * Constructs a [Point] from a coordinate specified in the U.S. National
     * Grid (USNG) coordinate system.
     *
     * @param coordinates The U.S. National Grid (USNG) coordinate string.
     * @param spatialReference The [SpatialReference] to assign to the constructed geometry.
     * @return The point represented by the given coordinate or null if a failure occurred.
     */
    public fun fromUsngOrNull(coordinates: String, spatialReference: SpatialReference?): Point? = kotlin.runCatching {
        // A null core point and a thrown exception cannot be told apart here; both return null.
        Point.Factory.convertToPublic(
            CoreCoordinateFormatter.fromUSNG(coordinates, spatialReference?.coreSpatialReference)
        )!!
    }.getOrNull()


    /**
     * Converts a [Point] to a longitude/latitude coordinate representation.
     *
     * @param point The point to use to create the coordinate.
     * @param format The [LatitudeLongitudeFormat] to use.
     * @param decimalPlaces The number of decimal places to use.
     * @return The longitude/latitude coordinate or null if a failure occurred.
     */
    public fun toLatitudeLongitudeOrNull(
        point: Point,
        format: LatitudeLongitudeFormat,
        decimalPlaces: Int
    ): String? = kotlin.runCatching {
        // The decimalPlaces value is passed through unchecked. The format is converted to its core
        // value before the call.
        CoreCoordinateFormatter.toLatitudeLongitude(point.corePoint, format.coreLatitudeLongitudeFormat, decimalPlaces)
    }.getOrNull()

    /**
     * Constructs a [Point] from a coordinate specified in the geographic coordinate system.
     *
     * @param coordinates The geographic coordinate string.
     * @param spatialReference The [SpatialReference] to assign to the constructed point.
     * @return The point represented by the given coordinate or null if a failure occurred.
     */
    public fun fromLatitudeLongitudeOrNull(
        coordinates: String,
        spatialReference: SpatialReference?
    ): Point? = kotlin.runCatching {
        // Parsing failures, a null core point and any exception all return null. A null
        // spatialReference is passed to the core as null.
        Point.Factory.convertToPublic(
            CoreCoordinateFormatter.fromLatitudeLongitude(
                coordinates, spatialReference?.coreSpatialReference
            )
        )!!
    }.getOrNull()
}
