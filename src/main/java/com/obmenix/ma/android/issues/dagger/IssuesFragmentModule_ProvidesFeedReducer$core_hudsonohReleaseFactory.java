/*
 * Dagger factory for the feed's ReduxMachine over FeedState and PresenterAction. The module
 * instance and six dependency providers are stored at construction. Each get call pulls one value
 * from every provider and passes them, in a fixed order, to IssuesFragmentModule's
 * providesFeedReducer$core_hudsonohRelease method through the static helper. The ReduxStore
 * factory in this package takes a provider of this same machine type.
 */
package com.obmenix.ma.android.issues.dagger;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.data.LabelRepository;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.issues.FeedRepository;
import com.obmenix.ma.android.location.GeocoderRepositoryImpl;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.rxbase.ReduxMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragmentModule_ProvidesFeedReducer$core_hudsonohReleaseFactory implements Factory<ReduxMachine<com.obmenix.ma.android.issues.FeedState, PresenterAction>> {
  private final IssuesFragmentModule module;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<PlaceProvider> placeProvider;

  /**
   * Typed as the concrete GeocoderRepositoryImpl, so the graph must bind that class itself, not
   * only an interface it implements.
   */
  private final Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider;

  private final Provider<LabelRepository> labelRepositoryProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  /**
   * Keeps the providers unresolved, so a dependency that cannot be built fails only when get runs,
   * not here.
   */
  public IssuesFragmentModule_ProvidesFeedReducer$core_hudsonohReleaseFactory(
      IssuesFragmentModule module, Provider<AuthManagerHelper> authManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PlaceProvider> placeProvider,
      Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider,
      Provider<LabelRepository> labelRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.placeProvider = placeProvider;
    this.geocoderRepositoryImplProvider = geocoderRepositoryImplProvider;
    this.labelRepositoryProvider = labelRepositoryProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
  }

  /**
   * Nothing is cached here: every call resolves all six arguments again and asks the module for a
   * machine. Any reuse comes from how the graph wraps this factory.
   */
  @Override
  public ReduxMachine<com.obmenix.ma.android.issues.FeedState, PresenterAction> get() {
    return providesFeedReducer$core_hudsonohRelease(module, authManagerProvider.get(), feedRepositoryProvider.get(), placeProvider.get(), geocoderRepositoryImplProvider.get(), labelRepositoryProvider.get(), searchFilterRepositoryProvider.get());
  }

  public static IssuesFragmentModule_ProvidesFeedReducer$core_hudsonohReleaseFactory create(
      IssuesFragmentModule module, Provider<AuthManagerHelper> authManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PlaceProvider> placeProvider,
      Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider,
      Provider<LabelRepository> labelRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    return new IssuesFragmentModule_ProvidesFeedReducer$core_hudsonohReleaseFactory(module, authManagerProvider, feedRepositoryProvider, placeProvider, geocoderRepositoryImplProvider, labelRepositoryProvider, searchFilterRepositoryProvider);
  }

  /**
   * Arguments are forwarded in the module method's parameter order: authManager, feedRepository,
   * placeProvider, geocoderRepositoryImpl, labelRepository, searchFilterRepository.
   */
  public static ReduxMachine<com.obmenix.ma.android.issues.FeedState, PresenterAction> providesFeedReducer$core_hudsonohRelease(
      IssuesFragmentModule instance, AuthManagerHelper authManager, FeedRepository feedRepository,
      PlaceProvider placeProvider, GeocoderRepositoryImpl geocoderRepositoryImpl,
      LabelRepository labelRepository, SearchFilterRepository searchFilterRepository) {
    // Throws a NullPointerException if the module method returns null, so no caller of get sees a
    // null machine.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedReducer$core_hudsonohRelease(authManager, feedRepository, placeProvider, geocoderRepositoryImpl, labelRepository, searchFilterRepository));
  }
}
