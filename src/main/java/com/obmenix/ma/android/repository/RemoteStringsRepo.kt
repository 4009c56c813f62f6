/*
 * Declares a cached source of remote settings and translations that can be turned into a resolver.
 * The resolver does synchronous key lookups with string defaults, key filtering, and Android
 * string resource lookups.
 */
package com.obmenix.ma.android.repository

import android.content.Context
import com.obmenix.ma.android.api.ApiCache
import com.obmenix.ma.android.api.objects.RemoteStrings
import io.reactivex.Single

interface RemoteStringsRepo : ApiCache<RemoteStrings> {
    fun toResolver(context: Context? = null): Single<Resolver>

    interface Resolver {
        fun getSetting(key: String, default: String = ""): String
        fun getValue(key: String, default: String = ""): String
        fun getValueOrResource(key: String, default: String = ""): String
        fun filterKeys(predicate: (String) -> Boolean): Map<String, String>
        fun slice(keys: List<String>): Map<String, String>
        fun getResourceString(context: Context, key: String): String?
    }
}
