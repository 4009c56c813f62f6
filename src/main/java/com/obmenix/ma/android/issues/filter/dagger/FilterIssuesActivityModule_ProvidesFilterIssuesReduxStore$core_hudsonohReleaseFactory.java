/*
 * Wraps a ReduxMachine over FilterIssuesState and PresenterAction into a ReduxStore by calling the
 * module's static store method. The factory keeps one provider for the machine, pulls from it on
 * each get, and rejects a null store.
 */
package com.obmenix.ma.android.issues.filter.dagger;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.issues.filter.FilterIssuesState;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterIssuesActivityModule_ProvidesFilterIssuesReduxStore$core_hudsonohReleaseFactory implements Factory<ReduxStore<FilterIssuesState, PresenterAction>> {
  /**
   * Despite its name, this provider supplies the ReduxMachine that is wrapped, not a store.
   */
  private final Provider<ReduxMachine<FilterIssuesState, PresenterAction>> filterIssuesReduxStoreProvider;

  public FilterIssuesActivityModule_ProvidesFilterIssuesReduxStore$core_hudsonohReleaseFactory(
      Provider<ReduxMachine<FilterIssuesState, PresenterAction>> filterIssuesReduxStoreProvider) {
    this.filterIssuesReduxStoreProvider = filterIssuesReduxStoreProvider;
  }

  @Override
  public ReduxStore<FilterIssuesState, PresenterAction> get() {
    // Each call pulls a machine and builds a store from it.
    return providesFilterIssuesReduxStore$core_hudsonohRelease(filterIssuesReduxStoreProvider.get());
  }

  public static FilterIssuesActivityModule_ProvidesFilterIssuesReduxStore$core_hudsonohReleaseFactory create(
      Provider<ReduxMachine<FilterIssuesState, PresenterAction>> filterIssuesReduxStoreProvider) {
    return new FilterIssuesActivityModule_ProvidesFilterIssuesReduxStore$core_hudsonohReleaseFactory(filterIssuesReduxStoreProvider);
  }

  public static ReduxStore<FilterIssuesState, PresenterAction> providesFilterIssuesReduxStore$core_hudsonohRelease(
      ReduxMachine<FilterIssuesState, PresenterAction> filterIssuesReduxStore) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FilterIssuesActivityModule.providesFilterIssuesReduxStore$core_hudsonohRelease(filterIssuesReduxStore));
  }
}
