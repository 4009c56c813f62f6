/*
 * Gives estimate results an internal CoreElement view, derived from the wrapped core result on
 * every read without caching.
 */
@file:JvmName("EstimateTileCacheSizeResultKt")

package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreElement

internal val EstimateTileCacheSizeResult.coreElementForEstimateTileCacheSizeResult: CoreElement get() = CoreElement.fromEstimateTileCacheSizeResult(coreEstimateTileCacheSizeResult)
