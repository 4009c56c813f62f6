package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceResult

/**
 * Represents the abstract base class of utility trace result.
 *
 * @see [UtilityTask]
 */
public sealed class UtilityTraceResult protected constructor(
    internal val coreUtilityTraceResult: CoreUtilityTraceResult
) {
    /**
     * Dispatches on the core object type to build the matching concrete subclass. Because this
     * class is sealed, only those subclasses can be returned.
     */
    public object Factory : UtilityTraceResultFactory()

    /**
     * Gets the neighboring utility elements of the network that are not currently traversed.
     */
    public val nearestNeighborResult: UtilityNearestNeighborResult?
        get() = UtilityNearestNeighborResult.Factory.convertToPublic(coreUtilityTraceResult.nearestNeighborResult)

    /**
     * The object type of the utility trace result.
     */
    internal val objectType: UtilityTraceResultObjectType
        get() = UtilityTraceResultObjectType.Factory.convertToPublic(coreUtilityTraceResult.objectType)

    /**
     * Gets the additional information about the trace operation but not considered to be an error (for example, an
     * unknown feature transformation in a traversed feature class).
     */
    public val warnings: List<String>
        get() = coreUtilityTraceResult.warnings.convertToPublic()
}
