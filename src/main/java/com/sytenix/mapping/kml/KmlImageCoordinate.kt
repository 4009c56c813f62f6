package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLImageCoordinate
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The KmlImageCoordinate represents a two-dimensional location within a pixel image.
 */
public class KmlImageCoordinate internal constructor(internal val coreKmlImageCoordinate: CoreKMLImageCoordinate) {

    /**
     * Every property is read-only and read straight from the core coordinate, so nothing is
     * cached. For example, x = 0.5 with fraction units marks the horizontal middle of the image.
     */
    public object Factory : WrappingFactory<CoreKMLImageCoordinate, KmlImageCoordinate>(::KmlImageCoordinate) {
    }

    /**
     * The X coordinate, measured in units as per xunits.
     */
    public val x: Double
        get() = coreKmlImageCoordinate.x

    /**
     * X units type (fraction/pixel/insetPixel).
     */
    public val xUnits: KmlUnitsType
        get() = KmlUnitsType.Factory.convertToPublic(coreKmlImageCoordinate.xUnits)

    /**
     * The y coordinate, measured in units as per yunits.
     */
    public val y: Double
        get() = coreKmlImageCoordinate.y

    /**
     * Y units type (fraction/pixel/insetPixel).
     */
    public val yUnits: KmlUnitsType
        get() = KmlUnitsType.Factory.convertToPublic(coreKmlImageCoordinate.yUnits)

    /**
     * Creates a new instance.
     *
     * @param x X value.
     * @param y Y value.
     * @param xUnits X units type.
     * @param yUnits Y units type.
     */
    public constructor(x: Double, y: Double, xUnits: KmlUnitsType, yUnits: KmlUnitsType) : this(
        CoreKMLImageCoordinate(x, y, xUnits.coreKmlUnitsType, yUnits.coreKmlUnitsType)
    )
}
