/*
 * Builds ReportViewModel objects for Dagger. get() pulls a ReduxStore of ReportState and
 * PresenterAction from the held provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.obmenix.ma.android.report;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<ReduxStore<ReportState, PresenterAction>> storeProvider;

  public ReportViewModel_Factory(
      Provider<ReduxStore<ReportState, PresenterAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ReportViewModel get() {
    // Each get() makes a new ReportViewModel and asks the provider for a store again; whether two
    // view models share one store depends on how that provider is bound.
    return newInstance(storeProvider.get());
  }

  public static ReportViewModel_Factory create(
      Provider<ReduxStore<ReportState, PresenterAction>> storeProvider) {
    return new ReportViewModel_Factory(storeProvider);
  }

  // Lets a caller that already has a store build the view model without going through a provider.
  public static ReportViewModel newInstance(
      ReduxStore<ReportState, PresenterAction> store) {
    return new ReportViewModel(store);
  }
}
