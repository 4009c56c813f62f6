package com.obmenix.ma.android.dagger.common.modules;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The one application-wide event bus. Otto's default bus accepts posts and registrations on the
 * main thread only.
 */
@Module
public class BusModule {

    @Provides
    @Singleton
    public Bus provideBus() {
        return new Bus();
    }
}
