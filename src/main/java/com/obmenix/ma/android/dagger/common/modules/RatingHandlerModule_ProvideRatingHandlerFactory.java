/*
 * Builds the RatingHandler binding by resolving SharedPreferences and BuildInfo and passing them
 * to RatingHandlerModule.provideRatingHandler(). The constructor only stores the providers;
 * nothing is resolved until get() runs.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.rating.RatingHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingHandlerModule_ProvideRatingHandlerFactory implements Factory<RatingHandler> {
  private final RatingHandlerModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public RatingHandlerModule_ProvideRatingHandlerFactory(RatingHandlerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public RatingHandler get() {
    // Preferences are resolved before BuildInfo. Each call constructs a new ObmeNixRatingHandler,
    // so the @Singleton scope on the module method is applied by whatever caches this factory, not
    // here.
    return provideRatingHandler(module, sharedPreferencesProvider.get(), buildInfoProvider.get());
  }

  public static RatingHandlerModule_ProvideRatingHandlerFactory create(RatingHandlerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new RatingHandlerModule_ProvideRatingHandlerFactory(module, sharedPreferencesProvider, buildInfoProvider);
  }

  public static RatingHandler provideRatingHandler(RatingHandlerModule instance,
      SharedPreferences sharedPreferences, BuildInfo buildInfo) {
    // A null handler from the module triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingHandler(sharedPreferences, buildInfo));
  }
}
