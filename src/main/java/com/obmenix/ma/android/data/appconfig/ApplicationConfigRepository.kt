/*
 * Declares storing and reading back the mobile app config response, both nullable.
 */
package com.obmenix.ma.android.data.appconfig

import com.obmenix.ma.android.api.objects.MobileAppConfigResponse

interface ApplicationConfigRepository {
    fun setMobileAppConfig(mobileAppConfigResponse: MobileAppConfigResponse?)

    fun getMobileAppConfigResponse(): MobileAppConfigResponse?
}
