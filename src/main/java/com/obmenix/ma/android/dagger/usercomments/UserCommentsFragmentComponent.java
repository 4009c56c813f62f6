package com.obmenix.ma.android.dagger.usercomments;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.usercomments.presentation.UserCommentsFragment;

import dagger.Subcomponent;

/**
 * Fragment-scoped child graph; one scoped interactor and presenter per component instance.
 */
@PerFragment
@Subcomponent(modules = UserCommentsFragmentModule.class)
public interface UserCommentsFragmentComponent {
    void inject(UserCommentsFragment userCommentsFragment);
}
