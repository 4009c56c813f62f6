/*
 * Builds one Dagger object graph for the app's networking, authentication and repository objects,
 * and creates the screen-level subcomponents that fill fields in activities, fragments and the
 * push messaging service. A Builder collects five modules, creating any that were left unset, plus
 * a required ApplicationComponent, and then constructs NetworkComponentImpl. Its initialize method
 * links the providers in dependency order. Most providers are wrapped by DoubleCheck, so each
 * object is built once per component on first use. Values such as context, preferences and client
 * ids are read from the ApplicationComponent on every request. Each inner component class reads
 * those shared providers through the enclosing instance, adds its own per-screen stores and
 * ViewModel factories, and sets fields through MembersInjector calls.
 */
package com.obmenix.ma.android.dagger.common.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.sytenix.portal.Portal;
import com.google.gson.Gson;
import com.obmenix.ma.android.SCFFirebaseMessagingService;
import com.obmenix.ma.android.SCFFirebaseMessagingService_MembersInjector;
import com.obmenix.ma.android.ObmenixActivity;
import com.obmenix.ma.android.ObmenixActivity_MembersInjector;
import com.obmenix.ma.android.ObmenixState;
import com.obmenix.ma.android.ObmenixViewModel;
import com.obmenix.ma.android.ObmenixViewModel_Factory;
import com.obmenix.ma.android.about.AboutActivity;
import com.obmenix.ma.android.about.AboutActivity_MembersInjector;
import com.obmenix.ma.android.about.AboutFrag;
import com.obmenix.ma.android.about.AboutFrag_MembersInjector;
import com.obmenix.ma.android.about.AboutViewModel;
import com.obmenix.ma.android.about.AboutViewModel_Factory;
import com.obmenix.ma.android.about.dagger.AboutActivityComponent;
import com.obmenix.ma.android.about.dagger.AboutActivityModule;
import com.obmenix.ma.android.about.dagger.AboutActivityModule_ProvidesDisplayServiceFactory;
import com.obmenix.ma.android.about.dagger.AboutActivityModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.about.dagger.AboutFragmentComponent;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.activities.WebviewActivity;
import com.obmenix.ma.android.activities.WebviewActivity_MembersInjector;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.api.OAuthService;
import com.obmenix.ma.android.api.SCFOrgServiceV2;
import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.api.SCFServiceV3;
import com.obmenix.ma.android.arcgis.ArcGisService;
import com.obmenix.ma.android.assignment.AssignmentFragment;
import com.obmenix.ma.android.assignment.AssignmentFragmentComponent;
import com.obmenix.ma.android.assignment.AssignmentFragment_MembersInjector;
import com.obmenix.ma.android.base.BaseActivity_MembersInjector;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.board.BoardsFragment;
import com.obmenix.ma.android.board.BoardsFragment_MembersInjector;
import com.obmenix.ma.android.board.BoardsViewModel;
import com.obmenix.ma.android.board.BoardsViewModel_Factory;
import com.obmenix.ma.android.board.dagger.BoardsFragmentComponent;
import com.obmenix.ma.android.boot.domain.BootApplicationInteractor;
import com.obmenix.ma.android.boot.presentation.BootActivity;
import com.obmenix.ma.android.boot.presentation.BootActivity_MembersInjector;
import com.obmenix.ma.android.boot.presentation.BootPresenter;
import com.obmenix.ma.android.boot.presentation.BootPresenter_Factory;
import com.obmenix.ma.android.cannedMessage.CannedMessageFragment;
import com.obmenix.ma.android.cannedMessage.CannedMessageFragment_MembersInjector;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.dagger.boot.BootActivityComponent;
import com.obmenix.ma.android.dagger.boot.BootActivityModule;
import com.obmenix.ma.android.dagger.boot.BootActivityModule_ProvidesDisplayServiceFactory;
import com.obmenix.ma.android.dagger.boot.BootActivityModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.dagger.common.modules.AuthModule;
import com.obmenix.ma.android.dagger.common.modules.AuthModule_ProvideAuthManagerHelper$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.common.modules.AuthModule_ProvideOAuthStateService$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.common.modules.AuthModule_ProvideProfileController$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.common.modules.AuthModule_ProvideTokenRepository$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.common.modules.FragmentModule;
import com.obmenix.ma.android.dagger.common.modules.FragmentModule_ProvideStatusMapFactory;
import com.obmenix.ma.android.dagger.common.modules.FragmentModule_ProvidesStatusColorFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideApiV2Factory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideArcGisServiceFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideAuthenticationInterceptorFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideDeviceParamsFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideDeviceParamsIntercepterFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideDiscoveryServiceFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideGsonFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideInvalidMessageRendererFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideIssueMessageRendererFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideJsonRetrofitFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideLoggingInterceptorFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideMessageRenderersFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideNoticeMessageRendererFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideOAuthServiceFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideOkHttpCacheFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideOptionsProviderFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvidePortalFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvidePushMessageInteractorFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvidePushTokenManagerFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideRemoteStringServiceFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideRetrofitFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideSCFOrgServiceV2Factory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideSCFServiceFactory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideSCFServiceV2Factory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProvideSCFServiceV3Factory;
import com.obmenix.ma.android.dagger.common.modules.NetworkModule_ProviderFirebaseProviderFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_FeedRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_IssueActionServiceRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_IssueDetailRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideApplicationConfigRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideAttachmentRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideBoardSelectionProviderFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideBoardsRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideBootApplicationInteractorFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideDraftDelegateFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideFilterIssuesRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideGeocoderRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideLabelRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideReportStepperRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideSearchFilterRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideShareIntentServiceFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvideUserProfileRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvidesUserCommentsRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.RepositoriesModule_ProvidesUserIssuesRepositoryFactory;
import com.obmenix.ma.android.dagger.common.modules.SchedulerModule;
import com.obmenix.ma.android.dagger.common.modules.SchedulerModule_ProvideSplashDelayFactory;
import com.obmenix.ma.android.dagger.common.modules.WrappersModule;
import com.obmenix.ma.android.dagger.common.modules.WrappersModule_ProvideOAuthStateServiceForwarder$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.common.modules.WrappersModule_ProvideRxLocationForwarderFactory;
import com.obmenix.ma.android.dagger.help.HelpFragmentComponent;
import com.obmenix.ma.android.dagger.help.HelpFragmentModule;
import com.obmenix.ma.android.dagger.home.FlagDialogFragmentComponent;
import com.obmenix.ma.android.dagger.home.FlagDialogFragmentModule;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityComponent;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule_ProvidesDisplayServiceFactory;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule_ProvidesPlacePickerFactory;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule_ProvidesObmenixReducer$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule_ProvidesObmenixStore$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.home.ObmeNixActivityModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityComponent;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule_ProvidesDisplayServiceFactory;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule_ProvidesIssueDetailStore$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule_ProvidesStatusColor$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailFragComponent;
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragComponent;
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule;
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule_ProvidesFeedReducer$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule_ProvidesFeedStore$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule_ProvidesStatusColor$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.myreports.UserIssuesFragmentComponent;
import com.obmenix.ma.android.dagger.myreports.UserIssuesFragmentModule;
import com.obmenix.ma.android.dagger.myreports.UserIssuesFragmentModule_ProvidesUserIssuesInteractorFactory;
import com.obmenix.ma.android.dagger.notice.NoticeFragmentComponent;
import com.obmenix.ma.android.dagger.profile.ProfileFragmentComponent;
import com.obmenix.ma.android.dagger.profile.ProfileFragmentModule;
import com.obmenix.ma.android.dagger.report.ReportActivityComponent;
import com.obmenix.ma.android.dagger.report.ReportActivityModule;
import com.obmenix.ma.android.dagger.report.ReportActivityModule_ProvidesDisplayServiceFactory;
import com.obmenix.ma.android.dagger.report.ReportActivityModule_ProvidesReduxEffects$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.report.ReportActivityModule_ProvidesReduxStore$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.report.ReportActivityModule_ProvidesReportMachine$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.report.ReportActivityModule_ProvidesReportReducer$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.report.ReportActivityModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.dagger.report.ReportActivityModule_ProvidesStatusColor$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.dagger.report.ReportStepperComponent;
import com.obmenix.ma.android.dagger.usercomments.UserCommentsFragmentComponent;
import com.obmenix.ma.android.dagger.usercomments.UserCommentsFragmentModule;
import com.obmenix.ma.android.dagger.usercomments.UserCommentsFragmentModule_ProvideUserCommentsInteractorFactory;
import com.obmenix.ma.android.dagger.usercomments.UserCommentsFragmentModule_ProvideUserCommentsPresenterFactory;
import com.obmenix.ma.android.dagger.webview.WebviewActivityModule;
import com.obmenix.ma.android.dagger.webview.WebviewActivityComponent;
import com.obmenix.ma.android.data.LabelRepository;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.data.UserCommentsRepository;
import com.obmenix.ma.android.data.UserIssuesRepository;
import com.obmenix.ma.android.data.activity.ShareIntentService;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository;
import com.obmenix.ma.android.data.board.BoardsRepository;
import com.obmenix.ma.android.data.report.AttachmentRepository;
import com.obmenix.ma.android.data.report.DraftDelegateImpl;
import com.obmenix.ma.android.data.report.ReportStepperRepository;
import com.obmenix.ma.android.factories.DaggerViewModelFactory;
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarder;
import com.obmenix.ma.android.help.HelpFrag;
import com.obmenix.ma.android.help.HelpFrag_MembersInjector;
import com.obmenix.ma.android.issues.FeedFrag;
import com.obmenix.ma.android.issues.FeedFrag_MembersInjector;
import com.obmenix.ma.android.issues.FeedRepository;
import com.obmenix.ma.android.issues.FeedState;
import com.obmenix.ma.android.issues.FeedViewModel;
import com.obmenix.ma.android.issues.FeedViewModel_Factory;
import com.obmenix.ma.android.issues.IssueActionService;
import com.obmenix.ma.android.issues.IssueMessageRenderer;
import com.obmenix.ma.android.issues.IssuesFragment;
import com.obmenix.ma.android.issues.IssuesFragment_MembersInjector;
import com.obmenix.ma.android.issues.IssuesMapFrag;
import com.obmenix.ma.android.issues.IssuesMapFrag_MembersInjector;
import com.obmenix.ma.android.issues.commentActions.FlagDialog;
import com.obmenix.ma.android.issues.dagger.IssuesFragmentComponent;
import com.obmenix.ma.android.issues.dagger.IssuesFragmentModule;
import com.obmenix.ma.android.issues.dagger.IssuesFragmentModule_ProvidesFeedReducer$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.issues.dagger.IssuesFragmentModule_ProvidesFeedStore$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.issues.dagger.IssuesFragmentModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.issues.dagger.IssuesFragmentModule_ProvidesStatusColor$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.issues.detail.component.IssueDetailsMapFrag;
import com.obmenix.ma.android.issues.detail.component.IssueDetailsMapFrag_MembersInjector;
import com.obmenix.ma.android.issues.filter.FilterIssuesActivity;
import com.obmenix.ma.android.issues.filter.FilterIssuesActivity_MembersInjector;
import com.obmenix.ma.android.issues.filter.FilterIssuesRepository;
import com.obmenix.ma.android.issues.filter.FilterIssuesState;
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel;
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel_Factory;
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityComponent;
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule;
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule_ProvidesDisplayServiceFactory;
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule_ProvidesFilterIssuesReduxStore$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.issues.filter.dagger.FilterIssuesActivityModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.issues.filter.fragments.AssigneeFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.AssigneeFilterFragment_MembersInjector;
import com.obmenix.ma.android.issues.filter.fragments.CategoryFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.CategoryFilterFragment_MembersInjector;
import com.obmenix.ma.android.issues.filter.fragments.ClosedFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.ClosedFilterFragment_MembersInjector;
import com.obmenix.ma.android.issues.filter.fragments.CreatedFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.CreatedFilterFragment_MembersInjector;
import com.obmenix.ma.android.issues.filter.fragments.DueDateFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.DueDateFilterFragment_MembersInjector;
import com.obmenix.ma.android.issues.filter.fragments.FilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.FilterFragment_MembersInjector;
import com.obmenix.ma.android.issues.filter.fragments.GeographyFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.GeographyFilterFragment_MembersInjector;
import com.obmenix.ma.android.issues.filter.fragments.StatusFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.StatusFilterFragment_MembersInjector;
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity;
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity_MembersInjector;
import com.obmenix.ma.android.issues.newDetail.IssueDetailFrag;
import com.obmenix.ma.android.issues.newDetail.IssueDetailFrag_MembersInjector;
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepository;
import com.obmenix.ma.android.issues.newDetail.IssueDetailState;
import com.obmenix.ma.android.issues.newDetail.IssueDetailViewModel;
import com.obmenix.ma.android.issues.newDetail.IssueDetailViewModel_Factory;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.location.GeocoderRepositoryImpl;
import com.obmenix.ma.android.location.GeocoderRepositoryImpl_Factory;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.login.LoginActivity;
import com.obmenix.ma.android.login.LoginActivityComponent;
import com.obmenix.ma.android.login.LoginActivityModule;
import com.obmenix.ma.android.login.LoginActivityModule_ProvidesDisplayServiceFactory;
import com.obmenix.ma.android.login.LoginActivityModule_ProvidesLoginReducerFactory;
import com.obmenix.ma.android.login.LoginActivityModule_ProvidesLoginReduxStoreFactory;
import com.obmenix.ma.android.login.LoginActivityModule_ProvidesSnackbarUtilFactory;
import com.obmenix.ma.android.login.LoginActivity_MembersInjector;
import com.obmenix.ma.android.login.LoginViewModel;
import com.obmenix.ma.android.login.LoginViewModel_Factory;
import com.obmenix.ma.android.login.ProfileController;
import com.obmenix.ma.android.login.TokenRepository;
import com.obmenix.ma.android.login.UserProfileRepository;
import com.obmenix.ma.android.map.MapHelper;
import com.obmenix.ma.android.map.MapHelper_Factory;
import com.obmenix.ma.android.membership.MembershipActivity;
import com.obmenix.ma.android.membership.MembershipActivity_MembersInjector;
import com.obmenix.ma.android.membership.MembershipState;
import com.obmenix.ma.android.membership.MembershipViewModel;
import com.obmenix.ma.android.membership.MembershipViewModel_Factory;
import com.obmenix.ma.android.membership.dagger.MembershipActivityComponent;
import com.obmenix.ma.android.membership.dagger.MembershipActivityModule;
import com.obmenix.ma.android.membership.dagger.MembershipActivityModule_ProvidesMembershipReducer$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.membership.dagger.MembershipActivityModule_ProvidesMembershipStore$core_hudsonohReleaseFactory;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.notices.NoticeMessageRenderer;
import com.obmenix.ma.android.notices.NoticeViewModel;
import com.obmenix.ma.android.notices.NoticeViewModel_Factory;
import com.obmenix.ma.android.notices.NoticesFragment;
import com.obmenix.ma.android.notices.NoticesFragment_MembersInjector;
import com.obmenix.ma.android.objects.StatusColor;
import com.obmenix.ma.android.objects.StatusMap;
import com.obmenix.ma.android.placepicker.PlacePickerService;
import com.obmenix.ma.android.profile.MeFrag;
import com.obmenix.ma.android.profile.MeFrag_MembersInjector;
import com.obmenix.ma.android.profile.ProfileViewModel;
import com.obmenix.ma.android.profile.ProfileViewModel_Factory;
import com.obmenix.ma.android.providers.BoardSelectionProvider;
import com.obmenix.ma.android.providers.FirebaseProvider;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.push.InvalidMessageRenderer;
import com.obmenix.ma.android.push.PushMessageInteractor;
import com.obmenix.ma.android.push.PushMessageRenderers;
import com.obmenix.ma.android.pushNotification.PushTokenManager;
import com.obmenix.ma.android.report.DetailsStep;
import com.obmenix.ma.android.report.DetailsStep_MembersInjector;
import com.obmenix.ma.android.report.DuplicateIssueStep;
import com.obmenix.ma.android.report.DuplicateIssueStep_MembersInjector;
import com.obmenix.ma.android.report.ImageStep;
import com.obmenix.ma.android.report.ImageStep_MembersInjector;
import com.obmenix.ma.android.report.LocationStep;
import com.obmenix.ma.android.report.LocationStep_MembersInjector;
import com.obmenix.ma.android.report.PersonalInformationStep;
import com.obmenix.ma.android.report.PersonalInformationStep_MembersInjector;
import com.obmenix.ma.android.report.ReportActivity;
import com.obmenix.ma.android.report.ReportActivity_MembersInjector;
import com.obmenix.ma.android.report.ReportState;
import com.obmenix.ma.android.report.ReportViewModel;
import com.obmenix.ma.android.report.ReportViewModel_Factory;
import com.obmenix.ma.android.report.RequestCategoryStep;
import com.obmenix.ma.android.report.RequestCategoryStep_MembersInjector;
import com.obmenix.ma.android.report.rxredux.ReduxEffects;
import com.obmenix.ma.android.report.rxredux.ReduxReducer;
import com.obmenix.ma.android.repository.ApiV2;
import com.obmenix.ma.android.repository.RemoteStringsRepo;
import com.obmenix.ma.android.repository.ScfDiscoveryRepo;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.service.OAuthStateService;
import com.obmenix.ma.android.usercomments.domain.UserCommentsInteractor;
import com.obmenix.ma.android.usercomments.presentation.UserCommentsFragment;
import com.obmenix.ma.android.usercomments.presentation.UserCommentsFragment_MembersInjector;
import com.obmenix.ma.android.usercomments.presentation.UserCommentsPresenter;
import com.obmenix.ma.android.userissues.domain.UserIssuesInteractor;
import com.obmenix.ma.android.userissues.presentation.UserIssuesFrag;
import com.obmenix.ma.android.userissues.presentation.UserIssuesFrag_MembersInjector;
import com.obmenix.ma.android.userissues.presentation.UserIssuesPresenter;
import com.obmenix.ma.android.userissues.presentation.UserIssuesPresenter_Factory;
import com.obmenix.ma.android.userissues.presentation.UserIssuesPresenter_MembersInjector;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;
import com.obmenix.ma.android.wrappers.RxLocationForwarder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds only the static builder(). The private constructor stops code outside this class from
 * creating an instance, and the class has no instance members of its own.
 */
