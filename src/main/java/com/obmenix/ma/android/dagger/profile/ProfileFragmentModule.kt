/*
 * Contributes ProfileViewModel to Dagger's ViewModel map under its class key; the nested interface
 * holds the abstract @Binds, so the outer module stays a plain class.
 */
package com.obmenix.ma.android.dagger.profile

import androidx.lifecycle.ViewModel

import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.profile.ProfileViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [
        ProfileFragmentModule.BindsModule::class
    ]
)
class ProfileFragmentModule {
    @Module
    interface BindsModule {
        @ViewModelKey(ProfileViewModel::class)
        @Binds
        @IntoMap
        fun bindMyViewModel(profileViewModel: ProfileViewModel): ViewModel
    }
}
