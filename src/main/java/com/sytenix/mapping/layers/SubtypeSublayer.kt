/*
 * Presents a subtype sublayer by wrapping a core sublayer object, forwarding property writes to it
 * and reading most values through the base class. The renderer, label definitions and subtype are
 * converted from core objects on first read and kept in private fields, so later reads return the
 * same wrapper instances. The Factory builds wrappers and, when asked, records the core-to-wrapper
 * pairing during construction.
 */
package com.sytenix.mapping.layers

import com.sytenix.data.FeatureSubtype
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.symbology.Renderer

public class SubtypeSublayer internal constructor(internal val coreSubtypeSublayer: CoreSubtypeSublayer, addToCache: Boolean) :
    ArcGISSublayer(coreSubtypeSublayer) {

    init {
        // Registration happens in the constructor so the factory can hand back this same wrapper
        // for this core object later.
        if (addToCache) {
            Factory.cache(coreSubtypeSublayer, this)
        }
    }

    public override fun clone(): SubtypeSublayer {
        // The copy is made on the core side and then wrapped; the !! turns a null conversion into
        // an exception.
        return Factory.convertToPublic(coreSubtypeSublayer.clone() as CoreSubtypeSublayer)!!
    }

    public val labelDefinitions: List<LabelDefinition>
        get() {
            // Once filled, the cached list is returned as is, without reading the core list again.
            _labelDefinitions?.let { return it }
            return coreSubtypeSublayer.labelDefinitions.convertToPublic<LabelDefinition>().also { _labelDefinitions = it }
        }

    public override var labelsEnabled: Boolean
        get() = super.labelsEnabled
        set(value) {
            coreSubtypeSublayer.labelsEnabled = value
        }

    public override var maxScale: Double?
        get() = super.maxScale
        set(value) {
            // Missing, NaN or negative scales are passed on as 0.0
            coreSubtypeSublayer.maxScale = if (value == null || value.isNaN() || value < 0) 0.0 else value
        }

    public override var minScale: Double?
        get() = super.minScale
        set(value) {
            // Missing, NaN or negative scales are passed on as 0.0
            coreSubtypeSublayer.minScale = if (value == null || value.isNaN() || value < 0) 0.0 else value
        }

    public override var opacity: Float
        get() = super.opacity
        set(value) {
            coreSubtypeSublayer.opacity = value
        }

    public override var renderer: Renderer?
        get() {
            // A null renderer is stored as null, so a sublayer without one converts from the core
            // again on each read.
            _renderer?.let { return it }
            return Renderer.Factory.convertToPublic(coreSubtypeSublayer.renderer).also { _renderer = it }
        }
        set(value) {
            // The cache is updated along with the core, so a later read returns the very object
            // passed in.
            _renderer = value
            coreSubtypeSublayer.renderer = value?.coreRenderer
        }

    public val subtype: FeatureSubtype
        get() {
            _subtype?.let { return it }
            return FeatureSubtype.Factory.convertToPublic(coreSubtypeSublayer.subtype)!!.also { _subtype = it }
        }

    private var _renderer: Renderer? = null
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null
    private var _subtype: FeatureSubtype? = null

    public object Factory: WrapperCachingFactory<CoreSubtypeSublayer, SubtypeSublayer>({ core, addToCache -> SubtypeSublayer(core, addToCache) })
}

/**
 * Builds a new CoreElement from the core sublayer on every access.
 */
internal val SubtypeSublayer.coreElementForSubtypeSublayer: CoreElement
    get() = CoreElement.fromSubtypeSublayer(coreSubtypeSublayer)
