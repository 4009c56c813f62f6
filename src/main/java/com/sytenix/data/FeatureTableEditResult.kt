package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureTableEditResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of an edit operation on a [FeatureTable].
 */
public class FeatureTableEditResult internal constructor(
    internal val coreFeatureTableEditResult: CoreFeatureTableEditResult
) {
    /**
     * The edit results for each feature in the table.
     */
    public val editResults: List<FeatureEditResult>
        get() = coreFeatureTableEditResult.editResults.convertToPublic()

    /**
     * The feature table that was edited.
     */
    private lateinit var _featureTable: FeatureTable
    public val featureTable: FeatureTable
        get() {
            // Converted once on first access and reused afterwards.
            if (!::_featureTable.isInitialized) {
                // `!!` makes this throw NullPointerException if the core result has no table or
                // the conversion yields null.
                _featureTable = FeatureTable.Factory.convertToPublic(coreFeatureTableEditResult.featureTable)!!
            }
            return _featureTable
        }

    internal companion object Factory : WrappingFactory<CoreFeatureTableEditResult, FeatureTableEditResult>(::FeatureTableEditResult)

}
