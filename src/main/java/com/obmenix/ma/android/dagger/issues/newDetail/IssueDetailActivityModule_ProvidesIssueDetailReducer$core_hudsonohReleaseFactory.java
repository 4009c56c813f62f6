/*
 * Builds the issue detail ReduxMachine over IssueDetailState and PresenterAction through a static
 * providesIssueDetailReducer method declared on IssueDetailActivityModule itself. Seven providers
 * cover attachments, issue detail data, the auth helper, the SCF and OAuth services, places and
 * search filters, and get() resolves all of them on every call. The component obtains the factory
 * via create(), and the static method serves callers that already hold the dependencies.
 */
package com.obmenix.ma.android.dagger.issues.newDetail;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.api.OAuthService;
import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.data.report.AttachmentRepository;
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepository;
import com.obmenix.ma.android.issues.newDetail.IssueDetailState;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.rxbase.ReduxMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssueDetailActivityModule_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory implements Factory<ReduxMachine<IssueDetailState, PresenterAction>> {
  /**
   * The fields keep providers, not instances, so nothing is built until get() runs, and each get()
   * resolves every dependency again.
   */
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<IssueDetailRepository> issueDetailRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * Stores the providers unresolved, so building the factory creates none of its dependencies.
   */
  public IssueDetailActivityModule_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory(
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IssueDetailRepository> issueDetailRepositoryProvider,
      Provider<AuthManagerHelper> authManagerProvider, Provider<SCFService> scfServiceProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.issueDetailRepositoryProvider = issueDetailRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.scfServiceProvider = scfServiceProvider;
    this.placeProvider = placeProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  @Override
  public ReduxMachine<IssueDetailState, PresenterAction> get() {
    // Arguments follow the module method's parameter order, and the providers are resolved left to
    // right in that order.
    return providesIssueDetailReducer$core_hudsonohRelease(attachmentRepositoryProvider.get(), issueDetailRepositoryProvider.get(), authManagerProvider.get(), scfServiceProvider.get(), placeProvider.get(), searchFilterRepositoryProvider.get(), oAuthServiceProvider.get());
  }

  public static IssueDetailActivityModule_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory create(
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IssueDetailRepository> issueDetailRepositoryProvider,
      Provider<AuthManagerHelper> authManagerProvider, Provider<SCFService> scfServiceProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    return new IssueDetailActivityModule_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory(attachmentRepositoryProvider, issueDetailRepositoryProvider, authManagerProvider, scfServiceProvider, placeProvider, searchFilterRepositoryProvider, oAuthServiceProvider);
  }

  /**
   * A null result from the module method is turned into a NullPointerException here rather than
   * being handed to injection sites.
   */
  public static ReduxMachine<IssueDetailState, PresenterAction> providesIssueDetailReducer$core_hudsonohRelease(
      AttachmentRepository attachmentRepository, IssueDetailRepository issueDetailRepository,
      AuthManagerHelper authManager, SCFService scfService, PlaceProvider placeProvider,
      SearchFilterRepository searchFilterRepository, OAuthService oAuthService) {
    return Preconditions.checkNotNullFromProvides(IssueDetailActivityModule.providesIssueDetailReducer$core_hudsonohRelease(attachmentRepository, issueDetailRepository, authManager, scfService, placeProvider, searchFilterRepository, oAuthService));
  }
}
