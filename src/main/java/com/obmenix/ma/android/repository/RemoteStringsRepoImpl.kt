/*
 * Caches remote strings, seeded with a fresh RemoteStrings default, and maps the cached value into
 * a resolver snapshot bound to an optional context. The resolver reads the settings and
 * translations maps of that snapshot. getValueOrResource falls back from the translations to the
 * app's string resources and then to the default.
 */
package com.obmenix.ma.android.repository

import android.content.Context
import com.obmenix.ma.android.api.ApiCacheImpl
import com.obmenix.ma.android.api.objects.RemoteStrings
import io.reactivex.Single

class RemoteStringsRepoImpl(
    val source: Single<RemoteStrings>) : ApiCacheImpl<RemoteStrings>(source, RemoteStrings()), RemoteStringsRepo {
    /**
     * Each emission yields a new resolver over that snapshot, so later changes to the cache are
     * not seen by a resolver already handed out.
     */
    override fun toResolver(context: Context?): Single<RemoteStringsRepo.Resolver> = value.map{ RemoteStringsRepoImpl.ResolverImpl(it, context) }

    class ResolverImpl(private val remoteStrings: RemoteStrings, private val context: Context? = null) : RemoteStringsRepo.Resolver {
        override fun getSetting(key: String, default: String): String = remoteStrings.settings.get(key) ?: default
        override fun getValue(key: String, default: String): String = remoteStrings.translations.get(key) ?: default
        override fun getValueOrResource(key: String, default: String): String {
            val translation = remoteStrings.translations.get(key)
            if (translation == null) {
                // The context is only touched on a translation miss; a resolver built without one
                // throws here in that case.
                val resourceString = getResourceString(context!!, key)
                return when (resourceString) {
                    null -> default
                    else -> resourceString
                }
            } else {
                return translation
            }
        }
        override fun filterKeys(predicate: (String) -> Boolean): Map<String, String> = remoteStrings.translations.filterKeys(predicate)
        /**
         * Keys requested but absent from the translations are simply missing from the result.
         */
        override fun slice(keys: List<String>) = remoteStrings.translations.filterKeys { it in keys }
        override fun getResourceString(context: Context, key: String): String? {
            // Looks up a string resource of that name in the app's own package; getIdentifier
            // answers 0 when none exists.
            val identifier = context.getResources().getIdentifier(key, "string", context.getPackageName());
            return when (identifier) {
                0 -> null
                else -> context.getString(identifier)
            }
        }
    }
}
