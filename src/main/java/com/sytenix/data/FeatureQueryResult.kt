package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The query result of a feature table or feature layer. It provides iterable access over the features
 * returned by a query as well as the schema.
 */
public class FeatureQueryResult internal constructor(
    internal val coreFeatureQueryResult: CoreFeatureQueryResult
) : FeatureSet by FeatureSetImpl(coreFeatureQueryResult) {

    /**
     * Returns true if the number of features returned by the query was capped by the server
     * and the client is allowed to perform another query to fetch more than the transfer limit
     * by suitably updating the query parameters.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreFeatureQueryResult.isTransferLimitExceeded

    /**
     * The FeatureSet members are delegated to a FeatureSetImpl built on the same core result. Only
     * the transfer-limit flag is read directly from the core.
     */
    public object Factory : WrappingFactory<CoreFeatureQueryResult, FeatureQueryResult>(
        { coreFeatureQueryResult -> FeatureQueryResult(coreFeatureQueryResult) }
    )
}
