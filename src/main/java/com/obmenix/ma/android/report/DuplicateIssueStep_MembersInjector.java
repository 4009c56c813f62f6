/*
 * Fills the two injectable fields of a DuplicateIssueStep from Dagger providers. The providers are
 * kept from construction, and each injectMembers call pulls one value from each and hands it to a
 * static setter that writes the field directly.
 */
package com.obmenix.ma.android.report;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.objects.StatusColor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DuplicateIssueStep_MembersInjector implements MembersInjector<DuplicateIssueStep> {
  // Supplies the object stored as viewModelFactory; get() is called once for every injectMembers
  // call.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<StatusColor> statusColorProvider;

  public DuplicateIssueStep_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StatusColor> statusColorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.statusColorProvider = statusColorProvider;
  }

  public static MembersInjector<DuplicateIssueStep> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StatusColor> statusColorProvider) {
    return new DuplicateIssueStep_MembersInjector(viewModelFactoryProvider, statusColorProvider);
  }

  @Override
  public void injectMembers(DuplicateIssueStep instance) {
    // The view-model factory is set before the status color, and a null from either provider is
    // stored as is because nothing checks it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStatusColor(instance, statusColorProvider.get());
  }

  public static void injectViewModelFactory(DuplicateIssueStep instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Can be called with a value already in hand; it needs statusColor to be visible from this
  // package.
  public static void injectStatusColor(DuplicateIssueStep instance, StatusColor statusColor) {
    instance.statusColor = statusColor;
  }
}
