/*
 * Builds a ReduxMachine over FeedState and PresenterAction from six dependencies, calling a static
 * method declared directly on IssuesFragModule rather than on its Companion. The constructor and
 * create only store providers, and get resolves all six and then calls the module. The static
 * provides method accepts ready objects for callers that bypass providers. Each route finishes
 * with a null check on the reducer the module returns.
 */
package com.obmenix.ma.android.dagger.issues.newfeed;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.data.LabelRepository;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.issues.FeedRepository;
import com.obmenix.ma.android.issues.FeedState;
import com.obmenix.ma.android.location.GeocoderRepositoryImpl;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.rxbase.ReduxMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the six providers and nothing else. Whether repeated get calls share a reducer depends on
 * any caching around this factory, not on this class.
 */
public final class IssuesFragModule_ProvidesFeedReducer$core_hudsonohReleaseFactory implements Factory<ReduxMachine<FeedState, PresenterAction>> {
  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<LabelRepository> labelRepositoryProvider;

  private final Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  public IssuesFragModule_ProvidesFeedReducer$core_hudsonohReleaseFactory(
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PlaceProvider> placeProvider,
      Provider<LabelRepository> labelRepositoryProvider,
      Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    this.authManagerProvider = authManagerProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.placeProvider = placeProvider;
    this.labelRepositoryProvider = labelRepositoryProvider;
    this.geocoderRepositoryImplProvider = geocoderRepositoryImplProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
  }

  @Override
  public ReduxMachine<FeedState, PresenterAction> get() {
    // Arguments are evaluated left to right, so the auth manager provider runs first and the
    // search filter repository provider runs last. Each call builds the reducer anew through the
    // module.
    return providesFeedReducer$core_hudsonohRelease(authManagerProvider.get(), feedRepositoryProvider.get(), placeProvider.get(), labelRepositoryProvider.get(), geocoderRepositoryImplProvider.get(), searchFilterRepositoryProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same six providers in the same order.
   */
  public static IssuesFragModule_ProvidesFeedReducer$core_hudsonohReleaseFactory create(
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PlaceProvider> placeProvider,
      Provider<LabelRepository> labelRepositoryProvider,
      Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    return new IssuesFragModule_ProvidesFeedReducer$core_hudsonohReleaseFactory(authManagerProvider, feedRepositoryProvider, placeProvider, labelRepositoryProvider, geocoderRepositoryImplProvider, searchFilterRepositoryProvider);
  }

  /**
   * Forwards its arguments unchanged, in the module method's parameter order. If the module
   * returns null, this throws a NullPointerException.
   */
  public static ReduxMachine<FeedState, PresenterAction> providesFeedReducer$core_hudsonohRelease(
      AuthManagerHelper authManager, FeedRepository feedRepository, PlaceProvider placeProvider,
      LabelRepository labelRepository, GeocoderRepositoryImpl geocoderRepository,
      SearchFilterRepository searchFilterRepository) {
    return Preconditions.checkNotNullFromProvides(IssuesFragModule.providesFeedReducer$core_hudsonohRelease(authManager, feedRepository, placeProvider, labelRepository, geocoderRepository, searchFilterRepository));
  }
}
