/*
 * Wraps a native point barrier. Every property reads or writes straight through corePointBarrier,
 * and the enum values are mapped by their factories. Geometry is the one exception: it is also
 * cached in this wrapper. The secondary constructor builds the core object from a Point's core
 * point. Factory wraps existing core objects, and clone uses it on the core copy.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CorePointBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a point barrier.
 */
public class PointBarrier(internal val corePointBarrier: CorePointBarrier) {

    /**
     * Cached geometry wrapper, so repeated reads return the same Point instance until the setter
     * replaces it.
     */
    private var _geometry: Point? = null


    public constructor(point: Point) : this(corePointBarrier = CorePointBarrier(point.corePoint))

    public var barrierId: Int
        get() = corePointBarrier.barrierId
        set(value) {
            corePointBarrier.barrierId = value
        }
    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(corePointBarrier.curbApproach)
        set(value) {
            corePointBarrier.curbApproach = value.coreCurbApproach
        }
    public var geometry: Point?
        get() {
            if (_geometry == null) {
                _geometry = Point.Factory.convertToPublic(corePointBarrier.geometry)
            }
            return _geometry
        }
        set(value) {
            // The cache is set together with the core, so a read after a set returns the passed
            // Point. Setting null clears both, so the next read converts the core geometry again.
            _geometry = value
            corePointBarrier.geometry = value?.corePoint
        }
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(corePointBarrier.locationStatus)
    public var name: String
        get() = corePointBarrier.name
        set(value) {
            corePointBarrier.name = value
        }

    public var type: BarrierType
        get() = BarrierType.Factory.convertToPublic(corePointBarrier.type)
        set(value) {
            corePointBarrier.type = value.coreBarrierType
        }

    public fun clone(): PointBarrier {
        // The non-null assertion throws if the factory gives null for the cloned core object.
        return PointBarrier.Factory.convertToPublic(corePointBarrier.clone())!!
    }

    public fun getAddedCost(attributeName: String): Double {
        return corePointBarrier.getAddedCost(attributeName)
    }

    public fun setAddedCost(attributeName: String, addedCost: Double) {
        corePointBarrier.setAddedCost(attributeName, addedCost)
    }


    internal object Factory : WrappingFactory<CorePointBarrier, PointBarrier>(::PointBarrier)
}
