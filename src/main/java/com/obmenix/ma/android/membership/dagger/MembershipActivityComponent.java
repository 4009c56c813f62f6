/*
 * Activity-scoped subcomponent using MembershipActivityModule. inject fills a MembershipActivity's
 * fields from these bindings.
 */
package com.obmenix.ma.android.membership.dagger;

import com.obmenix.ma.android.dagger.common.scopes.PerActivity;
import com.obmenix.ma.android.membership.MembershipActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = MembershipActivityModule.class)
public interface MembershipActivityComponent {
    void inject(MembershipActivity membershipActivity);

}
