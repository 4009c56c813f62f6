/*
 * Fetches the mobile app config at boot and applies it: it stores the response in the config
 * repository, sets the ArcGIS API key and license, caches the help HTML in preferences and sets
 * the default place. configurationComplete wraps the fetch as a Completable and runs these steps
 * as a side effect on success. A failed fetch reaches the subscriber as an error, and none of the
 * steps run.
 */
package com.obmenix.ma.android.boot.domain

import android.content.SharedPreferences
import com.sytenix.ApiKey
import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseKey
import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.api.objects.MobileAppConfigResponse
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository
import com.obmenix.ma.android.location.Place
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.repository.ScfDiscoveryRepo
import io.reactivex.Completable
import javax.inject.Named

class BootApplicationInteractorImpl(
    private val eventTracker: EventTracker,
    private val placeProvider: PlaceProvider,
    private val scfDiscoveryRepo: ScfDiscoveryRepo,
    private val applicationConfigRepository: ApplicationConfigRepository,
    @Named("mobile_config_options") private val sharedPreferences: SharedPreferences,
    private val optionsProvider: OptionsProvider,
) : BootApplicationInteractor {

    override fun configurationComplete(): Completable {
        return scfDiscoveryRepo.getMobileAppConfig().value
            .doOnSuccess {
                applicationConfigRepository.setMobileAppConfig(it)

                onFetchMobileAppConfigSuccess(it!!)
            }
            .ignoreElement()
    }

    fun onFetchMobileAppConfigSuccess(response: MobileAppConfigResponse) {
        val options = response.options
        // Blank tokens are ignored, which leaves any API key set earlier in place.
        options?.arcgisToken?.let { token ->
            if (token.isNotBlank())
                ArcGISEnvironment.apiKey = ApiKey.create(token)
        }
        response.options?.arcgisLicenseString?.let {
            initArcGisLicense(it)
        }
        val org = response.organization
        //Store the options help html locally
        optionsProvider.getHelpHtml()
            ?.let { sharedPreferences.edit().putString(HTML_HELP_TEXT_KEY, it).apply() }
        // Runs only when the organization has a default location name. The point is then required,
        // and a missing point throws.
        org.defaultLocation?.let { defaultPlace ->
            val place =
                Place(defaultPlace, LatLng(org.defaultLocationPoint!!.latitude, org.defaultLocationPoint!!.longitude))

            //Set the default place
            placeProvider.setDefaultPlace(place)

            // The config place becomes the current place only when none is known, so a place that
            // is already known is kept.
            if (placeProvider.place.isUnknown()) {
                eventTracker.trackPlaceViewLocationProvided(EventTracker.ProvidedLocationSource.CONFIG)
                placeProvider.setPlace(place)
            }
        }
    }

    private fun initArcGisLicense(token: String) {
        try {
            // A null license is skipped. Any exception from creating or setting the license is
            // swallowed, so a bad license string does not fail configurationComplete.
            val license = LicenseKey.create(token) ?: return
            ArcGISEnvironment.setLicense(license)

        } catch (ignored: Exception) {
            //we do nothing here
        }
    }

    companion object {
        /**
         * Preferences key under which the help HTML is stored.
         */
        private const val HTML_HELP_TEXT_KEY = "SharedPreferences:String:HtmlHelpTExt"
    }

}
