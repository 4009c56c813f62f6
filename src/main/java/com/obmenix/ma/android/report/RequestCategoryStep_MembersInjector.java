/*
 * Sets the view-model factory and a RemoteStringsRepo on a RequestCategoryStep. Two Dagger
 * providers are stored at construction, and each injectMembers call takes one value from each and
 * writes it via a static setter.
 */
package com.obmenix.ma.android.report;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.repository.RemoteStringsRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RequestCategoryStep_MembersInjector implements MembersInjector<RequestCategoryStep> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Its value is typed as RemoteStringsRepo and goes into the step's remoteStringsService field.
  private final Provider<RemoteStringsRepo> remoteStringsServiceProvider;

  public RequestCategoryStep_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RemoteStringsRepo> remoteStringsServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.remoteStringsServiceProvider = remoteStringsServiceProvider;
  }

  public static MembersInjector<RequestCategoryStep> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RemoteStringsRepo> remoteStringsServiceProvider) {
    return new RequestCategoryStep_MembersInjector(viewModelFactoryProvider, remoteStringsServiceProvider);
  }

  @Override
  public void injectMembers(RequestCategoryStep instance) {
    // The factory is assigned before the strings repository, with one get() per provider per call,
    // so two injections call each provider twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRemoteStringsService(instance, remoteStringsServiceProvider.get());
  }

  public static void injectViewModelFactory(RequestCategoryStep instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Direct assignment with no null check, so remoteStringsService must not be private in
  // RequestCategoryStep, and a null value is stored unchanged.
  public static void injectRemoteStringsService(RequestCategoryStep instance,
      RemoteStringsRepo remoteStringsService) {
    instance.remoteStringsService = remoteStringsService;
  }
}
