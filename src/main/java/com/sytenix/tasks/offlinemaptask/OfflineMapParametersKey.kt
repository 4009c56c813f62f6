/*
 * Wraps a core key that names a layer, service feature table or utility network, and exposes that
 * key's service URL and parameters type. Each public constructor builds the core key from its
 * source and registers the wrapper in the factory cache. Equality and hashing both defer to the
 * core key, so wrappers around equal core keys match as map keys.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOfflineMapParametersKey
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.utilitynetworks.UtilityNetwork

public class OfflineMapParametersKey internal constructor(
    internal val coreOfflineMapParametersKey: CoreOfflineMapParametersKey,
    addToCache: Boolean
) {
    /**
     * When addToCache is true, as every public constructor passes, the new wrapper is registered
     * with the factory cache against its core key.
     */
    init {
        if (addToCache) {
            Factory.cache(coreOfflineMapParametersKey, this)
        }
    }

    public constructor(layer: Layer) : this(
        CoreOfflineMapParametersKey(layer.coreLayer),
        true
    )

    public constructor(table: ServiceFeatureTable) : this(
        CoreOfflineMapParametersKey(table.coreServiceFeatureTable),
        true
    )

    public constructor(utilityNetwork: UtilityNetwork) : this(
        CoreOfflineMapParametersKey(utilityNetwork.coreUtilityNetwork),
        true
    )

    public val serviceUrl: String?
        get() = coreOfflineMapParametersKey.serviceURL

    public val type: OfflineMapParametersType
        get() = OfflineMapParametersType.Factory.convertToPublic(coreOfflineMapParametersKey.type)

    /**
     * Copies the core key and wraps the copy through the factory; the !! fails at once if the
     * factory returns null.
     */
    public fun clone(): OfflineMapParametersKey = Factory.convertToPublic(
        coreOfflineMapParametersKey.clone()
    )!!

    /**
     * Null or any other type gives false; otherwise equality is the core keys' own equality, not
     * the wrappers' identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is OfflineMapParametersKey) {
            return coreOfflineMapParametersKey == other.coreOfflineMapParametersKey
        }
        else false
    }

    /**
     * Uses the core key's hash so that keys which compare equal also land in the same hash bucket.
     */
    override fun hashCode(): Int {
        return coreOfflineMapParametersKey.hash().toInt()
    }

    public object Factory :
        WrapperCachingFactory<CoreOfflineMapParametersKey, OfflineMapParametersKey>(::OfflineMapParametersKey)
}

internal val OfflineMapParametersKey.coreElementForOfflineMapParametersKey: CoreElement
    get() = CoreElement.fromOfflineMapParametersKey(coreOfflineMapParametersKey)
