/*
 * Retrofit API for the oauth/logout GET, offered either as a Call or as an RxJava Completable.
 */
package com.obmenix.ma.android.api;

import io.reactivex.Completable;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OAuthService {
    @GET("oauth/logout")
    Call<Void> logout();

    @GET("oauth/logout")
    Completable logoutObservable();
}
