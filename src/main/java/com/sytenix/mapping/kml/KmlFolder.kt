package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A KmlFolder is a KmlContainer which allows for the organization of nested features.
 */
public class KmlFolder internal constructor(coreKmlFolder: CoreKMLFolder, addToCache: Boolean): KmlContainer(coreKmlFolder) {
    /**
     * Constructs a new KML folder.
     */
    public constructor() : this(CoreKMLFolder(), true)

    /**
     * Kept alongside the container's core reference so the cache key is the typed core folder.
     */
    internal val coreKmlFolder = coreKmlFolder

    /**
     * Registers this wrapper so lookups for the same core folder return it. The public constructor
     * always requests this.
     */
    init {
        if (addToCache) {
            Factory.cache(coreKmlFolder, this)
        }
    }

    /**
     * Provides caching support for KmlFolder.
     */
    internal object Factory: WrapperCachingFactory<CoreKMLFolder, KmlFolder>(::KmlFolder)
}
