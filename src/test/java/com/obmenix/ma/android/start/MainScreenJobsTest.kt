/*
 * Drives ObmenixActivity, launched through StartApp against the stub server, as a user would,
 * polling with Drive.waitFor until the views it needs appear. Activities the app starts are not
 * run by Robolectric. Each test takes the Intent from nextStarted, builds the target activity
 * itself and, where the main screen awaits a result, hands it back through receiveResult. Several
 * tests sign in first through Drive.signIn, which opens LoginActivity and the stub's sign-in page.
 */
package com.obmenix.ma.android.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.ObmenixViewModel
import com.obmenix.ma.android.R
import com.obmenix.ma.android.about.AboutActivity
import com.obmenix.ma.android.activities.WebviewActivity
import com.obmenix.ma.android.boot.presentation.BootActivity
import com.obmenix.ma.android.help.HelpActivity
import com.obmenix.ma.android.issues.filter.FilterIssuesActivity
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity
import com.obmenix.ma.android.membership.MembershipActivity
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.start.Drive.nextStarted
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.texts
import com.obmenix.ma.android.start.Drive.waitFor
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's tabs and menu, each job through the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    /**
     * The rule provides the stub server, and stub.server.baseUrl() builds the URLs the tests
     * expect.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Setting selectedItemId runs the bar's selection listener, as a tap on the tab would.
     */
    private fun ObmenixActivity.selectTab(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = id
    }

    /** Clicks the row (the nearest clickable view) that shows text. */
    private fun clickRowShowing(root: View, text: String) {
        // Matches the whole text exactly and takes the first match depth first. If no ancestor is
        // clickable, view ends null and the !! throws.
        var view: View? = find(root) { it is android.widget.TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** The toolbar shows one title: the one the code wrote into its title view. */
    private fun assertOneTitle(activity: Activity) {
        val title = activity.findViewById<TextView>(R.id.title)
        // The title is filled in asynchronously, so the test waits for it before comparing.
        waitFor("the title") { title.text.isNotBlank() }
        // Collects every visible non-blank text beside the title in its parent. Any second title
        // there makes the list longer than one and fails.
        assertEquals(listOf(title.text.toString()), texts(title.parent as View).filter { it.isNotBlank() })
    }

    /**
     * Preorder search: a matching parent is returned before any of its children.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    @Test
    fun noticeOpensInTheWebView() {
        val main = StartApp.launch()
        Drive.signIn("pat@example.org", "pat-pass")

        main.selectTab(R.id.bottombar_notice)
        waitFor("the notices") { shows(main, "Main Street lane closure") }
        clickRowShowing(main.window.decorView, "Main Street lane closure")

        // The intent is only recorded, so the web view activity is built from it by hand.
        val opened = nextStarted("the web view")
        assertEquals(WebviewActivity::class.java.name, opened.component!!.className)
        val web = Robolectric.buildActivity(WebviewActivity::class.java, opened).setup().get()
        // The expected URL is the stub server's base plus notices/2, as loaded into the activity's
        // WebView.
        assertEquals(stub.server.baseUrl() + "notices/2", shadowOf(web.findViewById<WebView>(R.id.web_activity_webview)).lastLoadedUrl)
    }

    /** The main screen, a board's web page and each other tab show one title. */
    @Test
    @Config(qualifiers = "h2000dp") // tall enough for the board's last row
    fun eachScreenShowsOneTitle() {
        val main = StartApp.launch()
        assertOneTitle(main)
        val picker = main.findViewById<RecyclerView>(R.id.branding_picker_container)
        waitFor("the board picker") { texts(picker).contains("Hudson") }
        (0 until picker.childCount).map(picker::getChildAt).first { texts(it).contains("Hudson") }.performClick()
        waitFor("the board") { shows(main, "Leaf pickup") }
        clickRowShowing(main.window.decorView, "Leaf pickup")
        val web = Robolectric.buildActivity(WebviewActivity::class.java, nextStarted("the web view")).setup().get()
        assertEquals("Leaf pickup", web.findViewById<TextView>(R.id.title).text.toString())
        assertOneTitle(web)
        // Each tab is switched on the same main screen, and its title is checked after the switch.
        for (tab in listOf(R.id.bottombar_issues, R.id.bottombar_notice, R.id.bottombar_profile)) {
            main.selectTab(tab)
            assertOneTitle(main)
        }
    }

    /**
     * The toolbar's current-location item takes the device's fix: the place there, named after its nearest address
     * (the label; the toolbar shows it or, when the boards for the place answer last, their title).
     */
    @Test
    fun currentLocationTakesTheDevicesFix() {
        val main = StartApp.launch()
        Drive.deviceAt(41.2421, -81.4391) // by the library
        // deviceAt runs first, so the permission and the GPS fix are in place when the item asks
        // for the location.
        shadowOf(main).clickMenuItem(R.id.menu_current_location)
        // ViewModelProvider scoped to main returns the same ObmenixViewModel the activity uses, so
        // the test sees its label updates.
        val label = ViewModelProvider(main)[ObmenixViewModel::class.java].labelLiveData
        waitFor("the place's name") { label.value?.label == "96 Library St, Hudson, OH 44236" }
    }

    @Test
    fun aTouchOnAnIssueRowOpensItsDetail() {
        val main = StartApp.launch()
        main.selectTab(R.id.bottombar_issues)
        waitFor("the issues tab") { main.findViewById<TabLayout>(R.id.tab_layout) != null }
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The touch point is taken from the summary's size, so the test waits until the row is
        // laid out with a nonzero height.
        waitFor("the issue list") { (main.findViewById<View>(R.id.summary)?.height ?: 0) > 0 }

        val summary = main.findViewById<View>(R.id.summary) // the first row's: the Streetsboro potholes, the newest
        // Aims at the centre of the view in window coordinates. For example, a view at (0, 200)
        // with width 400 and height 60 is hit at (200, 230).
        val at = IntArray(2).also { summary.getLocationInWindow(it) }
        val (x, y) = at[0] + summary.width / 2f to at[1] + summary.height / 2f
        val down = SystemClock.uptimeMillis()
        // DOWN and UP at the same point, 50 ms apart, go through the decor view, so the touch is
        // routed by hit testing as a real one would be.
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))

        val detail = nextStarted("the issue's detail") { it.component?.className == IssueDetailActivity::class.java.name }
        // The detail intent must carry the tapped issue, id 4, under "issue_bundle".
        assertEquals(4, detail.getParcelableExtra<Issue>("issue_bundle")!!.id)
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough for the feed to lay out every issue row
    fun statusFilterNarrowsTheIssueList() {
        val main = StartApp.launch()
        main.selectTab(R.id.bottombar_issues)
        waitFor("the issues tab") { main.findViewById<TabLayout>(R.id.tab_layout) != null }
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // A lambda so each check looks the list up again instead of holding a possibly stale view.
        val list = { main.findViewById<RecyclerView>(R.id.feed_list) }
        waitFor("the issue list") { list() != null && texts(list()).contains("Deep pothole by the library") }
        assertTrue(texts(list()).contains("Graffiti on the park shelter"))

        shadowOf(main).clickMenuItem(R.id.menu_filter_inactive)
        val filterIntent = nextStarted("the filter screen")
        val filter = Robolectric.buildActivity(FilterIssuesActivity::class.java, filterIntent).setup().get()
        filter.findViewById<View>(R.id.filter_closed).performClick()
        filter.findViewById<View>(R.id.search_button).performClick()
        waitFor("the filter screen to close") { filter.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        // filterState true means the chosen filter differs from the default.
        assertTrue(shadowOf(filter).resultIntent.getBooleanExtra("filterState", false)) // a filter other than the default
        // Robolectric does not deliver the result, so the filter's result intent is passed to the
        // main screen here.
        shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).resultIntent)

        // Waits until the open issue leaves the list; the closed graffiti issue must remain.
        waitFor("the closed issues only") { !texts(list()).contains("Deep pothole by the library") }
        assertTrue(texts(list()).contains("Graffiti on the park shelter"))
    }

    /** Staff's date filters: after "7 days", each start date picker opens on the chosen day, not empty. */
    @Test
    fun dateFilterPickersOpenOnTheChosenStartDate() {
        val main = StartApp.launch()
        Drive.signIn("sam@example.org", "sam-pass")
        // The first membership is set before the filter screen opens, so it is built for that
        // membership.
        main.authManager.setMembership(main.authManager.authenticatedUser()!!.memberships[0])
        val filter = Robolectric.buildActivity(FilterIssuesActivity::class.java).setup().get()
        val today = LocalDate.now()
        // The due-date picker is expected to start today, and the created and closed pickers to
        // start seven days back.
        for ((button, start) in listOf(R.id.filter_by_dueDate to today, R.id.filter_by_created to today.minusDays(7), R.id.filter_by_closed to today.minusDays(7))) {
            waitFor("the filter list") { filter.findViewById<View>(button)?.isShown == true }
            filter.findViewById<View>(button).performClick()
            waitFor("the date filter") { filter.findViewById<View>(R.id.seven_day_button)?.isShown == true }
            filter.findViewById<View>(R.id.seven_day_button).performClick()
            // Waits until the start label no longer shows the R.string.start placeholder, meaning
            // a start date has been chosen.
            waitFor("the chosen start") { filter.findViewById<TextView>(R.id.start_text).text.toString() != filter.getString(R.string.start) }
            filter.findViewById<View>(R.id.start_date).performClick()
            var picker: MaterialDatePicker<*>? = null
            // Assigned inside the lambda so the found picker is kept for the assertion below.
            waitFor("the date picker") { picker = filter.supportFragmentManager.findFragmentByTag("date_picker") as? MaterialDatePicker<*>; picker != null }
            // The picker's selection is compared as epoch milliseconds at UTC midnight of the
            // expected day.
            assertEquals(start.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), picker!!.selection)
            picker!!.dismiss()
            // Dismissing the picker and applying returns to the filter list for the next button.
            filter.findViewById<View>(R.id.apply).performClick()
        }
    }

    @Test
    fun shareSendsTheIssueLinkToTheChosenApp() {
        // Registers a mail activity for ACTION_SEND with text/plain, so the share sheet has a
        // target to offer.
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(Drive.app.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        }
        val main = StartApp.launch()
        main.selectTab(R.id.bottombar_issues)
        waitFor("the issues tab") { main.findViewById<TabLayout>(R.id.tab_layout) != null }
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("the issue list") { main.findViewById<View>(R.id.share_button) != null }

        main.findViewById<View>(R.id.share_button).performClick() // the first row: the Streetsboro potholes, the newest
        waitFor("the share sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Clicks the first target in the share sheet's list.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.share_targets).getChildAt(0).performClick()

        val shared = nextStarted("the mail app")
        assertEquals(mail, shared.component)
        assertEquals("https://localhost/issues/4", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A row of an issue the town links to its CRM offers the CRM's case page, which opens in the browser. */
    @Test
    @Config(qualifiers = "h2000dp") // tall enough for the feed to lay out every issue row
    fun crmButtonOpensTheLinkedCase() {
        Drive.installBrowser()
        val main = StartApp.launch()
        main.selectTab(R.id.bottombar_issues)
        waitFor("the issues tab") { main.findViewById<TabLayout>(R.id.tab_layout) != null }
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val list = { main.findViewById<RecyclerView>(R.id.feed_list) }
        // Returns the laid-out row whose texts include the summary, or null while the list or that
        // row is not there yet.
        val row = { summary: String -> list()?.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { texts(it).contains(summary) } } }
        waitFor("the issue list") { row("Streetlight out on Main Street") != null && row("Deep pothole by the library") != null }
        // An issue without a CRM link keeps its CRM button hidden.
        assertEquals(View.GONE, row("Deep pothole by the library")!!.findViewById<View>(R.id.crm_button).visibility)

        val crm = row("Streetlight out on Main Street")!!.findViewById<View>(R.id.crm_button)
        assertEquals(View.VISIBLE, crm.visibility)

        crm.performClick()

        val opened = nextStarted("the browser") { it.action == Intent.ACTION_VIEW }
        // The browser must get the stub server's case page for the linked case.
        assertEquals(stub.server.baseUrl() + "crm/cases/SR-24-0117", opened.dataString)
    }

    /** About: choosing another environment stores it and restarts the app at its boot screen. */
    @Test
    fun changingTheEnvironmentRestartsAtBoot() {
        val main = StartApp.launch()
        shadowOf(main).clickMenuItem(R.id.menu_about)
        val aboutIntent = nextStarted("About")
        val about = Robolectric.buildActivity(AboutActivity::class.java, aboutIntent).setup().get()
        assertOneTitle(about)

        about.findViewById<View>(R.id.change_environment_button).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks the item at position 2 with id 2.
        picker.listView.performItemClick(null, 2, 2) // ENVIRONMENT.TEST
        waitFor("About to close") { about.isFinishing }
        // About finishes with RESULT_CANCELED even though the environment changed.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(about).resultCode)

        // The main screen restarts the process; the exit is stopped here so the test can look on.
        val exits = ExitTrap.install()
        try {
            shadowOf(main).receiveResult(aboutIntent, Activity.RESULT_CANCELED, null)
        } catch (exit: RuntimeException) { // the trapped exit, as the activity's result call passes it on
        } finally {
            // Restores the previous security manager even if another error is thrown.
            ExitTrap.uninstall()
        }
        // Exactly one exit call must have been made.
        assertEquals(1, exits.size)
        val restart = nextStarted("the boot screen")
        assertEquals(BootActivity::class.java.name, restart.component!!.className)
        // The flags are compared for equality, so any extra flag on the restart intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.flags)
        // A new About screen, built without an intent, shows the stored environment, which shows
        // the choice was persisted.
        val reopened = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(shows(reopened, "ENVIRONMENT.TEST"))
    }

    @Test
    fun membershipPickSetsTheUsersMembership() {
        val main = StartApp.launch()
        Drive.signIn("sam@example.org", "sam-pass")
        // Rebuilds the options menu after sign-in so it reflects the signed-in user before the
        // membership item is clicked.
        main.invalidateOptionsMenu()
        shadowOf(main).clickMenuItem(R.id.menu_membership)
        val pickerIntent = nextStarted("the membership picker")

        val picker = Robolectric.buildActivity(MembershipActivity::class.java, pickerIntent).setup().get()
        waitFor("the memberships") { shows(picker, "City of Hudson") }
        // Before any pick, the first check mark found is invisible.
        assertEquals(View.INVISIBLE, picker.findViewById<View>(R.id.membershipListItemChecked).visibility)
        clickRowShowing(picker.window.decorView, "City of Hudson")
        waitFor("the picker to close") { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // A fresh picker from the same intent must mark the stored membership as checked.
        val again = Robolectric.buildActivity(MembershipActivity::class.java, pickerIntent).setup().get()
        waitFor("the chosen membership") { again.findViewById<View>(R.id.membershipListItemChecked)?.visibility == View.VISIBLE }
    }

    /** Help shows the help text of the configuration loaded at boot, not the bundled one. */
    @Test
    fun helpShowsTheTownsHelpText() {
        val main = StartApp.launch()
        shadowOf(main).clickMenuItem(R.id.menu_help)
        val helpIntent = nextStarted("Help")

        val help = Robolectric.buildActivity(HelpActivity::class.java, helpIntent).setup().get()
        // The expected text belongs to the configuration fetched at boot from the stub server.
        assertTrue(shows(help, "Report an issue: open Report, place the pin"))
        assertOneTitle(help)
    }
}
