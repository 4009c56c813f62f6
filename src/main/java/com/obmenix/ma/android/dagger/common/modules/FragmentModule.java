/*
 * Binds StatusMap and StatusColor in the per-fragment scope. Each is built fresh from the
 * Application, and the same instance is then reused within one @PerFragment scope.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.objects.StatusColor;
import com.obmenix.ma.android.objects.StatusMap;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

  @PerFragment @Provides StatusMap provideStatusMap(Application application) {
    return new StatusMap(application);
  }

  @PerFragment @Provides public StatusColor providesStatusColor(Application application) {
    return new StatusColor(application);
  }
}
