/*
 * A per-fragment Dagger subcomponent that injects dependencies into an AssignmentFragment.
 */
package com.obmenix.ma.android.assignment

import com.obmenix.ma.android.dagger.common.scopes.PerFragment

import dagger.Subcomponent

@PerFragment
@Subcomponent
interface AssignmentFragmentComponent {

    fun inject(assignmentFragment: AssignmentFragment)
}
