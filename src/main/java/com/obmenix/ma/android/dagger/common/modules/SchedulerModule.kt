package com.obmenix.ma.android.dagger.common.modules

import com.obmenix.ma.android.dagger.common.scopes.PerApplication

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

/**
 * Module that provides schedulers. This may not be the best place for this..
 */
@Module
class SchedulerModule {

    /**
     * @return a [Scheduler] to be used with RxJava that runs on a background thread.
     */
    @PerApplication
    @Provides
    @Named("computation")
    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    companion object {

        private const val DELAY_MILLIS = 2000L
    }

    /**
     * Binds a bare Long with no qualifier, so any other unqualified Long in this graph would
     * clash. The value is 2000 ms, two seconds.
     */
    @PerApplication
    @Provides
    fun provideSplashDelay(): Long {
        return DELAY_MILLIS
    }
}
