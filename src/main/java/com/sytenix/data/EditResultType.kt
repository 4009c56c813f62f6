package com.sytenix.data

import com.sytenix.internal.jni.CoreEditResultType

/**
 * A type of result of committing an edit for an object.
 */
internal sealed class EditResultType(internal val coreEditResultType: CoreEditResultType) {
    /**
     * The [EditResultType] type is unknown.
     */
    object Unknown : EditResultType(CoreEditResultType.UNKNOWN)

    /**
     * A [FeatureEditResult] object.
     */
    object FeatureEditResult : EditResultType(CoreEditResultType.FEATUREEDITRESULT)

    /**
     * A [EditResult] object.
     */
    object EditResult : EditResultType(CoreEditResultType.EDITRESULT)

    /**
     * The mapping is exhaustive with no else branch, so each CoreEditResultType constant has
     * exactly one singleton. A new core constant breaks compilation until it is added here.
     */
    object Factory {
        fun convertToPublic(coreEditResultType: CoreEditResultType): EditResultType {
            return when (coreEditResultType) {
                CoreEditResultType.FEATUREEDITRESULT -> EditResultType.FeatureEditResult
                CoreEditResultType.EDITRESULT -> EditResultType.EditResult
                CoreEditResultType.UNKNOWN -> EditResultType.Unknown
            }
        }
    }
}
