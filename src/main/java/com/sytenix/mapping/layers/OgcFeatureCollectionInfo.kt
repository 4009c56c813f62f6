/*
 * Wraps core metadata for one feature collection, reading the id, description and title through on
 * each access and caching the converted extent. When addToCache is true, init registers the
 * wrapper in Factory's cache.
 */
package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreOGCFeatureCollectionInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Extra metadata for an OGC API Features feature collection.
 *
 */
public class OgcFeatureCollectionInfo internal constructor(
    internal val coreOgcFeatureCollectionInfo: CoreOGCFeatureCollectionInfo,
    addToCache: Boolean
) {
    init {
        if (addToCache) {
            Factory.cache(coreOgcFeatureCollectionInfo, this)
        }
    }

    public val collectionId: String
        get() = coreOgcFeatureCollectionInfo.collectionId

    public val description: String
        get() = coreOgcFeatureCollectionInfo.description

    /**
     * Holds the first non-null extent; a null conversion leaves it null, so the next read asks the
     * core object again.
     */
    private var _extent: Envelope? = null
    public val extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreOgcFeatureCollectionInfo.extent)
            .also { _extent = it }

    public val title: String
        get() = coreOgcFeatureCollectionInfo.title

    public object Factory :
        WrapperCachingFactory<CoreOGCFeatureCollectionInfo, OgcFeatureCollectionInfo>(::OgcFeatureCollectionInfo)
}
