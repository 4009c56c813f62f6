package com.sytenix.analysis

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * An [Analysis] object that calculates line of sight from a [GeoElement]
 * to another [GeoElement].
 */
public class GeoElementLineOfSight internal constructor(
    internal val coreGeoElementLineOfSight: CoreGeoElementLineOfSight,
    addToCache: Boolean
) : LineOfSight(coreGeoElementLineOfSight) {

    /**
     * The public constructor fills these with the caller's elements. When an existing core object
     * is wrapped, they stay unset until the first read of the getter.
     */
    private lateinit var _observerGeoElement: GeoElement
    private lateinit var _targetGeoElement: GeoElement

    /**
     * Gets the Observer [GeoElement]. This is the feature measuring line of sight from a position on the feature.
     */
    public val observerGeoElement: GeoElement
        get() {
            // The element is converted from core only on first access, and later reads return the
            // same wrapper. The !! throws if core returns null, and the cast throws if the
            // converted element is not a GeoElement.
            if (!::_observerGeoElement.isInitialized) {
                _observerGeoElement = coreGeoElementLineOfSight.observerGeoElement.convertToPublic<GeoElement?>()!! as GeoElement
            }
            return _observerGeoElement
        }

    /**
     * Gets or sets the X offset to use for line of sight from the [observerGeoElement].
     */
    public var observerOffsetX: Double
        get() = coreGeoElementLineOfSight.observerOffsetX
        set(value) {
            coreGeoElementLineOfSight.observerOffsetX = value
        }

    /**
     * Gets or sets the Y offset to use for line of sight from the [observerGeoElement].
     */
    public var observerOffsetY: Double
        get() = coreGeoElementLineOfSight.observerOffsetY
        set(value) {
            coreGeoElementLineOfSight.observerOffsetY = value
        }

    /**
     * Gets or sets the Z offset to use for line of sight from the [observerGeoElement].
     */
    public var observerOffsetZ: Double
        get() = coreGeoElementLineOfSight.observerOffsetZ
        set(value) {
            coreGeoElementLineOfSight.observerOffsetZ = value
        }

    /**
     * Gets the Target [GeoElement]. This is the feature that the line of sight is measured to.
     */
    public val targetGeoElement: GeoElement
        get() {
            if (!::_targetGeoElement.isInitialized) {
                _targetGeoElement = coreGeoElementLineOfSight.targetGeoElement.convertToPublic<GeoElement?>()!! as GeoElement
            }
            return _targetGeoElement
        }

    /**
     * Gets or sets the X offset to use for line of sight for the [targetGeoElement].
     */
    public var targetOffsetX: Double
        get() = coreGeoElementLineOfSight.targetOffsetX
        set(value) {
            coreGeoElementLineOfSight.targetOffsetX = value
        }

    /**
     * Gets or sets the Y offset to use for line of sight for the [targetGeoElement].
     */
    public var targetOffsetY: Double
        get() = coreGeoElementLineOfSight.targetOffsetY
        set(value) {
            coreGeoElementLineOfSight.targetOffsetY = value
        }

    /**
     * Gets or sets the Z offset to use for line of sight for the [targetGeoElement].
     */
    public var targetOffsetZ: Double
        get() = coreGeoElementLineOfSight.targetOffsetZ
        set(value) {
            coreGeoElementLineOfSight.targetOffsetZ = value
        }

    /**
     * Creates a line of sight between two geographic elements.
     *
     * @param observerGeoElement the feature measuring line of sight
     * @param targetGeoElement the target feature
     */
    public constructor(
        observerGeoElement: GeoElement,
        targetGeoElement: GeoElement
    ) : this(CoreGeoElementLineOfSight(observerGeoElement.coreElement, targetGeoElement.coreElement), true) {
        // Keeps the caller's own instances, so the getters return them rather than converting back
        // from core.
        _observerGeoElement = observerGeoElement
        _targetGeoElement = targetGeoElement
    }

    /**
     * Builds wrappers from core objects through the internal constructor. The cache lets a core
     * object map back to a wrapper already registered for it.
     */
    internal object Factory :
        WrapperCachingFactory<CoreGeoElementLineOfSight, GeoElementLineOfSight>(::GeoElementLineOfSight)

    /**
     * This runs before the secondary constructor body. Only wrappers built with addToCache true
     * are registered, and the public constructor always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGeoElementLineOfSight, this)
        }
    }
}
