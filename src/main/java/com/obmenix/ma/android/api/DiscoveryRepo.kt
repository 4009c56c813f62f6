/*
 * Contract for discovery data: a single string looked up by key with an optional extra, and the
 * full link set as a Single.
 */
package com.obmenix.ma.android.api

import com.obmenix.ma.android.api.objects.DiscoveryLinks

import io.reactivex.Single

interface DiscoveryRepo {
    fun fetch(key: String, extra: String = ""): Single<String>
    val value: Single<DiscoveryLinks>
}
