/*
 * Builds and holds the application's dependency graph. Builder collects six modules, and build()
 * creates an ApplicationComponentImpl, whose initialize method wires the providers in dependency
 * order without creating any object. The accessor methods and the MyApplication injector pull
 * values from those providers, so an object and everything it depends on are created the first
 * time something asks for it. Analytics flow from the Pinpoint configuration, manager and client,
 * from Firebase Analytics and from a logcat sender into one set and a combined tracker. The splash
 * and image viewer subcomponents reuse the parent's providers to fill BaseFrag's fields.
 */
package com.obmenix.ma.android.dagger.common.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.MyApplication;
import com.obmenix.ma.android.MyApplication_MembersInjector;
import com.obmenix.ma.android.analytics.AwsPinpointEventSender;
import com.obmenix.ma.android.analytics.AwsPinpointEventSender_Factory;
import com.obmenix.ma.android.analytics.CombinedEventTracker;
import com.obmenix.ma.android.analytics.CombinedEventTracker_Factory;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.analytics.FirebaseEventSender;
import com.obmenix.ma.android.analytics.FirebaseEventSender_Factory;
import com.obmenix.ma.android.analytics.LogcatEventSender_Factory;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.boot.presentation.SplashFrag;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvideAwsPinpointSenderFactory;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvideEventTrackerFactory;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvideFirebaseSenderFactory;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvideGlobalAttributesFactory;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvideGlobalMetricsFactory;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvideLogcatEventSenderFactory;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvidePinpointAnalyticsClientFactory;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvidePinpointConfigurationFactory;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule_ProvidePinpointManagerFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ApplicationFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ContextFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideAppBuildFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideBuildInfoFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideContentResIdFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideCrmNavigatorFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideFileServiceFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideFirebaseAnalyticsFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideIntClientIdFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvidePlaceProviderFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideProdClientIdFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideScopedStorageProviderFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideSnackbarLocationResIdFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_ProvideTestClientIdFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_SharedApplicationPreferencesFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_SharedCommentsPreferencesFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_SharedFilterPreferencesFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_SharedMobileConfigOptionsPreferencesFactory;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule_SharedRatingsPreferencesFactory;
import com.obmenix.ma.android.dagger.common.modules.BaseUrlModule;
import com.obmenix.ma.android.dagger.common.modules.BaseUrlModule_ProvidesBaseUrlFactory;
import com.obmenix.ma.android.dagger.common.modules.BusModule;
import com.obmenix.ma.android.dagger.common.modules.BusModule_ProvideBusFactory;
import com.obmenix.ma.android.dagger.common.modules.LocationModule;
import com.obmenix.ma.android.dagger.common.modules.LocationModule_ProvideLocationAdapterFactory;
import com.obmenix.ma.android.dagger.common.modules.LocationModule_ProvideLocationEnabledHelperFactory;
import com.obmenix.ma.android.dagger.common.modules.LocationModule_ProvideLocationManagerServiceFactory;
import com.obmenix.ma.android.dagger.common.modules.LocationModule_ProvideRxLocationFactory;
import com.obmenix.ma.android.dagger.common.modules.RatingHandlerModule;
import com.obmenix.ma.android.dagger.common.modules.RatingHandlerModule_ProvideRatingHandlerFactory;
import com.obmenix.ma.android.dagger.imageviewer.ImageViewerComponent;
import com.obmenix.ma.android.dagger.imageviewer.ImageViewerModule;
import com.obmenix.ma.android.dagger.splash.SplashFragmentComponent;
import com.obmenix.ma.android.dagger.splash.SplashFragmentModule;
import com.obmenix.ma.android.issues.CrmNavigator;
import com.obmenix.ma.android.issues.detail.component.ImageViewerFrag;
import com.obmenix.ma.android.location.LocationEnabledHelper;
import com.obmenix.ma.android.location.LocationProviderAdapter;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.rating.RatingHandler;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.util.StringRefResolver;
import com.patloew.rxlocation.RxLocation;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

