package com.sytenix.internal.wrapping

import com.sytenix.internal.jni.CoreInstanceId

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A cache of weak references to wrapper objects of type [W] keyed on the instance ids of core
 * objects of type [C].
 */
internal class WeakRefWrapperCache<C : CoreInstanceId, W>(callback: (C, Boolean) -> W) {

    private val _createWrapperCallback: (C, Boolean) -> W = callback

    /**
     * Wrappers are held through WeakReference, so the cache by itself does not keep a wrapper
     * alive.
     */
    private val _cache: WeakHashMap<Long, WeakReference<W>> = WeakHashMap()

    /**
     * Gets the public wrapper object for the given [coreObject].
     *
     * Keeps track of a hash map of pairs of instance ids of core objects and weak references to
     * their associated public wrapper objects. If one is found, the wrapper object is returned.
     * If one is not found, a new one is created and returned. The interface to use this function
     * generically is to specify two methods:
     * - `cache` : in order to build the cache lazily via registration of user instantiated
     * objects
     * - `convertToPublic` : to access the weak cache for the given instance id
     */
    fun getWrapper(coreObject: C): W {
        // Lookup and insert happen under one lock, so two threads cannot create two wrappers for
        // the same instance id.
        synchronized(_cache) {
            val instanceId = coreObject.instanceId
            // get() returns null once the wrapper has been collected. A new wrapper is then
            // created and replaces the cleared entry.
            return _cache[instanceId]?.get() ?: run {
                val wrapper = _createWrapperCallback(coreObject, false)
                _cache.put(instanceId, WeakReference(wrapper))
                wrapper
            }
        }
    }

    /**
     * Explicitly cache a wrapper object produced from the given [coreObject]. It is not required
     * for a wrapper object to be cached before usage within wrapping contexts. Any wrapper
     * already cached for coreObject is replaced by the passed in wrapper.
     */
    fun addWrapper(wrapper: W, coreObject: C) {
        // Any wrapper already stored for this instance id is replaced.
        synchronized(_cache) { _cache.put(coreObject.instanceId, WeakReference(wrapper)) }
    }

    val size
        get() = synchronized(_cache) { _cache.size }
}
