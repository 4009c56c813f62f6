/*
 * Provides per-activity helpers built around the Activity given to the module's constructor, so
 * each activity component needs its own module instance.
 */
package com.obmenix.ma.android.dagger.common.modules

import android.app.Activity
import com.obmenix.ma.android.R
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.SnackbarUtil
import dagger.Module
import dagger.Provides

@Module
class BaseActivityModule(private val activity: Activity) {

    @PerActivity
    @Provides
    fun providesDisplayService(): DisplayService {
        return DisplayService(this.activity)
    }

    @PerActivity
    @Provides
    fun providesSnackbarUtil(): SnackbarUtil {
        return SnackbarUtil(activity, R.id.snackbarlocation, android.R.id.content)
    }
}
