/*
 * Builds the analytics stack. It chooses an AWS configuration resource by build type, initializes
 * AWSMobileClient, derives a PinpointConfiguration from it, and creates one PinpointManager whose
 * session follows the app moving between foreground and background. It also contributes three
 * event senders to a set, binds EventTracker to CombinedEventTracker, and supplies qualified
 * global attribute and metric maps.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.analytics.AbstractApplicationLifeCycleHelper;
import com.obmenix.ma.android.analytics.AwsPinpointEventSender;
import com.obmenix.ma.android.analytics.CombinedEventTracker;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.analytics.FirebaseEventSender;
import com.obmenix.ma.android.analytics.LogcatEventSender;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.service.AppBuild;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {

    /**
     * AWS configuration, client initialization, the Pinpoint configuration and the lifecycle
     * helper all need the Application; Dagger cannot create it, so the module is built by hand
     * with it.
     */
    private final Application application;

    public AnalyticsModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton
    public PinpointConfiguration providePinpointConfiguration(final AppBuild appBuild, final BuildInfo buildInfo) {
        final AWSMobileClient awsMobileClient = AWSMobileClient.getInstance();
        final int configRes;

        // Only a non-debug production build uses the production resource. A debug production
        // build, or a release build that is not production, both get the dev resource.
        if (buildInfo.getDebug() || !appBuild.isProduction()) {
            configRes = R.raw.awsconfiguration_dev;
        } else {
            configRes = R.raw.awsconfiguration;
        }

        final AWSConfiguration awsConfiguration = new AWSConfiguration(application, configRes);

        // Initialization must finish before the return below reads the credentials provider and
        // configuration back from the client, so that both reflect the chosen resource.
        awsMobileClient.
                initialize(application)
                .awsConfiguration(awsConfiguration)
                .execute();

        return new PinpointConfiguration(application,
                awsMobileClient.getCredentialsProvider(),
                awsMobileClient.getConfiguration()
        );
    }

    /**
     * This binding is unscoped, so each injection asks the singleton manager for its analytics
     * client again.
     */
    @Provides
    public AnalyticsClient providePinpointAnalyticsClient(final PinpointManager pinpointManager) {
        return pinpointManager.getAnalyticsClient();
    }

    @Provides @Singleton
    public PinpointManager providePinpointManager(final PinpointConfiguration pinpointConfiguration) {
        final PinpointManager pinpointManager = new PinpointManager(pinpointConfiguration);

        // Start a session with Pinpoint
        new AbstractApplicationLifeCycleHelper(application) {
            // Each return to the foreground starts a new session on the same manager; the
            // background callback below ends it.
            @Override
            protected void applicationEnteredForeground() {
                pinpointManager.getSessionClient().startSession();
            }

            @Override
            protected void applicationEnteredBackground() {
                // Stop the Pinpoint session.
                pinpointManager.getSessionClient().stopSession();
                // Try to send all cached events when the application goes to the background.
                pinpointManager.getAnalyticsClient().submitEvents();
            }
        };

        return pinpointManager;
    }

    /**
     * For example, versionCode 42 is stored as the string "42". The map is a mutable singleton, so
     * an entry one holder adds is seen by every other holder.
     */
    @Provides @Singleton @GlobalAttributes
    public Map<String, String> provideGlobalAttributes(final BuildInfo buildInfo) {
        final HashMap<String, String> attrs = new HashMap<>();
        attrs.put("flavor", buildInfo.getFlavor());
        attrs.put("platform", "android");
        attrs.put("versionCode", String.valueOf(buildInfo.getVersionCode()));
        attrs.put("versionName", buildInfo.getVersionName());
        return attrs;
    }

    /**
     * Starts empty; because it is a shared mutable singleton, any metric put into it is visible to
     * every injector.
     */
    @Provides @Singleton @GlobalMetrics
    public Map<String, Double> provideGlobalMetrics() {
        return new HashMap<>();
    }

    @Provides @IntoSet @Singleton
    public EventTracker.Sender provideAwsPinpointSender(final AwsPinpointEventSender eventSender) {
        return eventSender;
    }

    @Provides @IntoSet @Singleton
    public EventTracker.Sender provideFirebaseSender(final FirebaseEventSender eventSender) {
        return eventSender;
    }

    @Provides @IntoSet @Singleton
    public EventTracker.Sender provideLogcatEventSender(final LogcatEventSender eventSender) {
        return eventSender;
    }

    /**
     * Requests for the EventTracker interface are answered with the singleton
     * CombinedEventTracker.
     */
    @Provides @Singleton
    public EventTracker provideEventTracker(final CombinedEventTracker eventTracker) {
        return eventTracker;
    }

}
