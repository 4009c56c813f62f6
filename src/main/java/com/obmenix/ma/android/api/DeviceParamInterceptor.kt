/*
 * OkHttp interceptor that adds every configured device parameter, plus the Firebase id as
 * device_id, to the query of each outgoing request. Requests to the one geocoding host it checks
 * are left without these parameters. Every request is then rebuilt with the resulting URL and
 * passed down the chain.
 */
package com.obmenix.ma.android.api

import com.obmenix.ma.android.providers.FirebaseProvider

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class DeviceParamInterceptor(
        private val device_params: Map<String, String>,
        private val firebaseProvider: FirebaseProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalHttpUrl = chain.request().url
        // Exact host comparison: any other host, including a subdomain of this one, still gets the
        // parameters.
        if (originalHttpUrl.host != "geocode-api.arcgis.com") {
            val urlBuilder = originalHttpUrl.newBuilder()
            for ((key, value) in device_params) {
                // addQueryParameter appends, so a key already in the URL ends up twice instead of
                // being replaced.
                urlBuilder.addQueryParameter(key, value)
            }
            urlBuilder.addQueryParameter("device_id", firebaseProvider.firebaseId)
            originalHttpUrl = urlBuilder.build()
        }
        // The excluded host also passes through this rebuild, with its URL unchanged.
        return chain.proceed(
                chain.request()
                        .newBuilder()
                        .url(originalHttpUrl)
                        .build()
        )
    }
    
}
