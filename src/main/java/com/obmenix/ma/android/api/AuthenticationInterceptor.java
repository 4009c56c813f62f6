/*
 * OkHttp interceptor that copies each outgoing request and adds identification, language, accept
 * and authorization headers, except when the request goes to the ArcGIS geocoding host. Header
 * values are read from AppBuild, LocaleManager and AuthManagerHelper on every request. A changed
 * token or locale therefore applies to the next call without rebuilding the client.
 */
package com.obmenix.ma.android.api;

import android.app.Application;

import com.obmenix.ma.android.config.mappings.LocaleManager;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.service.AppBuild;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An OkHttp interceptor that adds app and authorization headers to outgoing requests.
 */
public class AuthenticationInterceptor implements Interceptor {

    private final Application application;
    private final AuthManagerHelper authManager;
    private final AppBuild appBuild;
    public static final String ARCGIS_HOST = "geocode-api.arcgis.com";

    public AuthenticationInterceptor(Application application, AuthManagerHelper authManager,
                                     AppBuild appBuild) {
        this.application = application;
        this.authManager = authManager;
        this.appBuild = appBuild;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp requests are immutable, so headers are added to a builder copy and the original
        // request is left unchanged.
        Request.Builder builder = chain.request().newBuilder();

        // Do not send SCF headers to ArcGIS
        if (!chain.request().url().host().equals(ARCGIS_HOST)) {
            builder
                    .addHeader("User-Agent", appBuild.getUserAgent())
                    .addHeader("X-Android-App-Id", appBuild.getPackageName())
                    .addHeader("X-Android-App-Version", appBuild.getVersionName())
                    .addHeader("Accept-Language", LocaleManager.getLanguage(application))
                    .addHeader("Accept", "application/json");

            // When no token exists, the Authorization header is left out and the request is still
            // sent without it. The value from provideToken is sent exactly as returned; no scheme
            // prefix is added here.
            if (authManager.hasToken()) {
                builder.addHeader("Authorization", authManager.provideToken());
            }
        }

        return chain.proceed(builder.build());
     }

}
