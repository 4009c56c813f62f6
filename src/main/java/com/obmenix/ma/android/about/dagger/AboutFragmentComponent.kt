/*
 * Fragment-scoped subcomponent, obtained from AboutActivityComponent, that injects AboutFrag with
 * the bindings of its parent graph.
 */
package com.obmenix.ma.android.about.dagger

import com.obmenix.ma.android.about.AboutFrag
import com.obmenix.ma.android.dagger.common.scopes.PerFragment
import dagger.Subcomponent

@PerFragment
@Subcomponent
interface AboutFragmentComponent {
    fun inject(aboutFrag: AboutFrag)
}
