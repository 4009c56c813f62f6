package com.obmenix.ma.android.service

import android.content.Context
import android.net.Uri
import com.obmenix.ma.android.R
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarder
import com.obmenix.ma.android.objects.AccessToken
import io.reactivex.Maybe

/**
 * Sign-in through the service's OAuth pages in a browser (implicit grant). The browser comes back
 * to the app's redirect URI with the token in the fragment, for example
 * `hudsonoh://oauth#access_token=abc&token_type=Bearer&state=xyz`. The state sent with the last
 * request is kept in preferences, so the answer is accepted even if the app was restarted
 * meanwhile, and only once.
 */
class OAuthStateService(
    private val context: Context,
    buildInfo: BuildInfo,
    private val appBuild: AppBuild,
    private val baseUrl: String,
    private val testClientId: String,
    private val prodClientId: String,
    private val intClientId: String,
    private val oAuthStateServiceForwarder: OAuthStateServiceForwarder
) {

    private val preferences = context.getSharedPreferences("Pref:oauth_state_pref", Context.MODE_PRIVATE)

    private val clientId: String
        get() = when (appBuild.environment) {
            AppBuild.ENVIRONMENT_PRODUCTION -> prodClientId
            AppBuild.ENVIRONMENT_INT -> intClientId
            else -> testClientId
        }

    private val redirectUri: String
        get() = context.getString(R.string.oauth_redirect_scheme) + "://oauth"

    /**
     * The authorize page; authType ("login" or "signup") picks the form it opens with.
     */
    fun buildUri(authType: String?): Uri = buildPageUri("oauth/authorize")
        .appendQueryParameter("response_type", "token")
        .apply { if (authType != null) appendQueryParameter("style", authType) }
        .build()

    /**
     * The page that ends the browser session and comes back to the app.
     */
    fun buildLogoutUri(): Uri = buildPageUri("oauth/logout").build()

    private fun buildPageUri(path: String): Uri.Builder {
        val state = oAuthStateServiceForwarder.generateState(STATE_LENGTH)
        preferences.edit().putString(PREF_STATE, state).apply()
        return Uri.parse(baseUrl + path).buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("state", state)
    }

    /**
     * The token the redirect carries, if the redirect answers the last request; else empty.
     */
    fun validateOAuthUri(uri: Uri?): Maybe<AccessToken> = Maybe.fromCallable {
        val expectedState = preferences.getString(PREF_STATE, null)
        val fragment = uri?.encodedFragment
        if (expectedState == null || fragment == null) {
            null
        } else {
            val answer = Uri.parse("?$fragment")
            val accessToken = answer.getQueryParameter("access_token")
            if (answer.getQueryParameter("state") != expectedState || accessToken.isNullOrEmpty()) {
                null
            } else {
                preferences.edit().remove(PREF_STATE).apply()
                AccessToken(accessToken = accessToken, tokenType = answer.getQueryParameter("token_type") ?: "Bearer")
            }
        }
    }

    companion object {
        private const val STATE_LENGTH = 32
        private const val PREF_STATE = "Pref:oauth_state"
    }
}