/**
 * Application-wide dependency graph. Every binding in it is a singleton of the component, built on
 * first request. The constructor is private; instances come only through builder().
 */
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {
    }

    /**
     * Each call gives a separate builder with no module set; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules. Every setter rejects null with a NullPointerException at the call
     * itself. ApplicationModule and AnalyticsModule take the application and have no default, so
     * build() requires both; the other modules are created with their no-argument constructors when
     * not set.
     */
    public static final class Builder {
        /**
         * Required: build() throws if this is still null when it runs.
         */
        private ApplicationModule applicationModule;

        /**
         * Optional: build() falls back to a module made with the no-argument constructor.
         */
        private LocationModule locationModule;

        private BaseUrlModule baseUrlModule;

        private BusModule busModule;

        /**
         * Required like applicationModule, but checked only after the optional defaults are filled
         * in.
         */
        private AnalyticsModule analyticsModule;

        private RatingHandlerModule ratingHandlerModule;

        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {
        }

        /**
         * Setting a module twice keeps the last one. The method returns this so that calls can be
         * chained.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder locationModule(LocationModule locationModule) {
            this.locationModule = Preconditions.checkNotNull(locationModule);
            return this;
        }

        public Builder baseUrlModule(BaseUrlModule baseUrlModule) {
            this.baseUrlModule = Preconditions.checkNotNull(baseUrlModule);
            return this;
        }

        public Builder busModule(BusModule busModule) {
            this.busModule = Preconditions.checkNotNull(busModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder ratingHandlerModule(RatingHandlerModule ratingHandlerModule) {
            this.ratingHandlerModule = Preconditions.checkNotNull(ratingHandlerModule);
            return this;
        }

        /**
         * The defaults are written back into the builder fields, so a second build() reuses those
         * same module objects. It still returns a new component with its own providers, and the
         * singletons of one component are not shared with the other.
         */
        public ApplicationComponent build() {
            // Throws IllegalStateException naming the module when it was never set.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            // The location default takes no arguments; the same holds for the base URL, bus and
            // rating defaults below.
            if (locationModule == null) {
                this.locationModule = new LocationModule();
            }
            if (baseUrlModule == null) {
                this.baseUrlModule = new BaseUrlModule();
            }
            if (busModule == null) {
                this.busModule = new BusModule();
            }
            // Reached only when applicationModule was set. If both required modules are missing,
            // the error names ApplicationModule.
            Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
            if (ratingHandlerModule == null) {
                this.ratingHandlerModule = new RatingHandlerModule();
            }
            // The module order here must match the constructor's parameter order.
            return new ApplicationComponentImpl(applicationModule, locationModule, baseUrlModule, busModule, analyticsModule, ratingHandlerModule);
        }
    }

    /**
     * Holds one provider per binding. Each @Singleton binding is wrapped in DoubleCheck, so it is
     * built on its first get() and that same instance is returned for the life of this component.
     * Nothing is constructed when the component is created.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        private final ApplicationComponentImpl applicationComponentImpl = this;

        /**
         * The application is the input for the three client ids.
         */
        private Provider<Application> applicationProvider;

        /**
         * The test, production and integration client ids are each computed once from the
         * application and then cached.
         */
        private Provider<String> provideTestClientIdProvider;

        private Provider<String> provideProdClientIdProvider;

        private Provider<String> provideIntClientIdProvider;

        /**
         * Needs only the module, yet AppBuild, the rating handler, the Pinpoint configuration and
         * the global attributes all depend on it, so they share one BuildInfo.
         */
        private Provider<BuildInfo> provideBuildInfoProvider;

        private Provider<Context> contextProvider;

        /**
         * AppBuild and MyApplication receive this same cached preferences object.
         */
        private Provider<SharedPreferences> sharedApplicationPreferencesProvider;

        private Provider<AppBuild> provideAppBuildProvider;

        /**
         * Derived from AppBuild, so the first baseUrl() call also creates BuildInfo, the context
         * and the application preferences.
         */
        private Provider<String> providesBaseUrlProvider;

        /**
         * Cached as an Integer; the int accessor unboxes it on each call.
         */
        private Provider<Integer> provideContentResIdProvider;

        private Provider<Integer> provideSnackbarLocationResIdProvider;

        private Provider<SharedPreferences> sharedCommentsPreferencesProvider;

        private Provider<SharedPreferences> sharedFilterPreferencesProvider;

        private Provider<SharedPreferences> sharedMobileConfigOptionsPreferencesProvider;

        /**
         * Among the bindings here, only the rating handler depends on these preferences; they are
         * also exposed directly.
         */
        private Provider<SharedPreferences> sharedRatingsPreferencesProvider;

        private Provider<RatingHandler> provideRatingHandlerProvider;

        /**
         * Built from AppBuild and BuildInfo. The manager is built from this configuration, and the
         * analytics client from the manager.
         */
        private Provider<PinpointConfiguration> providePinpointConfigurationProvider;

        private Provider<PinpointManager> providePinpointManagerProvider;

        /**
         * Not scoped in AnalyticsModule: every get() asks the one PinpointManager for its client.
         */
        private Provider<AnalyticsClient> providePinpointAnalyticsClientProvider;

        /**
         * Two maps created once and passed by the same providers to both the Pinpoint sender and
         * the Firebase sender.
         */
        private Provider<Map<String, String>> provideGlobalAttributesProvider;

        private Provider<Map<String, Double>> provideGlobalMetricsProvider;

        /**
         * Not memoized itself, so each get() builds a new sender. It is read only through
         * provideAwsPinpointSenderProvider, whose DoubleCheck keeps the first sender.
         */
        private Provider<AwsPinpointEventSender> awsPinpointEventSenderProvider;

        private Provider<EventTracker.Sender> provideAwsPinpointSenderProvider;

        private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

        /**
         * Unscoped like the Pinpoint sender factory, and likewise kept to one instance by the
         * DoubleCheck provider that wraps it.
         */
        private Provider<FirebaseEventSender> firebaseEventSenderProvider;

        private Provider<EventTracker.Sender> provideFirebaseSenderProvider;

        /**
         * The logcat sender needs no dependencies.
         */
        private Provider<EventTracker.Sender> provideLogcatEventSenderProvider;

        /**
         * The three senders contributed with @IntoSet. Each get() builds a new set over the three
         * memoized senders.
         */
        private Provider<Set<EventTracker.Sender>> setOfSenderProvider;

        /**
         * Unscoped, but read only by provideEventTrackerProvider, so one CombinedEventTracker
         * exists per component.
         */
        private Provider<CombinedEventTracker> combinedEventTrackerProvider;

        /**
         * eventTracker() and both fragment injectors return this provider's value.
         */
        private Provider<EventTracker> provideEventTrackerProvider;

        /**
         * One Bus for the component, handed to every fragment injected through the splash or image
         * viewer scope.
         */
        private Provider<Bus> provideBusProvider;

        private Provider<FileService> provideFileServiceProvider;

        private Provider<RxLocation> provideRxLocationProvider;

        private Provider<LocationManager> provideLocationManagerServiceProvider;

        private Provider<LocationEnabledHelper> provideLocationEnabledHelperProvider;

        /**
         * Depends on the context and the LocationEnabledHelper; PlaceProvider in turn depends on
         * the adapter.
         */
        private Provider<LocationProviderAdapter> provideLocationAdapterProvider;

        private Provider<CrmNavigator> provideCrmNavigatorProvider;

        private Provider<PlaceProvider> providePlaceProvider;

        private Provider<ScopedStorageProvider> provideScopedStorageProvider;

        /**
         * The constructor only wires providers through initialize; no binding is created until an
         * accessor or injector asks for it.
         */
        private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
                                         LocationModule locationModuleParam, BaseUrlModule baseUrlModuleParam,
                                         BusModule busModuleParam, AnalyticsModule analyticsModuleParam,
                                         RatingHandlerModule ratingHandlerModuleParam) {

            initialize(applicationModuleParam, locationModuleParam, baseUrlModuleParam, busModuleParam, analyticsModuleParam, ratingHandlerModuleParam);

        }

        /**
         * A new resolver per call, over the application context.
         */
        private StringRefResolver stringRefResolver() {
            // Unlike the bus and the tracker, each injected fragment gets its own resolver; only
            // the context behind it is shared.
            return new StringRefResolver(contextProvider.get());
        }

        /**
         * Each factory's create() captures the Provider objects passed to it, so a provider field is
         * assigned before any line that passes it.
         */
        private void initialize(final ApplicationModule applicationModuleParam,
                                final LocationModule locationModuleParam,
                                final BaseUrlModule baseUrlModuleParam, final BusModule busModuleParam,
                                final AnalyticsModule analyticsModuleParam,
                                final RatingHandlerModule ratingHandlerModuleParam) {
            // Assigned first because the three client id factories that follow capture it.
            this.applicationProvider = DoubleCheck.provider(ApplicationModule_ApplicationFactory.create(applicationModuleParam));
            this.provideTestClientIdProvider = DoubleCheck.provider(ApplicationModule_ProvideTestClientIdFactory.create(applicationModuleParam, applicationProvider));
            this.provideProdClientIdProvider = DoubleCheck.provider(ApplicationModule_ProvideProdClientIdFactory.create(applicationModuleParam, applicationProvider));
            this.provideIntClientIdProvider = DoubleCheck.provider(ApplicationModule_ProvideIntClientIdFactory.create(applicationModuleParam, applicationProvider));
            this.provideBuildInfoProvider = DoubleCheck.provider(ApplicationModule_ProvideBuildInfoFactory.create(applicationModuleParam));
            this.contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(applicationModuleParam));
            this.sharedApplicationPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedApplicationPreferencesFactory.create(applicationModuleParam));
            // AppBuild reads the "application_preference" file, the same one MyApplication receives.
            this.provideAppBuildProvider = DoubleCheck.provider(ApplicationModule_ProvideAppBuildFactory.create(applicationModuleParam, provideBuildInfoProvider, contextProvider, sharedApplicationPreferencesProvider));
            this.providesBaseUrlProvider = DoubleCheck.provider(BaseUrlModule_ProvidesBaseUrlFactory.create(baseUrlModuleParam, provideAppBuildProvider));
            this.provideContentResIdProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResIdFactory.create(applicationModuleParam));
            this.provideSnackbarLocationResIdProvider = DoubleCheck.provider(ApplicationModule_ProvideSnackbarLocationResIdFactory.create(applicationModuleParam));
            this.sharedCommentsPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedCommentsPreferencesFactory.create(applicationModuleParam));
            this.sharedFilterPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedFilterPreferencesFactory.create(applicationModuleParam));
            this.sharedMobileConfigOptionsPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedMobileConfigOptionsPreferencesFactory.create(applicationModuleParam));
            this.sharedRatingsPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedRatingsPreferencesFactory.create(applicationModuleParam));
            // The rating handler keeps its state in the "ratings" preferences.
            this.provideRatingHandlerProvider = DoubleCheck.provider(RatingHandlerModule_ProvideRatingHandlerFactory.create(ratingHandlerModuleParam, sharedRatingsPreferencesProvider, provideBuildInfoProvider));
            this.providePinpointConfigurationProvider = DoubleCheck.provider(AnalyticsModule_ProvidePinpointConfigurationFactory.create(analyticsModuleParam, provideAppBuildProvider, provideBuildInfoProvider));
            this.providePinpointManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvidePinpointManagerFactory.create(analyticsModuleParam, providePinpointConfigurationProvider));
            this.providePinpointAnalyticsClientProvider = AnalyticsModule_ProvidePinpointAnalyticsClientFactory.create(analyticsModuleParam, providePinpointManagerProvider);
            // Both senders below receive these same two shared maps.
            this.provideGlobalAttributesProvider = DoubleCheck.provider(AnalyticsModule_ProvideGlobalAttributesFactory.create(analyticsModuleParam, provideBuildInfoProvider));
            this.provideGlobalMetricsProvider = DoubleCheck.provider(AnalyticsModule_ProvideGlobalMetricsFactory.create(analyticsModuleParam));
            // Receives the unwrapped client provider, together with the same two global map
            // providers the Firebase sender gets below.
            this.awsPinpointEventSenderProvider = AwsPinpointEventSender_Factory.create(providePinpointAnalyticsClientProvider, provideGlobalAttributesProvider, provideGlobalMetricsProvider);
            this.provideAwsPinpointSenderProvider = DoubleCheck.provider(AnalyticsModule_ProvideAwsPinpointSenderFactory.create(analyticsModuleParam, awsPinpointEventSenderProvider));
            this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsFactory.create(applicationModuleParam));
            // Takes FirebaseAnalytics plus the two global map providers, so FirebaseEventSender
            // reads the very maps the Pinpoint sender received.
            this.firebaseEventSenderProvider = FirebaseEventSender_Factory.create(provideFirebaseAnalyticsProvider, provideGlobalAttributesProvider, provideGlobalMetricsProvider);
            this.provideFirebaseSenderProvider = DoubleCheck.provider(AnalyticsModule_ProvideFirebaseSenderFactory.create(analyticsModuleParam, firebaseEventSenderProvider));
            // The logcat factory takes no providers. The module's provider, wrapped in
            // DoubleCheck, keeps the one sender it returns.
            this.provideLogcatEventSenderProvider = DoubleCheck.provider(AnalyticsModule_ProvideLogcatEventSenderFactory.create(analyticsModuleParam, LogcatEventSender_Factory.create()));
            // The two counts size the builder for three single providers and no collection
            // providers.
            this.setOfSenderProvider = SetFactory.<EventTracker.Sender>builder(3, 0).addProvider(provideAwsPinpointSenderProvider).addProvider(provideFirebaseSenderProvider).addProvider(provideLogcatEventSenderProvider).build();
            // The factory is given the set provider itself, so the set is built when the tracker
            // is, not here.
            this.combinedEventTrackerProvider = CombinedEventTracker_Factory.create(setOfSenderProvider);
            // One tracker for the whole application, sending every event to all three senders.
            this.provideEventTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideEventTrackerFactory.create(analyticsModuleParam, combinedEventTrackerProvider));
            // The Bus depends on nothing else in this graph.
            this.provideBusProvider = DoubleCheck.provider(BusModule_ProvideBusFactory.create(busModuleParam));
            // FileService and RxLocation each need only the application context.
            this.provideFileServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideFileServiceFactory.create(applicationModuleParam, contextProvider));
            this.provideRxLocationProvider = DoubleCheck.provider(LocationModule_ProvideRxLocationFactory.create(locationModuleParam, contextProvider));
            // Location chain: LocationManager feeds LocationEnabledHelper, which feeds the adapter.
            this.provideLocationManagerServiceProvider = DoubleCheck.provider(LocationModule_ProvideLocationManagerServiceFactory.create(locationModuleParam, contextProvider));
            this.provideLocationEnabledHelperProvider = DoubleCheck.provider(LocationModule_ProvideLocationEnabledHelperFactory.create(locationModuleParam, provideLocationManagerServiceProvider));
            this.provideLocationAdapterProvider = DoubleCheck.provider(LocationModule_ProvideLocationAdapterFactory.create(locationModuleParam, contextProvider, provideLocationEnabledHelperProvider));
            this.provideCrmNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideCrmNavigatorFactory.create(applicationModuleParam, contextProvider));
            // Needs the location adapter, so the first placeProvider() call also creates the
            // LocationManager, the LocationEnabledHelper and the adapter, finishing them in that
            // order.
            this.providePlaceProvider = DoubleCheck.provider(ApplicationModule_ProvidePlaceProviderFactory.create(applicationModuleParam, contextProvider, provideLocationAdapterProvider));
            // Shares the cached AppBuild with the base URL and Pinpoint bindings.
            this.provideScopedStorageProvider = DoubleCheck.provider(ApplicationModule_ProvideScopedStorageProviderFactory.create(applicationModuleParam, contextProvider, provideAppBuildProvider));
        }

        @Override
        public String prodClientId() {
            // Each accessor calls get() on its provider, so the first call creates the value and
            // later calls return the cached one.
            return provideProdClientIdProvider.get();
        }

        @Override
        public String intClientId() {
            return provideIntClientIdProvider.get();
        }

        @Override
        public String testClientId() {
            return provideTestClientIdProvider.get();
        }

        @Override
        public String baseUrl() {
            return providesBaseUrlProvider.get();
        }

        @Override
        public int contentResId() {
            return provideContentResIdProvider.get();
        }

        @Override
        public int snackbarLocationResId() {
            return provideSnackbarLocationResIdProvider.get();
        }

        @Override
        public SharedPreferences sharedApplicationPreferences() {
            return sharedApplicationPreferencesProvider.get();
        }

        @Override
        public SharedPreferences sharedCommentsPreferences() {
            return sharedCommentsPreferencesProvider.get();
        }

        @Override
        public SharedPreferences sharedFilterPreferences() {
            return sharedFilterPreferencesProvider.get();
        }

        @Override
        public SharedPreferences sharedMobileConfigOptionsPreferences() {
            return sharedMobileConfigOptionsPreferencesProvider.get();
        }

        @Override
        public SharedPreferences sharedRatingsPreferences() {
            return sharedRatingsPreferencesProvider.get();
        }

        @Override
        public Context context() {
            return contextProvider.get();
        }

        @Override
        public Application application() {
            return applicationProvider.get();
        }

        @Override
        public void inject(MyApplication myApplication) {
            injectMyApplication(myApplication);
        }

        @Override
        public EventTracker eventTracker() {
            // The first call builds the whole analytics chain: the Pinpoint configuration, manager
            // and client, the global maps, Firebase Analytics, the three senders, the set and the
            // combined tracker.
            return provideEventTrackerProvider.get();
        }

        @Override
        public Bus eventBus() {
            return provideBusProvider.get();
        }

        @Override
        public BuildInfo buildInfo() {
            return provideBuildInfoProvider.get();
        }

        @Override
        public FileService fileService() {
            return provideFileServiceProvider.get();
        }

        @Override
        public AppBuild appbuild() {
            // The same object that is injected into MyApplication and read by the base URL,
            // Pinpoint and scoped storage bindings.
            return provideAppBuildProvider.get();
        }

        @Override
        public RxLocation provideRxLocation() {
            return provideRxLocationProvider.get();
        }

        @Override
        public LocationProviderAdapter locationProviderAdapter() {
            return provideLocationAdapterProvider.get();
        }

        @Override
        public LocationEnabledHelper locationEnabledHelper() {
            return provideLocationEnabledHelperProvider.get();
        }

        @Override
        public CrmNavigator crmNavigator() {
            return provideCrmNavigatorProvider.get();
        }

        @Override
        public RatingHandler ratingHandler() {
            // The same instance that MyApplication receives.
            return provideRatingHandlerProvider.get();
        }

        @Override
        public FirebaseAnalytics firebaseAnalytics() {
            return provideFirebaseAnalyticsProvider.get();
        }

        @Override
        public PlaceProvider placeProvider() {
            return providePlaceProvider.get();
        }

        @Override
        public ScopedStorageProvider scopedStorageProvider() {
            return provideScopedStorageProvider.get();
        }

        /**
         * A null module throws NullPointerException here. Each call creates a new splash scope.
         */
        @Override
        public SplashFragmentComponent plus(SplashFragmentModule splashFragmentModuleParam) {
            Preconditions.checkNotNull(splashFragmentModuleParam);
            // The subcomponent is an inner class of this component, so its injections read this
            // component's cached providers.
            return new SplashFragmentComponentImpl(splashFragmentModuleParam);
        }

        @Override
        public ImageViewerComponent plus(ImageViewerModule imageViewerModuleParam) {
            // Rejects null like the splash variant; each call returns a separate viewer scope.
            Preconditions.checkNotNull(imageViewerModuleParam);
            return new ImageViewerComponentImpl(imageViewerModuleParam);
        }

        /**
         * The application preferences given here are the "application_preference" file.
         */
        private MyApplication injectMyApplication(MyApplication instance) {
            // Creating the rating handler first also caches BuildInfo, so the BuildInfo injected
            // last is that same instance.
            MyApplication_MembersInjector.injectObmeNixRatingHandler(instance, provideRatingHandlerProvider.get());
            // Creating AppBuild caches the application preferences, so the next line gives
            // MyApplication the same preferences object AppBuild was built with.
            MyApplication_MembersInjector.injectAppBuild(instance, provideAppBuildProvider.get());
            MyApplication_MembersInjector.injectApplicationPreference(instance, sharedApplicationPreferencesProvider.get());
            MyApplication_MembersInjector.injectBuildInfo(instance, provideBuildInfoProvider.get());
            return instance;
        }

        /**
         * The module argument is not read. The splash fragment receives only BaseFrag's fields.
         */
        private final class SplashFragmentComponentImpl implements SplashFragmentComponent {
            private final SplashFragmentComponentImpl splashFragmentComponentImpl = this;

            private SplashFragmentComponentImpl(SplashFragmentModule splashFragmentModuleParam) {

            }

            @Override
            public void inject(SplashFrag splashFrag) {
                injectSplashFrag(splashFrag);
            }

            private SplashFrag injectSplashFrag(SplashFrag instance) {
                // The bus, the tracker and Firebase Analytics come from the parent's cached
                // providers and are shared with every fragment injected through either
                // subcomponent.
                BaseFrag_MembersInjector.injectBus(instance, provideBusProvider.get());
                BaseFrag_MembersInjector.injectEventTracker(instance, provideEventTrackerProvider.get());
                BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
                // This is the only field that gets a new object for each fragment.
                BaseFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                return instance;
            }
        }

        /**
         * The module argument is not read. The photo viewer receives only BaseFrag's fields.
         */
        private final class ImageViewerComponentImpl implements ImageViewerComponent {
            private final ImageViewerComponentImpl imageViewerComponentImpl = this;

            private ImageViewerComponentImpl(ImageViewerModule imageViewerModuleParam) {

            }

            @Override
            public void inject(ImageViewerFrag imageViewerFrag) {
                injectImageViewerFrag(imageViewerFrag);
            }

            /**
             * The same four fields as the splash injector, in the same order and from the same
             * providers.
             */
            private ImageViewerFrag injectImageViewerFrag(ImageViewerFrag instance) {
                BaseFrag_MembersInjector.injectBus(instance, provideBusProvider.get());
                BaseFrag_MembersInjector.injectEventTracker(instance, provideEventTrackerProvider.get());
                BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
                BaseFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                return instance;
            }
        }
    }
}
