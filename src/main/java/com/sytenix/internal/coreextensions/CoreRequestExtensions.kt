package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreCancelRequestCallbackListener
import com.sytenix.internal.jni.CoreRequest

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the cancellation of the request and may resume or throw [CancellationException].
 * It respects the cancellation of the coroutine wrapping the return of the function; in that case
 * the cancel request callback of the request is cleared.
 */
suspend fun CoreRequest.awaitCancellation(): Unit =
  suspendCancellableCoroutine { continuation ->
    setCancelRequestCallback(CoreCancelRequestCallbackListener { continuation.resume(Unit) })
    // Detaches the listener when the coroutine is cancelled, so the request no longer references
    // this continuation.
    continuation.invokeOnCancellation { setCancelRequestCallback(null) }
  }
