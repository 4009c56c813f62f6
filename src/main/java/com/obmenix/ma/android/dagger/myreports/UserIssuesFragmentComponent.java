/*
 * Declares a fragment-scoped Dagger subcomponent that uses the shared fragment module and the
 * user-issues module to fill the injectable fields of UserIssuesFrag.
 */
package com.obmenix.ma.android.dagger.myreports;

import com.obmenix.ma.android.dagger.common.modules.FragmentModule;
import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.userissues.presentation.UserIssuesFrag;

import dagger.Subcomponent;

@Subcomponent(modules = {FragmentModule.class, UserIssuesFragmentModule.class})
@PerFragment
public interface UserIssuesFragmentComponent {

    void inject(UserIssuesFrag userIssuesFrag);
}
