/*
 * Turns the module's static reducer method into a Dagger factory for a ReduxMachine over
 * FilterIssuesState and PresenterAction. It keeps three providers: a SearchFilterRepository, a
 * FilterIssuesRepository and an AuthManagerHelper. On get it pulls one value from each and passes
 * them to the static helper. The helper calls the method directly on FilterIssuesActivityModule,
 * not on its companion, and rejects a null result.
 */
package com.obmenix.ma.android.issues.filter.dagger;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.issues.filter.FilterIssuesRepository;
import com.obmenix.ma.android.issues.filter.FilterIssuesState;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.rxbase.ReduxMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterIssuesActivityModule_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory implements Factory<ReduxMachine<FilterIssuesState, PresenterAction>> {
  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<FilterIssuesRepository> filterIssuesRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  public FilterIssuesActivityModule_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory(
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<FilterIssuesRepository> filterIssuesRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    this.filterIssuesRepositoryProvider = filterIssuesRepositoryProvider;
    this.authManagerHelperProvider = authManagerHelperProvider;
  }

  @Override
  public ReduxMachine<FilterIssuesState, PresenterAction> get() {
    // Pulls one value from each provider per call, so each call builds a new machine unless the
    // binding is scoped where it is used.
    return providesFilterIssuesReducer$core_hudsonohRelease(searchFilterRepositoryProvider.get(), filterIssuesRepositoryProvider.get(), authManagerHelperProvider.get());
  }

  public static FilterIssuesActivityModule_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory create(
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<FilterIssuesRepository> filterIssuesRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    return new FilterIssuesActivityModule_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory(searchFilterRepositoryProvider, filterIssuesRepositoryProvider, authManagerHelperProvider);
  }

  /**
   * Static entry for callers that already hold the three dependencies; arguments go straight
   * through in the same order.
   */
  public static ReduxMachine<FilterIssuesState, PresenterAction> providesFilterIssuesReducer$core_hudsonohRelease(
      SearchFilterRepository searchFilterRepository,
      FilterIssuesRepository filterIssuesRepository, AuthManagerHelper authManagerHelper) {
    // Throws NullPointerException if the module method returns null, so a null machine never
    // reaches the store factory.
    return Preconditions.checkNotNullFromProvides(FilterIssuesActivityModule.providesFilterIssuesReducer$core_hudsonohRelease(searchFilterRepository, filterIssuesRepository, authManagerHelper));
  }
}
