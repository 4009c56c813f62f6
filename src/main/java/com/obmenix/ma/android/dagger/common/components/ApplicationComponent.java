/*
 * Declares the app-wide Dagger component that combines six modules into one singleton-scoped
 * object graph. Its no-argument methods let code outside injection fetch bindings directly, and
 * @Named qualifiers separate bindings of the same type. inject(MyApplication) fills that class's
 * injected members. The two plus methods open child components that inherit these bindings and add
 * their own module.
 */
package com.obmenix.ma.android.dagger.common.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.patloew.rxlocation.RxLocation;
import com.obmenix.ma.android.MyApplication;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule;
import com.obmenix.ma.android.dagger.common.modules.BaseUrlModule;
import com.obmenix.ma.android.dagger.common.modules.BusModule;
import com.obmenix.ma.android.dagger.common.modules.LocationModule;
import com.obmenix.ma.android.dagger.common.modules.RatingHandlerModule;
import com.obmenix.ma.android.dagger.imageviewer.ImageViewerComponent;
import com.obmenix.ma.android.dagger.imageviewer.ImageViewerModule;
import com.obmenix.ma.android.dagger.splash.SplashFragmentComponent;
import com.obmenix.ma.android.dagger.splash.SplashFragmentModule;
import com.obmenix.ma.android.issues.CrmNavigator;
import com.obmenix.ma.android.location.LocationEnabledHelper;
import com.obmenix.ma.android.location.LocationProviderAdapter;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.rating.RatingHandler;
import com.obmenix.ma.android.service.AppBuild;
import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Application-wide Dagger component.
 */

@SuppressWarnings("unused")
@Component(modules={
                    ApplicationModule.class,
                    LocationModule.class,
                    BaseUrlModule.class,
                    BusModule.class,
                    AnalyticsModule.class,
                    RatingHandlerModule.class
                    })
@Singleton
public interface ApplicationComponent {

	// The three client ids and the base URL are all plain Strings, so the @Named value alone picks
	// which binding is returned; it must match the name used where the binding is provided.
	@Named("prodClientId")
	String prodClientId();

	@Named("intClientId")
	String intClientId();

	@Named("testClientId")
	String testClientId();

	@Named("baseUrl")
	String baseUrl();

	// Two int resource ids, told apart the same way by qualifier.
	@Named("contentResId")
	int contentResId();

	@Named("snackbarLocationResId")
	int snackbarLocationResId();

	// Five SharedPreferences bindings share one type; each qualifier name selects its own binding.
	@Named("application_preference")
	SharedPreferences sharedApplicationPreferences();

	@Named("comments")
	SharedPreferences sharedCommentsPreferences();

	@Named("issue_filter")
	SharedPreferences sharedFilterPreferences();

	@Named("mobile_config_options")
	SharedPreferences sharedMobileConfigOptionsPreferences();

	@Named("ratings")
	SharedPreferences sharedRatingsPreferences();

	Context context();

	Application application();

	// Members injection: only MyApplication's injected fields and methods are set, and nothing is
	// returned.
	void inject(MyApplication myApplication);

	EventTracker eventTracker();

	Bus eventBus();

	BuildInfo buildInfo();

	FileService fileService();

	AppBuild appbuild();

	RxLocation provideRxLocation();
	LocationProviderAdapter locationProviderAdapter();
	LocationEnabledHelper locationEnabledHelper();
	CrmNavigator crmNavigator();
	RatingHandler ratingHandler();

	FirebaseAnalytics firebaseAnalytics();
	PlaceProvider placeProvider();
	ScopedStorageProvider scopedStorageProvider();

	// Each plus call takes the child's module instance and returns a new subcomponent, which can
	// use every binding of this component.
	SplashFragmentComponent plus(SplashFragmentModule splashFragmentModule);

	ImageViewerComponent plus(ImageViewerModule imageViewerModule);
}
