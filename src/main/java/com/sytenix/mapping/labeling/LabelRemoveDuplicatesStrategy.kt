package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelRemoveDuplicatesStrategy

/** Remove duplicate labels strategies for visually overlapping labels. */
public sealed class LabelRemoveDuplicatesStrategy(internal val coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy) {
    /** The strategy is chosen automatically. */
    public object Automatic : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.AUTOMATIC)

    /** Remove all duplicate labels. */
    public object All : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.ALL)

    /** Remove duplicates across label classes of the same feature type. */
    public object FeatureType : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.FEATURETYPE)

    /** Remove duplicates within each label class. */
    public object LabelClass : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.LABELCLASS)

    /** Do not remove any duplicate labels. */
    public object None : LabelRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy.NONE)

    /**
     * Maps core values back to the shared singleton objects, so callers can compare results by
     * equality or identity.
     */
    internal object Factory {
        fun convertToPublic(coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy): LabelRemoveDuplicatesStrategy {
            // The when has no else branch, so a constant added to the core enum fails compilation
            // here until it gets its own case.
            return when (coreLabelRemoveDuplicatesStrategy) {
                CoreLabelRemoveDuplicatesStrategy.AUTOMATIC -> Automatic
                CoreLabelRemoveDuplicatesStrategy.ALL -> All
                CoreLabelRemoveDuplicatesStrategy.FEATURETYPE -> FeatureType
                CoreLabelRemoveDuplicatesStrategy.LABELCLASS -> LabelClass
                CoreLabelRemoveDuplicatesStrategy.NONE -> None
            }
        }
    }
}
