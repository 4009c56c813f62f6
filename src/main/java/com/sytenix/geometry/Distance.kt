package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDistance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The [Distance] class represents a length given in a [LinearUnit].
 *
 * @property unit the [Distance]'s [LinearUnit].
 * @property value the value of the [Distance] in [unit] as a [Double].
 */
public class Distance(internal val coreDistance: CoreDistance) {

    /**
     * The unit wrapper is cached on first read, while value is read from the core on every access.
     * The !! throws if the core unit is null.
     */
    private lateinit var _unit: LinearUnit

    /**
     * The unit associated with the [Distance]'s value.
     */
    public val unit: LinearUnit
        get() {
            if (!this::_unit.isInitialized) {
                _unit = LinearUnit.Factory.convertToPublic(coreDistance.unit)!!
            }
            return _unit
        }

    /**
     * The value of the [Distance], given in the [Distance]'s [unit].
     */
    public val value: Double
        get() = coreDistance.value

    public object Factory : WrappingFactory<CoreDistance, Distance>({ Distance(it) })
}
