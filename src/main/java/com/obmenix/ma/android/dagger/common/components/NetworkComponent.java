/*
 * Declares the application-wide Dagger graph. It depends on ApplicationComponent and combines the
 * network, scheduler, auth, repository, view-model factory and wrapper modules. Its methods create
 * subcomponents (some taking a screen module, some taking none), hand two auth objects to code
 * outside the graph, or inject objects the framework constructs. Each subcomponent built here can
 * use every binding of this graph plus whatever ApplicationComponent exposes, so an
 * ApplicationComponent must be supplied when this component is built.
 */
package com.obmenix.ma.android.dagger.common.components;

import com.obmenix.ma.android.SCFFirebaseMessagingService;
import com.obmenix.ma.android.about.dagger.AboutActivityComponent;
import com.obmenix.ma.android.about.dagger.AboutActivityModule;
import com.obmenix.ma.android.board.dagger.BoardsFragmentComponent;
import com.obmenix.ma.android.dagger.boot.BootActivityComponent;
import com.obmenix.ma.android.dagger.boot.BootActivityModule;
import com.obmenix.ma.android.dagger.common.modules.AuthModule;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule;
import com.obmenix.ma.android.dagger.common.modules.SchedulerModule;
import com.obmenix.ma.android.dagger.common.modules.WrappersModule;
import com.obmenix.ma.android.dagger.common.scopes.PerApplication;
import com.obmenix.ma.android.dagger.help.HelpFragmentComponent;
import com.obmenix.ma.android.dagger.help.HelpFragmentModule;
import com.obmenix.ma.android.dagger.home.FlagDialogFragmentComponent;
import com.obmenix.ma.android.dagger.home.FlagDialogFragmentModule;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityComponent;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityComponent;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule;
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragComponent;
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule;
import com.obmenix.ma.android.dagger.myreports.UserIssuesFragmentComponent;
import com.obmenix.ma.android.dagger.myreports.UserIssuesFragmentModule;
import com.obmenix.ma.android.dagger.notice.NoticeFragmentComponent;
import com.obmenix.ma.android.dagger.profile.ProfileFragmentComponent;
import com.obmenix.ma.android.dagger.profile.ProfileFragmentModule;
import com.obmenix.ma.android.dagger.report.ReportActivityComponent;
import com.obmenix.ma.android.dagger.report.ReportActivityModule;
import com.obmenix.ma.android.dagger.usercomments.UserCommentsFragmentComponent;
import com.obmenix.ma.android.dagger.usercomments.UserCommentsFragmentModule;
import com.obmenix.ma.android.dagger.webview.WebviewActivityModule;
import com.obmenix.ma.android.dagger.webview.WebviewActivityComponent;
import com.obmenix.ma.android.factories.ViewModelFactoryModule;
import com.obmenix.ma.android.issues.dagger.IssuesFragmentComponent;
import com.obmenix.ma.android.issues.dagger.IssuesFragmentModule;
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityComponent;
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.login.LoginActivityComponent;
import com.obmenix.ma.android.login.LoginActivityModule;
import com.obmenix.ma.android.membership.dagger.MembershipActivityComponent;
import com.obmenix.ma.android.membership.dagger.MembershipActivityModule;
import com.obmenix.ma.android.notices.NoticeViewModel;
import com.obmenix.ma.android.service.OAuthStateService;

import dagger.Component;

@PerApplication
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                NetworkModule.class,
                SchedulerModule.class,
                AuthModule.class,
                RepositoriesModule.class,
                ViewModelFactoryModule.class,
                WrappersModule.class,
        }
)
public interface NetworkComponent {
    // Each call returns a new subcomponent, so objects scoped to it are not shared between two
    // calls; the module passed in is how screen-specific values enter that subgraph.
    ReportActivityComponent reportActivityComponent(ReportActivityModule reportActivityModule);

    IssueDetailActivityComponent issueDetailActivityComponent(IssueDetailActivityModule issueDetailActivityModule);

    // Lets code that is not injected fetch these objects straight from the graph; repeated calls
    // return the same instance only if the binding is scoped.
    AuthManagerHelper authManagerHelper();
    OAuthStateService oauthStateService();

    // Takes no module argument, so Dagger must be able to create every module this subcomponent
    // lists without help.
    NoticeFragmentComponent noticeFragmentComponent();

    //region Notices
    void inject(SCFFirebaseMessagingService scfFirebaseMessagingService);
    // Fills the injectable fields of an instance the framework created rather than Dagger; an
    // instance never passed here keeps those fields null.
    void inject(NoticeViewModel viewModel);
    //endregion

    //region NewIssuesFeed
    IssuesFragComponent issuesFragmentComponent(IssuesFragModule issuesFragModule);
    //endregion

    //region Components
    BootActivityComponent plus(final BootActivityModule bootActivityModule);

    // The plus overloads differ only by parameter type, so each module type can appear in at most
    // one of them; the return type decides which subcomponent is built.
    IssuesFragmentComponent plus(final IssuesFragmentModule issuesFragmentModule);

    HelpFragmentComponent plus(final HelpFragmentModule helpFragmentModule);

    AboutActivityComponent plus(final AboutActivityModule aboutActivityModule);

    FlagDialogFragmentComponent plus(final FlagDialogFragmentModule flagDialogFragmentModule);

    ProfileFragmentComponent plus(final ProfileFragmentModule profileFragmentModule);

    WebviewActivityComponent plus(final WebviewActivityModule webviewActivityModule);

    UserIssuesFragmentComponent plus(final UserIssuesFragmentModule userIssuesFragmentModule);

    // Unlike the plus overloads around it, this factory takes no module.
    BoardsFragmentComponent boardsFragmentComponent();

    ObmeNixActivityComponent plus(final ObmeNixActivityModule obmeNixActivityModule);

    FilterIssuesActivityComponent plus(final FilterIssuesActivityModule filterIssuesActivityModule);

    UserCommentsFragmentComponent plus(final UserCommentsFragmentModule userCommentsFragmentModule);

    LoginActivityComponent plus(final LoginActivityModule loginActivityModule);

    MembershipActivityComponent plus(final MembershipActivityModule membershipActivityModule);
    //endregion
}
