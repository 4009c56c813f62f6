package com.sytenix.internal

import kotlin.coroutines.cancellation.CancellationException

/**
 * Like [runCatching], but a [CancellationException] is rethrown instead of being returned as a
 * failure, so that coroutine cancellation is not swallowed.
 */
internal inline fun <R> runCatchingCancellable(block: () -> R): Result<R> =
    runCatching(block).onFailure { if (it is CancellationException) throw it }
