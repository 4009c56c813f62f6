/*
 * Groups the three cached configuration sources that are derived from discovery: mobile strings,
 * the API v2 link set and the mobile app config.
 */
package com.obmenix.ma.android.repository

import com.obmenix.ma.android.api.ApiCache
import com.obmenix.ma.android.api.DiscoveryRepo
import com.obmenix.ma.android.api.objects.MobileAppConfigResponse

interface ScfDiscoveryRepo {
    fun getMobileStrings(): RemoteStringsRepo
    fun getApiV2Discovery(): DiscoveryRepo
    fun getMobileAppConfig(): ApiCache<MobileAppConfigResponse>
}
