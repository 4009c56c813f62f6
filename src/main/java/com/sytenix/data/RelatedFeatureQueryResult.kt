package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.internal.jni.CoreRelatedFeatureQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A FeatureSet that contains related results for a feature stored in an ArcGISFeatureTable.
 */
public class RelatedFeatureQueryResult(internal val coreRelatedFeatureQueryResult: CoreRelatedFeatureQueryResult) :
    FeatureSet by FeatureSetImpl(coreRelatedFeatureQueryResult) {

    /**
     * The feature that was related to the result set.
     */
    public val feature: ArcGISFeature get() = _feature
        ?: ArcGISFeature.Factory.convertToPublic(coreRelatedFeatureQueryResult.feature as CoreInstanceId).also {
            _feature = it
        }
    /**
     * Filled on the first read, after the core value is cast to CoreInstanceId. A value of any
     * other type makes that read throw ClassCastException.
     */
    private var _feature: ArcGISFeature? = null

    /**
     * Indicates if the transfer limit exceeded for this query.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreRelatedFeatureQueryResult.isTransferLimitExceeded

    /**
     * The table from which the results were returned.
     */
    public val relatedTable: ArcGISFeatureTable get() = _relatedTable
        ?: ArcGISFeatureTable.Factory.convertToPublic(coreRelatedFeatureQueryResult.relatedTable).also {
            _relatedTable = it
        }
    /**
     * Wrapped once and reused, so repeated reads return the same table object.
     */
    private var _relatedTable: ArcGISFeatureTable? = null

    /**
     * The relationship information that is used to relate this result to the feature.
     */
    public val relationshipInfo: RelationshipInfo get() = _relationshipInfo
        ?: RelationshipInfo.Factory.convertToPublic(coreRelatedFeatureQueryResult.relationshipInfo).also {
            _relationshipInfo = it
        }
    private var _relationshipInfo: RelationshipInfo? = null

    /**
     * Builds the result around an existing core object. The FeatureSet members go through
     * FeatureSetImpl over that same object.
     */
    public object Factory : WrappingFactory<CoreRelatedFeatureQueryResult, RelatedFeatureQueryResult>(::RelatedFeatureQueryResult)
}
