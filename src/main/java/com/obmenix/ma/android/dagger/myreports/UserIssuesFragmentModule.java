/*
 * Dagger module that builds the user-issues interactor from the issues repository and the auth
 * helper.
 */
package com.obmenix.ma.android.dagger.myreports;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.data.UserIssuesRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.userissues.domain.UserIssuesInteractor;
import com.obmenix.ma.android.userissues.domain.UserIssuesInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class UserIssuesFragmentModule {

    @Provides
    @PerFragment
    UserIssuesInteractor providesUserIssuesInteractor(UserIssuesRepository userIssuesRepository, AuthManagerHelper authManagerHelper) {
        return new UserIssuesInteractorImpl(userIssuesRepository, authManagerHelper);
    }

}
