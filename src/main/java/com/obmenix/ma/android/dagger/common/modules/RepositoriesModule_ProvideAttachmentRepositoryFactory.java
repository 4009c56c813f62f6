/*
 * Wraps RepositoriesModule.provideAttachmentRepository as a Dagger Factory. Providers for
 * ScopedStorageProvider, SCFServiceV2, FileService and GeocoderRepository are resolved on each
 * get() and passed with the module instance to the static helper. The GeocoderRepository Provider
 * points at the module's static provideGeocoderRepository binding.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.data.report.AttachmentRepository;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.providers.ScopedStorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideAttachmentRepositoryFactory implements Factory<AttachmentRepository> {
  private final RepositoriesModule module;

  private final Provider<ScopedStorageProvider> storageProvider;

  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<FileService> fileServiceProvider;

  private final Provider<GeocoderRepository> geocoderProvider;

  public RepositoriesModule_ProvideAttachmentRepositoryFactory(RepositoriesModule module,
      Provider<ScopedStorageProvider> storageProvider, Provider<SCFServiceV2> scfProvider,
      Provider<FileService> fileServiceProvider, Provider<GeocoderRepository> geocoderProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.scfProvider = scfProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public AttachmentRepository get() {
    // Providers are resolved in the order the module method lists its parameters: storage,
    // service, file service, then geocoder.
    return provideAttachmentRepository(module, storageProvider.get(), scfProvider.get(), fileServiceProvider.get(), geocoderProvider.get());
  }

  public static RepositoriesModule_ProvideAttachmentRepositoryFactory create(
      RepositoriesModule module, Provider<ScopedStorageProvider> storageProvider,
      Provider<SCFServiceV2> scfProvider, Provider<FileService> fileServiceProvider,
      Provider<GeocoderRepository> geocoderProvider) {
    return new RepositoriesModule_ProvideAttachmentRepositoryFactory(module, storageProvider, scfProvider, fileServiceProvider, geocoderProvider);
  }

  public static AttachmentRepository provideAttachmentRepository(RepositoriesModule instance,
      ScopedStorageProvider scopedStorageProvider, SCFServiceV2 scfServiceV2,
      FileService fileService, GeocoderRepository geocoderRepository) {
    // A null result from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentRepository(scopedStorageProvider, scfServiceV2, fileService, geocoderRepository));
  }
}
