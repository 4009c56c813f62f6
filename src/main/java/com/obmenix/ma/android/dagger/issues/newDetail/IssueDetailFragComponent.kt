/*
 * Fragment-scoped Dagger subcomponent that field-injects three fragments: the issue detail screen,
 * a canned-message fragment and a map fragment. It uses its parent graph's bindings together with
 * anything scoped PerFragment.
 */
package com.obmenix.ma.android.dagger.issues.newDetail

import com.obmenix.ma.android.cannedMessage.CannedMessageFragment
import com.obmenix.ma.android.dagger.common.scopes.PerFragment
import com.obmenix.ma.android.issues.detail.component.IssueDetailsMapFrag
import com.obmenix.ma.android.issues.newDetail.IssueDetailFrag

import dagger.Subcomponent

/**
 * Subcomponent for the [IssueDetailFrag]
 */
@PerFragment
@Subcomponent
interface IssueDetailFragComponent {

    fun inject(frag: IssueDetailFrag)

    fun inject(frag: CannedMessageFragment)

    fun inject(frag: IssueDetailsMapFrag)
}
