package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A KmlDocument is a KmlContainer in a KML data tree.
 */
public class KmlDocument internal constructor(coreKmlDocument: CoreKMLDocument, addToCache: Boolean) : KmlContainer(coreKmlDocument) {
    /**
     * Constructs a new KML document.
     */
    public constructor() : this(CoreKMLDocument(), true)

    /**
     * Kept alongside the container's core reference so the cache key is the typed core document.
     */
    internal val coreKmlDocument = coreKmlDocument

    /**
     * Registers this wrapper so lookups for the same core document return it. The public
     * constructor always requests this.
     */
    init {
        if (addToCache) {
            Factory.cache(coreKmlDocument, this)
        }
    }

    /**
     * Provides caching support for KmlDocument.
     */
    internal object Factory: WrapperCachingFactory<CoreKMLDocument, KmlDocument>(::KmlDocument)
}
