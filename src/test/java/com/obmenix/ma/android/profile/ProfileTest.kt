package com.obmenix.ma.android.profile

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.R
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity
import com.obmenix.ma.android.login.LoginActivity
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.start.Drive
import com.obmenix.ma.android.start.Drive.nextStarted
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.waitFor
import com.obmenix.ma.android.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The Profile tab: sign in, the user's reports and comments, opening a report, sign out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ProfileTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(StartApp.PORT)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun ObmenixActivity.openProfile() {
        findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottombar_profile
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Clicks the row (the nearest clickable view) that shows text. */
    private fun clickRowShowing(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun signedInTabShowsTheUsersReportsAndCommentsAndOpensAReport() {
        val main = StartApp.launch()
        main.openProfile()
        waitFor("the sign-in prompt") { main.findViewById<View>(R.id.button_sign_in)?.isShown == true }
        main.findViewById<View>(R.id.button_sign_in).performClick()
        nextStarted("the login screen") { it.component?.className == LoginActivity::class.java.name }

        Drive.signIn("robin@example.org", "robin-pass")

        waitFor("the user") { shows(main, "Robin Neighbor") && shows(main, "robin@example.org") }
        waitFor("the user's reports") {
            shows(main, "Streetlight out on Main Street") && shows(main, "Potholes along Streetsboro Street")
        }
        clickRowShowing(main.window.decorView, "Streetlight out on Main Street")
        val detail = nextStarted("the issue detail") { it.component?.className == IssueDetailActivity::class.java.name }
        assertEquals(2, detail.getParcelableExtra<Issue>("issue_bundle")!!.id)

        main.findViewById<TabLayout>(R.id.me_tab_layout).getTabAt(1)!!.select()
        waitFor("the user's comment") { shows(main, "My car hit it this morning.") }
        clickRowShowing(main.window.decorView, "My car hit it this morning.")
        val commented = nextStarted("the commented issue") { it.component?.className == IssueDetailActivity::class.java.name }
        assertEquals(1, commented.getIntExtra("issue_id", -1))
    }

    @Test
    fun signingOutReturnsTheTabToSignedOut() {
        Drive.signIn("robin@example.org", "robin-pass")
        val main = StartApp.launch()
        main.openProfile()
        waitFor("the user") { shows(main, "Robin Neighbor") }

        shadowOf(main).clickMenuItem(R.id.menu_login)
        val signOut = nextStarted("the sign-out screen") { it.component?.className == LoginActivity::class.java.name }
        assertEquals("logout", signOut.getStringExtra("auth_type"))
        Robolectric.buildActivity(LoginActivity::class.java, signOut).setup()

        waitFor("the sign-in prompt") { main.findViewById<View>(R.id.button_sign_in)?.isShown == true }
    }
}
