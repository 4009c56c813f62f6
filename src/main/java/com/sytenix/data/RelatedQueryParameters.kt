package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRelatedQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the parameters used to query related features.
 */
public class RelatedQueryParameters internal constructor(
    internal val coreRelatedQueryParameters: CoreRelatedQueryParameters
) {

    /**
     * Creates an instance of RelatedQueryParameters given [relationshipInfo].
     */
    public constructor(relationshipInfo: RelationshipInfo) :
            this(CoreRelatedQueryParameters(relationshipInfo.coreRelationshipInfo)) {
        // Keeps the wrapper passed in so later reads of relationshipInfo return this same instance
        // rather than wrapping the core value again.
        _relationshipInfo = relationshipInfo
    }

    public object Factory :
        WrappingFactory<CoreRelatedQueryParameters, RelatedQueryParameters>(
            creator = ::RelatedQueryParameters
        )

    /**
     * Max number of features that can be returned in a batch.
     */
    public var maxFeatures: Int
        get() = coreRelatedQueryParameters.maxFeatures
        set(value) {
            coreRelatedQueryParameters.maxFeatures = value
        }

    /**
     * Filled on the first read of orderByFields; later reads return the same list wrapper without
     * converting again.
     */
    private var _orderByFields: MutableListImpl<OrderBy>? = null

    /**
     * List of order by fields in the desired order.
     * The order of the appended order by fields determines the priority.
     */
    public val orderByFields: List<OrderBy>
        get() = _orderByFields ?: convertToPublic<OrderBy>(coreRelatedQueryParameters.orderByFields).also {
            _orderByFields = it
        }

    /**
     * Set by the public constructor and the setter; otherwise filled on the first read of
     * relationshipInfo.
     */
    private var _relationshipInfo: RelationshipInfo? = null

    /**
     * The [RelationshipInfo] object that contains settings about the query.
     */
    public var relationshipInfo: RelationshipInfo
        get() = _relationshipInfo ?: RelationshipInfo.Factory.convertToPublic(
            coreRelatedQueryParameters.relationshipInfo
        )!!.also {
            // convertToPublic returns a nullable value, so the !! above throws
            // NullPointerException if the core yields none.
            _relationshipInfo = it
        }
        set(value) {
            // The cache and the core are updated together, so the getter returns the value just
            // handed to the core.
            _relationshipInfo = value
            coreRelatedQueryParameters.setRelationshipInfo(value.coreRelationshipInfo)
        }

    /**
     * Number of the starting feature for the return.
     */
    public var resultOffset: Int
        get() = coreRelatedQueryParameters.resultOffset
        set(value) {
            coreRelatedQueryParameters.resultOffset = value
        }

    /**
     * Set to true to return feature geometry.
     */
    public var returnGeometry: Boolean
        get() = coreRelatedQueryParameters.returnGeometry
        set(value) {
            coreRelatedQueryParameters.returnGeometry = value
        }

    /**
     * Query expression string.
     */
    public var whereClause: String
        get() = coreRelatedQueryParameters.whereClause
        set(value) {
            coreRelatedQueryParameters.whereClause = value
        }
}
