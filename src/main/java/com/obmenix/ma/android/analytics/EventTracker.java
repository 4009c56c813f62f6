package com.obmenix.ma.android.analytics;

/**
 * What the app reports to analytics.
 */
public interface EventTracker {

    /**
     * Where the place shown in the place view came from.
     */
    enum ProvidedLocationSource {
        GPS, CONFIG
    }

    /**
     * What made the user start signing in.
     */
    enum AuthenticationAttemptReason {
        ACTION, SIGNUP, LOGIN
    }

    /**
     * Where the user was offered to share an issue.
     */
    enum ShareIssuePromptReason {
        FEED
    }

    void trackScreenViewed(String screenName);

    void trackPlaceViewLocationProvided(ProvidedLocationSource source);

    void trackAuthenticationStart(AuthenticationAttemptReason reason);

    /**
     * A tap on any bulletin board button.
     */
    void trackMobileButtonClick();

    /**
     * A tap on the board button label of the board category, leading to url.
     */
    void trackMobileButtonClick(String category, String label, String url);

    /**
     * The user's answer to a permission request.
     */
    void trackPermissionResult(String permission, boolean granted);

    /**
     * Sends events to one analytics service.
     */
    interface Sender {
        void sendScreenView(ScreenViewEvent screenViewEvent);

        void sendEvent(Event event);
    }
}
