/*
 * Fills the injectable fields of UserIssuesFrag for Dagger. It holds one provider for each
 * dependency: four for the BaseFrag fields and three for the fragment's own fields. injectMembers
 * draws a value from each provider and writes it into the instance. The fragment triggers this
 * through inject(this) in onAttach. That call has to come before presenter.setView, because only
 * then is presenter assigned. create is a static shortcut that builds the injector from the same
 * seven providers.
 */
package com.obmenix.ma.android.userissues.presentation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.objects.StatusColor;
import com.obmenix.ma.android.objects.StatusMap;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserIssuesFrag_MembersInjector implements MembersInjector<UserIssuesFrag> {
  private final Provider<Bus> busProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<UserIssuesPresenter> presenterProvider;

  private final Provider<StatusMap> statusMapProvider;

  private final Provider<StatusColor> statusColorProvider;

  public UserIssuesFrag_MembersInjector(Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<UserIssuesPresenter> presenterProvider, Provider<StatusMap> statusMapProvider,
      Provider<StatusColor> statusColorProvider) {
    this.busProvider = busProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.resolverProvider = resolverProvider;
    this.presenterProvider = presenterProvider;
    this.statusMapProvider = statusMapProvider;
    this.statusColorProvider = statusColorProvider;
  }

  public static MembersInjector<UserIssuesFrag> create(Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<UserIssuesPresenter> presenterProvider, Provider<StatusMap> statusMapProvider,
      Provider<StatusColor> statusColorProvider) {
    return new UserIssuesFrag_MembersInjector(busProvider, eventTrackerProvider, firebaseAnalyticsProvider, resolverProvider, presenterProvider, statusMapProvider, statusColorProvider);
  }

  @Override
  public void injectMembers(UserIssuesFrag instance) {
    // The BaseFrag fields (bus, event tracker, analytics, resolver) are set first through
    // BaseFrag's own injector, and then the fragment's fields.
    BaseFrag_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrag_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    BaseFrag_MembersInjector.injectResolver(instance, resolverProvider.get());
    // Each injection pulls a fresh value from every provider, so the fragment gets whatever
    // instance the provider's scope supplies.
    injectPresenter(instance, presenterProvider.get());
    injectStatusMap(instance, statusMapProvider.get());
    injectStatusColor(instance, statusColorProvider.get());
  }

  /**
   * Writes the field directly. This works only because presenter in UserIssuesFrag has package
   * access and both classes share a package.
   */
  public static void injectPresenter(UserIssuesFrag instance, UserIssuesPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct-write rule as injectPresenter: statusMap must stay non-private in UserIssuesFrag.
   */
  public static void injectStatusMap(UserIssuesFrag instance, StatusMap statusMap) {
    instance.statusMap = statusMap;
  }

  public static void injectStatusColor(UserIssuesFrag instance, StatusColor statusColor) {
    instance.statusColor = statusColor;
  }
}
