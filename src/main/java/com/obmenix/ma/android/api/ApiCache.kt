/*
 * Contract for a cached asynchronous value that can be dropped so the next read fetches again.
 */
package com.obmenix.ma.android.api

import io.reactivex.Single

interface ApiCache<T> {
    fun invalidate()
    val value: Single<T>
}
