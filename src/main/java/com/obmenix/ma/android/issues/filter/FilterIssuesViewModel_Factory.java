/*
 * Builds FilterIssuesViewModel objects for Dagger. Each one gets a ReduxStore over
 * FilterIssuesState and PresenterAction, pulled from the stored provider at build time.
 */
package com.obmenix.ma.android.issues.filter;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterIssuesViewModel_Factory implements Factory<FilterIssuesViewModel> {
  private final Provider<ReduxStore<FilterIssuesState, PresenterAction>> storeProvider;

  public FilterIssuesViewModel_Factory(
      Provider<ReduxStore<FilterIssuesState, PresenterAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FilterIssuesViewModel get() {
    // Asks the provider for a store on each call, so whether two view models share a store depends
    // on how the store binding is scoped.
    return newInstance(storeProvider.get());
  }

  public static FilterIssuesViewModel_Factory create(
      Provider<ReduxStore<FilterIssuesState, PresenterAction>> storeProvider) {
    return new FilterIssuesViewModel_Factory(storeProvider);
  }

  public static FilterIssuesViewModel newInstance(
      ReduxStore<FilterIssuesState, PresenterAction> store) {
    return new FilterIssuesViewModel(store);
  }
}
