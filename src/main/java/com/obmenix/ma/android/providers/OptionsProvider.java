/*
 * Exposes app configuration values read from ApplicationConfigRepository. Options and Features are
 * each fetched at most once and then cached. When the config or the section is missing, a
 * default-constructed object is cached instead, so config that arrives later is not seen by this
 * instance. Organization is not cached and is asked of the repository on every call. The remaining
 * getters delegate to these three.
 */
package com.obmenix.ma.android.providers;

import com.obmenix.ma.android.api.objects.Features;
import com.obmenix.ma.android.api.objects.MobileAppConfigResponse;
import com.obmenix.ma.android.api.objects.Options;
import com.obmenix.ma.android.api.objects.Organization;
import com.obmenix.ma.android.dagger.common.scopes.PerApplication;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository;

@PerApplication
public class OptionsProvider {

    private Options cachedOptions;
    private Features cachedFeatures;
    private final ApplicationConfigRepository applicationConfigRepository;

    public OptionsProvider(ApplicationConfigRepository applicationConfigRepository) {
        this.applicationConfigRepository = applicationConfigRepository;
    }

    public Options getOptions() {

        if (cachedOptions != null) {

            return cachedOptions;
        }

        MobileAppConfigResponse appConfig = applicationConfigRepository.getMobileAppConfigResponse();

        if(  appConfig != null && appConfig.getOptions() != null ) {
            cachedOptions = appConfig.getOptions();
        }
        else {

            // The fallback is cached as well, so the repository is not asked again for options
            // after a miss.
            cachedOptions = new Options();
        }

        return cachedOptions;

    }

    public Features getFeatures() {

        if( cachedFeatures != null ) {

            return cachedFeatures;
        }

        MobileAppConfigResponse appConfig = applicationConfigRepository.getMobileAppConfigResponse();

        if(  appConfig != null && appConfig.getFeatures() != null ) {
            cachedFeatures = appConfig.getFeatures();
        }
        else {

            cachedFeatures = new Features();
        }

        return cachedFeatures;
    }

    /**
     * A null flag means place search is enabled. Both getOptions() calls return the same cached
     * object.
     */
    public boolean isPlaceSearchEnabled() {
        if ((getOptions().isPlaceSearchEnabled() != null)) {
            return getOptions().isPlaceSearchEnabled();
        }
        return true;
    }

    public boolean showOutsideZonesNotice() {
        return getOptions().showOutsideZonesNotice();
    }

    /**
     * Not cached, unlike options and features: each call queries the repository and builds a new
     * empty Organization when none is present.
     */
    public Organization getOrganization() {
        MobileAppConfigResponse appConfig = applicationConfigRepository.getMobileAppConfigResponse();

        if( appConfig != null && appConfig.getOrganization() != null ) {

            return appConfig.getOrganization();
        }

        return new Organization();
    }

    public String getHelpHtml() {
        return getOptions().getHelpHtml();
    }

    public boolean showRatingsprompt() {
        return getOptions().isRatingsPrompt();
    }

    /**
     * Goes through getOrganization, so it also re-reads the repository on each call.
     */
    public String getOrganizationName() {
        return getOrganization().getName();
    }

}
