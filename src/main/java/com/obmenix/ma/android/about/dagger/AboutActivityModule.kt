/*
 * Supplies activity-bound objects to the About subcomponent: one shared DisplayService per
 * activity component, a new SnackbarUtil for each request, and a map entry that exposes
 * AboutViewModel as a ViewModel keyed by its class.
 */
package com.obmenix.ma.android.about.dagger

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.obmenix.ma.android.R
import com.obmenix.ma.android.about.AboutViewModel
import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.SnackbarUtil
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = arrayOf(AboutActivityModule.BindsModule::class))
class AboutActivityModule(private val activity: Activity) {


    /**
     * Because of the activity scope, every injection inside one activity component gets the same
     * DisplayService instance.
     */
    @PerActivity
    @Provides
    fun providesDisplayService() : DisplayService {

        return DisplayService(activity)
    }

    /**
     * This binding is unscoped, so each injection point gets a new SnackbarUtil built from the
     * same activity.
     */
    @Provides
    fun providesSnackbarUtil(): SnackbarUtil {
        return SnackbarUtil(
            activity,
            R.id.snackbarlocation,
            android.R.id.content
        )
    }

    //This module is used to bind viewmodels
    @Module
    interface BindsModule {

        @Binds
        @IntoMap
        @ViewModelKey(AboutViewModel::class)
        fun bindMyViewModel(aboutViewModel: AboutViewModel): ViewModel
    }

}
