package com.obmenix.ma.android.util

import io.reactivex.Single

/**
 * Subscribes again up to times times after an error.
 */
fun <T> Single<T>.withRetry(times: Int): Single<T> = retry(times.toLong())
