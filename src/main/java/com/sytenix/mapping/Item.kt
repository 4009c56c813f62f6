package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.portal.LoadableImage
import java.time.Instant
import java.util.concurrent.CancellationException

/** Base class for items such as [PortalItem] and [LocalItem]. */
public sealed class Item(
    internal val coreItem: CoreItem
) {

    /**
     * Cached public wrappers. A null from the core item is not cached, so later reads ask the core
     * item again.
     */
    private var _created: Instant? = null
    private var _modified: Instant? = null
    private var _thumbnail: LoadableImage? = null
    /**
     * Each list is converted from the core item on first read and reused afterwards, so repeated
     * reads return the same list instance.
     */
    private lateinit var _tags: MutableListImpl<String>
    private lateinit var _typeKeywords: MutableListImpl<String>

    /**
     * Information pertaining to the access of the item, such as distribution
     * restrictions or copyright status.
     */
    public var accessInformation: String
        get() = coreItem.accessInformation
        set(value) {
            coreItem.accessInformation = value
        }

    /** Date on which the item was created. */
    public val created: Instant?
        get() = _created ?: coreItem.created?.instant.also { _created = it }

    /** User-defined description or summary of the item. */
    public var description: String
        get() = coreItem.description
        set(value) {
            coreItem.description = value
        }

    /** Extent defined for the item. */
    public var extent: Envelope? = null
        get() = field ?: Envelope.Factory.convertToPublic(coreItem.extent).also { field = it }
        set(value) {
            // Cache the assigned wrapper so the getter returns it without converting. A null
            // assignment leaves nothing cached, so the next read converts whatever the core item
            // holds.
            field = value
            coreItem.extent = value?.coreEnvelope
        }

    /** ID of the item. */
    public var itemId: String
        get() = coreItem.itemId
        set(value) {
            coreItem.itemId = value
        }

    /** Date on which the item was last modified. */
    public val modified: Instant?
        get() = _modified ?: coreItem.modified?.instant.also { _modified = it }

    /** User-defined name for this item. */
    public var name: String
        get() = coreItem.name
        set(value) {
            coreItem.name = value
        }

    /** Type of item represented by this object. */
    internal val objectType: ItemType
        get() = ItemType.Factory.convertToPublic(coreItem.objectType)

    /** User-supplied descriptive snippet describing this item. */
    public var snippet: String
        get() = coreItem.snippet
        set(value) {
            coreItem.snippet = value
        }

    /** Name that indicates the spatial reference system used within the portal. */
    public val spatialReferenceName: String
        get() = coreItem.spatialReferenceName

    /** User-defined search keywords, intended to augment those derived from the service item type. */
    public val tags: List<String>
        get() {
            // The `isInitialized` check stands in for a null check, since a lateinit property
            // cannot be read before it is assigned.
            if (!::_tags.isInitialized) {
                _tags = coreItem.tags.convertToPublic()
            }
            return _tags
        }

    /** Information describing the legal terms under which the item may be accessed or used. */
    public var termsOfUse: String
        get() = coreItem.termsOfUse
        set(value) {
            coreItem.termsOfUse = value
        }

    /** Image for the item thumbnail. */
    public val thumbnail: LoadableImage?
        get() = _thumbnail ?: LoadableImage.Factory.convertToPublic(coreItem.thumbnail).also { _thumbnail = it }

    /**
     * Sets the thumbnail of the item from a [BitmapDrawable].
     */
    public fun setThumbnail(image: BitmapDrawable?) {
        coreItem.setThumbnailWithImage(image?.coreImage)
        _thumbnail = null
    }

    /** Title of the item used to identify it in the list of items. */
    public var title: String
        get() = coreItem.title
        set(value) {
            coreItem.title = value
        }

    /** Descriptive keywords for the item type; based on the services resource type. */
    public val typeKeywords: List<String>
        get() {
            if (!::_typeKeywords.isInitialized) {
                _typeKeywords = coreItem.typeKeywords.convertToPublic()
            }
            return _typeKeywords
        }

    /**
     * Fetch this item's data from its source and return the resulting `Result<ByteArray>`.
     * The resulting `Result<ByteArray>` will include a `ByteArray` if the function succeeds.
     * Cancellation is rethrown rather than returned as a failure.
     */
    public suspend fun fetchData(): Result<ByteArray> {
        return runCatching {
            // Failures from the `!!` assertions and from `await` are all caught by `runCatching`
            // and returned as a failed result.
            CoreTaskWrapper.Factory.convertToPublic(coreItem.fetchData())!!
                .await { it.valueAsBuffer!! }
        }.also { result ->
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Report local changes in this item to its source.
     * The resulting `Result<Unit>` will be successful if the function succeeds.
     */
    public abstract suspend fun updateItemProperties(): Result<Unit>

    /**
     * Chooses the public subclass from the core object's type; see `ItemFactory`.
     */
    public object Factory : ItemFactory()
}
