/*
 * Keeps the mobile app config in memory only; the getter returns whatever the last set call
 * stored.
 */
package com.obmenix.ma.android.data.appconfig

import com.obmenix.ma.android.api.objects.MobileAppConfigResponse

class ApplicationConfigRepositoryImpl : ApplicationConfigRepository {
    /**
     * Stays null until the setter runs, and the setter may store null again.
     */
    private var mobileAppConfigResponse: MobileAppConfigResponse? = null

    override fun getMobileAppConfigResponse(): MobileAppConfigResponse?
        = mobileAppConfigResponse

    override fun setMobileAppConfig(mobileAppConfigResponse: MobileAppConfigResponse?){
        this.mobileAppConfigResponse = mobileAppConfigResponse
    }
}
