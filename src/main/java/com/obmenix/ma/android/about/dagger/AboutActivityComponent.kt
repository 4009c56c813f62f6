/*
 * Activity-scoped Dagger subcomponent built from AboutActivityModule; it injects AboutActivity and
 * creates the fragment-scoped AboutFragmentComponent.
 */
package com.obmenix.ma.android.about.dagger

import com.obmenix.ma.android.about.AboutActivity
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [AboutActivityModule::class])
interface AboutActivityComponent {
    fun inject(aboutActivity: AboutActivity)
    fun aboutFragmentComponent(): AboutFragmentComponent
}
