/*
 * Maps native label overlap strategy constants one-to-one onto four public singletons, each
 * holding its native constant in an internal field.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelOverlapStrategy

/**
 * The overlap strategy for a label.
 */
public abstract class LabelOverlapStrategy private constructor(
    internal val coreLabelOverlapStrategy: CoreLabelOverlapStrategy
) {
    /**
     * Conversion returns the same object for the same constant every time, since the private
     * constructor allows no instances beyond the four nested objects.
     */
    public object Factory {
        public fun convertToPublic(coreLabelOverlapStrategy: CoreLabelOverlapStrategy): LabelOverlapStrategy {
            // This is exhaustive over the native type with no else, so a new native constant stops
            // compilation until it is mapped here.
            return when (coreLabelOverlapStrategy) {
                CoreLabelOverlapStrategy.AUTOMATIC -> Automatic
                CoreLabelOverlapStrategy.ALLOW -> Allow
                CoreLabelOverlapStrategy.AVOID -> Avoid
                CoreLabelOverlapStrategy.EXCLUDE -> Exclude
            }
        }
    }

    /**
     * Automatically choose the label overlap strategy.
     */
    public object Automatic : LabelOverlapStrategy(CoreLabelOverlapStrategy.AUTOMATIC)

    /**
     * Allow labels to overlap.
     */
    public object Allow : LabelOverlapStrategy(CoreLabelOverlapStrategy.ALLOW)

    /**
     * Avoid overlap.
     */
    public object Avoid : LabelOverlapStrategy(CoreLabelOverlapStrategy.AVOID)

    /**
     * Exclude overlapping labels.
     */
    public object Exclude : LabelOverlapStrategy(CoreLabelOverlapStrategy.EXCLUDE)
}
