/*
 * Produces a LocationEnabledHelper by resolving a LocationManager and passing it to
 * LocationModule.provideLocationEnabledHelper. Construction and create only store the module and
 * provider. Each get() resolves the LocationManager anew and calls the module method, which
 * constructs a new helper, because this class does no caching despite the @Singleton on the module
 * method.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.location.LocationManager;

import com.obmenix.ma.android.location.LocationEnabledHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationEnabledHelperFactory
    implements Factory<LocationEnabledHelper> {
  private final LocationModule module;

  private final Provider<LocationManager> locationManagerProvider;

  public LocationModule_ProvideLocationEnabledHelperFactory(
      LocationModule module, Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationEnabledHelper get() {
    // The LocationManager is requested on every call, so any failure in obtaining it appears here.
    return provideLocationEnabledHelper(module, locationManagerProvider.get());
  }

  public static LocationModule_ProvideLocationEnabledHelperFactory create(
      LocationModule module, Provider<LocationManager> locationManagerProvider) {
    return new LocationModule_ProvideLocationEnabledHelperFactory(module, locationManagerProvider);
  }

  public static LocationEnabledHelper provideLocationEnabledHelper(
      LocationModule instance, LocationManager locationManager) {
    // A null helper from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocationEnabledHelper(locationManager));
  }
}
