/*
 * Singleton location bindings built from the injected Context. The LocationManager comes from the
 * Context's location system service and feeds LocationEnabledHelper. That helper, together with
 * the Context, builds the LocationAdapter, which is exposed as LocationProviderAdapter. RxLocation
 * is built from the Context alone.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;
import android.location.LocationManager;

import com.patloew.rxlocation.RxLocation;
import com.obmenix.ma.android.location.LocationAdapter;
import com.obmenix.ma.android.location.LocationEnabledHelper;
import com.obmenix.ma.android.location.LocationProviderAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module public class LocationModule {

    @Provides @Singleton LocationProviderAdapter provideLocationAdapter(Context application,
        LocationEnabledHelper locationEnabledHelper) {
        // The declared return type is the LocationProviderAdapter interface, so injectors see only
        // that type, never LocationAdapter.
        return new LocationAdapter(application, locationEnabledHelper);
    }

    @Provides @Singleton LocationManager provideLocationManagerService(Context applicationContext) {
        // The cast relies on Context.LOCATION_SERVICE yielding a LocationManager. A null lookup
        // result fails the null check in the matching factory.
        return (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides @Singleton LocationEnabledHelper provideLocationEnabledHelper(LocationManager locationManager) {
        return new LocationEnabledHelper(locationManager);
    }

    @Provides @Singleton RxLocation provideRxLocation(Context application) {
        return new RxLocation(application);
    }

}
