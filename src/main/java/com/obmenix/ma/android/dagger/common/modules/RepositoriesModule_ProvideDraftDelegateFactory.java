/*
 * Supplies a DraftDelegateImpl built from scoped storage, a Gson instance and a PlaceProvider.
 * This factory calls the static RepositoriesModule.provideDraftDelegate, so it keeps only the
 * three providers and needs no module instance. Each get resolves storage, then Gson, then place,
 * and calls the module method again.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.google.gson.Gson;
import com.obmenix.ma.android.data.report.DraftDelegateImpl;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideDraftDelegateFactory implements Factory<DraftDelegateImpl> {
  private final Provider<ScopedStorageProvider> storageProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PlaceProvider> placeProvider;

  public RepositoriesModule_ProvideDraftDelegateFactory(Provider<ScopedStorageProvider> storageProvider,
      Provider<Gson> gsonProvider, Provider<PlaceProvider> placeProvider) {
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
    this.placeProvider = placeProvider;
  }

  @Override
  public DraftDelegateImpl get() {
    return provideDraftDelegate(storageProvider.get(), gsonProvider.get(), placeProvider.get());
  }

  public static RepositoriesModule_ProvideDraftDelegateFactory create(
      Provider<ScopedStorageProvider> storageProvider, Provider<Gson> gsonProvider,
      Provider<PlaceProvider> placeProvider) {
    return new RepositoriesModule_ProvideDraftDelegateFactory(storageProvider, gsonProvider, placeProvider);
  }

  public static DraftDelegateImpl provideDraftDelegate(ScopedStorageProvider storage, Gson gson,
      PlaceProvider placeProvider) {
    // A null return from the module method makes checkNotNullFromProvides throw
    // NullPointerException, so no null delegate is handed on.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.provideDraftDelegate(storage, gson, placeProvider));
  }
}
