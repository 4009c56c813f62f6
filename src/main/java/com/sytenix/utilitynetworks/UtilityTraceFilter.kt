/*
 * Wraps a core trace filter and forwards each property to it. Nullable object properties cache
 * their public wrapper in a private field, which is filled on the first read or on set, and
 * setters write the cache and then the core field. The function barrier list is built once from
 * the core list and reused. The traversability scope keeps no cache and calls its converter on
 * every read.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceFilter
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityTraceFilter internal constructor(
    internal val coreUtilityTraceFilter: CoreUtilityTraceFilter
) {

    /**
     * Starts from a new core filter object.
     */
    public constructor() : this(
        coreUtilityTraceFilter = CoreUtilityTraceFilter()
    )

    private var _barriers: UtilityTraceCondition? = null

    public var barriers: UtilityTraceCondition?
        get() {
            // Returns the cached condition if one is present; otherwise it converts the core
            // barriers and stores the result, including null.
            return _barriers ?: UtilityTraceCondition.Factory.convertToPublic(
                coreUtilityTraceFilter.barriers
            ).also {
                _barriers = it
            }
        }
        set(value) {
            _barriers = value
            coreUtilityTraceFilter.barriers = value?.coreUtilityTraceCondition
        }

    private var _bitsetNetworkAttribute: UtilityNetworkAttribute? = null

    public var bitsetNetworkAttribute: UtilityNetworkAttribute?
        get() {
            // A null conversion result is stored too, so reads keep retrying the conversion until
            // it gives a wrapper or a value is set.
            return _bitsetNetworkAttribute ?: UtilityNetworkAttribute.Factory
                .convertToPublic(coreUtilityTraceFilter.bitsetNetworkAttribute).also {
                    _bitsetNetworkAttribute = it
                }
        }
        set(value) {
            _bitsetNetworkAttribute = value
            coreUtilityTraceFilter.bitsetNetworkAttribute = value?.coreUtilityNetworkAttribute
        }

    private var _functionBarriers: MutableListImpl<UtilityTraceFunctionBarrier>? = null

    public val functionBarriers: List<UtilityTraceFunctionBarrier>
        get() {
            // Built from the core functionBarriers collection on the first read, and the same list
            // object is returned after that.
            return _functionBarriers ?: convertToPublic<UtilityTraceFunctionBarrier>(
                coreUtilityTraceFilter.functionBarriers
            ).also {
                _functionBarriers = it
            }
        }

    private var _nearestNeighbor: UtilityNearestNeighbor? = null

    public var nearestNeighbor: UtilityNearestNeighbor?
        get() {
            return _nearestNeighbor ?: UtilityNearestNeighbor.Factory.convertToPublic(
                coreUtilityTraceFilter.nearestNeighbor
            ).also {
                _nearestNeighbor = it
            }
        }
        set(value) {
            _nearestNeighbor = value
            coreUtilityTraceFilter.nearestNeighbor = value?.coreUtilityNearestNeighbor
        }

    public var scope: UtilityTraversabilityScope
        get() {
            // No wrapper is kept for scope, so each read calls the converter afresh on the core
            // value.
            return UtilityTraversabilityScope.Factory.convertToPublic(
                coreUtilityTraceFilter.scope
            )
        }
        set(value) {
            // The setter takes a non-null scope and stores only its core value in the core filter.
            coreUtilityTraceFilter.scope = value.coreUtilityTraversabilityScope
        }

    /**
     * Wraps an existing core filter through the internal constructor, and the new wrapper's caches
     * start empty.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceFilter, UtilityTraceFilter>(::UtilityTraceFilter)
}
