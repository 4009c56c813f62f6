/*
 * Supplies a FileService: get() resolves a Context from contextProvider and hands it with the
 * stored module to the static provideFileService(), which returns the module's result after a null
 * check. The static method can also be called directly with any Context, bypassing the provider.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.net.retrofit.api.FileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a FileService over the application context on each get().
 */
public final class ApplicationModule_ProvideFileServiceFactory implements Factory<FileService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFileServiceFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileService get() {
    return provideFileService(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideFileServiceFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFileServiceFactory(module, contextProvider);
  }

  public static FileService provideFileService(ApplicationModule instance, Context context) {
    // A null FileService from the module throws NullPointerException here rather than reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideFileService(context));
  }
}
