package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreWebmapLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a webmap label expression.
 */
public class WebmapLabelExpression internal constructor(
  internal val coreWebmapLabelExpression: CoreWebmapLabelExpression
) : LabelExpression(coreWebmapLabelExpression) {

    /**
     * Wraps core webmap expressions through the internal constructor. clone uses it to return the
     * subclass type.
     */
    public object Factory : WrappingFactory<CoreWebmapLabelExpression, WebmapLabelExpression>(::WebmapLabelExpression)

    /**
     * Constructs a new webmap label expression from an expression string.
     *
     * @param webmapExpression a string containing a webmap label expression.
     */
    public constructor(
        webmapExpression: String = ""
    ) : this(CoreWebmapLabelExpression(webmapExpression))

    /**
     * The cast throws if the core clone is not a CoreWebmapLabelExpression, and !! throws if the
     * factory returns null, so this never returns null.
     */
    override fun clone(): WebmapLabelExpression =
        Factory.convertToPublic(coreWebmapLabelExpression.clone() as CoreWebmapLabelExpression)!!
}
