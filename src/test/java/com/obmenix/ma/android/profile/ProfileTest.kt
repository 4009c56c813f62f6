/*
 * Drives the main screen's Profile tab under Robolectric, on a screen 1000dp tall, against the
 * stub server that StubServerRule provides. The helpers open the tab through the bottom bar,
 * search the view tree for a matching view, click the nearest clickable ancestor of a text, and
 * start the login screen from the signed-out tab. Tests sign in through Drive, wait for the screen
 * with waitFor and take started activities from nextStarted. Where the screen alone cannot show
 * the data, they check the server directly.
 */
package com.obmenix.ma.android.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.R
import com.obmenix.ma.android.adapters.UserIssuesAdapter
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity
import com.obmenix.ma.android.login.LoginActivity
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.start.Drive
import com.obmenix.ma.android.start.Drive.nextStarted
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.waitFor
import com.obmenix.ma.android.start.StartApp
import com.obmenix.ma.android.start.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The Profile tab: sign in and up, the user's reports and comments, opening a report, sign out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ProfileTest {

    @get:Rule
    val stub = StubServerRule()

    private fun ObmenixActivity.openProfile() {
        findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottombar_profile
    }

    /**
     * Depth-first, pre-order search: a view is tested before its children, and children are tried
     * in index order, so the first match in layout order wins. It returns null when nothing
     * matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Clicks the row (the nearest clickable view) that shows text. */
    private fun clickRowShowing(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
        // Climbs from the matched text through its parents until one is clickable. If none is, or
        // no text matched, view is null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** From the start, the signed-out Profile tab's button; the main screen and the login screen it starts. */
    private fun tapOnProfile(button: Int): Pair<ObmenixActivity, Intent> {
        val main = StartApp.launch()
        main.openProfile()
        // The shown sign-in button marks the signed-out profile view as ready before the chosen
        // button is clicked.
        waitFor("the sign-in prompt") { main.findViewById<View>(R.id.button_sign_in)?.isShown == true }
        main.findViewById<View>(button).performClick()
        return main to nextStarted("the login screen") { it.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun signedInTabShowsTheUsersReportsAndCommentsAndOpensAReport() {
        val (main, _) = tapOnProfile(R.id.button_sign_in)

        Drive.signIn("robin@example.org", "robin-pass")

        waitFor("the user") { shows(main, "Robin Neighbor") && shows(main, "robin@example.org") }
        waitFor("the user's reports") {
            shows(main, "Streetlight out on Main Street") && shows(main, "Potholes along Streetsboro Street")
        }
        clickRowShowing(main.window.decorView, "Streetlight out on Main Street")
        val detail = nextStarted("the issue detail") { it.component?.className == IssueDetailActivity::class.java.name }
        // A report row passes the Issue as a parcelable under issue_bundle. A comment row, checked
        // below, passes only the issue's id under issue_id.
        assertEquals(2, detail.getParcelableExtra<Issue>("issue_bundle")!!.id)

        // Tab index 1 of the profile tabs holds the user's comments.
        main.findViewById<TabLayout>(R.id.me_tab_layout).getTabAt(1)!!.select()
        waitFor("the user's comment") { shows(main, "My car hit it this morning.") }
        clickRowShowing(main.window.decorView, "My car hit it this morning.")
        val commented = nextStarted("the commented issue") { it.component?.className == IssueDetailActivity::class.java.name }
        assertEquals(1, commented.getIntExtra("issue_id", -1))
    }

    /** Recreated (e.g. turned) after the second page of reports was read, the list still reaches every report. */
    @Test
    fun theRecreatedScreenStillPagesThroughAllReports() {
        val token = Drive.signIn("robin@example.org", "robin-pass")
        // Posts 26 reports straight to the stub server as form data with the user's bearer token,
        // and each must be answered 201 Created.
        repeat(26) {
            val post = URL(stub.server.baseUrl() + "api/v2/issues").openConnection() as HttpURLConnection
            post.requestMethod = "POST"
            post.doOutput = true
            post.setRequestProperty("Authorization", "Bearer $token")
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            post.outputStream.use { out ->
                out.write("request_type_id=100&lat=41.2419&lng=-81.4395&pothole_size=small&summary=${URLEncoder.encode("Pothole $it", "UTF-8")}".toByteArray())
            }
            assertEquals(201, post.responseCode)
        }
        // The expected count comes from the server's own pagination metadata, so the test does not
        // depend on how many reports the seed data gives the user.
        val total = Drive.get("api/v2/profile/issues", token).asJsonObject["metadata"].asJsonObject["pagination"].asJsonObject["entries"].asInt
        // Built through an ActivityController rather than taken from StartApp, so recreate() can
        // be called on it later; it reuses the launch intent.
        val screen = Robolectric.buildActivity(ObmenixActivity::class.java, StartApp.launch().intent).setup()
        screen.get().openProfile()
        val readToTheEnd = {
            waitFor("all $total reports") {
                // Each pass scrolls to the last loaded item and compares the item count with the
                // server's total. A missing list or adapter yields null, which never equals the
                // total, so waitFor keeps retrying.
                val list = find(screen.get().window.decorView) { it is RecyclerView && it.adapter is UserIssuesAdapter } as RecyclerView?
                list?.adapter?.let { list.scrollToPosition(it.itemCount - 1); it.itemCount } == total
            }
        }
        readToTheEnd()
        // screen.get() is read again on each pass, so after recreation the same lambda searches
        // the new activity's views.
        screen.recreate()
        readToTheEnd()
    }

    @Test
    fun signingUpOpensTheRegisterPageAndTheNewAccountComesBackSignedIn() {
        val (main, start) = tapOnProfile(R.id.button_register)
        // openAuthPage yields the login activity and the auth page URI it was sent to. The
        // register button's page carries style=register.
        val (login, page) = Drive.openAuthPage(start)
        assertEquals("register", page.getQueryParameter("style"))

        // The form is posted to the page directly. comeBack gives the server's answer to the login
        // activity and returns the result code checked here.
        val answer = Drive.sendForm(page, "action" to "sign_up", "name" to "Lee Newcomer", "email" to "lee@example.org", "password" to "lee-pass")
        assertEquals(Activity.RESULT_OK, Drive.comeBack(login, answer))
        waitFor("the new user") { shows(main, "Lee Newcomer") && shows(main, "lee@example.org") }
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val (main, start) = tapOnProfile(R.id.button_sign_in)
        val (login, page) = Drive.openAuthPage(start)
        // A wrong password gets 401 from the form. Cancelling afterwards ends the login screen
        // with RESULT_CANCELED.
        assertEquals(401, Drive.sendForm(page, "email" to "robin@example.org", "password" to "wrong-pass").responseCode)

        val result = Drive.comeBack(login, Drive.sendForm(page, "action" to "cancel"))
        assertEquals(Activity.RESULT_CANCELED, result)
        // The cancelled result is delivered to the main screen with the login intent it started,
        // and that makes the main screen show the failure notice.
        shadowOf(main).receiveResult(start, result, null)
        waitFor("the failure notice") { shows(main, "Sign in failed.") }
        assertFalse(main.authManager.isAuthenticated())
    }

    @Test
    fun signingOutOpensTheLogoutPageAndTheSameUserSigningInAgainSeesTheProfile() {
        Drive.signIn("robin@example.org", "robin-pass")
        val main = StartApp.launch()
        main.openProfile()
        waitFor("the user") { shows(main, "Robin Neighbor") }

        shadowOf(main).clickMenuItem(R.id.menu_login)
        val signOut = nextStarted("the sign-out screen") { it.component?.className == LoginActivity::class.java.name }
        assertEquals("logout", signOut.getStringExtra("auth_type"))
        val (login, page) = Drive.openAuthPage(signOut)
        assertEquals("/oauth/logout", page.path)
        // The logout page is fetched without following redirects, so comeBack receives the
        // server's redirect response itself.
        Drive.comeBack(login, (URL(page.toString()).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false })
        waitFor("the sign-in prompt") { main.findViewById<View>(R.id.button_sign_in)?.isShown == true }
        assertFalse(main.authManager.isAuthenticated())

        Drive.signIn("robin@example.org", "robin-pass")
        waitFor("the user again") { shows(main, "Robin Neighbor") }
    }
}
