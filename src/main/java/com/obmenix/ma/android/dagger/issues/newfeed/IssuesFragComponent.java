/*
 * A Dagger subcomponent scoped with PerFragment and built from IssuesFragModule, whose three
 * inject methods each fill the injectable members of one fragment type.
 */
package com.obmenix.ma.android.dagger.issues.newfeed;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.issues.FeedFrag;
import com.obmenix.ma.android.issues.IssuesFragment;
import com.obmenix.ma.android.issues.IssuesMapFrag;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {IssuesFragModule.class})
public interface IssuesFragComponent {

  void inject(FeedFrag target);

  void inject(IssuesFragment issuesFrag);

  void inject(IssuesMapFrag issuesFrag);
}
