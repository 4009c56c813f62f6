/*
 * Sets the view-model factory and the DisplayService on a PersonalInformationStep. The constructor
 * stores two Dagger providers, and injectMembers takes one value from each and writes it through a
 * static setter.
 */
package com.obmenix.ma.android.report;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.service.DisplayService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PersonalInformationStep_MembersInjector implements MembersInjector<PersonalInformationStep> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DisplayService> displayServiceProvider;

  // Nothing is fetched here, so a provider that fails on get() only fails once injectMembers runs.
  public PersonalInformationStep_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DisplayService> displayServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.displayServiceProvider = displayServiceProvider;
  }

  public static MembersInjector<PersonalInformationStep> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DisplayService> displayServiceProvider) {
    return new PersonalInformationStep_MembersInjector(viewModelFactoryProvider, displayServiceProvider);
  }

  @Override
  public void injectMembers(PersonalInformationStep instance) {
    // The factory is set first, then the display service; if the second get() throws, the factory
    // is already assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDisplayService(instance, displayServiceProvider.get());
  }

  public static void injectViewModelFactory(PersonalInformationStep instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Writes the field from this package with no null check, so displayService must not be private.
  public static void injectDisplayService(PersonalInformationStep instance,
      DisplayService displayService) {
    instance.displayService = displayService;
  }
}
