/*
 * Declares the Dagger module that binds the app's repository, service and interactor interfaces to
 * concrete implementations. Each binding is built by a @Provides method from dependencies that
 * Dagger resolves elsewhere in the graph. Every method carries @PerApplication, so a component of
 * that scope builds each binding once and hands the same object to every consumer. Some bindings
 * feed others in this module: GeocoderRepository goes into the report stepper and attachment
 * repositories, and DraftDelegateImpl goes into the report stepper. IssueActionService goes into
 * the feed and issue detail repositories, and SearchFilterRepository goes into the feed. Dagger
 * works out construction order from these parameter lists, so no call order is needed by hand.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.arcgis.ArcGisService;
import com.obmenix.ma.android.boot.domain.BootApplicationInteractor;
import com.obmenix.ma.android.boot.domain.BootApplicationInteractorImpl;
import com.obmenix.ma.android.dagger.common.scopes.PerApplication;
import com.obmenix.ma.android.data.LabelRepository;
import com.obmenix.ma.android.data.LabelRepositoryImpl;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.data.SearchFilterRepositoryImpl;
import com.obmenix.ma.android.data.UserCommentsRepository;
import com.obmenix.ma.android.data.UserCommentsRepositoryImpl;
import com.obmenix.ma.android.data.UserIssuesRepository;
import com.obmenix.ma.android.data.UserIssuesRepositoryImpl;
import com.obmenix.ma.android.data.UserProfileRepositoryImpl;
import com.obmenix.ma.android.data.activity.ShareIntentService;
import com.obmenix.ma.android.data.activity.ShareIntentServiceImpl;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepositoryImpl;
import com.obmenix.ma.android.data.board.BoardsRepository;
import com.obmenix.ma.android.data.board.BoardsRepositoryImpl;
import com.obmenix.ma.android.data.report.AttachmentRepository;
import com.obmenix.ma.android.data.report.AttachmentRepositoryImpl;
import com.obmenix.ma.android.data.report.DraftDelegateImpl;
import com.obmenix.ma.android.data.report.ReportStepperRepository;
import com.obmenix.ma.android.data.report.ReportStepperRepositoryImpl;
import com.obmenix.ma.android.issues.FeedRepository;
import com.obmenix.ma.android.issues.FeedRepositoryImpl;
import com.obmenix.ma.android.issues.IssueActionService;
import com.obmenix.ma.android.issues.IssueActionServiceImpl;
import com.obmenix.ma.android.issues.filter.FilterIssuesRepository;
import com.obmenix.ma.android.issues.filter.FilterIssuesRepositoryImpl;
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepository;
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepositoryImpl;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.location.GeocoderRepositoryImpl;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.login.UserProfileRepository;
import com.obmenix.ma.android.net.retrofit.api.FileService;
import com.obmenix.ma.android.providers.BoardSelectionProvider;
import com.obmenix.ma.android.providers.BoardSelectionProviderImpl;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.repository.ApiV2;
import com.obmenix.ma.android.repository.ScfDiscoveryRepo;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.util.ImageUtil;
import com.obmenix.ma.android.wrappers.RxLocationForwarder;

import dagger.Module;
import dagger.Provides;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class RepositoriesModule {

    /**
     * Needs a SharedPreferences bound under the exact qualifier "mobile_config_options"; Dagger
     * rejects the graph at compile time if no binding carries that name.
     * ApplicationConfigRepository comes from provideApplicationConfigRepository in this module, so
     * the interactor works with the same scoped instance as every other consumer.
     */
    @PerApplication
    @Provides
    BootApplicationInteractor provideBootApplicationInteractor(EventTracker eventTracker,
                                                               PlaceProvider placeProvider,
                                                               ScfDiscoveryRepo scfDiscoverRepo,
                                                               ApplicationConfigRepository applicationConfigRepository,
                                                               @Named("mobile_config_options") SharedPreferences mobileConfigOptions,
                                                               OptionsProvider optionsProvider) {
        return new BootApplicationInteractorImpl(eventTracker, placeProvider, scfDiscoverRepo, applicationConfigRepository,
                mobileConfigOptions, optionsProvider);
    }

    /**
     * The user issues and user comments repositories both receive the typed SCFServiceV2 together
     * with an unqualified Retrofit, which is whichever unqualified Retrofit binding the graph
     * provides.
     */
    @PerApplication
    @Provides
    UserIssuesRepository providesUserIssuesRepository(SCFServiceV2 service, Retrofit retrofit) {
        return new UserIssuesRepositoryImpl(service, retrofit);
    }

    @PerApplication
    @Provides
    public BoardSelectionProvider provideBoardSelectionProvider(Context context) {
        return new BoardSelectionProviderImpl(context);
    }

    @PerApplication
    @Provides
    UserCommentsRepository providesUserCommentsRepository(SCFServiceV2 service, Retrofit retrofit) {
        return new UserCommentsRepositoryImpl(service, retrofit);
    }


    @PerApplication
    @Provides
    ApplicationConfigRepository provideApplicationConfigRepository(SCFService service, Retrofit restAdapterV2, Context applicationContext) {
        return new ApplicationConfigRepositoryImpl();
    }


    /**
     * The implementation's constructor takes the Context first and the AppBuild second, the
     * reverse of this method's parameter order; keep the two lists straight when adding arguments.
     */
    @PerApplication
    @Provides
    ShareIntentService provideShareIntentService(AppBuild aboutLibrariesInfo, Context appContext) {
        return new ShareIntentServiceImpl(appContext, aboutLibrariesInfo);
    }

    /**
     * Built from ApiV2 alone, the same ApiV2 binding that the issue detail, feed, filter, profile
     * and report bindings in this module receive.
     */
    @PerApplication
    @Provides
    BoardsRepository provideBoardsRepository(ApiV2 apiV2) {
        return new BoardsRepositoryImpl(apiV2);
    }


    @PerApplication
    @Provides
    ReportStepperRepository provideReportStepperRepository(OptionsProvider optionsProvider,
                                                           ScopedStorageProvider scopedStorageProvider,
                                                           Gson gson,
                                                           SCFServiceV2 scfServiceV2,
                                                           ApiV2 apiV2,
                                                           PlaceProvider placeProvider,
                                                           DraftDelegateImpl draftDelegate,
                                                           GeocoderRepository geocoderRepository
    ) {
        // DraftDelegateImpl and GeocoderRepository are resolved through provideDraftDelegate and
        // provideGeocoderRepository below, so the report stepper uses the same geocoder object as
        // the attachment repository. The constructor takes geocoderRepository before
        // draftDelegate, which differs from the parameter order above.
        return new ReportStepperRepositoryImpl(optionsProvider, gson, scfServiceV2, apiV2, placeProvider, geocoderRepository, draftDelegate);
    }

    /**
     * Static, so Dagger can call it without a RepositoriesModule instance. It is bound to the
     * concrete DraftDelegateImpl type, because that is the type the report stepper method asks
     * for; this module binds no interface for it.
     */
    @PerApplication
    @Provides
    static DraftDelegateImpl provideDraftDelegate(ScopedStorageProvider scopedStorageProvider, Gson gson, PlaceProvider placeProvider) {
        return new DraftDelegateImpl(scopedStorageProvider, gson, placeProvider);
    }

    /**
     * Static like provideDraftDelegate. The one scoped GeocoderRepository goes to both the report
     * stepper and the attachment repository, so both work against the same object.
     */
    @PerApplication
    @Provides
    static GeocoderRepository provideGeocoderRepository(ArcGisService arcGisService,
                                                        RxLocationForwarder rxLocationForwarder,
                                                        PlaceProvider placeProvider,
                                                        OptionsProvider optionsProvider) {

        return new GeocoderRepositoryImpl(arcGisService, rxLocationForwarder, placeProvider, optionsProvider);
    }

    @PerApplication
    @Provides
    AttachmentRepository provideAttachmentRepository(ScopedStorageProvider scopedStorageProvider,
                                                     SCFServiceV2 scfServiceV2,
                                                     FileService fileService,
                                                     GeocoderRepository geocoderRepository
    ) {
        // ImageUtil::extractLatLongFromImage is passed as a function reference, so the repository
        // reaches that static helper through the reference rather than through an ImageUtil
        // object.
        return new AttachmentRepositoryImpl(scopedStorageProvider, scfServiceV2, fileService,
                geocoderRepository, ImageUtil::extractLatLongFromImage, null, null);
    }

    @PerApplication
    @Provides
    IssueDetailRepository issueDetailRepository(SCFServiceV2 scfServiceV2, ApiV2 apiV2, Gson gson, IssueActionService issueActionService, AuthManagerHelper authManagerHelper) {
        // The constructor takes authManagerHelper before issueActionService, the reverse of this
        // method's parameter order.
        return new IssueDetailRepositoryImpl(scfServiceV2, apiV2, gson, authManagerHelper, issueActionService, null);
    }


    @PerApplication
    @Provides
    UserProfileRepository provideUserProfileRepository(ApiV2 apiV2) {
        return new UserProfileRepositoryImpl(apiV2);
    }

    /**
     * Depends on IssueActionService and SearchFilterRepository, both provided further down in this
     * module, so Dagger builds those first. Under the shared scope, the feed uses the same
     * IssueActionService instance as the issue detail repository.
     */
    @PerApplication
    @Provides
    FeedRepository feedRepository(SCFServiceV2 scfServiceV2,
                                  ApiV2 apiV2,
                                  Gson gson,
                                  IssueActionService issueActionService,
                                  SearchFilterRepository searchFilterRepository) {
        return new FeedRepositoryImpl(scfServiceV2, apiV2, gson, issueActionService, searchFilterRepository);
    }

    @PerApplication
    @Provides
    IssueActionService issueActionServiceRepository(SCFServiceV2 scfServiceV2,
                                                    ApiV2 apiV2,
                                                    Gson gson) {
        return new IssueActionServiceImpl(scfServiceV2, apiV2, gson);
    }

    @PerApplication
    @Provides
    SearchFilterRepository provideSearchFilterRepository(@Named("issue_filter") SharedPreferences sharedPreferences) {
        // A new BehaviorSubject is created here and passed in, so this repository has its own
        // stream; a BehaviorSubject keeps the latest value and replays it to each new subscriber.
        // The SharedPreferences must be bound under the "issue_filter" qualifier.
        return new SearchFilterRepositoryImpl(sharedPreferences, BehaviorSubject.create());
    }

    @PerApplication
    @Provides
    FilterIssuesRepository provideFilterIssuesRepository(SCFServiceV2 v2, AuthManagerHelper authManagerHelper, ApiV2 apiV2,
                                                         PlaceProvider placeProvider) {
        return new FilterIssuesRepositoryImpl(v2, authManagerHelper, apiV2, placeProvider);
    }

    @PerApplication
    @Provides
    public LabelRepository provideLabelRepository() {
        // Takes no dependencies. Like the search filter repository, it receives its own new
        // BehaviorSubject, which no other binding in this module shares.
        return new LabelRepositoryImpl(BehaviorSubject.create());
    }
}
