/*
 * Builds IssueDetailViewModel instances around a ReduxStore typed on IssueDetailState and
 * PresenterAction. The Provider is stored at construction; get() resolves it and builds the view
 * model through newInstance.
 */
package com.obmenix.ma.android.issues.newDetail;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueDetailViewModel_Factory implements Factory<IssueDetailViewModel> {
  private final Provider<ReduxStore<IssueDetailState, PresenterAction>> storeProvider;

  public IssueDetailViewModel_Factory(
      Provider<ReduxStore<IssueDetailState, PresenterAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  /**
   * Each call resolves the store and builds a new view model, so whether view models share one
   * store depends on the store Provider's binding.
   */
  @Override
  public IssueDetailViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static IssueDetailViewModel_Factory create(
      Provider<ReduxStore<IssueDetailState, PresenterAction>> storeProvider) {
    return new IssueDetailViewModel_Factory(storeProvider);
  }

  public static IssueDetailViewModel newInstance(
      ReduxStore<IssueDetailState, PresenterAction> store) {
    return new IssueDetailViewModel(store);
  }
}
