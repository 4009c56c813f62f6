/*
 * Runs OAuthStateService against a StubServer on a free port, with the stored environment set to
 * the int one. buildUri must therefore carry "int-client" and the app's redirect URI. signInOnPage
 * posts credentials to the built page and returns the Location of its 302. The tests then hand
 * that redirect to validateOAuthUri. It yields a token only for the state the service sent, only
 * once, and null for a changed or missing state.
 */
package com.obmenix.ma.android.service

import android.app.Application
import android.content.Context
import android.net.Uri
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.constants.PrefNames
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarderImpl
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Sign-in through the OAuth page: the page the app opens (client of the chosen environment) sends
 * the browser back with a token, which the app takes once and only with the state it sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OAuthStateServiceTest {

    private lateinit var server: StubServer
    private lateinit var service: OAuthStateService

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and baseUrl() passes that port on to the
        // service.
        server = StubServer.start(0)
        val context: Context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
        // Written with commit so the environment is stored before AppBuild and the service are
        // built from these preferences.
        preferences.edit().putString(PrefNames.ENVIRONMENT, AppBuild.ENVIRONMENT_INT).commit()
        val buildInfo = BuildInfo(false, "us.oh.hudson.obmenix", "release", "hudsonoh", 1, "1.0", "app", "Engage Hudson")
        val appBuild = AppBuild(buildInfo, context, preferences)
        service = OAuthStateService(context, buildInfo, appBuild, server.baseUrl(),
            "test-client", "prod-client", "int-client", OAuthStateServiceForwarderImpl())
    }

    @After
    fun tearDown() = server.stop()

    /** What the browser is sent back to after signing in on the page at uri. */
    private fun signInOnPage(uri: Uri): Uri {
        // Redirects stay unfollowed so the 302 and its Location, which points back at the app's
        // scheme, reach the test.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("email", "pat@example.org").add("password", "pat-pass").build()
        client.newCall(Request.Builder().url(uri.toString()).post(form).build()).execute().use {
            assertEquals(302, it.code)
            return Uri.parse(it.header("Location"))
        }
    }

    @Test
    fun acceptsTheRedirectOfItsOwnRequestOnce() {
        val page = service.buildUri("login")
        assertEquals("int-client", page.getQueryParameter("client_id"))
        assertEquals("hudsonoh://oauth", page.getQueryParameter("redirect_uri"))

        val redirect = signInOnPage(page)

        val token = service.validateOAuthUri(redirect).blockingGet()
        assertEquals("Bearer", token!!.tokenType)
        assertTrue(token.accessToken.isNotEmpty())
        // The same redirect a second time gives null, because its state is taken on first use.
        assertNull(service.validateOAuthUri(redirect).blockingGet())
    }

    @Test
    fun refusesARedirectWithAnotherState() {
        val redirect = signInOnPage(service.buildUri(null))
        // Only the state value is swapped, so every other part of the real redirect stays intact.
        val forged = Uri.parse(redirect.toString().replace(Regex("state=[^&]*"), "state=forged"))

        assertNull(service.validateOAuthUri(forged).blockingGet())
        assertNull(service.validateOAuthUri(Uri.parse("hudsonoh://oauth")).blockingGet())
        // The two refused redirects do not use up the pending state, so the genuine one still
        // yields a token.
        assertTrue(service.validateOAuthUri(redirect).blockingGet() != null)
    }
}