public final class DaggerNetworkComponent {
    private DaggerNetworkComponent() {
    }

    /**
     * Each call returns a fresh Builder. Two separate builds therefore produce two independent
     * graphs, each with its own OkHttpClient, AuthManagerHelper and other memoized objects;
     * nothing is shared between them.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The setters can be called in any order, and each returns the same builder for chaining.
     * Calling a setter twice keeps only the last module passed. Fields left null are filled in by
     * build(), except the parent component, which has no default.
     */
    public static final class Builder {
        /**
         * Stays null until networkModule() or build() assigns it. build() replaces null with a
         * module made by the no-argument constructor, so callers only pass a module when they need
         * a customised one.
         */
        private NetworkModule networkModule;

        private SchedulerModule schedulerModule;

        private AuthModule authModule;

        private RepositoriesModule repositoriesModule;

        private WrappersModule wrappersModule;

        /**
         * The only dependency without a fallback. build() refuses to continue if this is still
         * null, because every forwarding provider and every injector below reads from it.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder networkModule(NetworkModule networkModule) {
            // Preconditions.checkNotNull throws NullPointerException when passed null. An explicit
            // null therefore cannot be used to ask for the default module; leave the call out
            // instead. The same rule applies to every setter in this builder.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
            return this;
        }

        public Builder authModule(AuthModule authModule) {
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
            this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
            return this;
        }

        public Builder wrappersModule(WrappersModule wrappersModule) {
            this.wrappersModule = Preconditions.checkNotNull(wrappersModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Fills each unset module and then checks the parent. For example,
         * builder().applicationComponent(app).build() creates all five modules with their
         * no-argument constructors and returns a component. builder().build() creates those
         * modules too, but then throws from the requirement check below.
         */
        public NetworkComponent build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (authModule == null) {
                this.authModule = new AuthModule();
            }
            if (repositoriesModule == null) {
                this.repositoriesModule = new RepositoriesModule();
            }
            if (wrappersModule == null) {
                this.wrappersModule = new WrappersModule();
            }
            // Throws IllegalStateException naming ApplicationComponent when the setter was never
            // called. The check runs after the defaults above have been assigned, so the builder
            // already holds default modules when the failure is reported.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            // The builder keeps its module references. A second build() on the same builder passes
            // the same module objects, but it creates new providers and therefore a second,
            // separate set of singletons.
            return new NetworkComponentImpl(networkModule, schedulerModule, authModule, repositoriesModule, wrappersModule, applicationComponent);
        }
    }

    /**
     * Implements the network component. It owns one provider field per binding and creates the
     * subcomponents. Those subcomponents are non-static inner classes, so they read these fields
     * through the enclosing instance and get the same memoized objects it holds.
     */
    private static final class NetworkComponentImpl implements NetworkComponent {
        /**
         * Used directly by the injectors below. Each use calls the parent's accessor at that
         * moment rather than going through a cached provider, so those values are looked up again
         * on every injection.
         */
        private final ApplicationComponent applicationComponent;

        private final NetworkComponentImpl networkComponentImpl = this;

        /**
         * A single Gson is shared by the main Retrofit, the ArcGis service, ApiV2, the draft
         * delegate, the report stepper repository and the issue action, issue detail and feed
         * repositories. All of them therefore parse JSON with the same configuration.
         */
        private Provider<Gson> provideGsonProvider;

        /**
         * A forwarding provider that is not memoized: every get() asks the parent for the
         * Application. The HTTP cache, the authentication interceptor, the notice and issue
         * message renderers and the status colour and status map bindings all take it.
         */
        private Provider<Application> applicationProvider;

        /**
         * One HTTP cache per component. Only the OkHttpClient factory consumes it. Because that
         * client is memoized, the cache is also created once, on the first request that needs the
         * client.
         */
        private Provider<Cache> provideOkHttpCacheProvider;

        private Provider<BuildInfo> buildInfoProvider;

        private Provider<Context> contextProvider;

        private Provider<AppBuild> appbuildProvider;

        /**
         * Has type Provider<String>, like the three client-id providers below. The Retrofit
         * builders, the ArcGis service, the OAuth state service and AuthManagerHelper each take it
         * by position, so argument order is all that tells it apart from those ids.
         */
        private Provider<String> baseUrlProvider;

        /**
         * The test, production and internal client-id providers are all Provider<String>. They are
         * distinguished only by the order in which initialize passes them to the OAuth state
         * service factory, so swapping two of them still compiles but changes which id is used.
         */
        private Provider<String> testClientIdProvider;

        private Provider<String> prodClientIdProvider;

        private Provider<String> intClientIdProvider;

        /**
         * Memoized per component. It is handed to the OAuth state service factory as its last
         * argument, after the URL and client-id providers.
         */
        private Provider<OAuthStateServiceForwarder> provideOAuthStateServiceForwarder$core_hudsonohReleaseProvider;

        /**
         * Memoized. Every value the service needs (context, build info, app build, base URL and
         * three client ids) is read once, when this provider is first asked, and those values are
         * not read again for the life of the component.
         */
        private Provider<OAuthStateService> provideOAuthStateService$core_hudsonohReleaseProvider;

        /**
         * Application-wide preferences, used only by the ProfileController binding. The filter and
         * mobile-config preference providers below share the SharedPreferences type, so which
         * store each consumer reads depends entirely on which field initialize passes to it.
         */
        private Provider<SharedPreferences> sharedApplicationPreferencesProvider;

        private Provider<ProfileController> provideProfileController$core_hudsonohReleaseProvider;

        private Provider<TokenRepository> provideTokenRepository$core_hudsonohReleaseProvider;

        /**
         * The auth object most other objects depend on. It takes the OAuth state service, profile
         * controller and token repository. In turn it is passed to the HTTP authentication
         * interceptor, ApiV2, several repositories and most screen reducers and stores.
         */
        private Provider<AuthManagerHelper> provideAuthManagerHelper$core_hudsonohReleaseProvider;

        /**
         * One of two providers of type Provider<Interceptor>. The OkHttpClient factory receives
         * this one before the device-params interceptor, and only that position distinguishes the
         * two.
         */
        private Provider<Interceptor> provideAuthenticationInterceptorProvider;

        /**
         * Memoized map of device parameters. It is built once and read only by the device-params
         * interceptor.
         */
        private Provider<Map<String, String>> provideDeviceParamsProvider;

        private Provider<FirebaseProvider> providerFirebaseProvider;

        private Provider<Interceptor> provideDeviceParamsIntercepterProvider;

        private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

        /**
         * One OkHttpClient per component. Both Retrofit instances and the ArcGis service are built
         * on it, so all of them share the same cache, interceptors and logging.
         */
        private Provider<OkHttpClient> provideOkHttpClientProvider;

        /**
         * The Retrofit built with Gson. It backs SCFService, SCFServiceV2, SCFOrgServiceV2,
         * OAuthService, the application config repository and the user issues and user comments
         * repositories. UserCommentsFragment also receives the Retrofit object itself.
         */
        private Provider<Retrofit> provideRetrofitProvider;

        private Provider<SCFService> provideSCFServiceProvider;

        private Provider<PushTokenManager> providePushTokenManagerProvider;

        private Provider<InvalidMessageRenderer> provideInvalidMessageRendererProvider;

        private Provider<NoticeMessageRenderer> provideNoticeMessageRendererProvider;

        private Provider<IssueMessageRenderer> provideIssueMessageRendererProvider;

        private Provider<PushMessageRenderers> provideMessageRenderersProvider;

        private Provider<PushMessageInteractor> providePushMessageInteractorProvider;

        private Provider<RxLocationForwarder> provideRxLocationForwarderProvider;

        private Provider<ArcGisService> provideArcGisServiceProvider;

        private Provider<ApplicationConfigRepository> provideApplicationConfigRepositoryProvider;

        private Provider<OptionsProvider> provideOptionsProvider;

        private Provider<ScopedStorageProvider> scopedStorageProvider;

        private Provider<SCFServiceV2> provideSCFServiceV2Provider;

        private Provider<ScfDiscoveryRepo> provideDiscoveryServiceProvider;

        /**
         * A second Retrofit, built from the client and base URL without the Gson argument. Only
         * SCFServiceV3 is created from it.
         */
        private Provider<Retrofit> provideJsonRetrofitProvider;

        private Provider<SCFServiceV3> provideSCFServiceV3Provider;

        private Provider<SCFOrgServiceV2> provideSCFOrgServiceV2Provider;

        /**
         * A forwarding provider to the parent's place provider. Because it is not memoized, each
         * get() returns whatever the parent returns at that moment. ApiV2, the draft delegate, the
         * geocoder and most screen reducers take it.
         */
        private Provider<PlaceProvider> placeProvider;

        private Provider<ApiV2> provideApiV2Provider;

        private Provider<DraftDelegateImpl> provideDraftDelegateProvider;

        private Provider<GeocoderRepository> provideGeocoderRepositoryProvider;

        private Provider<ReportStepperRepository> provideReportStepperRepositoryProvider;

        private Provider<FileService> fileServiceProvider;

        private Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

        private Provider<EventTracker> eventTrackerProvider;

        /**
         * Preferences used only by the search filter repository. They must stay separate from the
         * application and mobile-config preferences, because swapping the provider passed here
         * would make filters read the wrong store.
         */
        private Provider<SharedPreferences> sharedFilterPreferencesProvider;

        private Provider<SearchFilterRepository> provideSearchFilterRepositoryProvider;

        private Provider<RemoteStringsRepo> provideRemoteStringServiceProvider;

        private Provider<OAuthService> provideOAuthServiceProvider;

        private Provider<Portal> providePortalProvider;

        private Provider<IssueActionService> issueActionServiceRepositoryProvider;

        private Provider<IssueDetailRepository> issueDetailRepositoryProvider;

        private Provider<ShareIntentService> provideShareIntentServiceProvider;

        private Provider<FeedRepository> feedRepositoryProvider;

        private Provider<LabelRepository> provideLabelRepositoryProvider;

        private Provider<BoardsRepository> provideBoardsRepositoryProvider;

        private Provider<BoardSelectionProvider> provideBoardSelectionProvider;

        private Provider<UserIssuesRepository> providesUserIssuesRepositoryProvider;

        private Provider<UserProfileRepository> provideUserProfileRepositoryProvider;

        private Provider<UserCommentsRepository> providesUserCommentsRepositoryProvider;

        /**
         * Preferences read by the boot application interactor. HelpFrag also asks the parent for
         * this same store directly.
         */
        private Provider<SharedPreferences> sharedMobileConfigOptionsPreferencesProvider;

        private Provider<BootApplicationInteractor> provideBootApplicationInteractorProvider;

        /**
         * Memoized splash delay from SchedulerModule. The boot screen unboxes it once per
         * injection.
         */
        private Provider<Long> provideSplashDelayProvider;

        /**
         * Both Integer resource-id providers feed every snackbar factory that takes resource ids.
         * Like the String providers above, they are distinguished only by argument position.
         */
        private Provider<Integer> snackbarLocationResIdProvider;

        private Provider<Integer> contentResIdProvider;

        private Provider<FilterIssuesRepository> provideFilterIssuesRepositoryProvider;

        /**
         * Stores the parent before initialize() runs. The forwarding providers are given the
         * parameter directly, but every later injector reads this field, so it must be assigned
         * before any subcomponent is created.
         */
        private NetworkComponentImpl(NetworkModule networkModuleParam,
                                     SchedulerModule schedulerModuleParam, AuthModule authModuleParam,
                                     RepositoriesModule repositoriesModuleParam,
                                     WrappersModule wrappersModuleParam, ApplicationComponent applicationComponentParam) {
            this.applicationComponent = applicationComponentParam;

            // All providers are linked once, here in the constructor. No object is built yet,
            // because DoubleCheck and the factories defer creation until the first get().
            initialize(networkModuleParam, schedulerModuleParam, authModuleParam,
                    repositoriesModuleParam, wrappersModuleParam, applicationComponentParam);

        }

        /**
         * Assigns the providers in dependency order. Java passes a field's current value at the
         * call, so each provider must be assigned before any line that passes it to a factory.
         * Moving a line above one of its dependencies would give the factory null in place of that
         * provider.
         */
        private void initialize(NetworkModule networkModuleParam,
                                final SchedulerModule schedulerModuleParam, final AuthModule authModuleParam,
                                final RepositoriesModule repositoriesModuleParam,
                                final WrappersModule wrappersModuleParam,
                                final ApplicationComponent applicationComponentParam) {
            // DoubleCheck.provider memoizes. The first get() calls the wrapped factory and stores
            // its result; later calls return that same Gson. It uses double-checked locking, so
            // concurrent first calls still end with a single instance.
            this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
            // Not wrapped, because it only forwards to the parent, which can return the
            // Application on every call. The other bare new ...Provider lines in this method work
            // the same way.
            this.applicationProvider = new ApplicationProvider(applicationComponentParam);
            // The cache factory takes the module and the Application. It is only called when the
            // OkHttpClient is first requested.
            this.provideOkHttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpCacheFactory.create(networkModuleParam, applicationProvider));
            this.contextProvider = new ContextProvider(applicationComponentParam);
            this.buildInfoProvider = new BuildInfoProvider(applicationComponentParam);
            this.appbuildProvider = new AppbuildProvider(applicationComponentParam);
            this.baseUrlProvider = new BaseUrlProvider(applicationComponentParam);
            this.testClientIdProvider = new TestClientIdProvider(applicationComponentParam);
            this.prodClientIdProvider = new ProdClientIdProvider(applicationComponentParam);
            this.intClientIdProvider = new IntClientIdProvider(applicationComponentParam);
            this.provideOAuthStateServiceForwarder$core_hudsonohReleaseProvider = DoubleCheck.provider(WrappersModule_ProvideOAuthStateServiceForwarder$core_hudsonohReleaseFactory.create(wrappersModuleParam));
            // The base URL, build info, app build and client ids are captured when this service is
            // first created. Changing what the parent returns for them later does not reach this
            // instance, which is kept until the component is discarded.
            this.provideOAuthStateService$core_hudsonohReleaseProvider = DoubleCheck.provider(AuthModule_ProvideOAuthStateService$core_hudsonohReleaseFactory.create(authModuleParam, contextProvider, buildInfoProvider, appbuildProvider, baseUrlProvider, testClientIdProvider, prodClientIdProvider, intClientIdProvider, provideOAuthStateServiceForwarder$core_hudsonohReleaseProvider));
            this.sharedApplicationPreferencesProvider = new SharedApplicationPreferencesProvider(applicationComponentParam);
            // The profile controller is built from the application preferences. It is memoized, so
            // AuthManagerHelper and any other consumer share the same controller.
            this.provideProfileController$core_hudsonohReleaseProvider = DoubleCheck.provider(AuthModule_ProvideProfileController$core_hudsonohReleaseFactory.create(authModuleParam, sharedApplicationPreferencesProvider));
            // The token repository needs only the context. It is memoized, so there is one
            // repository per component, reused by AuthManagerHelper.
            this.provideTokenRepository$core_hudsonohReleaseProvider = DoubleCheck.provider(AuthModule_ProvideTokenRepository$core_hudsonohReleaseFactory.create(authModuleParam, contextProvider));
            // The first get() here also creates the OAuth state service, the profile controller
            // and the token repository, because each is a memoized dependency. After that, every
            // consumer receives the same helper.
            this.provideAuthManagerHelper$core_hudsonohReleaseProvider = DoubleCheck.provider(AuthModule_ProvideAuthManagerHelper$core_hudsonohReleaseFactory.create(authModuleParam, contextProvider, provideOAuthStateService$core_hudsonohReleaseProvider, provideProfileController$core_hudsonohReleaseProvider, provideTokenRepository$core_hudsonohReleaseProvider, baseUrlProvider, buildInfoProvider, appbuildProvider));
            // The authentication interceptor combines the Application, AuthManagerHelper and app
            // build. Since it is memoized, it holds one helper instance for its whole life.
            this.provideAuthenticationInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthenticationInterceptorFactory.create(networkModuleParam, applicationProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider, appbuildProvider));
            this.provideDeviceParamsProvider = DoubleCheck.provider(NetworkModule_ProvideDeviceParamsFactory.create(networkModuleParam));
            this.providerFirebaseProvider = DoubleCheck.provider(NetworkModule_ProviderFirebaseProviderFactory.create(networkModuleParam));
            // Joins the device-parameter map and the Firebase provider into the second
            // interceptor. Both inputs are memoized, so the interceptor always sees the same map
            // object.
            this.provideDeviceParamsIntercepterProvider = DoubleCheck.provider(NetworkModule_ProvideDeviceParamsIntercepterFactory.create(networkModuleParam, provideDeviceParamsProvider, providerFirebaseProvider));
            // The logging interceptor depends only on build info, which is resolved once, when the
            // interceptor is first created.
            this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam, buildInfoProvider));
            // Arguments are passed as cache, authentication interceptor, device-params
            // interceptor, then logging interceptor. Example: the first get() resolves the cache
            // (which needs the Application), then the auth interceptor (which builds
            // AuthManagerHelper and its three dependencies), then the two remaining interceptors.
            // The client is then kept for reuse.
            this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideOkHttpCacheProvider, provideAuthenticationInterceptorProvider, provideDeviceParamsIntercepterProvider, provideLoggingInterceptorProvider));
            // Built from Gson, the shared client and the base URL. Every service created from this
            // Retrofit therefore uses the same converter and the same client.
            this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideGsonProvider, provideOkHttpClientProvider, baseUrlProvider));
            // SCFService is the root for the push token manager, the discovery service, the
            // application config repository and several screen reducers. Creating it creates
            // Retrofit and the whole OkHttp chain above.
            this.provideSCFServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSCFServiceFactory.create(networkModuleParam, provideRetrofitProvider));
            // A single PushTokenManager is shared by the messaging service, BootActivity and the
            // login reducer, so token state is held in one object.
            this.providePushTokenManagerProvider = DoubleCheck.provider(NetworkModule_ProvidePushTokenManagerFactory.create(networkModuleParam, provideSCFServiceProvider));
            this.provideInvalidMessageRendererProvider = DoubleCheck.provider(NetworkModule_ProvideInvalidMessageRendererFactory.create(networkModuleParam));
            this.provideNoticeMessageRendererProvider = DoubleCheck.provider(NetworkModule_ProvideNoticeMessageRendererFactory.create(networkModuleParam, applicationProvider));
            this.provideIssueMessageRendererProvider = DoubleCheck.provider(NetworkModule_ProvideIssueMessageRendererFactory.create(networkModuleParam, applicationProvider));
            // Combines the invalid, notice and issue renderers, in that order, into one
            // PushMessageRenderers. That object is the only dependency of the push message
            // interactor below.
            this.provideMessageRenderersProvider = DoubleCheck.provider(NetworkModule_ProvideMessageRenderersFactory.create(networkModuleParam, provideInvalidMessageRendererProvider, provideNoticeMessageRendererProvider, provideIssueMessageRendererProvider));
            this.providePushMessageInteractorProvider = DoubleCheck.provider(NetworkModule_ProvidePushMessageInteractorFactory.create(networkModuleParam, provideMessageRenderersProvider));
            // Takes SCFService, Retrofit and the context. The OptionsProvider and the boot
            // interactor both read this one repository instance.
            this.provideApplicationConfigRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideApplicationConfigRepositoryFactory.create(repositoriesModuleParam, provideSCFServiceProvider, provideRetrofitProvider, contextProvider));
            // OptionsProvider wraps the application config repository. It is injected into many
            // screens, all of which receive the same instance for this component.
            this.provideOptionsProvider = DoubleCheck.provider(NetworkModule_ProvideOptionsProviderFactory.create(networkModuleParam, provideApplicationConfigRepositoryProvider));
            this.scopedStorageProvider = new ScopedStorageProviderProvider(applicationComponentParam);
            this.provideSCFServiceV2Provider = DoubleCheck.provider(NetworkModule_ProvideSCFServiceV2Factory.create(networkModuleParam, provideRetrofitProvider));
            // The discovery service sits over SCFService. ApiV2, the remote string service and the
            // boot interactor all take this same instance.
            this.provideDiscoveryServiceProvider = DoubleCheck.provider(NetworkModule_ProvideDiscoveryServiceFactory.create(networkModuleParam, provideSCFServiceProvider));
            this.provideJsonRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideJsonRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider, baseUrlProvider));
            // Built from the JSON Retrofit. It is the only service created from that instance, and
            // it is passed on to ApiV2.
            this.provideSCFServiceV3Provider = DoubleCheck.provider(NetworkModule_ProvideSCFServiceV3Factory.create(networkModuleParam, provideJsonRetrofitProvider));
            this.provideSCFOrgServiceV2Provider = DoubleCheck.provider(NetworkModule_ProvideSCFOrgServiceV2Factory.create(networkModuleParam, provideRetrofitProvider));
            this.placeProvider = new PlaceProviderProvider(applicationComponentParam);
            // ApiV2 combines discovery, AuthManagerHelper, the three versioned services, Gson and
            // the place provider. The boards, profile, feed, issue action, issue detail, filter
            // and report stepper repositories all depend on this one object.
            this.provideApiV2Provider = DoubleCheck.provider(NetworkModule_ProvideApiV2Factory.create(networkModuleParam, provideDiscoveryServiceProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider, provideSCFServiceV2Provider, provideSCFServiceV3Provider, provideSCFOrgServiceV2Provider, provideGsonProvider, placeProvider));
            // The factory takes no module instance. It combines scoped storage, Gson and the place
            // provider, and is passed to the report stepper repository.
            this.provideDraftDelegateProvider = DoubleCheck.provider(RepositoriesModule_ProvideDraftDelegateFactory.create(scopedStorageProvider, provideGsonProvider, placeProvider));
            // Builds the ArcGis service from Gson, the shared client and the base URL, rather than
            // reusing either Retrofit provider. It still shares the client's cache and
            // interceptors.
            this.provideArcGisServiceProvider = DoubleCheck.provider(NetworkModule_ProvideArcGisServiceFactory.create(networkModuleParam, provideGsonProvider, provideOkHttpClientProvider, baseUrlProvider));
            // The RxLocation forwarder needs only the context. It is memoized and used by the
            // geocoder bindings, both here and in the feed subcomponents.
            this.provideRxLocationForwarderProvider = DoubleCheck.provider(WrappersModule_ProvideRxLocationForwarderFactory.create(wrappersModuleParam, contextProvider));
            // The network-level geocoder, built from ArcGis, RxLocation, place and options. The
            // feed subcomponents do not use this binding; each builds its own
            // GeocoderRepositoryImpl from the same four providers.
            this.provideGeocoderRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideGeocoderRepositoryFactory.create(provideArcGisServiceProvider, provideRxLocationForwarderProvider, placeProvider, provideOptionsProvider));
            // The report stepper repository pulls options, storage, Gson, SCFServiceV2, ApiV2,
            // place, the draft delegate and the geocoder. Its first get() therefore also creates
            // the draft delegate and the geocoder if they do not exist yet.
            this.provideReportStepperRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideReportStepperRepositoryFactory.create(repositoriesModuleParam, provideOptionsProvider, scopedStorageProvider, provideGsonProvider, provideSCFServiceV2Provider, provideApiV2Provider, placeProvider, provideDraftDelegateProvider, provideGeocoderRepositoryProvider));
            this.fileServiceProvider = new FileServiceProvider(applicationComponentParam);
            // Attachments take scoped storage, SCFServiceV2, the parent's file service and the
            // geocoder. The report effects and the issue detail reducer share this instance.
            this.provideAttachmentRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideAttachmentRepositoryFactory.create(repositoriesModuleParam, scopedStorageProvider, provideSCFServiceV2Provider, fileServiceProvider, provideGeocoderRepositoryProvider));
            this.eventTrackerProvider = new EventTrackerProvider(applicationComponentParam);
            this.sharedFilterPreferencesProvider = new SharedFilterPreferencesProvider(applicationComponentParam);
            // The search filter repository is built from the filter preferences only. It is shared
            // by the feed repository, the filter screen and several reducers, so filter state is
            // read from one object.
            this.provideSearchFilterRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideSearchFilterRepositoryFactory.create(repositoriesModuleParam, sharedFilterPreferencesProvider));
            this.provideRemoteStringServiceProvider = DoubleCheck.provider(NetworkModule_ProvideRemoteStringServiceFactory.create(networkModuleParam, provideDiscoveryServiceProvider));
            this.provideOAuthServiceProvider = DoubleCheck.provider(NetworkModule_ProvideOAuthServiceFactory.create(networkModuleParam, provideRetrofitProvider));
            // The Portal is created from the module alone. The map screens and the location step
            // all receive this one object.
            this.providePortalProvider = DoubleCheck.provider(NetworkModule_ProvidePortalFactory.create(networkModuleParam));
            // A single IssueActionService is passed to both the issue detail repository and the
            // feed repository, so actions taken on either screen go through the same object.
            this.issueActionServiceRepositoryProvider = DoubleCheck.provider(RepositoriesModule_IssueActionServiceRepositoryFactory.create(repositoriesModuleParam, provideSCFServiceV2Provider, provideApiV2Provider, provideGsonProvider));
            this.issueDetailRepositoryProvider = DoubleCheck.provider(RepositoriesModule_IssueDetailRepositoryFactory.create(repositoriesModuleParam, provideSCFServiceV2Provider, provideApiV2Provider, provideGsonProvider, issueActionServiceRepositoryProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider));
            this.provideShareIntentServiceProvider = DoubleCheck.provider(RepositoriesModule_ProvideShareIntentServiceFactory.create(repositoriesModuleParam, appbuildProvider, contextProvider));
            // The feed repository adds the search filter repository to the V2, ApiV2, Gson and
            // action-service dependencies. That is what connects the stored filters to feed
            // loading.
            this.feedRepositoryProvider = DoubleCheck.provider(RepositoriesModule_FeedRepositoryFactory.create(repositoriesModuleParam, provideSCFServiceV2Provider, provideApiV2Provider, provideGsonProvider, issueActionServiceRepositoryProvider, provideSearchFilterRepositoryProvider));
            // The label repository has no dependencies beyond the module. It is shared by the feed
            // and main-screen reducers.
            this.provideLabelRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideLabelRepositoryFactory.create(repositoriesModuleParam));
            this.provideBoardsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideBoardsRepositoryFactory.create(repositoriesModuleParam, provideApiV2Provider));
            // Board selection depends only on context. BoardsViewModel and ObmenixActivity
            // receive the same instance.
            this.provideBoardSelectionProvider = DoubleCheck.provider(RepositoriesModule_ProvideBoardSelectionProviderFactory.create(repositoriesModuleParam, contextProvider));
            // The user issues and user comments repositories (this line and the two that follow)
            // take SCFServiceV2 together with the Gson Retrofit. The user profile repository
            // between them depends on ApiV2 alone.
            this.providesUserIssuesRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesUserIssuesRepositoryFactory.create(repositoriesModuleParam, provideSCFServiceV2Provider, provideRetrofitProvider));
            this.provideUserProfileRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideUserProfileRepositoryFactory.create(repositoriesModuleParam, provideApiV2Provider));
            this.providesUserCommentsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesUserCommentsRepositoryFactory.create(repositoriesModuleParam, provideSCFServiceV2Provider, provideRetrofitProvider));
            this.sharedMobileConfigOptionsPreferencesProvider = new SharedMobileConfigOptionsPreferencesProvider(applicationComponentParam);
            // The boot interactor combines the event tracker, place, discovery, application
            // config, mobile-config preferences and options. Its first get() during boot can
            // create much of the network graph.
            this.provideBootApplicationInteractorProvider = DoubleCheck.provider(RepositoriesModule_ProvideBootApplicationInteractorFactory.create(repositoriesModuleParam, eventTrackerProvider, placeProvider, provideDiscoveryServiceProvider, provideApplicationConfigRepositoryProvider, sharedMobileConfigOptionsPreferencesProvider, provideOptionsProvider));
            this.provideSplashDelayProvider = DoubleCheck.provider(SchedulerModule_ProvideSplashDelayFactory.create(schedulerModuleParam));
            this.snackbarLocationResIdProvider = new SnackbarLocationResIdProvider(applicationComponentParam);
            this.contentResIdProvider = new ContentResIdProvider(applicationComponentParam);
            // The filter issues repository takes SCFServiceV2, AuthManagerHelper, ApiV2 and place.
            // Only the filter issues reducer consumes it.
            this.provideFilterIssuesRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideFilterIssuesRepositoryFactory.create(repositoriesModuleParam, provideSCFServiceV2Provider, provideAuthManagerHelper$core_hudsonohReleaseProvider, provideApiV2Provider, placeProvider));

        }

        /**
         * Both fields come from memoized providers. Every service instance injected by this
         * component therefore shares one token manager and one interactor. The first call can
         * build the whole HTTP stack, because the token manager needs SCFService.
         */
        private SCFFirebaseMessagingService injectSCFFirebaseMessagingService(
                SCFFirebaseMessagingService instance) {
            SCFFirebaseMessagingService_MembersInjector.injectTokenManager(instance, providePushTokenManagerProvider.get());
            SCFFirebaseMessagingService_MembersInjector.injectPushMessageInteractor(instance, providePushMessageInteractorProvider.get());
            return instance;
        }

        @Override
        public void inject(SCFFirebaseMessagingService firebaseMessagingService) {
            injectSCFFirebaseMessagingService(firebaseMessagingService);
        }

        @Override
        public OAuthStateService oauthStateService() {
            // Exposes the memoized service to the parent's consumers. Repeated calls return the
            // same object for this component; the first call creates it.
            return provideOAuthStateService$core_hudsonohReleaseProvider.get();
        }

        @Override
        public AuthManagerHelper authManagerHelper() {
            // Returns the memoized helper, creating it and its three dependencies on the first
            // call. Later calls return the same instance that the interceptors and reducers hold.
            return provideAuthManagerHelper$core_hudsonohReleaseProvider.get();
        }

        @Override
        public ReportActivityComponent reportActivityComponent(
                ReportActivityModule reportActivityModuleParam) {
            // A null module causes NullPointerException here, because subcomponents have no
            // default module. The same check guards every factory method below that takes a
            // module.
            Preconditions.checkNotNull(reportActivityModuleParam);
            // A new subcomponent on each call. Its memoized bindings (display service, snackbar
            // util, reducer, effects, machine and store) are fresh for each caller, while
            // network-level objects stay shared.
            return new ReportActivityComponentImpl(reportActivityModuleParam);
        }

        @Override
        public IssueDetailActivityComponent issueDetailActivityComponent(
                IssueDetailActivityModule issueDetailActivityModuleParam) {
            Preconditions.checkNotNull(issueDetailActivityModuleParam);
            return new IssueDetailActivityComponentImpl(issueDetailActivityModuleParam);
        }

        @Override
        public IssuesFragComponent issuesFragmentComponent(
                IssuesFragModule issuesFragModuleParam) {
            Preconditions.checkNotNull(issuesFragModuleParam);
            return new IssuesFragComponentImpl(issuesFragModuleParam);
        }

        /**
         * Takes no module and holds no state beyond its ViewModel provider, so each call just
         * returns a new, cheap subcomponent. noticeFragmentComponent() below behaves the same way.
         */
        @Override
        public BoardsFragmentComponent boardsFragmentComponent() {
            return new BoardsFragmentComponentImpl();
        }

        @Override
        public NoticeFragmentComponent noticeFragmentComponent() {
            return new NoticeFragmentComponentImpl();
        }

        /**
         * The plus overloads differ only in their module type. Java picks the subcomponent from
         * the argument's static type, so passing a module declared as a supertype would not
         * compile here.
         */
        @Override
        public ObmeNixActivityComponent plus(
                ObmeNixActivityModule obmeNixActivityModuleParam) {
            Preconditions.checkNotNull(obmeNixActivityModuleParam);
            return new ObmeNixActivityComponentImpl(obmeNixActivityModuleParam);
        }

        @Override
        public UserIssuesFragmentComponent plus(
                UserIssuesFragmentModule userIssuesFragmentModuleParam) {
            Preconditions.checkNotNull(userIssuesFragmentModuleParam);
            return new UserIssuesFragmentComponentImpl(userIssuesFragmentModuleParam);
        }

        @Override
        public ProfileFragmentComponent plus(
                ProfileFragmentModule profileFragmentModuleParam) {
            Preconditions.checkNotNull(profileFragmentModuleParam);
            return new ProfileFragmentComponentImpl(profileFragmentModuleParam);
        }

        @Override
        public UserCommentsFragmentComponent plus(
                UserCommentsFragmentModule userCommentsFragmentModuleParam) {
            Preconditions.checkNotNull(userCommentsFragmentModuleParam);
            return new UserCommentsFragmentComponentImpl(userCommentsFragmentModuleParam);
        }

        @Override
        public FlagDialogFragmentComponent plus(
                FlagDialogFragmentModule flagDialogFragmentModuleParam) {
            Preconditions.checkNotNull(flagDialogFragmentModuleParam);
            return new FlagDialogFragmentComponentImpl(flagDialogFragmentModuleParam);
        }

        @Override
        public WebviewActivityComponent plus(
                WebviewActivityModule webviewActivityModuleParam) {
            Preconditions.checkNotNull(webviewActivityModuleParam);
            return new WebviewActivityComponentImpl(webviewActivityModuleParam);
        }

        @Override
        public BootActivityComponent plus(
                BootActivityModule bootActivityModuleParam) {
            Preconditions.checkNotNull(bootActivityModuleParam);
            return new BootActivityComponentImpl(bootActivityModuleParam);
        }

        @Override
        public LoginActivityComponent plus(
                LoginActivityModule loginActivityModuleParam) {
            Preconditions.checkNotNull(loginActivityModuleParam);
            return new LoginActivityComponentImpl(loginActivityModuleParam);
        }

        @Override
        public MembershipActivityComponent plus(
                MembershipActivityModule membershipActivityModuleParam) {
            Preconditions.checkNotNull(membershipActivityModuleParam);
            return new MembershipActivityComponentImpl(membershipActivityModuleParam);
        }

        @Override
        public IssuesFragmentComponent plus(
                IssuesFragmentModule issuesFragmentModuleParam) {
            Preconditions.checkNotNull(issuesFragmentModuleParam);
            return new IssuesFragmentComponentImpl(issuesFragmentModuleParam);
        }

        @Override
        public FilterIssuesActivityComponent plus(
                FilterIssuesActivityModule filterIssuesActivityModuleParam) {
            Preconditions.checkNotNull(filterIssuesActivityModuleParam);
            return new FilterIssuesActivityComponentImpl(filterIssuesActivityModuleParam);
        }

        @Override
        public HelpFragmentComponent plus(
                HelpFragmentModule helpFragmentModuleParam) {
            Preconditions.checkNotNull(helpFragmentModuleParam);
            return new HelpFragmentComponentImpl(helpFragmentModuleParam);
        }

        @Override
        public AboutActivityComponent plus(
                AboutActivityModule aboutActivityModuleParam) {
            Preconditions.checkNotNull(aboutActivityModuleParam);
            return new AboutActivityComponentImpl(aboutActivityModuleParam);
        }

        @Override
        public void inject(NoticeViewModel noticeViewModel) {

        }

        /**
         * The report screen graph: a reducer and effects form a Redux machine, the machine is
         * wrapped in a store, and ReportViewModel is exposed through a one-entry ViewModel map.
         * The nested stepper component injects the report steps with factories backed by the same
         * store.
         */
        private final class ReportActivityComponentImpl implements ReportActivityComponent {
            private Provider<DisplayService> providesDisplayServiceProvider;

            private Provider<SnackbarUtil> providesSnackbarUtilProvider;

            private Provider<ReduxReducer<ReportState, PresenterAction>> providesReportReducer$core_hudsonohReleaseProvider;

            private Provider<ReduxEffects<ReportState, PresenterAction>> providesReduxEffects$core_hudsonohReleaseProvider;

            private Provider<ReduxMachine<ReportState, PresenterAction>> providesReportMachine$core_hudsonohReleaseProvider;

            private Provider<ReduxStore<ReportState, PresenterAction>> providesReduxStore$core_hudsonohReleaseProvider;

            /**
             * Not memoized, so each get() builds a new ReportViewModel. All of them wrap the one
             * store kept by the memoized store provider, so they observe the same report state.
             */
            private Provider<ReportViewModel> reportViewModelProvider;

            private Provider<StatusColor> providesStatusColor$core_hudsonohReleaseProvider;

            private final ReportActivityComponentImpl reportActivityComponentImpl = this;

            private ReportActivityComponentImpl(ReportActivityModule reportActivityModuleParam) {

                initialize(reportActivityModuleParam);

            }

            /**
             * The map holds a single entry keyed by ReportViewModel.class. The raw cast lets the
             * typed Provider<ReportViewModel> stand in the map's Provider<ViewModel> slot, which
             * the generic types would not otherwise allow.
             */
            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(ReportViewModel.class, (javax.inject.Provider) reportViewModelProvider);
            }

            /**
             * Each call builds a new factory with a new map. Only the provider inside is shared,
             * so factories given to the activity and to each step still produce ViewModels on the
             * same store.
             */
            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            /**
             * Builds a new resolver on each call from the parent's context.
             * checkNotNullFromComponent throws NullPointerException if the parent returns null.
             * Every stringRefResolver() in the other subcomponents follows this pattern.
             */
            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(final ReportActivityModule reportActivityModuleParam) {
                this.providesDisplayServiceProvider = DoubleCheck.provider(ReportActivityModule_ProvidesDisplayServiceFactory.create(reportActivityModuleParam));
                this.providesSnackbarUtilProvider = DoubleCheck.provider(ReportActivityModule_ProvidesSnackbarUtilFactory.create(reportActivityModuleParam));
                this.providesReportReducer$core_hudsonohReleaseProvider = DoubleCheck.provider(ReportActivityModule_ProvidesReportReducer$core_hudsonohReleaseFactory.create(reportActivityModuleParam));
                // The effects receive eight network-level objects: stepper repository,
                // attachments, tracker, context, geocoder, search filter, AuthManagerHelper and
                // remote strings. These are resolved together the first time the machine is built.
                this.providesReduxEffects$core_hudsonohReleaseProvider = DoubleCheck.provider(ReportActivityModule_ProvidesReduxEffects$core_hudsonohReleaseFactory.create(reportActivityModuleParam, provideReportStepperRepositoryProvider, provideAttachmentRepositoryProvider, eventTrackerProvider, contextProvider, provideGeocoderRepositoryProvider, provideSearchFilterRepositoryProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider, provideRemoteStringServiceProvider));
                // The machine is assembled from the reducer and effects above. Both must already
                // be assigned, so these lines have to stay in this order.
                this.providesReportMachine$core_hudsonohReleaseProvider = DoubleCheck.provider(ReportActivityModule_ProvidesReportMachine$core_hudsonohReleaseFactory.create(reportActivityModuleParam, providesReportReducer$core_hudsonohReleaseProvider, providesReduxEffects$core_hudsonohReleaseProvider));
                // The store wraps the machine and also takes AuthManagerHelper, SCFService, search
                // filter, OAuth service and place. Every ReportViewModel from this component
                // receives this store.
                this.providesReduxStore$core_hudsonohReleaseProvider = DoubleCheck.provider(ReportActivityModule_ProvidesReduxStore$core_hudsonohReleaseFactory.create(reportActivityModuleParam, providesReportMachine$core_hudsonohReleaseProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider, provideSCFServiceProvider, provideSearchFilterRepositoryProvider, provideOAuthServiceProvider, placeProvider));
                this.reportViewModelProvider = ReportViewModel_Factory.create(providesReduxStore$core_hudsonohReleaseProvider);
                // The status colour factory takes only the Application, with no module instance.
                // It is memoized per report component and shared with the duplicate-issue step.
                this.providesStatusColor$core_hudsonohReleaseProvider = DoubleCheck.provider(ReportActivityModule_ProvidesStatusColor$core_hudsonohReleaseFactory.create(applicationProvider));
            }

            @Override
            public void inject(ReportActivity reportActivity) {
                injectReportActivity(reportActivity);
            }

            @Override
            public ReportStepperComponent reportStepperComponent() {
                // Returns a new stepper component on each call. Its MapHelper is shared only by
                // the steps injected through that same stepper instance.
                return new ReportStepperComponentImpl(reportActivityComponentImpl);
            }

            /**
             * Fields of the base activity are set first (display service, resolver, snackbar,
             * preferences, app build), then the report-specific ones. Parent lookups happen at
             * injection time and throw NullPointerException if the parent returns null.
             */
            private ReportActivity injectReportActivity(ReportActivity instance) {
                BaseActivity_MembersInjector.injectDisplayService(instance, providesDisplayServiceProvider.get());
                BaseActivity_MembersInjector.injectResolver(instance, stringRefResolver());
                BaseActivity_MembersInjector.injectSnackbarUtil(instance, providesSnackbarUtilProvider.get());
                BaseActivity_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                BaseActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                ReportActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                ReportActivity_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                // The OptionsProvider is the network-level singleton, so the activity sees the
                // same options object as its steps and the reducers.
                ReportActivity_MembersInjector.injectOptionsProvider(instance, provideOptionsProvider.get());
                ReportActivity_MembersInjector.injectBuildInfo(instance, Preconditions.checkNotNullFromComponent(applicationComponent.buildInfo()));
                return instance;
            }

            /**
             * Injects the six report steps. Each step gets a ViewModel factory from the enclosing
             * report component, so every step's ReportViewModel reads the same store.
             */
            private final class ReportStepperComponentImpl implements ReportStepperComponent {
                private Provider<MapHelper> mapHelperProvider;

                private final ReportStepperComponentImpl reportStepperComponentImpl = this;

                /**
                 * The parameter is not stored. As an inner class, this component already reaches
                 * the enclosing report component, and reportActivityComponentImpl below resolves
                 * to that component's self-reference.
                 */
                private ReportStepperComponentImpl(
                        ReportActivityComponentImpl reportActivityComponentImplParam) {

                    initialize();

                }

                private void initialize() {
                    // MapHelper_Factory needs no dependencies. DoubleCheck keeps one MapHelper for
                    // this stepper component.
                    this.mapHelperProvider = DoubleCheck.provider(MapHelper_Factory.create());
                }

                @Override
                public void inject(LocationStep locationStep) {
                    injectLocationStep(locationStep);
                }

                @Override
                public void inject(RequestCategoryStep requestCategoryStep) {
                    injectRequestCategoryStep(requestCategoryStep);
                }

                @Override
                public void inject(ImageStep imageStep) {
                    injectImageStep(imageStep);
                }

                @Override
                public void inject(DuplicateIssueStep duplicateIssueStep) {
                    injectDuplicateIssueStep(duplicateIssueStep);
                }

                @Override
                public void inject(DetailsStep detailsStep) {
                    injectDetailsStep(detailsStep);
                }

                @Override
                public void inject(PersonalInformationStep personalInformationStep) {
                    injectPersonalInformationStep(personalInformationStep);
                }

                /**
                 * The location step receives the view-model factory, the shared MapHelper, the
                 * parent's place provider and event tracker, the Portal and options. The place
                 * provider and tracker are looked up from the parent on each injection.
                 */
                private LocationStep injectLocationStep(LocationStep instance) {
                    LocationStep_MembersInjector.injectViewModelFactory(instance, reportActivityComponentImpl.daggerViewModelFactory());
                    LocationStep_MembersInjector.injectMapHelper(instance, mapHelperProvider.get());
                    LocationStep_MembersInjector.injectPlaceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.placeProvider()));
                    LocationStep_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                    LocationStep_MembersInjector.injectPortal(instance, providePortalProvider.get());
                    LocationStep_MembersInjector.injectOptionsProvider(instance, provideOptionsProvider.get());
                    return instance;
                }

                private RequestCategoryStep injectRequestCategoryStep(RequestCategoryStep instance) {
                    RequestCategoryStep_MembersInjector.injectViewModelFactory(instance, reportActivityComponentImpl.daggerViewModelFactory());
                    // Besides the factory, this step gets the remote strings service, the same
                    // memoized instance that the report effects use.
                    RequestCategoryStep_MembersInjector.injectRemoteStringsService(instance, provideRemoteStringServiceProvider.get());
                    return instance;
                }

                private ImageStep injectImageStep(ImageStep instance) {
                    ImageStep_MembersInjector.injectViewModelFactory(instance, reportActivityComponentImpl.daggerViewModelFactory());
                    return instance;
                }

                private DuplicateIssueStep injectDuplicateIssueStep(DuplicateIssueStep instance) {
                    DuplicateIssueStep_MembersInjector.injectViewModelFactory(instance, reportActivityComponentImpl.daggerViewModelFactory());
                    // Uses the enclosing component's status colour provider, so this step and any
                    // later step from the same report component share one StatusColor.
                    DuplicateIssueStep_MembersInjector.injectStatusColor(instance, reportActivityComponentImpl.providesStatusColor$core_hudsonohReleaseProvider.get());
                    return instance;
                }

                private DetailsStep injectDetailsStep(DetailsStep instance) {
                    DetailsStep_MembersInjector.injectViewModelFactory(instance, reportActivityComponentImpl.daggerViewModelFactory());
                    return instance;
                }

                private PersonalInformationStep injectPersonalInformationStep(
                        PersonalInformationStep instance) {
                    PersonalInformationStep_MembersInjector.injectViewModelFactory(instance, reportActivityComponentImpl.daggerViewModelFactory());
                    // The display service resolves to the enclosing report component's provider,
                    // so this step shows through the same DisplayService as ReportActivity.
                    PersonalInformationStep_MembersInjector.injectDisplayService(instance, providesDisplayServiceProvider.get());
                    return instance;
                }
            }
        }

        /**
         * The issue detail graph: a reducer-built machine wrapped in a store, exposed through
         * IssueDetailViewModel. Two child components let the detail, map, canned-message and
         * assignment fragments share this component's store, status map and status colour.
         */
        private final class IssueDetailActivityComponentImpl implements IssueDetailActivityComponent {
            private Provider<DisplayService> providesDisplayServiceProvider;

            private Provider<ReduxMachine<IssueDetailState, PresenterAction>> providesIssueDetailReducer$core_hudsonohReleaseProvider;

            private Provider<ReduxStore<IssueDetailState, PresenterAction>> providesIssueDetailStore$core_hudsonohReleaseProvider;

            private Provider<IssueDetailViewModel> issueDetailViewModelProvider;

            private Provider<StatusMap> provideStatusMap$core_hudsonohReleaseProvider;

            private Provider<StatusColor> providesStatusColor$core_hudsonohReleaseProvider;

            /**
             * Kept so the snackbar util can be obtained by calling the module directly at
             * injection time. No memoized snackbar provider is set up for this screen.
             */
            private final IssueDetailActivityModule issueDetailActivityModule;

            private final IssueDetailActivityComponentImpl issueDetailActivityComponentImpl = this;

            private IssueDetailActivityComponentImpl(
                    IssueDetailActivityModule issueDetailActivityModuleParam) {
                this.issueDetailActivityModule = issueDetailActivityModuleParam;
                initialize(issueDetailActivityModuleParam);

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(IssueDetailViewModel.class, (javax.inject.Provider) issueDetailViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(
                    final IssueDetailActivityModule issueDetailActivityModuleParam) {
                this.providesDisplayServiceProvider = DoubleCheck.provider(IssueDetailActivityModule_ProvidesDisplayServiceFactory.create(issueDetailActivityModuleParam));
                // The field is typed ReduxMachine despite its name. Its factory takes no module
                // instance and draws on attachments, issue details, AuthManagerHelper, SCFService,
                // place, search filter and the OAuth service.
                this.providesIssueDetailReducer$core_hudsonohReleaseProvider = DoubleCheck.provider(IssueDetailActivityModule_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory.create(provideAttachmentRepositoryProvider, issueDetailRepositoryProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider, provideSCFServiceProvider, placeProvider, provideSearchFilterRepositoryProvider, provideOAuthServiceProvider));
                // The store is built from the machine above and AuthManagerHelper. It is memoized,
                // so every IssueDetailViewModel from this component reads the same detail state.
                this.providesIssueDetailStore$core_hudsonohReleaseProvider = DoubleCheck.provider(IssueDetailActivityModule_ProvidesIssueDetailStore$core_hudsonohReleaseFactory.create(providesIssueDetailReducer$core_hudsonohReleaseProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider));
                this.issueDetailViewModelProvider = IssueDetailViewModel_Factory.create(providesIssueDetailStore$core_hudsonohReleaseProvider);
                // The status map and status colour (this line and the next) are built from the
                // Application and memoized. The activity and its fragments receive the same
                // objects.
                this.provideStatusMap$core_hudsonohReleaseProvider = DoubleCheck.provider(IssueDetailActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory.create(applicationProvider));
                this.providesStatusColor$core_hudsonohReleaseProvider = DoubleCheck.provider(IssueDetailActivityModule_ProvidesStatusColor$core_hudsonohReleaseFactory.create(applicationProvider));
            }

            @Override
            public void inject(IssueDetailActivity issueDetailActivity) {
                injectIssueDetailActivity(issueDetailActivity);
            }

            @Override
            public IssueDetailFragComponent issueDetailFragComponent() {
                // A new child component is created on each call, but it holds no providers of its
                // own. Everything it injects comes from this activity component.
                return new IssueDetailFragComponentImpl(issueDetailActivityComponentImpl);
            }

            @Override
            public AssignmentFragmentComponent assignmentFragmentComponent() {
                return new AssignmentFragmentComponentImpl(issueDetailActivityComponentImpl);
            }

            private IssueDetailActivity injectIssueDetailActivity(IssueDetailActivity instance) {
                BaseActivity_MembersInjector.injectDisplayService(instance, providesDisplayServiceProvider.get());
                BaseActivity_MembersInjector.injectResolver(instance, stringRefResolver());
                // Calls the module's provide method directly instead of through a provider. Each
                // injection uses whatever that method returns at that moment, with nothing cached
                // in this component.
                BaseActivity_MembersInjector.injectSnackbarUtil(instance, IssueDetailActivityModule_ProvidesSnackbarUtilFactory.providesSnackbarUtil(this.issueDetailActivityModule));
                BaseActivity_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                BaseActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                IssueDetailActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                // The CRM navigator comes straight from the parent at injection time; this
                // component never caches it.
                IssueDetailActivity_MembersInjector.injectCrmNavigator(instance, Preconditions.checkNotNullFromComponent(applicationComponent.crmNavigator()));
                IssueDetailActivity_MembersInjector.injectShareIntentService(instance, provideShareIntentServiceProvider.get());
                IssueDetailActivity_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                IssueDetailActivity_MembersInjector.injectStatusMap(instance, provideStatusMap$core_hudsonohReleaseProvider.get());
                // AppBuild is set in both the base-activity slot and the IssueDetailActivity slot.
                // Each slot gets its own lookup from the parent.
                IssueDetailActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                IssueDetailActivity_MembersInjector.injectBuildInfo(instance, Preconditions.checkNotNullFromComponent(applicationComponent.buildInfo()));
                return instance;
            }

            /**
             * Has no state. Every value comes from the enclosing activity component or from the
             * network component, so all fragments it injects share the detail store.
             */
            private final class IssueDetailFragComponentImpl implements IssueDetailFragComponent {
                private final IssueDetailFragComponentImpl issueDetailFragComponentImpl = this;

                private IssueDetailFragComponentImpl(
                        IssueDetailActivityComponentImpl issueDetailActivityComponentImplParam) {

                }

                @Override
                public void inject(IssueDetailFrag issueDetailFrag) {
                    injectIssueDetailFrag(issueDetailFrag);
                }

                @Override
                public void inject(IssueDetailsMapFrag issueDetailsMapFrag) {
                    injectIssueDetailsMapFrag(issueDetailsMapFrag);
                }

                @Override
                public void inject(CannedMessageFragment fragment) {
                    injectCannedMessageFragment(fragment);
                }

                /**
                 * The detail fragment gets a factory backed by the detail store, the shared status
                 * map and a new string resolver.
                 */
                private IssueDetailFrag injectIssueDetailFrag(IssueDetailFrag instance) {
                    IssueDetailFrag_MembersInjector.injectViewModelFactory(instance, issueDetailActivityComponentImpl.daggerViewModelFactory());
                    IssueDetailFrag_MembersInjector.injectStatusMap(instance, issueDetailActivityComponentImpl.provideStatusMap$core_hudsonohReleaseProvider.get());
                    IssueDetailFrag_MembersInjector.injectResolver(instance, issueDetailActivityComponentImpl.stringRefResolver());
                    return instance;
                }

                /**
                 * The map fragment takes the shared status colour, the Portal and options, and the
                 * same store-backed factory as the detail fragment.
                 */
                private IssueDetailsMapFrag injectIssueDetailsMapFrag(IssueDetailsMapFrag instance) {
                    IssueDetailsMapFrag_MembersInjector.injectStatusColor(instance, issueDetailActivityComponentImpl.providesStatusColor$core_hudsonohReleaseProvider.get());
                    IssueDetailsMapFrag_MembersInjector.injectPortal(instance, providePortalProvider.get());
                    IssueDetailsMapFrag_MembersInjector.injectOptionsProvider(instance, provideOptionsProvider.get());
                    IssueDetailsMapFrag_MembersInjector.injectViewModelFactory(instance, issueDetailActivityComponentImpl.daggerViewModelFactory());
                    return instance;
                }

                private CannedMessageFragment injectCannedMessageFragment(
                        CannedMessageFragment instance) {
                    CannedMessageFragment_MembersInjector.injectViewModelFactory(instance, issueDetailActivityComponentImpl.daggerViewModelFactory());
                    return instance;
                }
            }

            /**
             * Like the detail fragment component, it holds no state. The assignment fragment's
             * factory maps to IssueDetailViewModel, so it works on the same store as the detail
             * screen.
             */
            private final class AssignmentFragmentComponentImpl implements AssignmentFragmentComponent {
                private final AssignmentFragmentComponentImpl assignmentFragmentComponentImpl = this;

                private AssignmentFragmentComponentImpl(
                        IssueDetailActivityComponentImpl issueDetailActivityComponentImplParam) {

                }

                @Override
                public void inject(AssignmentFragment assignmentFragment) {
                    injectAssignmentFragment(assignmentFragment);
                }

                private AssignmentFragment injectAssignmentFragment(AssignmentFragment instance) {
                    AssignmentFragment_MembersInjector.injectViewModelFactory(instance, issueDetailActivityComponentImpl.daggerViewModelFactory());
                    return instance;
                }
            }
        }

        /**
         * The feed graph used by IssuesFragment, IssuesMapFrag and FeedFrag. ViewModels are not
         * memoized here, so each factory request builds a new FeedViewModel, although all of them
         * share the one memoized feed store.
         */
        private final class IssuesFragComponentImpl implements IssuesFragComponent {
            private Provider<ReduxMachine<FeedState, PresenterAction>> providesFeedReducer$core_hudsonohReleaseProvider;

            private Provider<ReduxStore<FeedState, PresenterAction>> providesFeedStore$core_hudsonohReleaseProvider;

            /**
             * A local provider that is not memoized. It builds a GeocoderRepositoryImpl directly
             * instead of using the network-level geocoder. Because the reducer that consumes it is
             * memoized, it is normally asked only once per component.
             */
            private Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider;

            private Provider<FeedViewModel> feedViewModelProvider;

            /**
             * Kept because IssuesMapFrag and FeedFrag obtain their snackbar util by calling the
             * module directly, not through a provider.
             */
            private final IssuesFragModule issuesFragModule;

            private Provider<StatusColor> providesStatusColor$core_hudsonohReleaseProvider;

            private final IssuesFragComponentImpl issuesFragComponentImpl = this;

            private IssuesFragComponentImpl(IssuesFragModule issuesFragModuleParam) {
                this.issuesFragModule = issuesFragModuleParam;
                initialize(issuesFragModuleParam);

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(FeedViewModel.class, (javax.inject.Provider) feedViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(final IssuesFragModule issuesFragModuleParam) {
                this.geocoderRepositoryImplProvider = GeocoderRepositoryImpl_Factory.create(provideArcGisServiceProvider, provideRxLocationForwarderProvider, placeProvider, provideOptionsProvider);
                // Arguments are passed as auth, feed repository, place, label, geocoder, search
                // filter, and the factory takes no module. The other feed component passes
                // geocoder before label. Each call must match its own create signature, because
                // two adjacent positions hold different repository types.
                this.providesFeedReducer$core_hudsonohReleaseProvider = DoubleCheck.provider(IssuesFragModule_ProvidesFeedReducer$core_hudsonohReleaseFactory.create(provideAuthManagerHelper$core_hudsonohReleaseProvider, feedRepositoryProvider, placeProvider, provideLabelRepositoryProvider, geocoderRepositoryImplProvider, provideSearchFilterRepositoryProvider));
                // The feed store takes the reducer, AuthManagerHelper and place. It is memoized,
                // so all fragments here share one feed state.
                this.providesFeedStore$core_hudsonohReleaseProvider = DoubleCheck.provider(IssuesFragModule_ProvidesFeedStore$core_hudsonohReleaseFactory.create(providesFeedReducer$core_hudsonohReleaseProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider, placeProvider));
                this.feedViewModelProvider = FeedViewModel_Factory.create(providesFeedStore$core_hudsonohReleaseProvider);
                // The status colour is created from the Application and memoized. IssuesMapFrag
                // and FeedFrag injected by this component get the same instance.
                this.providesStatusColor$core_hudsonohReleaseProvider = DoubleCheck.provider(IssuesFragModule_ProvidesStatusColor$core_hudsonohReleaseFactory.create(applicationProvider));
            }

            @Override
            public void inject(IssuesFragment issuesFragment) {
                injectIssuesFragment(issuesFragment);
            }

            @Override
            public void inject(IssuesMapFrag issuesMapFrag) {
                injectIssuesMapFrag(issuesMapFrag);
            }

            @Override
            public void inject(FeedFrag fragment) {
                injectFeedFrag(fragment);
            }

            /**
             * Fields of BaseFrag are set first, then the IssuesFragment fields. The event bus is
             * set in both a base and a subclass slot, each through its own call to the parent.
             */
            private IssuesFragment injectIssuesFragment(IssuesFragment instance) {
                BaseFrag_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                BaseFrag_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalytics()));
                BaseFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                IssuesFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                IssuesFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                IssuesFragment_MembersInjector.injectPlaceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.placeProvider()));
                // Receives the network-level AuthManagerHelper, the same instance that the feed
                // reducer and store hold.
                IssuesFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerHelper$core_hudsonohReleaseProvider.get());
                IssuesFragment_MembersInjector.injectOptionsProvider(instance, provideOptionsProvider.get());
                IssuesFragment_MembersInjector.injectCrmNavigator(instance, Preconditions.checkNotNullFromComponent(applicationComponent.crmNavigator()));
                IssuesFragment_MembersInjector.injectShareIntentService(instance, provideShareIntentServiceProvider.get());
                IssuesFragment_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                IssuesFragment_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                return instance;
            }

            private IssuesMapFrag injectIssuesMapFrag(IssuesMapFrag instance) {
                IssuesMapFrag_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                IssuesMapFrag_MembersInjector.injectPlaceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.placeProvider()));
                IssuesMapFrag_MembersInjector.injectStatusColor(instance, providesStatusColor$core_hudsonohReleaseProvider.get());
                // Each injection calls the module method again. IssuesMapFrag and FeedFrag
                // therefore each get their own result from it, rather than sharing a cached
                // snackbar util.
                IssuesMapFrag_MembersInjector.injectSnackbarUtil(instance, IssuesFragModule_ProvidesSnackbarUtilFactory.providesSnackbarUtil(issuesFragModule));
                IssuesMapFrag_MembersInjector.injectPortal(instance, providePortalProvider.get());
                IssuesMapFrag_MembersInjector.injectOptionsProvider(instance, provideOptionsProvider.get());
                return instance;
            }

            private FeedFrag injectFeedFrag(FeedFrag instance) {
                FeedFrag_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                FeedFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                FeedFrag_MembersInjector.injectStatusColor(instance, providesStatusColor$core_hudsonohReleaseProvider.get());
                FeedFrag_MembersInjector.injectSnackbarUtil(instance, IssuesFragModule_ProvidesSnackbarUtilFactory.providesSnackbarUtil(issuesFragModule));
                return instance;
            }
        }

        /**
         * A second feed graph, used only for FeedFrag. Unlike the component above, it memoizes the
         * ViewModel and builds its snackbar util from the two resource-id providers, and its
         * reducer and store factories take the module as an argument.
         */
        private final class IssuesFragmentComponentImpl implements IssuesFragmentComponent {
            private Provider<ReduxMachine<FeedState, PresenterAction>> providesFeedReducer$core_hudsonohReleaseProvider;

            private Provider<ReduxStore<FeedState, PresenterAction>> providesFeedStore$core_hudsonohReleaseProvider;

            private Provider<GeocoderRepositoryImpl> geocoderRepositoryImplProvider;

            private Provider<FeedViewModel> feedViewModelProvider;

            /**
             * Holds the memoized FeedViewModel. Every factory built by this component hands out
             * the same view model instance for as long as the component lives.
             */
            private Provider<ViewModel> bindMyViewModelProvider;

            private Provider<StatusColor> providesStatusColor$core_hudsonohReleaseProvider;

            private Provider<SnackbarUtil> providesSnackbarUtilProvider;

            private final IssuesFragmentComponentImpl issuesFragmentComponentImpl = this;

            private IssuesFragmentComponentImpl(IssuesFragmentModule issuesFragmentModuleParam) {

                initialize(issuesFragmentModuleParam);

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                // No cast is needed here, because the memoized provider is already typed as
                // Provider<ViewModel>. Every factory from this component returns the same
                // FeedViewModel.
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(FeedViewModel.class, bindMyViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(final IssuesFragmentModule issuesFragmentModuleParam) {
                this.geocoderRepositoryImplProvider = GeocoderRepositoryImpl_Factory.create(provideArcGisServiceProvider, provideRxLocationForwarderProvider, placeProvider, provideOptionsProvider);
                // The module is passed first, then auth, feed repository, place, geocoder, label
                // and search filter. This positional order differs from the other feed component
                // and must match this factory's create signature.
                this.providesFeedReducer$core_hudsonohReleaseProvider = DoubleCheck.provider(IssuesFragmentModule_ProvidesFeedReducer$core_hudsonohReleaseFactory.create(issuesFragmentModuleParam, provideAuthManagerHelper$core_hudsonohReleaseProvider, feedRepositoryProvider, placeProvider, geocoderRepositoryImplProvider, provideLabelRepositoryProvider, provideSearchFilterRepositoryProvider));
                this.providesFeedStore$core_hudsonohReleaseProvider = DoubleCheck.provider(IssuesFragmentModule_ProvidesFeedStore$core_hudsonohReleaseFactory.create(issuesFragmentModuleParam, providesFeedReducer$core_hudsonohReleaseProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider, placeProvider));
                this.feedViewModelProvider = FeedViewModel_Factory.create(providesFeedStore$core_hudsonohReleaseProvider);
                // The raw cast lets the FeedViewModel provider be stored as Provider<ViewModel>.
                // DoubleCheck then keeps the first FeedViewModel for the life of this component.
                this.bindMyViewModelProvider = DoubleCheck.provider((Provider) this.feedViewModelProvider);
                this.providesStatusColor$core_hudsonohReleaseProvider = DoubleCheck.provider(IssuesFragmentModule_ProvidesStatusColor$core_hudsonohReleaseFactory.create(issuesFragmentModuleParam, applicationProvider));
                // The snackbar util takes the module and the two Integer resource-id providers.
                // Both ids are read once, when it is first created.
                this.providesSnackbarUtilProvider = DoubleCheck.provider(IssuesFragmentModule_ProvidesSnackbarUtilFactory.create(issuesFragmentModuleParam, snackbarLocationResIdProvider, contentResIdProvider));
            }

            @Override
            public void inject(FeedFrag instance) {
                injectFeedFrag(instance);
            }

            /**
             * Unlike the other feed component, the snackbar util here comes from a memoized
             * provider. Repeated injections from the same component receive the same instance.
             */
            private FeedFrag injectFeedFrag(FeedFrag instance) {
                FeedFrag_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                FeedFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                FeedFrag_MembersInjector.injectStatusColor(instance, providesStatusColor$core_hudsonohReleaseProvider.get());
                FeedFrag_MembersInjector.injectSnackbarUtil(instance, providesSnackbarUtilProvider.get());
                return instance;
            }
        }

        /**
         * Injects BoardsFragment. Its ViewModel combines the boards repository, place, board
         * selection and options, all of which come from the network component.
         */
        private final class BoardsFragmentComponentImpl implements BoardsFragmentComponent {
            private Provider<BoardsViewModel> boardsViewModelProvider;

            private final BoardsFragmentComponentImpl boardsFragmentComponentImpl = this;

            private BoardsFragmentComponentImpl() {

                initialize();

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(BoardsViewModel.class, (javax.inject.Provider) boardsViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private void initialize() {
                // Not memoized, so each factory request builds a new BoardsViewModel. The
                // repositories inside it are still shared network-level instances.
                this.boardsViewModelProvider = BoardsViewModel_Factory.create(provideBoardsRepositoryProvider, placeProvider, provideBoardSelectionProvider, provideOptionsProvider);
            }

            @Override
            public void inject(BoardsFragment boardsFragment) {
                injectBoardsFragment(boardsFragment);
            }

            /**
             * Event tracker and place provider are read from the parent at injection time. Options
             * and Portal come from memoized network providers.
             */
            private BoardsFragment injectBoardsFragment(BoardsFragment instance) {
                BoardsFragment_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                BoardsFragment_MembersInjector.injectPlaceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.placeProvider()));
                BoardsFragment_MembersInjector.injectOptionsProvider(instance, provideOptionsProvider.get());
                BoardsFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                BoardsFragment_MembersInjector.injectPortal(instance, providePortalProvider.get());
                return instance;
            }
        }

        /**
         * Injects NoticesFragment. Its ViewModel is built from AuthManagerHelper and SCFServiceV2,
         * with no store in between.
         */
        private final class NoticeFragmentComponentImpl implements NoticeFragmentComponent {
            private Provider<NoticeViewModel> noticeViewModelProvider;

            private final NoticeFragmentComponentImpl noticeFragmentComponentImpl = this;

            private NoticeFragmentComponentImpl() {

                initialize();

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(NoticeViewModel.class, (javax.inject.Provider) noticeViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize() {
                // Not memoized, so each factory request builds a new NoticeViewModel around the
                // shared helper and service.
                this.noticeViewModelProvider = NoticeViewModel_Factory.create(provideAuthManagerHelper$core_hudsonohReleaseProvider, provideSCFServiceV2Provider);
            }

            @Override
            public void inject(NoticesFragment noticesFragment) {
                injectNoticesFragment(noticesFragment);
            }

            /**
             * Only BaseFrag fields and the ViewModel factory are set. Bus, tracker and Firebase
             * analytics come from the parent on each injection.
             */
            private NoticesFragment injectNoticesFragment(NoticesFragment instance) {
                BaseFrag_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                BaseFrag_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalytics()));
                BaseFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                NoticesFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }
        }

        /**
         * The main screen graph: a reducer with nine network-level dependencies feeds a store,
         * which backs a single memoized ObmenixViewModel. It also creates the screen's display
         * service, snackbar util and place picker.
         */
        private final class ObmeNixActivityComponentImpl implements ObmeNixActivityComponent {
            private Provider<DisplayService> providesDisplayServiceProvider;

            private Provider<SnackbarUtil> providesSnackbarUtilProvider;

            private Provider<PlacePickerService> providesPlacePickerProvider;

            private Provider<ReduxMachine<ObmenixState, PresenterAction>> providesObmenixReducer$core_hudsonohReleaseProvider;

            private Provider<ReduxStore<ObmenixState, PresenterAction>> providesObmenixStore$core_hudsonohReleaseProvider;

            private Provider<ObmenixViewModel> obmenixViewModelProvider;

            private Provider<ViewModel> bindMyViewModelProvider;

            private final ObmeNixActivityComponentImpl obmeNixActivityComponentImpl = this;

            private ObmeNixActivityComponentImpl(
                    ObmeNixActivityModule obmeNixActivityModuleParam) {

                initialize(obmeNixActivityModuleParam);

            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(ObmenixViewModel.class, bindMyViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private void initialize(
                    final ObmeNixActivityModule obmeNixActivityModuleParam) {
                this.providesDisplayServiceProvider = DoubleCheck.provider(ObmeNixActivityModule_ProvidesDisplayServiceFactory.create(obmeNixActivityModuleParam));
                this.providesSnackbarUtilProvider = DoubleCheck.provider(ObmeNixActivityModule_ProvidesSnackbarUtilFactory.create(obmeNixActivityModuleParam));
                this.providesPlacePickerProvider = DoubleCheck.provider(ObmeNixActivityModule_ProvidesPlacePickerFactory.create(obmeNixActivityModuleParam));
                // The reducer takes AuthManagerHelper, the network-level geocoder, search filter,
                // place, SCFService, the OAuth service, the event tracker and labels. Any of these
                // not yet created are built together on its first get().
                this.providesObmenixReducer$core_hudsonohReleaseProvider = DoubleCheck.provider(ObmeNixActivityModule_ProvidesObmenixReducer$core_hudsonohReleaseFactory.create(obmeNixActivityModuleParam, provideAuthManagerHelper$core_hudsonohReleaseProvider, provideGeocoderRepositoryProvider, provideSearchFilterRepositoryProvider, placeProvider, provideSCFServiceProvider, provideOAuthServiceProvider, eventTrackerProvider, provideLabelRepositoryProvider));
                // The store depends only on the module and the reducer, so nothing else needs to
                // be assigned before this line apart from the reducer.
                this.providesObmenixStore$core_hudsonohReleaseProvider = DoubleCheck.provider(ObmeNixActivityModule_ProvidesObmenixStore$core_hudsonohReleaseFactory.create(obmeNixActivityModuleParam, providesObmenixReducer$core_hudsonohReleaseProvider));
                this.obmenixViewModelProvider = ObmenixViewModel_Factory.create(providesObmenixStore$core_hudsonohReleaseProvider);
                // One ObmenixViewModel per component. Every factory from
                // daggerViewModelFactory() returns that same instance.
                this.bindMyViewModelProvider = DoubleCheck.provider((Provider) this.obmenixViewModelProvider);
            }

            @Override
            public void inject(ObmenixActivity obmenixActivity) {

                injectObmenixActivity(obmenixActivity);

            }

            @Override
            public void inject(FlagDialog flagDialog) {

            }


            /**
             * Sets base-activity fields, then fifteen activity fields, mixing parent lookups (bus,
             * place, rating handler, tracker) with memoized network objects (options, auth, OAuth,
             * SCFService).
             */
            private ObmenixActivity injectObmenixActivity(ObmenixActivity instance) {
                BaseActivity_MembersInjector.injectDisplayService(instance, providesDisplayServiceProvider.get());
                BaseActivity_MembersInjector.injectResolver(instance, stringRefResolver());
                BaseActivity_MembersInjector.injectSnackbarUtil(instance, providesSnackbarUtilProvider.get());
                BaseActivity_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                BaseActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                ObmenixActivity_MembersInjector.injectOptionsProvider(instance, provideOptionsProvider.get());
                ObmenixActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                // The place picker is memoized per activity component, so it is created at most
                // once for each subcomponent instance.
                ObmenixActivity_MembersInjector.injectPlacePickerService(instance, providesPlacePickerProvider.get());
                ObmenixActivity_MembersInjector.injectPlaceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.placeProvider()));
                ObmenixActivity_MembersInjector.injectObmeNixRatingHandler(instance, Preconditions.checkNotNullFromComponent(applicationComponent.ratingHandler()));
                ObmenixActivity_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                ObmenixActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerHelper$core_hudsonohReleaseProvider.get());
                ObmenixActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
                ObmenixActivity_MembersInjector.injectScfService(instance, provideSCFServiceProvider.get());
                ObmenixActivity_MembersInjector.injectBoardSelectionProvider(instance, provideBoardSelectionProvider.get());
                ObmenixActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }
        }

        /**
         * The membership graph: a reducer and store feed one memoized MembershipViewModel. The
         * activity receives only the ViewModel factory.
         */
        private final class MembershipActivityComponentImpl implements MembershipActivityComponent {
            private Provider<ReduxMachine<MembershipState, PresenterAction>> providesMembershipReducer$core_hudsonohReleaseProvider;

            private Provider<ReduxStore<MembershipState, PresenterAction>> providesMembershipStore$core_hudsonohReleaseProvider;

            private Provider<MembershipViewModel> membershipViewModelProvider;

            private Provider<ViewModel> bindMyViewModelProvider;

            private final MembershipActivityComponentImpl membershipActivityComponentImpl = this;

            private MembershipActivityComponentImpl(
                    MembershipActivityModule membershipActivityModuleParam) {

                initialize(membershipActivityModuleParam);

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(MembershipViewModel.class, bindMyViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private void initialize(
                    final MembershipActivityModule membershipActivityModuleParam) {
                // The reducer takes AuthManagerHelper, SCFService, place, search filter and the
                // OAuth service, in that positional order after the module.
                this.providesMembershipReducer$core_hudsonohReleaseProvider = DoubleCheck.provider(MembershipActivityModule_ProvidesMembershipReducer$core_hudsonohReleaseFactory.create(membershipActivityModuleParam, provideAuthManagerHelper$core_hudsonohReleaseProvider, provideSCFServiceProvider, placeProvider, provideSearchFilterRepositoryProvider, provideOAuthServiceProvider));
                this.providesMembershipStore$core_hudsonohReleaseProvider = DoubleCheck.provider(MembershipActivityModule_ProvidesMembershipStore$core_hudsonohReleaseFactory.create(membershipActivityModuleParam, providesMembershipReducer$core_hudsonohReleaseProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider));
                this.membershipViewModelProvider = MembershipViewModel_Factory.create(providesMembershipStore$core_hudsonohReleaseProvider);
                // The memoized wrapper means every factory from this component returns the same
                // MembershipViewModel. The unwrapped provider above is only read here.
                this.bindMyViewModelProvider = DoubleCheck.provider((Provider) this.membershipViewModelProvider);
            }

            @Override
            public void inject(MembershipActivity membershipActivity) {
                injectMembershipActivity(membershipActivity);
            }

            private MembershipActivity injectMembershipActivity(MembershipActivity instance) {
                MembershipActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }
        }

        /**
         * The login graph: a reducer and store feed LoginViewModel, which is not memoized. The
         * reducer includes the shared push token manager, so signing in works on the same token
         * object as boot and the messaging service.
         */
        private final class LoginActivityComponentImpl implements LoginActivityComponent {
            private Provider<DisplayService> providesDisplayServiceProvider;

            private Provider<SnackbarUtil> providesSnackbarUtilProvider;

            private Provider<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> providesLoginReducerProvider;

            private Provider<ReduxStore<LoginViewModel.LoginActivityState, PresenterAction>> providesLoginReduxStoreProvider;

            private Provider<LoginViewModel> loginViewModelProvider;

            private final LoginActivityComponentImpl loginActivityComponentImpl = this;

            private LoginActivityComponentImpl(LoginActivityModule loginActivityModuleParam) {

                initialize(loginActivityModuleParam);

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(LoginViewModel.class, (javax.inject.Provider) loginViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(final LoginActivityModule loginActivityModuleParam) {
                this.providesDisplayServiceProvider = DoubleCheck.provider(LoginActivityModule_ProvidesDisplayServiceFactory.create(loginActivityModuleParam));
                // The snackbar util uses the module and the two Integer resource ids, which are
                // resolved once per login component.
                this.providesSnackbarUtilProvider = DoubleCheck.provider(LoginActivityModule_ProvidesSnackbarUtilFactory.create(loginActivityModuleParam, snackbarLocationResIdProvider, contentResIdProvider));
                // The factory takes no module. Arguments are AuthManagerHelper, SCFService, OAuth
                // service, user profile repository and push token manager.
                this.providesLoginReducerProvider = DoubleCheck.provider(LoginActivityModule_ProvidesLoginReducerFactory.create(provideAuthManagerHelper$core_hudsonohReleaseProvider, provideSCFServiceProvider, provideOAuthServiceProvider, provideUserProfileRepositoryProvider, providePushTokenManagerProvider));
                this.providesLoginReduxStoreProvider = DoubleCheck.provider(LoginActivityModule_ProvidesLoginReduxStoreFactory.create(providesLoginReducerProvider));
                // Not memoized, so each factory request builds a new LoginViewModel. All of them
                // wrap the same store.
                this.loginViewModelProvider = LoginViewModel_Factory.create(providesLoginReduxStoreProvider);
            }


            @Override
            public void inject(LoginActivity loginActivity) {
                injectLoginActivity(loginActivity);
            }

            private LoginActivity injectLoginActivity(LoginActivity instance) {
                BaseActivity_MembersInjector.injectDisplayService(instance, providesDisplayServiceProvider.get());
                BaseActivity_MembersInjector.injectResolver(instance, stringRefResolver());
                BaseActivity_MembersInjector.injectSnackbarUtil(instance, providesSnackbarUtilProvider.get());
                BaseActivity_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                BaseActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                LoginActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }
        }

        /**
         * The boot graph. It injects a memoized BootPresenter, the push token manager and the
         * splash delay. No ViewModel is involved.
         */
        private final class BootActivityComponentImpl implements BootActivityComponent {
            private Provider<DisplayService> providesDisplayServiceProvider;

            private Provider<SnackbarUtil> providesSnackbarUtilProvider;

            private Provider<BootPresenter> bootPresenterProvider;

            private final BootActivityComponentImpl bootActivityComponentImpl = this;

            private BootActivityComponentImpl(BootActivityModule bootActivityModuleParam) {

                initialize(bootActivityModuleParam);

            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(final BootActivityModule bootActivityModuleParam) {
                this.providesDisplayServiceProvider = DoubleCheck.provider(BootActivityModule_ProvidesDisplayServiceFactory.create(bootActivityModuleParam));
                this.providesSnackbarUtilProvider = DoubleCheck.provider(BootActivityModule_ProvidesSnackbarUtilFactory.create(bootActivityModuleParam));
                // The presenter depends only on the network-level boot interactor. Creating it can
                // build discovery, application config and options.
                this.bootPresenterProvider = DoubleCheck.provider(BootPresenter_Factory.create(provideBootApplicationInteractorProvider));
            }

            @Override
            public void inject(BootActivity bootActivity) {
                injectBootActivity(bootActivity);
            }

            private BootActivity injectBootActivity(BootActivity instance) {
                BaseActivity_MembersInjector.injectDisplayService(instance, providesDisplayServiceProvider.get());
                BaseActivity_MembersInjector.injectResolver(instance, stringRefResolver());
                BaseActivity_MembersInjector.injectSnackbarUtil(instance, providesSnackbarUtilProvider.get());
                BaseActivity_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                BaseActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                BootActivity_MembersInjector.injectPresenter(instance, bootPresenterProvider.get());
                BootActivity_MembersInjector.injectPushTokenManager(instance, providePushTokenManagerProvider.get());
                // Unboxes the Long from the network-level memoized provider. The delay is fixed at
                // its first get() for the whole network component, not chosen per activity.
                BootActivity_MembersInjector.injectSplashDelay(instance, provideSplashDelayProvider.get().longValue());
                return instance;
            }
        }

        /**
         * Injects only AppBuild, read from the parent on each call.
         */
        private final class WebviewActivityComponentImpl implements WebviewActivityComponent {
            private final WebviewActivityComponentImpl webviewActivityComponentImpl = this;

            private WebviewActivityComponentImpl(
                    WebviewActivityModule webviewActivityModuleParam) {

            }

            @Override
            public void inject(WebviewActivity activity) {
                injectWebviewActivity(activity);
            }

            private WebviewActivity injectWebviewActivity(WebviewActivity instance) {
                WebviewActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                return instance;
            }
        }

        private final class FlagDialogFragmentComponentImpl implements FlagDialogFragmentComponent {
            private final FlagDialogFragmentComponentImpl flagDialogFragmentComponentImpl = this;

            private FlagDialogFragmentComponentImpl(
                    FlagDialogFragmentModule flagDialogFragmentModuleParam) {

            }

            @Override
            public void inject(FlagDialog flagDialog) {

            }

        }

        /**
         * The user comments graph: the interactor is built from the comments repository and
         * AuthManagerHelper, and the presenter from the interactor. Both are memoized per
         * component.
         */
        private final class UserCommentsFragmentComponentImpl implements UserCommentsFragmentComponent {
            private Provider<UserCommentsInteractor> provideUserCommentsInteractorProvider;

            private Provider<UserCommentsPresenter> provideUserCommentsPresenterProvider;

            private final UserCommentsFragmentComponentImpl userCommentsFragmentComponentImpl = this;

            private UserCommentsFragmentComponentImpl(
                    UserCommentsFragmentModule userCommentsFragmentModuleParam) {

                initialize(userCommentsFragmentModuleParam);

            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(
                    final UserCommentsFragmentModule userCommentsFragmentModuleParam) {
                // Must be assigned before the presenter line below, because the presenter factory
                // takes this provider.
                this.provideUserCommentsInteractorProvider = DoubleCheck.provider(UserCommentsFragmentModule_ProvideUserCommentsInteractorFactory.create(userCommentsFragmentModuleParam, providesUserCommentsRepositoryProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider));
                this.provideUserCommentsPresenterProvider = DoubleCheck.provider(UserCommentsFragmentModule_ProvideUserCommentsPresenterFactory.create(userCommentsFragmentModuleParam, provideUserCommentsInteractorProvider));
            }

            @Override
            public void inject(UserCommentsFragment userCommentsFragment) {
                injectUserCommentsFragment(userCommentsFragment);
            }

            private UserCommentsFragment injectUserCommentsFragment(UserCommentsFragment instance) {
                BaseFrag_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                BaseFrag_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalytics()));
                BaseFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                // Besides the presenter, the fragment receives SCFServiceV2 and the Gson Retrofit
                // itself, the same memoized objects the comments repository uses.
                UserCommentsFragment_MembersInjector.injectScfServiceV2(instance, provideSCFServiceV2Provider.get());
                UserCommentsFragment_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
                UserCommentsFragment_MembersInjector.injectUserCommentsPresenter(instance, provideUserCommentsPresenterProvider.get());
                return instance;
            }
        }

        /**
         * Injects MeFrag. Its ProfileViewModel is built from AuthManagerHelper and the user
         * profile repository and is not memoized.
         */
        private final class ProfileFragmentComponentImpl implements ProfileFragmentComponent {
            private Provider<ProfileViewModel> profileViewModelProvider;

            private final ProfileFragmentComponentImpl profileFragmentComponentImpl = this;

            private ProfileFragmentComponentImpl(ProfileFragmentModule profileFragmentModuleParam) {

                initialize(profileFragmentModuleParam);

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(ProfileViewModel.class, (javax.inject.Provider) profileViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(final ProfileFragmentModule profileFragmentModuleParam) {
                this.profileViewModelProvider = ProfileViewModel_Factory.create(provideAuthManagerHelper$core_hudsonohReleaseProvider, provideUserProfileRepositoryProvider);
            }

            @Override
            public void inject(MeFrag meFrag) {
                injectMeFrag(meFrag);
            }

            /**
             * The bus is set in both the BaseFrag and the MeFrag slots, each through a separate
             * parent lookup. The other fields are set after the BaseFrag ones.
             */
            private MeFrag injectMeFrag(MeFrag instance) {
                BaseFrag_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                BaseFrag_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalytics()));
                BaseFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                MeFrag_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                MeFrag_MembersInjector.injectAuthManager(instance, provideAuthManagerHelper$core_hudsonohReleaseProvider.get());
                MeFrag_MembersInjector.injectBuildInfo(instance, Preconditions.checkNotNullFromComponent(applicationComponent.buildInfo()));
                MeFrag_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                MeFrag_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }
        }

        /**
         * The user issues graph. It uses a FragmentModule it creates itself for the status map and
         * colour, plus a memoized interactor that each new presenter receives.
         */
        private final class UserIssuesFragmentComponentImpl implements UserIssuesFragmentComponent {
            private Provider<StatusMap> provideStatusMapProvider;

            private Provider<StatusColor> providesStatusColorProvider;

            private Provider<UserIssuesInteractor> providesUserIssuesInteractorProvider;

            private final FragmentModule fragmentModule;

            private final UserIssuesFragmentComponentImpl userIssuesFragmentComponentImpl = this;

            private UserIssuesFragmentComponentImpl(
                    UserIssuesFragmentModule userIssuesFragmentModuleParam) {
                // Created here rather than passed in, and assigned before initialize() because the
                // status providers read this field. Reversing the two lines would pass null to
                // those factories.
                this.fragmentModule = new FragmentModule();
                initialize(userIssuesFragmentModuleParam);

            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            /**
             * Builds a presenter with newInstance and then sets its interactor. Each call yields a
             * separate presenter, while the interactor is shared within the component.
             */
            private UserIssuesPresenter userIssuesPresenter() {
                return injectUserIssuesPresenter(UserIssuesPresenter_Factory.newInstance());
            }

            private void initialize(
                    final UserIssuesFragmentModule userIssuesFragmentModuleParam) {
                // The interactor takes the user issues repository and AuthManagerHelper. It is
                // memoized, so every presenter from this component uses the same interactor.
                this.providesUserIssuesInteractorProvider = DoubleCheck.provider(UserIssuesFragmentModule_ProvidesUserIssuesInteractorFactory.create(userIssuesFragmentModuleParam, providesUserIssuesRepositoryProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider));
                this.provideStatusMapProvider = DoubleCheck.provider(FragmentModule_ProvideStatusMapFactory.create(fragmentModule, applicationProvider));
                this.providesStatusColorProvider = DoubleCheck.provider(FragmentModule_ProvidesStatusColorFactory.create(fragmentModule, applicationProvider));
            }

            @Override
            public void inject(UserIssuesFrag userIssuesFrag) {
                injectUserIssuesFrag(userIssuesFrag);
            }

            private UserIssuesPresenter injectUserIssuesPresenter(UserIssuesPresenter instance) {
                UserIssuesPresenter_MembersInjector.injectSetUserIssuesInteractor(instance, providesUserIssuesInteractorProvider.get());
                return instance;
            }

            private UserIssuesFrag injectUserIssuesFrag(UserIssuesFrag instance) {
                BaseFrag_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                BaseFrag_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalytics()));
                BaseFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                // userIssuesPresenter() runs on each injection, so each fragment injected here
                // gets its own presenter wired to the shared interactor.
                UserIssuesFrag_MembersInjector.injectPresenter(instance, userIssuesPresenter());
                UserIssuesFrag_MembersInjector.injectStatusMap(instance, provideStatusMapProvider.get());
                UserIssuesFrag_MembersInjector.injectStatusColor(instance, providesStatusColorProvider.get());
                return instance;
            }
        }

        /**
         * The about screen graph. The display service is memoized, the ViewModel is not, and the
         * snackbar util comes from a direct module call on each injection.
         */
        private final class AboutActivityComponentImpl implements AboutActivityComponent {
            private Provider<DisplayService> providesDisplayServiceProvider;

            private Provider<AboutViewModel> aboutViewModelProvider;

            private final AboutActivityModule aboutActivityModule;

            private final AboutActivityComponentImpl aboutActivityComponentImpl = this;

            private AboutActivityComponentImpl(AboutActivityModule aboutActivityModuleParam) {
                this.aboutActivityModule = aboutActivityModuleParam;
                initialize(aboutActivityModuleParam);

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(AboutViewModel.class, (javax.inject.Provider) aboutViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(final AboutActivityModule aboutActivityModuleParam) {
                this.providesDisplayServiceProvider = DoubleCheck.provider(AboutActivityModule_ProvidesDisplayServiceFactory.create(aboutActivityModuleParam));
                // AboutViewModel is built from AuthManagerHelper alone. Each factory request
                // creates a new one.
                this.aboutViewModelProvider = AboutViewModel_Factory.create(provideAuthManagerHelper$core_hudsonohReleaseProvider);
            }

            @Override
            public void inject(AboutActivity aboutActivity) {
                injectAboutActivity(aboutActivity);
            }

            @Override
            public AboutFragmentComponent aboutFragmentComponent() {
                return new AboutFragmentComponentImpl(aboutActivityComponentImpl);
            }

            private AboutActivity injectAboutActivity(AboutActivity instance) {
                BaseActivity_MembersInjector.injectDisplayService(instance, providesDisplayServiceProvider.get());
                BaseActivity_MembersInjector.injectResolver(instance, stringRefResolver());
                // Calls the module's provide method directly, so no snackbar util is cached in
                // this component.
                BaseActivity_MembersInjector.injectSnackbarUtil(instance, AboutActivityModule_ProvidesSnackbarUtilFactory.providesSnackbarUtil(this.aboutActivityModule));
                BaseActivity_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                BaseActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                AboutActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            /**
             * Has no state. It borrows the enclosing about component's resolver and ViewModel
             * factory, so AboutFrag and AboutActivity get view models from the same provider.
             */
            private final class AboutFragmentComponentImpl implements AboutFragmentComponent {
                private final AboutFragmentComponentImpl aboutFragmentComponentImpl = this;

                private AboutFragmentComponentImpl(
                        AboutActivityComponentImpl aboutActivityComponentImplParam) {

                }

                @Override
                public void inject(AboutFrag frag) {
                    injectAboutFrag(frag);
                }

                private AboutFrag injectAboutFrag(AboutFrag instance) {
                    BaseFrag_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                    BaseFrag_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                    BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalytics()));
                    BaseFrag_MembersInjector.injectResolver(instance, aboutActivityComponentImpl.stringRefResolver());
                    // The location adapter, build info, preferences and app build are all read
                    // from the parent at injection time. Only options comes from a memoized
                    // network provider.
                    AboutFrag_MembersInjector.injectMLocationAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.locationProviderAdapter()));
                    AboutFrag_MembersInjector.injectBuildInfo(instance, Preconditions.checkNotNullFromComponent(applicationComponent.buildInfo()));
                    AboutFrag_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                    AboutFrag_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                    AboutFrag_MembersInjector.injectOptionsProvider(instance, provideOptionsProvider.get());
                    AboutFrag_MembersInjector.injectViewModelFactory(instance, aboutActivityComponentImpl.daggerViewModelFactory());
                    return instance;
                }
            }
        }

        /**
         * The filter graph: a reducer and store back FilterIssuesViewModel, which is not memoized.
         * The activity and all eight filter fragments receive factories that produce view models
         * on the same store.
         */
        private final class FilterIssuesActivityComponentImpl implements FilterIssuesActivityComponent {
            private Provider<DisplayService> providesDisplayServiceProvider;

            private Provider<SnackbarUtil> providesSnackbarUtilProvider;

            private Provider<ReduxMachine<FilterIssuesState, PresenterAction>> providesFilterIssuesReducer$core_hudsonohReleaseProvider;

            private Provider<ReduxStore<FilterIssuesState, PresenterAction>> providesFilterIssuesReduxStore$core_hudsonohReleaseProvider;

            private Provider<FilterIssuesViewModel> filterIssuesViewModelProvider;

            private final FilterIssuesActivityComponentImpl filterIssuesActivityComponentImpl = this;

            private FilterIssuesActivityComponentImpl(
                    FilterIssuesActivityModule filterIssuesActivityModuleParam) {

                initialize(filterIssuesActivityModuleParam);

            }

            private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
                    ) {
                return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(FilterIssuesViewModel.class, (javax.inject.Provider) filterIssuesViewModelProvider);
            }

            private DaggerViewModelFactory daggerViewModelFactory() {
                return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            private void initialize(
                    final FilterIssuesActivityModule filterIssuesActivityModuleParam) {
                this.providesDisplayServiceProvider = DoubleCheck.provider(FilterIssuesActivityModule_ProvidesDisplayServiceFactory.create(filterIssuesActivityModuleParam));
                this.providesSnackbarUtilProvider = DoubleCheck.provider(FilterIssuesActivityModule_ProvidesSnackbarUtilFactory.create(filterIssuesActivityModuleParam, snackbarLocationResIdProvider, contentResIdProvider));
                // The factory takes no module. Arguments are search filter, filter issues
                // repository and AuthManagerHelper, in that order.
                this.providesFilterIssuesReducer$core_hudsonohReleaseProvider = DoubleCheck.provider(FilterIssuesActivityModule_ProvidesFilterIssuesReducer$core_hudsonohReleaseFactory.create(provideSearchFilterRepositoryProvider, provideFilterIssuesRepositoryProvider, provideAuthManagerHelper$core_hudsonohReleaseProvider));
                // The store depends only on the reducer. Since both are memoized, every filter
                // fragment's view model reads the same filter state.
                this.providesFilterIssuesReduxStore$core_hudsonohReleaseProvider = DoubleCheck.provider(FilterIssuesActivityModule_ProvidesFilterIssuesReduxStore$core_hudsonohReleaseFactory.create(providesFilterIssuesReducer$core_hudsonohReleaseProvider));
                this.filterIssuesViewModelProvider = FilterIssuesViewModel_Factory.create(providesFilterIssuesReduxStore$core_hudsonohReleaseProvider);
            }

            @Override
            public void inject(FilterIssuesActivity activity) {
                injectFilterIssuesActivity(activity);
            }

            @Override
            public void inject(FilterFragment fragment) {
                injectFilterFragment(fragment);
            }

            @Override
            public void inject(DueDateFilterFragment dueDateFilterFragment) {
                injectDueDateFilterFragment(dueDateFilterFragment);
            }

            @Override
            public void inject(CreatedFilterFragment createdFilterFragment) {
                injectCreatedFilterFragment(createdFilterFragment);
            }

            @Override
            public void inject(ClosedFilterFragment closedFilterFragment) {
                injectClosedFilterFragment(closedFilterFragment);
            }

            @Override
            public void inject(StatusFilterFragment statusFilterFragment) {
                injectStatusFilterFragment(statusFilterFragment);
            }

            @Override
            public void inject(AssigneeFilterFragment assigneeFilterFragment) {
                injectAssigneeFilterFragment(assigneeFilterFragment);
            }

            @Override
            public void inject(GeographyFilterFragment geographyFilterFragment) {
                injectGeographyFilterFragment(geographyFilterFragment);
            }

            @Override
            public void inject(CategoryFilterFragment categoryFilterFragment) {
                injectCategoryFilterFragment(categoryFilterFragment);
            }

            /**
             * Sets base-activity fields, then the event tracker and the ViewModel factory. The
             * snackbar util here is memoized and built from the two resource ids.
             */
            private FilterIssuesActivity injectFilterIssuesActivity(FilterIssuesActivity instance) {
                BaseActivity_MembersInjector.injectDisplayService(instance, providesDisplayServiceProvider.get());
                BaseActivity_MembersInjector.injectResolver(instance, stringRefResolver());
                BaseActivity_MembersInjector.injectSnackbarUtil(instance, providesSnackbarUtilProvider.get());
                BaseActivity_MembersInjector.injectApplicationPreference(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences()));
                BaseActivity_MembersInjector.injectAppBuild(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appbuild()));
                FilterIssuesActivity_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                FilterIssuesActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            /**
             * Each filter fragment receives only a new ViewModel factory. This and the following
             * seven injectors differ only in the injector class they call.
             */
            private FilterFragment injectFilterFragment(FilterFragment instance) {
                FilterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            private DueDateFilterFragment injectDueDateFilterFragment(
                    DueDateFilterFragment instance) {
                DueDateFilterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            private CreatedFilterFragment injectCreatedFilterFragment(
                    CreatedFilterFragment instance) {
                CreatedFilterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            private ClosedFilterFragment injectClosedFilterFragment(
                    ClosedFilterFragment instance) {
                ClosedFilterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            private StatusFilterFragment injectStatusFilterFragment(
                    StatusFilterFragment instance) {
                StatusFilterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            private AssigneeFilterFragment injectAssigneeFilterFragment(
                    AssigneeFilterFragment instance) {
                AssigneeFilterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            private GeographyFilterFragment injectGeographyFilterFragment(
                    GeographyFilterFragment instance) {
                GeographyFilterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }

            private CategoryFilterFragment injectCategoryFilterFragment(
                    CategoryFilterFragment instance) {
                CategoryFilterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
                return instance;
            }
        }

        /**
         * Injects HelpFrag with BaseFrag fields and the mobile-config preferences. It keeps no
         * providers.
         */
        private final class HelpFragmentComponentImpl implements HelpFragmentComponent {
            private final HelpFragmentComponentImpl helpFragmentComponentImpl = this;

            private HelpFragmentComponentImpl(HelpFragmentModule helpFragmentModuleParam) {

            }

            private StringRefResolver stringRefResolver() {
                return new StringRefResolver(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
            }

            @Override
            public void inject(HelpFrag helpFrag) {
                injectHelpFrag(helpFrag);
            }

            private HelpFrag injectHelpFrag(HelpFrag instance) {
                BaseFrag_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
                BaseFrag_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker()));
                BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalytics()));
                BaseFrag_MembersInjector.injectResolver(instance, stringRefResolver());
                // Reads the same mobile-config preference store that the boot interactor uses,
                // looked up from the parent on each injection.
                HelpFrag_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedMobileConfigOptionsPreferences()));
                return instance;
            }
        }

        /**
         * The forwarding providers from here to the end share one shape. Each holds the parent and
         * calls one accessor on every get(), with no caching, and checkNotNullFromComponent turns
         * a null result into a NullPointerException.
         */
        private static final class TestClientIdProvider implements Provider<String> {
            private final ApplicationComponent applicationComponent;

            TestClientIdProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public String get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.testClientId());
            }
        }

        /**
         * Returns the parent's value without the null check that the other forwarding providers
         * apply. The Integer is passed to snackbar util factories.
         */
        private static final class SnackbarLocationResIdProvider implements Provider<Integer> {
            private final ApplicationComponent applicationComponent;

            SnackbarLocationResIdProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Integer get() {
                return applicationComponent.snackbarLocationResId();
            }
        }

        /**
         * Forwards to the mobile-config preferences. It feeds only the boot interactor binding.
         */
        private static final class SharedMobileConfigOptionsPreferencesProvider implements Provider<SharedPreferences> {
            private final ApplicationComponent applicationComponent;

            SharedMobileConfigOptionsPreferencesProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.sharedMobileConfigOptionsPreferences());
            }
        }

        /**
         * Forwards to the filter preferences, which only the search filter repository consumes.
         */
        private static final class SharedFilterPreferencesProvider implements Provider<SharedPreferences> {
            private final ApplicationComponent applicationComponent;

            SharedFilterPreferencesProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.sharedFilterPreferences());
            }
        }

        /**
         * Forwards to the application preferences that the ProfileController is built from.
         */
        private static final class SharedApplicationPreferencesProvider implements Provider<SharedPreferences> {
            private final ApplicationComponent applicationComponent;

            SharedApplicationPreferencesProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.sharedApplicationPreferences());
            }
        }

        /**
         * Forwards scoped storage to the draft delegate, the report stepper repository and the
         * attachment repository.
         */
        private static final class ScopedStorageProviderProvider implements Provider<ScopedStorageProvider> {
            private final ApplicationComponent applicationComponent;

            ScopedStorageProviderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ScopedStorageProvider get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.scopedStorageProvider());
            }
        }

        /**
         * Forwards the production client id. It is read only when the OAuth state service is first
         * created.
         */
        private static final class ProdClientIdProvider implements Provider<String> {
            private final ApplicationComponent applicationComponent;

            ProdClientIdProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public String get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.prodClientId());
            }
        }

        /**
         * Forwards the parent's place provider. Because nothing caches it, each consumer's factory
         * receives whatever the parent returns when that consumer is built.
         */
        private static final class PlaceProviderProvider implements Provider<PlaceProvider> {
            private final ApplicationComponent applicationComponent;

            PlaceProviderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public PlaceProvider get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.placeProvider());
            }
        }

        /**
         * Forwards the internal client id, passed to the OAuth state service after the production
         * id.
         */
        private static final class IntClientIdProvider implements Provider<String> {
            private final ApplicationComponent applicationComponent;

            IntClientIdProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public String get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.intClientId());
            }
        }

        /**
         * Forwards the parent's file service, consumed only by the attachment repository.
         */
        private static final class FileServiceProvider implements Provider<FileService> {
            private final ApplicationComponent applicationComponent;

            FileServiceProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public FileService get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.fileService());
            }
        }

        /**
         * Forwards the event tracker to the report effects, the main reducer and the boot
         * interactor. Injectors elsewhere call the parent directly instead.
         */
        private static final class EventTrackerProvider implements Provider<EventTracker> {
            private final ApplicationComponent applicationComponent;

            EventTrackerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public EventTracker get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.eventTracker());
            }
        }

        /**
         * Forwards the context. Many memoized bindings capture the result on their first get().
         */
        private static final class ContextProvider implements Provider<Context> {
            private final ApplicationComponent applicationComponent;

            ContextProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.context());
            }
        }

        /**
         * Like the snackbar location provider, it returns the parent's value without a null check.
         */
        private static final class ContentResIdProvider implements Provider<Integer> {
            private final ApplicationComponent applicationComponent;

            ContentResIdProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Integer get() {
                return applicationComponent.contentResId();
            }
        }

        /**
         * Forwards build info to the OAuth state service, AuthManagerHelper and the logging
         * interceptor.
         */
        private static final class BuildInfoProvider implements Provider<BuildInfo> {
            private final ApplicationComponent applicationComponent;

            BuildInfoProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public BuildInfo get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.buildInfo());
            }
        }

        /**
         * Forwards the base URL. Both Retrofit instances and the ArcGis service read it once, when
         * they are built.
         */
        private static final class BaseUrlProvider implements Provider<String> {
            private final ApplicationComponent applicationComponent;

            BaseUrlProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public String get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.baseUrl());
            }
        }

        /**
         * Forwards the Application for the HTTP cache, the authentication interceptor, the message
         * renderers and the status bindings.
         */
        private static final class ApplicationProvider implements Provider<Application> {
            private final ApplicationComponent applicationComponent;

            ApplicationProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.application());
            }
        }

        /**
         * Forwards AppBuild to the OAuth state service, AuthManagerHelper, the authentication
         * interceptor and the share intent service.
         */
        private static final class AppbuildProvider implements Provider<AppBuild> {
            private final ApplicationComponent applicationComponent;

            AppbuildProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public AppBuild get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.appbuild());
            }
        }
    }
}
