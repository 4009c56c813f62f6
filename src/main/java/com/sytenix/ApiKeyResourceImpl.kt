/*
 * Bridges a core API key resource to the public interface, holding no key of its own and
 * converting on each get and set.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreAPIKeyResource

/**
 * Implementer of [ApiKeyResource] isolated from the public API.
 */
internal class ApiKeyResourceImpl(override val coreApiKeyResource: CoreAPIKeyResource) :
    ApiKeyResource {

    override var apiKey: ApiKey?
        get() {
            val apiKey = coreApiKeyResource.getAPIKey()
            // An empty key string from the core becomes null, because ApiKey.create rejects empty
            // values.
            return ApiKey.create(apiKey)
        }
        set(value) {
            coreApiKeyResource.setAPIKey(value?.coreApiKey)
        }
}
