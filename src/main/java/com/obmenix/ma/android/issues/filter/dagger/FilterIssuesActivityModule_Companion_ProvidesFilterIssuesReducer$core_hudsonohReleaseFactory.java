/*
 * Turns the module companion's reducer method into a Dagger factory for a ReduxMachine over
 * FilterIssuesState and PresenterAction. It keeps three providers: a SearchFilterRepository, a
 * FilterIssuesRepository and an AuthManagerHelper. On get it pulls one value from each and passes
 * them to the static helper. The helper calls FilterIssuesActivityModule.Companion and rejects a
 * null result.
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

/**
 * The machine this factory returns is the input that the store factory below wraps into a
 * ReduxStore.
 */
public final class FilterIssuesActivityModule_Companion_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory implements Factory<ReduxMachine<FilterIssuesState, PresenterAction>> {
  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<FilterIssuesRepository> filterIssuesRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  public FilterIssuesActivityModule_Companion_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory(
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

  public static FilterIssuesActivityModule_Companion_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory create(
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<FilterIssuesRepository> filterIssuesRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    return new FilterIssuesActivityModule_Companion_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory(searchFilterRepositoryProvider, filterIssuesRepositoryProvider, authManagerHelperProvider);
  }

  /**
   * Static entry that skips the providers; arguments go straight through to the companion method
   * in the same order.
   */
  public static ReduxMachine<FilterIssuesState, PresenterAction> providesFilterIssuesReducer$core_hudsonohRelease(
      SearchFilterRepository searchFilterRepository,
      FilterIssuesRepository filterIssuesRepository, AuthManagerHelper authManagerHelper) {
    // checkNotNullFromProvides throws NullPointerException if the companion method returns null,
    // so a missing machine fails here instead of later inside the store or view model.
    return Preconditions.checkNotNullFromProvides(FilterIssuesActivityModule.Companion.providesFilterIssuesReducer$core_hudsonohRelease(searchFilterRepository, filterIssuesRepository, authManagerHelper));
  }
}
