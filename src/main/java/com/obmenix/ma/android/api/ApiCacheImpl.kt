/*
 * Lazily builds one cached Single that tries the source and falls back to a fixed default when the
 * source errors or completes empty. Reading value returns the stored Single, or builds and stores
 * a new one; invalidate clears it so the next read resubscribes to the source.
 */
package com.obmenix.ma.android.api

import io.reactivex.Maybe
import io.reactivex.Single

open class ApiCacheImpl<T>(private val source: Maybe<T>, val default: T) : ApiCache<T> {
    constructor(source: Single<T>, default: T) : this(source.toMaybe(), default)

    private var _observable: Single<T>? = null
    /**
     * Errors become plain completion, so a failed fetch moves on to the default instead of failing
     * the Single.
     */
    private val remoteSource get() = source.onErrorComplete()
    private val defaultSource get() = Maybe.just(default)

    /**
     * The remote result wins when it emits; otherwise the default is emitted. cache() makes later
     * subscribers share one subscription, and that subscription starts only when someone first
     * subscribes.
     */
    private val combinedSource: Single<T>
        get() =
            Maybe.concatArrayDelayError(
                remoteSource,
                defaultSource).firstElement().cache().toSingle()

    @Synchronized
    override fun invalidate() {
        _observable = null
    }

    override val value: Single<T>
        /**
         * Synchronized with invalidate so checking and storing the Single cannot interleave with
         * clearing it.
         */
        @Synchronized get() {
            return _observable
                ?: combinedSource
                    .apply { _observable = this }
        }
}
