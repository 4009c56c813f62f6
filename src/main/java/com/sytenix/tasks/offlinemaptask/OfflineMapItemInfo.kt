package com.sytenix.tasks.offlinemaptask

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreOfflineMapItemInfo
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Item metadata for an offline map. Every property except tags and thumbnail reads and writes the
 * core object directly, keeping no local copy.
 */
public class OfflineMapItemInfo internal constructor(internal val coreOfflineMapItemInfo: CoreOfflineMapItemInfo) {

    /**
     * Starts from a new, empty core item info.
     */
    public constructor() : this(CoreOfflineMapItemInfo())

    /**
     * The access information for the offline map item.
     */
    public var accessInformation: String
        get() = coreOfflineMapItemInfo.accessInformation
        set(value) { coreOfflineMapItemInfo.accessInformation = value }

    /**
     * The description for the offline map item.
     */
    public var description: String
        get() = coreOfflineMapItemInfo.description
        set(value) { coreOfflineMapItemInfo.description = value }

    /**
     * The snippet (or summary) for the offline map item.
     */
    public var snippet: String
        get() = coreOfflineMapItemInfo.snippet
        set(value) { coreOfflineMapItemInfo.snippet = value }

    /**
     * The tags for the offline map item.
     */
    public val tags: List<String>
        get() = if (this::_tags.isInitialized) _tags else {
            // Converted once; later reads return the same list wrapper.
            _tags = coreOfflineMapItemInfo.tags.convertToPublic()
            _tags
        }

    /**
     * The terms of use for the offline map item.
     */
    public var termsOfUse: String
        get() = coreOfflineMapItemInfo.termsOfUse
        set(value) { coreOfflineMapItemInfo.termsOfUse = value }

    /**
     * The thumbnail image for the offline map item.
     */
    public var thumbnail: BitmapDrawable?
        get() = _thumbnail ?: coreOfflineMapItemInfo.thumbnail?.bitmapDrawable
            .also { _thumbnail = it }
        set(value) {
            // Keeps the given drawable so later reads return it without converting the core image
            // again; null clears both the cache and the core thumbnail.
            _thumbnail = value
            coreOfflineMapItemInfo.thumbnail = value?.coreImage
        }

    /**
     * The title for the offline map item.
     */
    public var title: String
        get() = coreOfflineMapItemInfo.title
        set(value) { coreOfflineMapItemInfo.title = value }

    private lateinit var _tags: MutableListImpl<String>
    /**
     * Null means either not yet converted or no thumbnail, so a missing core image is queried
     * again on every read.
     */
    private var _thumbnail: BitmapDrawable? = null

    public object Factory :
        WrappingFactory<CoreOfflineMapItemInfo, OfflineMapItemInfo>(::OfflineMapItemInfo)
}
