package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreSimpleLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a simple label expression.
 */
public class SimpleLabelExpression internal constructor(
  internal val coreSimpleLabelExpression: CoreSimpleLabelExpression
  ) : LabelExpression(coreSimpleLabelExpression) {

    /**
     * Wraps core simple expressions through the internal constructor. clone uses it to return the
     * subclass type.
     */
    public object Factory : WrappingFactory<CoreSimpleLabelExpression, SimpleLabelExpression>(::SimpleLabelExpression)

    /**
     * Constructs a new simple label expression from an expression string.
     *
     * @param simpleExpression a string containing a simple label expression.
     */
    public constructor(
        simpleExpression: String = ""
    ) : this(CoreSimpleLabelExpression(simpleExpression))

    /**
     * The cast throws if the core clone is not a CoreSimpleLabelExpression, and !! throws if the
     * factory returns null, so this never returns null.
     */
    override fun clone(): SimpleLabelExpression =
        Factory.convertToPublic(coreSimpleLabelExpression.clone() as CoreSimpleLabelExpression)!!
}
