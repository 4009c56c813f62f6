@file:JvmName("RtcRequestHandlerKt")

package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.RequestParameter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreCancelRequestCallbackListener
import com.sytenix.internal.jni.CoreRequest
import java.lang.ref.Reference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel

/**
 * This function either modifies an existing [RequestParameter] in a [MutableList]
 * or adds it if its name is not found. This effectively overwrites the existing
 * value for that particular name, such as 'token'.
 *
 * @param item the [RequestParameter] to add or replace with
 */
private fun MutableList<RequestParameter>.addOrReplace(item: RequestParameter) {
    // Only the first parameter with a matching name is replaced; later entries with the same name
    // stay.
    val index = indexOfFirst { it.name == item.name }
    if (index >= 0) {
        this[index] = item
    } else {
        add(item)
    }
}

/**
 * The core library does not have visibility of API objects but maintains an instance
 * of the [Request] object as its request context, which is passed across the JNI boundary.
 * If no context is set, a new [RtcRequest] is created for this core request.
 *
 * The token and HTTP headers will be overwritten to honour the latest available values
 */
internal fun CoreRequest.toApiRequest(): Request =
    (requestContext as Request?)?.apply {
        // A reused Request is bound to the current core request before its token and headers are
        // refreshed.
        associatedCoreRequest = this@toApiRequest

        // We want to honor latest token, which could potentially change
        val token: CoreElement? = this@toApiRequest.parameters.at(CoreElement.fromString("token"))
        // If the core parameters hold no token, any token already in the request is left
        // unchanged.
        token?.let {
            applyTokenToParameters(it.valueAsString)
        }

        // We want to honor latest headers, which could potentially change
        applyHttpHeaders(this@toApiRequest.headers.convertToPublic())
    } ?: RtcRequest.create(this)

/**
 * Overwrites any existing token in the request with [token].
 * If a token was in the request, this replaces the previous one with
 * the more recent value from the runtime core.
 */
internal fun Request.applyTokenToParameters(token: String) {
    // The name must match the "token" key read from the core parameters so a later refresh
    // replaces this entry.
    val requestParameter = RequestParameter("token", token)
    parameters.addOrReplace(requestParameter)
}

/**
 * Adds or overwrites any existing HTTP headers.
 */
internal fun Request.applyHttpHeaders(newHeaders: Map<String, String>) {
    // Matching keys are overwritten and other existing headers are kept; an empty map changes
    // nothing.
    for (newHeader in newHeaders) {
        this.headers[newHeader.key] = newHeader.value
    }
}

/**
 * Cancels [scope] when the core library cancels this request, until the calling coroutine is
 * itself cancelled.
 */
internal suspend fun CoreRequest.cancellationJob(scope: CoroutineScope) {
    val listener = CoreCancelRequestCallbackListener { scope.cancel() }
    setCancelRequestCallback(listener)
    try {
        awaitCancellation()
    } finally {
        setCancelRequestCallback(null)
        // The core request holds the listener weakly, so it is kept reachable until here.
        Reference.reachabilityFence(listener)
    }
}
