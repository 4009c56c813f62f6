package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSLayerInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A WfsLayerInfo describes a WFS feature type supported by a web feature service (WFS).
 *
 * A WfsLayerInfo is read-only, it only describes information queried from the service.
 *
 * WFS layer info is specific to each layer and includes the following metadata:
 *
 * - name: [name]
 * - title: [title]
 * - description: [description]
 * - keywords: [keywords]
 * - extent: [extent]
 * - spatialReferences: [spatialReferences]
 *
 */
public class WfsLayerInfo internal constructor(
    internal val coreWfsLayerInfo: CoreWFSLayerInfo,
    addToCache: Boolean
) {

    /**
     * The layer's description.
     */
    public val description: String
        get() = coreWfsLayerInfo.description

    /**
     * The extent is filled on its first non-null conversion. A null result is not kept, so each
     * read asks the core object again until it gives an extent.
     */
    private var _extent: Envelope? = null

    /**
     * The layer's extent.
     */
    public val extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreWfsLayerInfo.extent).also { _extent = it }

    /**
     * The layer's keywords.
     */
    public val keywords: List<String>
        get() = coreWfsLayerInfo.keywords.convertToPublic()

    /**
     * The layer's name.
     */
    public val name: String
        get() = coreWfsLayerInfo.name

    /**
     * The spatial references for the layer.
     */
    public val spatialReferences: List<SpatialReference>
        get() = coreWfsLayerInfo.spatialReferences.convertToPublic()

    /**
     * The layer's title.
     */
    public val title: String
        get() = coreWfsLayerInfo.title


    /**
     * The wrapper registers itself under its core object only when the caller asks for it. The
     * public constructors here never do this; the factory decides.
     */
    init {
        if (addToCache) {
            Factory.cache(coreWfsLayerInfo, this)
        }
    }

    /**
     * The factory passes its own addToCache flag through, so caching is decided in init and not at
     * the call site.
     */
    internal object Factory : WrapperCachingFactory<CoreWFSLayerInfo, WfsLayerInfo>(
        { coreObject, addToCache -> WfsLayerInfo(coreObject, addToCache) }
    )
}
