/*
 * Builds on the root discovery links fetched from the SCF service on the IO scheduler through
 * withRetry, and derives three secondary caches from them. Each getter looks up a link key,
 * requests that URL through the service, and wraps the resulting Single in a cache seeded with an
 * empty default. A blank link skips the request and yields the default.
 */
package com.obmenix.ma.android.repository

import com.obmenix.ma.android.api.ApiCache
import com.obmenix.ma.android.api.ApiCacheImpl
import com.obmenix.ma.android.api.DiscoveryRepo
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.api.objects.DiscoveryLinks
import com.obmenix.ma.android.api.objects.MobileAppConfigResponse
import com.obmenix.ma.android.api.objects.RemoteStrings
import com.obmenix.ma.android.util.withRetry
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ScfDiscoveryRepoImpl(
    val scf: SCFService) : DiscoveryRepoImpl(ApiCacheImpl(
    scf.discovery().subscribeOn(Schedulers.io()).withRetry(RETRIES), DiscoveryLinks())),
    ScfDiscoveryRepo {

    companion object {
        const val RETRIES = 1
    }

    /**
     * Each call builds a new Single and a new repo, so repeated calls do not share one cache.
     */
    override fun getMobileStrings(): RemoteStringsRepo = fetch("strings_mobile_url", RemoteStrings()) {
        scf.apiTranslations(it).subscribeOn(Schedulers.io()).withRetry(RETRIES)
    }.let { RemoteStringsRepoImpl(it) }

    override fun getApiV2Discovery(): DiscoveryRepo = fetch("api_v2_discovery_url", DiscoveryLinks()) {
        scf.apiV2Discovery(it).subscribeOn(Schedulers.io()).withRetry(RETRIES)
    }.let { DiscoveryRepoImpl(ApiCacheImpl(it, DiscoveryLinks())) }

    /**
     * The same default instance serves both as the blank-link result and as the cache's initial
     * value.
     */
    override fun getMobileAppConfig(): ApiCache<MobileAppConfigResponse> = MobileAppConfigResponse().let { default ->
        fetch("mobile_app_config", default) {
            scf.mobileAppConfigSingle(it).subscribeOn(Schedulers.io()).withRetry(RETRIES)
        }.let { ApiCacheImpl(it, default) }
    }

    // Falls back to the default value when the discovery link for the key is blank
    fun <T : Any?> fetch(key: String, default: T, newSingle: (String) -> Single<T>): Single<T> = fetch(key,"")
        .flatMap { when {
            // The parent fetch already maps a missing or blank link to "", so both cases land here
            // and no request is made.
            it.isBlank() -> Single.just(default)
            else -> newSingle(it)
        }}

}
