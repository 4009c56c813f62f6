package com.sytenix.mapping

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreLocalItem
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * An item stored locally, backed by a [CoreLocalItem].
 */
public class LocalItem internal constructor(
    internal val coreLocalItem: CoreLocalItem,
    addToCache: Boolean
) : Item(coreLocalItem) {

    /**
     * The wrapper is registered against coreLocalItem only when addToCache is true, so later
     * conversions of that same core object return this instance instead of a new one.
     */
    init {
        if (addToCache) {
            LocalItem.Factory.cache(coreLocalItem, this)
        }
    }

    /**
     * The original portal item Id.
     */
    public var originalPortalItemId: String
        get() = coreLocalItem.getOriginalPortalItemId()
        set(value) {
            coreLocalItem.setOriginalPortalItemId(value)
        }

    /**
     * The local item path.
     */
    public var path: String?
        get() = coreLocalItem.getPath()
        set(value) {
            coreLocalItem.setPath(value)
        }

    /**
     * The URL of the portal corresponding to the original portal item.
     */
    public val portalUrl: String?
        get() = coreLocalItem.getPortalURL()

    /**
     * The type of item.
     */
    public var type: LocalItemType
        get() = LocalItemType.Factory.convertToPublic(coreLocalItem.getType())
        set(value) {
            // This stores the core value held by the sealed object, so reading type afterwards
            // maps back to the same object.
            coreLocalItem.setType(value.coreLocalItemType)
        }

    /**
     * Update Item properties for this instance.
     * Returns a failed [Result] if the asynchronous operation fails; cancellation is rethrown.
     */
    override suspend fun updateItemProperties(): Result<Unit> = runCatching {
        // runCatching also catches CancellationException, so it is rethrown to keep coroutine
        // cancellation working. Any other error, including a null task from the !! check, becomes
        // a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(
            coreLocalItem.updateItemPropertiesAsync()
        )!!.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Factory that produces [LocalItem] objects.
     */
    internal object Factory : WrapperCachingFactory<CoreLocalItem, LocalItem>(
        ::LocalItem
    )
}
