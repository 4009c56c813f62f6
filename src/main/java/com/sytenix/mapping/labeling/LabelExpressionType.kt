/*
 * Maps native label expression type constants onto a fixed set of public singletons, one per
 * constant, and each singleton keeps its native constant in an internal field.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelExpressionType

/**
 * Types of label expressions.
 */
public abstract class LabelExpressionType private constructor(
    internal val coreLabelExpressionType: CoreLabelExpressionType
) {
    /**
     * The private constructor allows no instances beyond the nested objects, so converted results
     * can be compared by identity.
     */
    public object Factory {
        public fun convertToPublic(coreLabelExpressionType: CoreLabelExpressionType): LabelExpressionType {
            // There is no else branch, so this compiles only while every native constant has a
            // branch, and any new constant must be mapped here.
            return when (coreLabelExpressionType) {
                CoreLabelExpressionType.ARCADELABELEXPRESSION -> ArcadeLabelExpression
                CoreLabelExpressionType.SIMPLELABELEXPRESSION -> SimpleLabelExpression
                CoreLabelExpressionType.WEBMAPLABELEXPRESSION -> WebmapLabelExpression
            }
        }
    }
    
    /**
     * An Arcade label expression.
     */
    public object ArcadeLabelExpression : LabelExpressionType(CoreLabelExpressionType.ARCADELABELEXPRESSION)

    /**
     * A simple label expression.
     */
    public object SimpleLabelExpression : LabelExpressionType(CoreLabelExpressionType.SIMPLELABELEXPRESSION)

    /**
     * A web map label expression.
     */
    public object WebmapLabelExpression : LabelExpressionType(CoreLabelExpressionType.WEBMAPLABELEXPRESSION)
}
