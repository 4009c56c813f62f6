package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelMultipartStrategy

/**
 * The strategy for labeling features with multiple parts.
 */
public abstract class LabelMultipartStrategy private constructor(
    internal val coreLabelMultipartStrategy: CoreLabelMultipartStrategy
) {

    /**
     * Unlike LabelExpressionFactory, these converters take a non-null core value and never return
     * null.
     */
    public object Factory {

        /**
         * Every core constant maps to exactly one shared object, so a result can be compared by
         * identity.
         */
        public fun convertToPublic(coreLabelMultipartStrategy: CoreLabelMultipartStrategy): LabelMultipartStrategy {
            // There is no else branch, so a constant added to the core enum needs a nested object
            // and a branch here before this compiles.
            return when(coreLabelMultipartStrategy){
                CoreLabelMultipartStrategy.AUTOMATIC -> Automatic
                CoreLabelMultipartStrategy.LABELLARGEST -> LabelLargest
                CoreLabelMultipartStrategy.LABELPERFEATURE -> LabelPerFeature
                CoreLabelMultipartStrategy.LABELPERPART -> LabelPerPart
                CoreLabelMultipartStrategy.LABELPERSEGMENT -> LabelPerSegment
            }
        }
    }
    /**
     * Automatically choose the multipart strategy.
     */
    public object Automatic: LabelMultipartStrategy(CoreLabelMultipartStrategy.AUTOMATIC)

    /**
     * Generate a single label for the largest geometry.
     */
    public object LabelLargest : LabelMultipartStrategy(CoreLabelMultipartStrategy.LABELLARGEST)

    /**
     * Generate only one label per feature.
     */
    public object LabelPerFeature : LabelMultipartStrategy(CoreLabelMultipartStrategy.LABELPERFEATURE)

    /**
     * Generate a label for each part of a geometry.
     */
    public object LabelPerPart : LabelMultipartStrategy(CoreLabelMultipartStrategy.LABELPERPART)

    /**
     * Generate a label for each segment of a geometry.
     */
    public object LabelPerSegment : LabelMultipartStrategy(CoreLabelMultipartStrategy.LABELPERSEGMENT)
}
