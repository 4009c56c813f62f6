package com.obmenix.ma.android.boot.domain

import io.reactivex.Completable

/**
 * The work done while the splash screen shows.
 */
interface BootApplicationInteractor {
    /**
     * Completes once the mobile app configuration is fetched and applied.
     */
    fun configurationComplete(): Completable
}
