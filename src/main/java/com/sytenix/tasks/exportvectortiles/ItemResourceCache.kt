package com.sytenix.tasks.exportvectortiles

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreItemResourceCache
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.LocalItem

/**
 * An item resource cache contains the supporting resources for an item, such as fonts, sprites, style, thumbnail,
 * tile container and metadata.
 */
public class ItemResourceCache(internal val coreItemResourceCache: CoreItemResourceCache): Loadable
    by LoadableImplWithCore(coreItemResourceCache) {

    /**
     * The filepath that the item resource cache will be created to.
     */
    public val path: String
        get() = coreItemResourceCache.path

    private var _item: LocalItem? = null

    /**
     * The local item of the item resource cache.
     */
    public val item: LocalItem?
        get() {
            // The local item is wrapped on first access and then reused. A null result is not
            // cached, so every later read asks the core again.
            return _item ?: let {
                val newInstance = LocalItem.Factory.convertToPublic(coreItemResourceCache.item)
                _item = newInstance
                newInstance
            }
        }

    /**
     * Creates an item resource cache at a local `path`.
     */
    public constructor(path: String) : this(CoreItemResourceCache(path))

    // This wraps an existing core cache through the primary constructor. `path` and `item` are
    // then read from that core object.
    public object Factory : WrappingFactory<CoreItemResourceCache, ItemResourceCache>(::ItemResourceCache)
}

/**
 * Returns the internal core element for an [ItemResourceCache].
 */
internal val ItemResourceCache.coreElementForItemResourceCache: CoreElement
    get() = CoreElement.fromItemResourceCache(coreItemResourceCache)
