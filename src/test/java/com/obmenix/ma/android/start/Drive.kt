package com.obmenix.ma.android.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.obmenix.ma.android.login.LoginActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** What a user and Android do around the app in the screen tests: wait, look, sign in through the browser. */
object Drive {

    val app: Application get() = RuntimeEnvironment.getApplication()

    private const val BASE = "http://127.0.0.1:${StartApp.PORT}/"

    /** Runs the main looper and lets Rx's threads work until done holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        var waited = 0L
        while (!done()) {
            check(waited < 20_000) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
            waited += 50
        }
    }

    /** The next activity the app started (from any of its activities), waiting for it. */
    fun nextStarted(what: String, match: (Intent) -> Boolean = { true }): Intent {
        var next: Intent? = null
        waitFor(what) {
            next = shadowOf(app).nextStartedActivity
            next != null && match(next!!)
        }
        return next!!
    }

    /** The texts shown under view, depth first. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The device's place: location permission granted and the location manager holding a GPS fix there. */
    fun deviceAt(lat: Double, lng: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    fun shows(activity: Activity, text: String): Boolean =
        texts(activity.window.decorView).any { it.contains(text) }

    /** A JSON answer of the stub server, as the given user's token (or none) sees it. */
    fun get(path: String, token: String? = null): JsonElement {
        val connection = URL(BASE + path).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        return connection.inputStream.reader().use { JsonParser.parseReader(it) }
    }

    /** A browser on the device, taking http links. */
    fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
            })
        }
    }

    /** LoginActivity started with start, and the service's page it sends the device's browser to. */
    fun openAuthPage(start: Intent = Intent(app, LoginActivity::class.java)): Pair<ActivityController<LoginActivity>, Uri> {
        installBrowser()
        val login = Robolectric.buildActivity(LoginActivity::class.java, start).setup()
        return login to nextStarted("the service's page") { it.action == Intent.ACTION_VIEW && it.data?.scheme == "http" }.data!!
    }

    /** The browser sends the page's form (its hidden fields are the page's query) with the user's fields; the answer. */
    fun sendForm(page: Uri, vararg fields: Pair<String, String>): HttpURLConnection {
        val form = URL(page.toString()).openConnection() as HttpURLConnection
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        form.outputStream.use {
            it.write(fields.joinToString("&") { (name, value) -> "$name=${URLEncoder.encode(value, "UTF-8")}" }.toByteArray())
        }
        return form
    }

    /** The browser follows the answer's redirect back to the app; LoginActivity's result once it has finished. */
    fun comeBack(login: ActivityController<LoginActivity>, answer: HttpURLConnection): Int {
        assertEquals(302, answer.responseCode)
        login.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(answer.getHeaderField("Location")))).resume()
        waitFor("the sign-in to finish") { login.get().isFinishing }
        return shadowOf(login.get()).resultCode
    }

    /**
     * Signs in as a browser does: LoginActivity opens the service's authorize page, the user sends
     * the form, and the page's redirect to the app's scheme comes back to LoginActivity. Returns
     * the token the redirect carried.
     */
    fun signIn(email: String, password: String): String {
        val (login, page) = openAuthPage()
        val answer = sendForm(page, "email" to email, "password" to password)
        assertEquals(Activity.RESULT_OK, comeBack(login, answer))
        return Uri.parse("?" + Uri.parse(answer.getHeaderField("Location")).encodedFragment).getQueryParameter("access_token")!!
    }
}
