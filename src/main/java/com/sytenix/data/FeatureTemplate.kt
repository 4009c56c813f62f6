package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureTemplate
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a template to create new features for a featurelayer or subtype feature layer. A [FeatureTemplate] is
 * a subset of a [FeatureType].
 */
public class FeatureTemplate internal constructor(
    internal val coreFeatureTemplate: CoreFeatureTemplate
) {

    /**
     * Returns the description of the feature template.
     */
    public val description: String
        get() = coreFeatureTemplate.description

    /**
     * Returns the drawing tool to use for the feature template.
     *
     * @see [DrawingTool]
     */
    public val drawingTool: DrawingTool
        get() = DrawingTool.Factory.convertToPublic(coreFeatureTemplate.drawingTool)

    /**
     * Returns the name of the feature template.
     */
    public val name: String
        get() = coreFeatureTemplate.name

    /**
     * Caches the converted map so every read returns the same MutableMap instance, and changes
     * made through it stay visible on later reads.
     */
    private var _prototypeAttributes: MutableDictionaryImpl<String, Any>? = null

    /**
     * Map of feature attribute names and their prototype values that define the feature
     * template.
     */
    public val prototypeAttributes: MutableMap<String, Any>
        get() {
            // The first read converts and stores the result. This is not synchronized, so
            // concurrent first reads may each convert and the last write wins.
            return _prototypeAttributes ?: convertToPublic<String, Any>(coreFeatureTemplate.prototypeAttributes).also {
                _prototypeAttributes = it
            }
        }

    /**
     * Creates [FeatureTemplate] instances.
     */
    public object Factory : WrappingFactory<CoreFeatureTemplate, FeatureTemplate>(
        ::FeatureTemplate
    )
}
