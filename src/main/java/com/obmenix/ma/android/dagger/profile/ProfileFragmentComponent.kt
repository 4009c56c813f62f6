/*
 * Declares the Dagger subcomponent that injects MeFrag from ProfileFragmentModule, sharing
 * @PerActivity-scoped instances within one component.
 */
package com.obmenix.ma.android.dagger.profile

import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.profile.MeFrag

import dagger.Subcomponent

@PerActivity
@Subcomponent(
    modules = [
        ProfileFragmentModule::class
    ]
)
interface ProfileFragmentComponent {
    fun inject(meFrag: MeFrag)
}
