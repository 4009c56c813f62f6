/*
 * Builds a ReduxMachine over FeedState and PresenterAction, which is the type the feed store
 * factories take as their reducer. It does this by drawing six dependencies from their providers
 * and passing them to IssuesFragModule.Companion. The constructor and create only store the
 * providers, so no dependency is resolved until get runs. The static provides method lets a caller
 * that already holds the six objects build the reducer without going through providers. Every path
 * ends in the same null check on the module's result.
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
 * Holds one provider per module argument and no cached reducer, so the lifetime of what get
 * returns is decided by the provider wrapping this factory, not by this class.
 */
public final class IssuesFragModule_Companion_ProvidesFeedReducer$core_hudsonohReleaseFactory implements Factory<ReduxMachine<FeedState, PresenterAction>> {
  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<LabelRepository> labelRepositoryProvider;

  private final Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  public IssuesFragModule_Companion_ProvidesFeedReducer$core_hudsonohReleaseFactory(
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
    // Java evaluates the arguments left to right, so the providers are asked in the order written:
    // auth manager first, search filter repository last. Two get calls mean two module calls and
    // can yield two distinct reducers.
    return providesFeedReducer$core_hudsonohRelease(authManagerProvider.get(), feedRepositoryProvider.get(), placeProvider.get(), labelRepositoryProvider.get(), geocoderRepositoryImplProvider.get(), searchFilterRepositoryProvider.get());
  }

  /**
   * create is a static wrapper over the constructor. Its parameter list matches the constructor
   * one for one.
   */
  public static IssuesFragModule_Companion_ProvidesFeedReducer$core_hudsonohReleaseFactory create(
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PlaceProvider> placeProvider,
      Provider<LabelRepository> labelRepositoryProvider,
      Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    return new IssuesFragModule_Companion_ProvidesFeedReducer$core_hudsonohReleaseFactory(authManagerProvider, feedRepositoryProvider, placeProvider, labelRepositoryProvider, geocoderRepositoryImplProvider, searchFilterRepositoryProvider);
  }

  /**
   * Passes the six objects straight through in the order the Companion method declares them. A
   * null result from that method ends in a NullPointerException here rather than reaching the
   * store.
   */
  public static ReduxMachine<FeedState, PresenterAction> providesFeedReducer$core_hudsonohRelease(
      AuthManagerHelper authManager, FeedRepository feedRepository, PlaceProvider placeProvider,
      LabelRepository labelRepository, GeocoderRepositoryImpl geocoderRepository,
      SearchFilterRepository searchFilterRepository) {
    return Preconditions.checkNotNullFromProvides(IssuesFragModule.Companion.providesFeedReducer$core_hudsonohRelease(authManager, feedRepository, placeProvider, labelRepository, geocoderRepository, searchFilterRepository));
  }
}
