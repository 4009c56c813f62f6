/*
 * Per-activity Dagger subcomponent, created by networkComponent.plus with LoginActivityModule,
 * that injects LoginActivity.
 */
package com.obmenix.ma.android.login

import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [LoginActivityModule::class])
interface LoginActivityComponent {
    fun inject(activity: LoginActivity)
}
