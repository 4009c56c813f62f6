/*
 * Retrofit API covering discovery, mobile app configuration, translations, push endpoint
 * registration and sign-out. Results come back as a Retrofit Call or as an RxJava Single or
 * Completable. Methods that take an @Url argument request the URL the caller passes instead of a
 * fixed path.
 */
package com.obmenix.ma.android.api;

import com.obmenix.ma.android.api.objects.DiscoveryLinks;
import com.obmenix.ma.android.api.objects.MobileAppConfigResponse;
import com.obmenix.ma.android.api.objects.RemoteStrings;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SCFService {
    /**
     * The leading slash makes this path resolve from the host root and drop any path in the base
     * URL. Paths without a leading slash, such as scf/v1/mobile_app_config, resolve relative to
     * the base URL.
     */
    @GET("/scf/v1")
    Single<DiscoveryLinks> discovery();

    @GET
    Single<DiscoveryLinks> apiV2Discovery(@Url String url);


    @GET("scf/v1/mobile_app_config")
    Call<MobileAppConfigResponse> getMobileAppConfig();

    @GET
    Single<MobileAppConfigResponse>mobileAppConfigSingle(@Url String url);
    @GET
    Single<RemoteStrings> apiTranslations(@Url String url);

    @POST("scf/v1/user_lifecycle/sign_out")
    Call<Void> deregisterPushEndpoint();

    /**
     * FormUrlEncoded sends device_token and device_description as an
     * application/x-www-form-urlencoded request body.
     */
    @FormUrlEncoded
    @POST("/scf/v1/user_push_endpoint")
    Call<Void> registerPushEndpoint(
            @Field("device_token") String deviceToken,
            @Field("device_description") String deviceDescription);

    @POST("scf/v1/user_lifecycle/sign_out")
    Completable userLifecycleSignout();

}
