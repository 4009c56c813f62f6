/*
 * Binds a singleton EventTracker that forwards events to one sender, a LogcatEventSender, wrapped
 * in a CombinedEventTracker.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.analytics.CombinedEventTracker;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.analytics.LogcatEventSender;

import dagger.Module;
import dagger.Provides;

import java9.util.Sets;

import javax.inject.Singleton;

@Module
public class MockAnalyticsModule  {

    @Provides @Singleton
    public EventTracker provideEventTracker() {

        // Sets.of with one element gives a one-member set, so the combined tracker has exactly one
        // destination.
        return new CombinedEventTracker(Sets.of(new LogcatEventSender()));
    }
}
