/*
 * Provides the application-wide objects for the dependency graph, all built from the single
 * MyApplication held in the field. These are system services, Firebase analytics, five separate
 * SharedPreferences files told apart by @Named qualifiers, location, navigation, storage and file
 * helpers, fixed build metadata, client-id strings and two view ids. Some providers feed others.
 * BuildInfo and the "application_preference" preferences feed AppBuild, and AppBuild feeds
 * ScopedStorageProvider, so asking for storage resolves that whole chain first. Every method is
 * @Singleton, so each value is built at most once within the component that installs this module.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.MyApplication;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.issues.CrmNavigator;
import com.obmenix.ma.android.location.LocationProviderAdapter;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.util.StringRef;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    /**
     * Backs the Context, Application, system-service and preference providers. None of them checks
     * it for null, so the module must be built with a real instance.
     */
    private final MyApplication application;

    public ApplicationModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public StringRef.Resolver provideResolver(Context context) {
      return new StringRefResolver(context);
    }

    @Provides
    @Singleton
    public AccountManager provideAccountManagerService() {
        // getSystemService returns Object, so the cast is needed to expose AccountManager
        // directly.
        return (AccountManager) application.getSystemService(Context.ACCOUNT_SERVICE);
    }

    @Provides
    @Singleton
    public FirebaseAnalytics provideFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(application);
    }

    @Provides
    @Singleton
    @Named("application_preference")
    public SharedPreferences sharedApplicationPreferences() {
        // The file name is the name recorded in ApplicationInfo plus ".prefs". For example, a
        // recorded name "a.b.App" gives the file "a.b.App.prefs".
        return application.getSharedPreferences(application.getApplicationInfo().name + ".prefs", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Named("issue_filter")
    public SharedPreferences sharedFilterPreferences() {
        return application.getSharedPreferences("Pref:issue_filter", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Named("ratings")
    public SharedPreferences sharedRatingsPreferences() {
        return application.getSharedPreferences("RATING_PREFERENCES", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Named("comments")
    public SharedPreferences sharedCommentsPreferences() {
        return application.getSharedPreferences("Pref:comments", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Named("mobile_config_options")
    public SharedPreferences sharedMobileConfigOptionsPreferences() {
        return application.getSharedPreferences("Pref:mobile_app_config", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public Application application() {
        return application;
    }

    /**
     * Context and Application resolve to the same object, so every Context injected from here is
     * the application context. Singletons that keep it therefore do not hold on to an activity.
     */
    @Provides
    @Singleton
    public Context context() {
        return application;
    }

    @Provides
    @Singleton
    public PlaceProvider providePlaceProvider(Context context, LocationProviderAdapter locationProviderAdapter) {
        return new PlaceProvider(context, locationProviderAdapter);
    }

    @Provides
    @Singleton
    public CrmNavigator provideCrmNavigator(Context context) {
        return new CrmNavigator(context);
    }

    @Singleton
    @Provides
    public ScopedStorageProvider provideScopedStorageProvider(Context context, AppBuild appBuild) {
        // Passes a fixed key string together with AppBuild. Because of that, this provider cannot
        // run until BuildInfo and the application preferences have been resolved.
        return ScopedStorageProvider.Companion.envPreferences(context, "V4521", appBuild);
    }

    @Singleton
    @Provides
    public FileService provideFileService(Context context) {
        return new FileService(context);
    }

    @Singleton
    @Provides
    public BuildInfo provideBuildInfo() {
        // All values are fixed literals, so every consumer gets the same build data whatever build
        // is running. Changing them affects AppBuild and the auth providers that take BuildInfo.
        return new BuildInfo(
                false,
                "us.oh.hudson.obmenix",
                "release",
                "hudsonoh",
                4796,
                "7.4.1.4796",
                "hudsonoh",
                "Engage Hudson"
        );
    }

    @Singleton
    @Provides
    public AppBuild provideAppBuild(BuildInfo buildInfo, Context context, @Named("application_preference") SharedPreferences preferences) {
        return new AppBuild(buildInfo, context, preferences);
    }

    @Singleton
    @Provides
    @Named("testClientId")
    public String provideTestClientId(Application application) {
        // Read from string resources on first request. The three client ids have the same String
        // type and differ only by @Named, so each injection site must name the right one.
        return application.getString(R.string.test_client_id);
    }

    @Singleton
    @Provides
    @Named("prodClientId")
    public String provideProdClientId(Application application) {
        return application.getString(R.string.prod_client_id);
    }

    @Singleton
    @Provides
    @Named("intClientId")
    public String provideIntClientId(Application application) {
        return application.getString(R.string.int_client_id);
    }

    @Singleton
    @Provides
    @Named("contentResId")
    public int provideContentResId() {
        // The platform id of an activity's root content view. It is exposed as a plain int, so
        // consumers get it by qualifier rather than importing android.R.
        return android.R.id.content;
    }

    @Singleton
    @Provides
    @Named("snackbarLocationResId")
    public int provideSnackbarLocationResId() {
        // An id defined in the app's own resources. It resolves only in layouts that contain a
        // view with this id.
        return R.id.snackbarlocation;
    }

}
