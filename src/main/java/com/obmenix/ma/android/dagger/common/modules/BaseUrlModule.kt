/*
 * Supplies the app-wide "baseUrl" string, which UrlConfig derives from the current AppBuild; it is
 * held as a singleton once resolved.
 */
package com.obmenix.ma.android.dagger.common.modules

import com.obmenix.ma.android.config.mappings.UrlConfig
import com.obmenix.ma.android.service.AppBuild
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class BaseUrlModule {

    @Named("baseUrl")
    @Provides
    @Singleton
    fun providesBaseUrl(appBuild: AppBuild): String{
        return UrlConfig.getRetrofitEndpoint(appBuild)
    }
}
