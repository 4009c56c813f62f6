package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureEditResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The feature edit result class represents details about a feature edit performed
 * in the specified feature table. Feature edits include adding, updating, and
 * deleting of ArcGIS features or their attachments.
 *
 * @see [Feature]
 * @see [ArcGISFeature]
 */
public class FeatureEditResult internal constructor(
    internal val coreFeatureEditResult: CoreFeatureEditResult
) : EditResult(coreFeatureEditResult) {

    /**
     * Returns edit results for feature attachments if feature edit result was requested in
     * applyEdits calls that contain attachments, otherwise an empty array is returned.
     */
    public val attachmentResults: List<EditResult>
        get() = coreFeatureEditResult.attachmentResults.convertToPublic()

    /**
     * Each read of attachmentResults converts the core list again, so repeated reads give new list
     * objects.
     */
    public object Factory : WrappingFactory<CoreFeatureEditResult, FeatureEditResult>(
        { coreFeatureEditResult -> FeatureEditResult(coreFeatureEditResult) }
    )
}
