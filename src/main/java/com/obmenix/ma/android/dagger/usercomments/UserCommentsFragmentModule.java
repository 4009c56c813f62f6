/*
 * Binds the user comments interactor and presenter for a fragment-scoped graph. The interactor is
 * made from the repository and the auth helper, and the presenter from the stored view plus that
 * interactor.
 */
package com.obmenix.ma.android.dagger.usercomments;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.data.UserCommentsRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.usercomments.domain.UserCommentsInteractor;
import com.obmenix.ma.android.usercomments.domain.UserCommentsInteractorImpl;
import com.obmenix.ma.android.usercomments.presentation.UserCommentsPresenter;
import com.obmenix.ma.android.usercomments.presentation.UserCommentsView;

import dagger.Module;
import dagger.Provides;

/**
 * Built with the view that the presenter reports to.
 */
@Module
public class UserCommentsFragmentModule {

    /**
     * Set once at construction, so each module instance serves exactly one view.
     */
    private final UserCommentsView userCommentsView;

    public UserCommentsFragmentModule(UserCommentsView userCommentsView) {
        this.userCommentsView = userCommentsView;
    }

    @Provides
    @PerFragment
    UserCommentsInteractor provideUserCommentsInteractor(UserCommentsRepository userCommentsRepository, AuthManagerHelper authManagerHelper) {
        return new UserCommentsInteractorImpl(userCommentsRepository, authManagerHelper);
    }

    @Provides
    @PerFragment
    UserCommentsPresenter provideUserCommentsPresenter(UserCommentsInteractor userCommentsInteractor) {
        // The presenter is tied to the view passed to the constructor, not to any view from the
        // graph.
        return new UserCommentsPresenter(userCommentsView, userCommentsInteractor);
    }
}
