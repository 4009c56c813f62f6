package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFloorLevel
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a level in a floor-aware map. A [FloorLevel] is a horizontal floor in a building or
 * campus. The order of the levels is not guaranteed to be in a particular order. Use the
 * [verticalOrder] property to find the order among levels relative to their building or campus.
 */
public class FloorLevel(
    internal val coreFloorLevel: CoreFloorLevel,
    addToCache: Boolean
) {
    /**
     * When addToCache is true, this wrapper is registered with Factory against coreFloorLevel.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorLevel, this)
        }
    }

    /**
     * Stores the [Factory] for [FloorLevel].
     */
    public object Factory : WrapperCachingFactory<CoreFloorLevel, FloorLevel>(
        ::FloorLevel
    )

    /**
     * Holds the converted facility after the first non-null read. A null result is not kept, so
     * each read asks the core object again while it stays null.
     */
    private var _facility: FloorFacility? = null

    /**
     * Indicates the level's [FloorFacility]. Null indicates that a facility does not contain or
     * own the level.
     */
    public val facility: FloorFacility?
        get() = _facility ?: FloorFacility.Factory.convertToPublic(coreFloorLevel.facility).also {
            _facility = it
        }

    /**
     * This uses the same lazy cache as _facility. The geometry is converted once and reused, but a
     * null geometry is requested again on every read.
     */
    private var _geometry: Geometry? = null

    /**
     * The [com.sytenix.geometry.Polygon] geometry which defines the level's shape.
     */
    public val geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorLevel.geometry).also {
            _geometry = it
        }

    /**
     * Indicates the level's ID.
     */
    public val id: String
        get() = coreFloorLevel.levelId

    /**
     * Whether or not the level is visible in the scene.
     */
    public var isVisible: Boolean
        get() = coreFloorLevel.isVisible
        set(value) {
            // Writes through to the core object, and no Kotlin-side copy is kept, so the getter
            // always reports the core value.
            coreFloorLevel.isVisible = value
        }

    /**
     * The number of the level defining its position amongst other levels in its facility.
     */
    public val levelNumber: Int
        get() = coreFloorLevel.levelNumber

    /**
     * The longer descriptive name of the level.
     */
    public val longName: String
        get() = coreFloorLevel.longName

    /**
     * The shorter descriptive name of the level.
     */
    public val shortName: String
        get() = coreFloorLevel.shortName

    /**
     * The vertical order of the level compared to other levels in a facility.
     * A higher order means the floor is above another floor in the same facility.
     */
    public val verticalOrder: Int
        get() = coreFloorLevel.verticalOrder
}

/**
 * Returns the corresponding [CoreElement] for a [FloorLevel] object.
 */
internal val FloorLevel.coreElementForFloorLevel: CoreElement
    get() = CoreElement.fromFloorLevel(coreFloorLevel)
