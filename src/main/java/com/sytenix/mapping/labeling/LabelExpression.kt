package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelExpression

/**
 * An expression that populates a label.
 *
 * Subclasses of LabelExpression include SimpleLabelExpression, ArcadeLabelExpression, and
 * WebmapLabelExpression.
 *
 */
public sealed class LabelExpression(
    internal val coreLabelExpression: CoreLabelExpression
) {

    /**
     * Inherits the dispatch in LabelExpressionFactory, so converting through this object yields
     * the subclass that matches the core object's type.
     */
    public object Factory : LabelExpressionFactory() {

    }

    /**
     * The string expression that defines the label text.
     */
    public var expression: String
        get() = coreLabelExpression.expression
        set(value) { coreLabelExpression.expression = value }

    /**
     * Creates a copy of this label expression.
     */
    public abstract fun clone(): LabelExpression

    /**
     * the type of the label expression.
     */
     internal val objectType: LabelExpressionType
        get() = LabelExpressionType.Factory.convertToPublic(coreLabelExpression.objectType)
}
