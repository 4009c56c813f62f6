/*
 * Builds the ReduxMachine for ObmenixState and PresenterAction out of ObmeNixActivityModule and
 * eight collaborators. The constructor and create only store the module and the eight providers,
 * and nothing is resolved until get. get pulls one instance from every provider and passes them to
 * the static provision method. That method forwards them in a fixed order to the module's own
 * provider method and refuses a null machine. The factory holds no cached result, so each get
 * resolves all providers again and asks the module for another machine.
 */
package com.obmenix.ma.android.dagger.home;

import com.obmenix.ma.android.ObmenixState;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.api.OAuthService;
import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.data.LabelRepository;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.rxbase.ReduxMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObmeNixActivityModule_ProvidesObmenixReducer$core_hudsonohReleaseFactory
    implements Factory<ReduxMachine<ObmenixState, PresenterAction>> {
  /**
   * Module instance whose provider method actually builds the machine; this class only forwards to
   * it.
   */
  private final ObmeNixActivityModule module;

  /**
   * The eight provider fields mirror the module method's parameters one for one. Adding a
   * dependency means adding a new field, a constructor parameter, a create parameter, and an
   * argument in both get and the static method.
   */
  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  private final Provider<GeocoderRepository> geocoderRepositoryProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<LabelRepository> labelRepositoryProvider;

  public ObmeNixActivityModule_ProvidesObmenixReducer$core_hudsonohReleaseFactory(
      ObmeNixActivityModule module,
      Provider<AuthManagerHelper> authManagerHelperProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<SCFService> scfServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<LabelRepository> labelRepositoryProvider) {
    this.module = module;
    this.authManagerHelperProvider = authManagerHelperProvider;
    this.geocoderRepositoryProvider = geocoderRepositoryProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    this.placeProvider = placeProvider;
    this.scfServiceProvider = scfServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.labelRepositoryProvider = labelRepositoryProvider;
  }

  @Override
  public ReduxMachine<ObmenixState, PresenterAction> get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later ones are
    // never asked and the module is not called.
    return providesObmenixReducer$core_hudsonohRelease(
        module,
        authManagerHelperProvider.get(),
        geocoderRepositoryProvider.get(),
        searchFilterRepositoryProvider.get(),
        placeProvider.get(),
        scfServiceProvider.get(),
        oAuthServiceProvider.get(),
        eventTrackerProvider.get(),
        labelRepositoryProvider.get());
  }

  /**
   * Takes the same nine arguments as the constructor, in the same order, and only stores them
   * without resolving any provider.
   */
  public static ObmeNixActivityModule_ProvidesObmenixReducer$core_hudsonohReleaseFactory
      create(
          ObmeNixActivityModule module,
          Provider<AuthManagerHelper> authManagerHelperProvider,
          Provider<GeocoderRepository> geocoderRepositoryProvider,
          Provider<SearchFilterRepository> searchFilterRepositoryProvider,
          Provider<PlaceProvider> placeProvider,
          Provider<SCFService> scfServiceProvider,
          Provider<OAuthService> oAuthServiceProvider,
          Provider<EventTracker> eventTrackerProvider,
          Provider<LabelRepository> labelRepositoryProvider) {
    return new ObmeNixActivityModule_ProvidesObmenixReducer$core_hudsonohReleaseFactory(
        module,
        authManagerHelperProvider,
        geocoderRepositoryProvider,
        searchFilterRepositoryProvider,
        placeProvider,
        scfServiceProvider,
        oAuthServiceProvider,
        eventTrackerProvider,
        labelRepositoryProvider);
  }

  /**
   * Can be called directly with ready instances, skipping the providers; each argument passes
   * straight through positionally to the module method.
   */
  public static ReduxMachine<ObmenixState, PresenterAction>
      providesObmenixReducer$core_hudsonohRelease(
          ObmeNixActivityModule instance,
          AuthManagerHelper authManagerHelper,
          GeocoderRepository geocoderRepository,
          SearchFilterRepository searchFilterRepository,
          PlaceProvider placeProvider,
          SCFService scfService,
          OAuthService oAuthService,
          EventTracker eventTracker,
          LabelRepository labelRepository) {
    // A null machine from the module becomes a NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(
        instance.providesObmenixReducer$core_hudsonohRelease(
            authManagerHelper,
            geocoderRepository,
            searchFilterRepository,
            placeProvider,
            scfService,
            oAuthService,
            eventTracker,
            labelRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
