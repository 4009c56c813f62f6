package com.sytenix.internal.wrapping

import com.sytenix.internal.jni.CoreInstanceId

/**
 * Factory that takes a wrapper creator function. This uses a [WeakRefWrapperCache] to avoid
 * duplicating wrapper objects.
 *
 * @param creator lambda to create the wrapper object
 */
public open class WrapperCachingFactory<E : CoreInstanceId, T>(
    creator: (E, Boolean) -> T,
) : ArcGISFactory<E, T>() {

    private val wrapperCache =
        WeakRefWrapperCache<E, T>(creator)

    /**
     * Add the wrapper [publicObject] into the cache keyed on [coreObject].
     */
    internal fun cache(coreObject: E, publicObject: T) {
        // Registers an existing wrapper, so later conversions of the same core object return it
        // instead of creating another.
        wrapperCache.addWrapper(publicObject, coreObject)
    }

    /**
     * A null core object maps to null. Otherwise the cached wrapper for its instance id is reused
     * while it is still reachable.
     */
    override fun convertToPublic(coreObject: E?): T? {
        return coreObject?.let {
            wrapperCache.getWrapper(it)
        }
    }

    /**
     * Converts a core object known only as a [CoreInstanceId]; it must be of type [E].
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("convertInstanceToPublic")
    public fun convertToPublic(coreObject: CoreInstanceId): T? = convertToPublic(coreObject as E?)
}
