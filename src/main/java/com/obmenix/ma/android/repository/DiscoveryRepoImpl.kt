/*
 * Exposes cached discovery links and resolves a single link by key. The caller's default replaces
 * any link that is missing, null or blank.
 */
package com.obmenix.ma.android.repository

import com.obmenix.ma.android.api.ApiCache
import com.obmenix.ma.android.api.DiscoveryRepo
import com.obmenix.ma.android.api.objects.DiscoveryLinks
import io.reactivex.Single

open class DiscoveryRepoImpl(
    var apiCache: ApiCache<DiscoveryLinks>) : DiscoveryRepo {

    override val value: Single<DiscoveryLinks>
        get() = apiCache.value

    /**
     * For example, links {a: ""} with fetch("a", "x") emits "x", the same as for an absent key.
     */
    override fun fetch(key: String, default: String): Single<String> = apiCache.value.map { it.links[key].let {
        when {
            it.isNullOrBlank() -> default
            else -> it
        }
    }}
}
