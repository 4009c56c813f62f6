/*
 * Fills every injected field of UserCommentsFragment from its providers. The four base-class
 * values are set through BaseFrag_MembersInjector's static methods, and the fragment's own three
 * fields through the static methods at the end of this class. create and the constructor only
 * store the providers, so nothing is fetched until injectMembers runs.
 */
package com.obmenix.ma.android.usercomments.presentation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger-2 {@link MembersInjector} for the user comments fragment.
 */
public final class UserCommentsFragment_MembersInjector implements MembersInjector<UserCommentsFragment> {

	/**
	 * One provider per injected value. Each is asked for a value only inside injectMembers.
	 */
	private final Provider<Bus> busProvider;
	private final Provider<EventTracker> eventTrackerProvider;
	private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
	private final Provider<StringRefResolver> resolverProvider;
	private final Provider<SCFServiceV2> scfServiceV2Provider;
	private final Provider<Retrofit> retrofitProvider;
	private final Provider<UserCommentsPresenter> userCommentsPresenterProvider;

	public UserCommentsFragment_MembersInjector(Provider<Bus> busProvider, Provider<EventTracker> eventTrackerProvider,
	                                               Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
	                                               Provider<StringRefResolver> resolverProvider,
	                                               Provider<SCFServiceV2> scfServiceV2Provider,
	                                               Provider<Retrofit> retrofitProvider,
	                                               Provider<UserCommentsPresenter> userCommentsPresenterProvider) {
		this.busProvider = busProvider;
		this.eventTrackerProvider = eventTrackerProvider;
		this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
		this.resolverProvider = resolverProvider;
		this.scfServiceV2Provider = scfServiceV2Provider;
		this.retrofitProvider = retrofitProvider;
		this.userCommentsPresenterProvider = userCommentsPresenterProvider;
	}

	/**
	 * Static factory equivalent to the constructor, taking its arguments in the same order.
	 */
	public static MembersInjector<UserCommentsFragment> create(
			Provider<Bus> busProvider, Provider<EventTracker> eventTrackerProvider,
			Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
			Provider<StringRefResolver> resolverProvider,
			Provider<SCFServiceV2> scfServiceV2Provider,
			Provider<Retrofit> retrofitProvider,
			Provider<UserCommentsPresenter> userCommentsPresenterProvider) {
		return new UserCommentsFragment_MembersInjector(
				busProvider,
				eventTrackerProvider,
				firebaseAnalyticsProvider,
				resolverProvider,
				scfServiceV2Provider,
				retrofitProvider, userCommentsPresenterProvider);
	}

	@Override
	public void injectMembers(UserCommentsFragment instance) {
		// Base-class values are set before the fragment's own. Each provider's get is called once
		// per injection, so an unscoped binding yields a fresh instance for every fragment
		// injected.
		BaseFrag_MembersInjector.injectBus(instance, busProvider.get());
		BaseFrag_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
		BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
		BaseFrag_MembersInjector.injectResolver(instance, resolverProvider.get());
		injectScfServiceV2(instance, scfServiceV2Provider.get());
		injectRetrofit(instance, retrofitProvider.get());
		injectUserCommentsPresenter(instance, userCommentsPresenterProvider.get());
	}

	/**
	 * Writes straight to the fragment's package-private field, which works because this class sits
	 * in the same package. The field must stay non-private for this to compile.
	 */
	public static void injectScfServiceV2(UserCommentsFragment instance, SCFServiceV2 scfServiceV2) {
		instance.scfServiceV2 = scfServiceV2;
	}

	public static void injectRetrofit(UserCommentsFragment instance, Retrofit retrofit) {
		instance.retrofit = retrofit;
	}

	public static void injectUserCommentsPresenter(UserCommentsFragment instance, UserCommentsPresenter userCommentsPresenter) {
		instance.userCommentsPresenter = userCommentsPresenter;
	}
}
