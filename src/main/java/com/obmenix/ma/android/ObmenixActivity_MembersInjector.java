/*
 * Writes sixteen dependencies into an ObmenixActivity that already exists. The constructor, or
 * create, stores one Provider per dependency, and injectMembers later pulls a value from each
 * provider and assigns it in the same order as the constructor parameters. The five base-class
 * fields go through BaseActivity_MembersInjector's static setters. The remaining static setters
 * here each assign one activity field and can also be called alone.
 */
package com.obmenix.ma.android;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.api.OAuthService;
import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.base.BaseActivity_MembersInjector;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.placepicker.PlacePickerService;
import com.obmenix.ma.android.providers.BoardSelectionProvider;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.rating.RatingHandler;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for ObmenixActivity, covering sixteen fields. The first five are declared
 * for BaseActivity and are set through BaseActivity_MembersInjector. The rest belong to this
 * activity.
 */
public final class ObmenixActivity_MembersInjector implements MembersInjector<ObmenixActivity> {
  /**
   * The sixteen provider fields are final and follow the constructor's parameter order, which is
   * also the order injectMembers reads them in.
   */
  private final Provider<DisplayService> displayServiceProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  /**
   * The field is named optionsProvider but holds a Provider of OptionsProvider, so
   * optionsProvider.get() yields the OptionsProvider object written into the activity's
   * optionsProvider field.
   */
  private final Provider<OptionsProvider> optionsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<PlacePickerService> placePickerServiceProvider;

  /**
   * As with optionsProvider, this field and boardSelectionProvider are Providers that wrap the
   * app's own PlaceProvider and BoardSelectionProvider types.
   */
  private final Provider<PlaceProvider> placeProvider;

  private final Provider<RatingHandler> obmeNixRatingHandlerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<BoardSelectionProvider> boardSelectionProvider;

  /**
   * ViewModelProvider.Factory is the AndroidX interface that ViewModelProvider uses to construct
   * view models. Only the factory is supplied here, not any view model.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Each argument is stored as given, with no null check. A null provider only surfaces as a
   * NullPointerException when injectMembers calls get on it.
   */
  public ObmenixActivity_MembersInjector(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<OptionsProvider> optionsProvider,
      Provider<Bus> busProvider,
      Provider<PlacePickerService> placePickerServiceProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<RatingHandler> obmeNixRatingHandlerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<SCFService> scfServiceProvider,
      Provider<BoardSelectionProvider> boardSelectionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.displayServiceProvider = displayServiceProvider;
    this.resolverProvider = resolverProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
    this.optionsProvider = optionsProvider;
    this.busProvider = busProvider;
    this.placePickerServiceProvider = placePickerServiceProvider;
    this.placeProvider = placeProvider;
    this.obmeNixRatingHandlerProvider = obmeNixRatingHandlerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.authManagerProvider = authManagerProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.scfServiceProvider = scfServiceProvider;
    this.boardSelectionProvider = boardSelectionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Takes the same sixteen providers in the same order and returns the injector typed as
   * MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<ObmenixActivity> create(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<OptionsProvider> optionsProvider,
      Provider<Bus> busProvider,
      Provider<PlacePickerService> placePickerServiceProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<RatingHandler> obmeNixRatingHandlerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<SCFService> scfServiceProvider,
      Provider<BoardSelectionProvider> boardSelectionProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ObmenixActivity_MembersInjector(displayServiceProvider, resolverProvider, snackbarUtilProvider, applicationPreferenceProvider, appBuildProvider, optionsProvider, busProvider, placePickerServiceProvider, placeProvider, obmeNixRatingHandlerProvider, eventTrackerProvider, authManagerProvider, oAuthServiceProvider, scfServiceProvider, boardSelectionProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get on every provider exactly once per invocation, so injecting two activities asks each
   * provider twice. Whether the two activities share instances is decided by each provider's
   * binding.
   */
  @Override
  public void injectMembers(ObmenixActivity instance) {
    BaseActivity_MembersInjector.injectDisplayService(instance, displayServiceProvider.get());
    BaseActivity_MembersInjector.injectResolver(instance, resolverProvider.get());
    BaseActivity_MembersInjector.injectSnackbarUtil(instance, snackbarUtilProvider.get());
    BaseActivity_MembersInjector.injectApplicationPreference(instance, applicationPreferenceProvider.get());
    BaseActivity_MembersInjector.injectAppBuild(instance, appBuildProvider.get());
    // From here on, each field is declared on ObmenixActivity itself and uses the static
    // setters in this class.
    injectOptionsProvider(instance, optionsProvider.get());
    injectBus(instance, busProvider.get());
    injectPlacePickerService(instance, placePickerServiceProvider.get());
    injectPlaceProvider(instance, placeProvider.get());
    injectObmeNixRatingHandler(instance, obmeNixRatingHandlerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
    injectScfService(instance, scfServiceProvider.get());
    injectBoardSelectionProvider(instance, boardSelectionProvider.get());
    // This is the last of the sixteen assignments. A field added to ObmenixActivity needs its
    // provider added in the same position to the constructor, create and this method.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each static setter assigns one field and does nothing else. Called after the activity is
   * running, it simply replaces the reference the activity already holds.
   */
  public static void injectOptionsProvider(ObmenixActivity instance,
      OptionsProvider optionsProvider) {
    instance.optionsProvider = optionsProvider;
  }

  public static void injectBus(ObmenixActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPlacePickerService(ObmenixActivity instance,
      PlacePickerService placePickerService) {
    instance.placePickerService = placePickerService;
  }

  public static void injectPlaceProvider(ObmenixActivity instance,
      PlaceProvider placeProvider) {
    instance.placeProvider = placeProvider;
  }

  public static void injectObmeNixRatingHandler(ObmenixActivity instance,
      RatingHandler obmeNixRatingHandler) {
    instance.obmeNixRatingHandler = obmeNixRatingHandler;
  }

  public static void injectEventTracker(ObmenixActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectAuthManager(ObmenixActivity instance, AuthManagerHelper authManager) {
    instance.authManager = authManager;
  }

  public static void injectOAuthService(ObmenixActivity instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  public static void injectScfService(ObmenixActivity instance, SCFService scfService) {
    instance.scfService = scfService;
  }

  public static void injectBoardSelectionProvider(ObmenixActivity instance,
      BoardSelectionProvider boardSelectionProvider) {
    instance.boardSelectionProvider = boardSelectionProvider;
  }

  /**
   * Only stores the factory for later view model lookups; no view model is created at this point.
   */
  public static void injectViewModelFactory(ObmenixActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
