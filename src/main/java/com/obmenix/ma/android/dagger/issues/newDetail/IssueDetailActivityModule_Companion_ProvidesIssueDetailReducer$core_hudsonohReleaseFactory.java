/*
 * Builds the issue detail ReduxMachine, typed over IssueDetailState and PresenterAction, for the
 * dependency graph. It keeps one provider for each of its seven dependencies: attachments, issue
 * detail data, the auth helper, the SCF and OAuth services, places and search filters. Each get()
 * resolves all seven and passes them to the module companion's providesIssueDetailReducer method.
 * The component builds the factory through create(), and the static method lets a caller that
 * already holds the dependencies skip the providers.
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

public final class IssueDetailActivityModule_Companion_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory implements Factory<ReduxMachine<IssueDetailState, PresenterAction>> {
  /**
   * Each field holds a provider rather than an instance, so dependencies are resolved only when
   * get() runs, and again on every get().
   */
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<IssueDetailRepository> issueDetailRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * Only stores the providers, so building the factory never triggers creation of any dependency.
   */
  public IssueDetailActivityModule_Companion_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory(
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
    // Providers are resolved left to right in the module method's parameter order, so the
    // dependencies are created in the order of this argument list.
    return providesIssueDetailReducer$core_hudsonohRelease(attachmentRepositoryProvider.get(), issueDetailRepositoryProvider.get(), authManagerProvider.get(), scfServiceProvider.get(), placeProvider.get(), searchFilterRepositoryProvider.get(), oAuthServiceProvider.get());
  }

  /**
   * Static entry point the component uses in place of the constructor; it takes the same seven
   * providers in the same order.
   */
  public static IssueDetailActivityModule_Companion_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory create(
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IssueDetailRepository> issueDetailRepositoryProvider,
      Provider<AuthManagerHelper> authManagerProvider, Provider<SCFService> scfServiceProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    return new IssueDetailActivityModule_Companion_ProvidesIssueDetailReducer$core_hudsonohReleaseFactory(attachmentRepositoryProvider, issueDetailRepositoryProvider, authManagerProvider, scfServiceProvider, placeProvider, searchFilterRepositoryProvider, oAuthServiceProvider);
  }

  /**
   * Wraps the companion call in a null check that throws NullPointerException when it returns
   * null, instead of passing null on to injection sites.
   */
  public static ReduxMachine<IssueDetailState, PresenterAction> providesIssueDetailReducer$core_hudsonohRelease(
      AttachmentRepository attachmentRepository, IssueDetailRepository issueDetailRepository,
      AuthManagerHelper authManager, SCFService scfService, PlaceProvider placeProvider,
      SearchFilterRepository searchFilterRepository, OAuthService oAuthService) {
    return Preconditions.checkNotNullFromProvides(IssueDetailActivityModule.Companion.providesIssueDetailReducer$core_hudsonohRelease(attachmentRepository, issueDetailRepository, authManager, scfService, placeProvider, searchFilterRepository, oAuthService));
  }
}
