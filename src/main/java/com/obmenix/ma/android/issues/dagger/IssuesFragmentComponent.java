/*
 * Fragment-scoped Dagger subcomponent, built from IssuesFragmentModule, that fills the injectable
 * members of a FeedFrag.
 */
package com.obmenix.ma.android.issues.dagger;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.issues.FeedFrag;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {IssuesFragmentModule.class})
public interface IssuesFragmentComponent {

    void inject(FeedFrag presenterFeedFrag);
}
