/*
 * Supplies AttachmentRepositoryImpl instances by holding one Provider for each constructor
 * dependency. get() pulls a value from every provider and passes them to newInstance, which calls
 * the constructor with the same argument order. create is the static way to wire the providers,
 * and newInstance lets code with ready values build the repository without providers.
 */
package com.obmenix.ma.android.data.report;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.location.Geo;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.providers.ScopedStorageProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class AttachmentRepositoryImpl_Factory implements Factory<AttachmentRepositoryImpl> {
  private final Provider<ScopedStorageProvider> storageProvider;

  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<FileService> fileServiceProvider;

  private final Provider<GeocoderRepository> geocoderRepositoryProvider;

  /**
   * Supplies a function that maps a String to a Geo.Point. Because of the ? super String bound, a
   * function taking any supertype of String also fits.
   */
  private final Provider<Function1<? super String, Geo.Point>> locationExtractorProvider;

  private final Provider<AttachmentCollection> attachmentsProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AttachmentRepositoryImpl_Factory(Provider<ScopedStorageProvider> storageProvider,
      Provider<SCFServiceV2> scfProvider, Provider<FileService> fileServiceProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<Function1<? super String, Geo.Point>> locationExtractorProvider,
      Provider<AttachmentCollection> attachmentsProvider, Provider<Scheduler> schedulerProvider) {
    this.storageProvider = storageProvider;
    this.scfProvider = scfProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.geocoderRepositoryProvider = geocoderRepositoryProvider;
    this.locationExtractorProvider = locationExtractorProvider;
    this.attachmentsProvider = attachmentsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AttachmentRepositoryImpl get() {
    // Every call asks every provider again. Whether two repositories share a dependency therefore
    // depends on how each provider is scoped, not on this factory. The argument order here must
    // match newInstance's parameter list exactly, because several parameters could be reordered
    // silently only if their types coincided.
    return newInstance(storageProvider.get(), scfProvider.get(), fileServiceProvider.get(), geocoderRepositoryProvider.get(), locationExtractorProvider.get(), attachmentsProvider.get(), schedulerProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so no dependency is created until get()
   * runs.
   */
  public static AttachmentRepositoryImpl_Factory create(
      Provider<ScopedStorageProvider> storageProvider, Provider<SCFServiceV2> scfProvider,
      Provider<FileService> fileServiceProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<Function1<? super String, Geo.Point>> locationExtractorProvider,
      Provider<AttachmentCollection> attachmentsProvider, Provider<Scheduler> schedulerProvider) {
    return new AttachmentRepositoryImpl_Factory(storageProvider, scfProvider, fileServiceProvider, geocoderRepositoryProvider, locationExtractorProvider, attachmentsProvider, schedulerProvider);
  }

  /**
   * Calls the constructor with already-resolved values and does no caching, so each call yields a
   * new repository.
   */
  public static AttachmentRepositoryImpl newInstance(ScopedStorageProvider storage,
      SCFServiceV2 scf, FileService fileService, GeocoderRepository geocoderRepository,
      Function1<? super String, Geo.Point> locationExtractor, AttachmentCollection attachments,
      Scheduler scheduler) {
    return new AttachmentRepositoryImpl(storage, scf, fileService, geocoderRepository, locationExtractor, attachments, scheduler);
  }
}
