package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * A map where modifications to this map directly mutate the contents of the underlying [coreDictionary] and vice-versa.
 *
 * [convertKeyToInternal] converts from [K] to a [CoreElement], and [convertToPublic] is reused for the outgoing
 * [CoreElement].
 *
 * This data structure is not thread-safe.
 */
public class MutableDictionaryImpl<K, V> (
    internal val coreDictionary: CoreDictionary,
    private val convertKeyToInternal: (K) -> CoreElement = coreDictionary.keyType.toElementLambda(),
    private val convertValueToInternal: (V) -> CoreElement = coreDictionary.valueType.toElementLambda()
) : AbstractMutableMap<K, V>() {

    // In-memory cache of the incoming key-value pairs for faster look-up again
    private val cache: MutableMap<K, V> = mutableMapOf()

    /**
     * Read from coreDictionary rather than the cache, because the cache holds only pairs that
     * passed through this map.
     */
    override val size: Int
        get() = coreDictionary.size.toInt()

    /**
     * The cache is checked first so a hit skips converting the key. Null keys never reach the
     * core.
     */
    override fun containsKey(key: K): Boolean = if (key == null) false else
        cache.containsKey(key) || convertKeyToInternal(key).use { coreKey ->
            coreDictionary.contains(coreKey)
        }

    /**
     * A value found in the core is cached for later gets. A core miss returns null and caches
     * nothing.
     */
    override fun get(key: K): V? = if (key == null) null else
        cache[key] ?: convertKeyToInternal(key).use { coreKey ->
            coreDictionary.at(coreKey)?.use { coreValue ->
                coreValue.convertToPublic<V>().also { value ->
                    cache[key] = value
                }
            }
        }

    /**
     * The old value is taken from the cache, or else read from the core before the replace.
     * Reading it after the replace would return the new value.
     */
    override fun put(key: K, value: V): V? =
        convertKeyToInternal(key).use { coreKey ->
            (cache.put(key, value) ?: getFromCore(coreKey)).also { // populate cache and return old value, if applicable
                convertValueToInternal(value).use { coreValue ->
                    coreDictionary.replace(coreKey, coreValue)
                }
            }
        }

    /**
     * Null keys return null without converting anything or touching the core.
     */
    override fun remove(key: K): V? = if (key == null) null else
        convertKeyToInternal(key).use { coreKey ->
            (cache.remove(key) ?: getFromCore(coreKey)).also {
                // The core entry is removed only after the old value has been read for the return
                // value.
                coreDictionary.remove(coreKey)
            }
        }

    /**
     * Clears [cache]. This allows the GC to clean up cached values directly.
     */
    public fun clearCache(): Unit = cache.clear()

    override fun clear(): Unit {
        // Both stores are cleared, so no stale cached pair outlives the core entries.
        cache.clear()
        coreDictionary.removeAll()
    }

    /**
     * A fresh view on each access. It keeps no state, and every read and write goes through this
     * map.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MutableSetImpl()

    /**
     * Returns the value found at [coreKey], or `null` if it doesn't exist.
     */
    private fun getFromCore(coreKey: CoreElement): V? = coreDictionary.at(coreKey)?.use { it.convertToPublic() }

    /**
     * A mutable set of entry objects in the map.
     */
    private inner class MutableSetImpl : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

        /**
         * A non-null value compares directly. If get gives null, an entry with a null value
         * matches only when the key exists.
         */
        override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean =
            get(element.key)?.let { it == element.value } // if the value is null, just check existence of the key
                ?: if (element.value == null) containsKey(element.key) else false

        override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
            if (contains(element)) {
                this@MutableDictionaryImpl.remove(element.key)
                true
            } else false

        override fun clear() = this@MutableDictionaryImpl.clear()

        override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
            if (!contains(element)) {
                // Reached only when the pair is absent, so adding a pair that is already present
                // returns false.
                put(element.key, element.value) // backing set will be updated too
                true
            } else false

        override val size: Int
            get() = this@MutableDictionaryImpl.size

        override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MutableIteratorImpl()

        /**
         * An Entry that represents a key-value pair in the map.
         * Allows mutability to the underlying dictionary.
         */
        private inner class MutableEntryImpl(coreKey: CoreElement) : MutableMap.MutableEntry<K, V> {

            // Nulled by dispose; after that every lookup rebuilds a core key from key.
            private var coreKey: CoreElement? = coreKey

            // Converted once at construction, so key stays usable after the native key is
            // disposed.
            override val key: K = coreKey.convertToPublic()

            override val value: V
                get() = with (coreKey) {
                    cache[key] ?: if (this == null) convertKeyToInternal(key).use { getFromCoreAndCacheOrThrowIfNotPresent(it) }
                    else getFromCoreAndCacheOrThrowIfNotPresent(this)
                }

            // A missing value means the key left the dictionary after this entry was made. This
            // throws instead of returning null.
            private fun getFromCoreAndCacheOrThrowIfNotPresent(coreKey: CoreElement) : V =
                (coreDictionary.at(coreKey)
                    ?: throw ConcurrentModificationException( // the dictionary probably changed at some point
                        "There is no value associated with the key $key in the dictionary. "
                                + "This may be due to concurrent modification of the dictionary's contents."
                    ))
                    .use { it.convertToPublic<V>().also { value -> cache[key] = value } }

            // The old value is read first, which throws if the key is already gone. The cache is
            // updated before the core.
            override fun setValue(newValue: V): V = value.also {
                cache[key] = newValue
                convertValueToInternal(newValue).use { coreValue ->
                    coreKey.let {
                        if (it == null) {
                            convertKeyToInternal(key).use { coreKey ->
                                coreDictionary.replace(coreKey, coreValue)
                            }
                        } else {
                            coreDictionary.replace(it, coreValue)
                        }
                    }
                }
            }

            override fun toString(): String = "$key=$value"

            fun remove() {
                cache.remove(key)
                coreKey.let {
                    if (it == null) {
                        convertKeyToInternal(key).use { coreKey ->
                            coreDictionary.remove(coreKey)
                        }
                    } else {
                        coreDictionary.remove(it)
                    }
                }
            }

            fun dispose() {
                coreKey?.dispose()
                // Below ensures that subsequent calls to the value getter do lookup.
                coreKey = null
            }
        }

        /**
         * The key list is fetched lazily on the first hasNext or next, and later changes to the
         * dictionary do not alter it.
         */
        private inner class MutableIteratorImpl : MutableIterator<MutableMap.MutableEntry<K, V>> {

            // How to iterate over the underlying dictionary:
            // First get the list of keys
            private val coreKeys: CoreArray by lazy { coreDictionary.keys }
            // Then get the size of the key list
            private val size: Long by lazy { coreKeys.size }
            // keep track of the current key to be returned
            private var currentPos = 0
            // reference to the current entry
            private var currentEntry: MutableEntryImpl? = null

            override fun hasNext(): Boolean = currentPos < size

            override fun next(): MutableMap.MutableEntry<K, V> {
                if (!hasNext()) throw NoSuchElementException("Iterator has no more elements left.")
                // Releases the previous entry's native key. That entry still works through
                // key-based lookups.
                currentEntry?.dispose()
                return coreKeys.at(currentPos.toLong())
                    .also { currentPos++ }
                    .let {
                        MutableEntryImpl(coreKey = it).also { entry ->
                            currentEntry = entry
                        }
                    }
            }

            override fun remove() {
                // currentEntry is nulled afterwards, so a second remove before next does nothing.
                currentEntry?.let { it.remove(); it.dispose() } // do nothing if next element wasn't seen yet
                currentEntry = null
            }
        }
    }
}
