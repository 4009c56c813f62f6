/*
 * Drives the issue detail screen against the stub server, with the main activity launched before
 * each test. Helpers open the screen for an issue id and wait for its title. They also post a
 * comment, send a flag through the dialog's first EditText, pick the first membership and choose
 * an assignee. Tests act as a guest, a signed-in resident or signed-in staff, and check both the
 * screen and the stub server's JSON through Drive.get. Dialog tests reset ShadowDialog between
 * rounds, so the next wait sees only a newly shown dialog.
 */
package com.obmenix.ma.android.issues.newDetail

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.R
import com.obmenix.ma.android.about.AboutActivity
import com.obmenix.ma.android.assignment.AssignmentMachine
import com.obmenix.ma.android.assignment.AssignmentVisibilityDialog
import com.obmenix.ma.android.boot.presentation.BootActivity
import com.obmenix.ma.android.cannedMessage.CannedMessageFragment
import com.obmenix.ma.android.help.HelpActivity
import com.obmenix.ma.android.issues.detail.component.ImageViewerFrag
import com.obmenix.ma.android.login.LoginActivity
import com.obmenix.ma.android.membership.MembershipActivity
import com.obmenix.ma.android.start.Drive
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.waitFor
import com.obmenix.ma.android.start.StartApp
import com.obmenix.ma.android.start.StubServerRule
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The issue screen against the stub server's issue 1 ("Deep pothole by the library"). */
@RunWith(RobolectricTestRunner::class)
class IssueDetailTest {

    @get:Rule
    val stub = StubServerRule()
    private lateinit var main: ObmenixActivity

    @Before
    fun launch() {
        // The main activity is needed only when a test opens an issue from the Issues tab.
        main = StartApp.launch()
    }

    private fun openIssue(id: Int): IssueDetailActivity = openIssueScreen(id).get()

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen. setup()
     * takes it through create, start and resume before the wait.
     */
    private fun openIssueScreen(id: Int): ActivityController<IssueDetailActivity> {
        val screen = Robolectric.buildActivity(
            IssueDetailActivity::class.java,
            Intent(Drive.app, IssueDetailActivity::class.java).putExtra("issue_id", id)
        ).setup()
        waitFor("the issue") { shows(screen.get(), "Deep pothole by the library") }
        return screen
    }

    /**
     * With no token the request goes without credentials, so the public view of the issue is
     * returned.
     */
    private fun issueJson(id: Int, token: String? = null) = Drive.get("api/v2/issues/$id", token).asJsonObject

    @Test
    fun showsTheIssueWithItsPublicComments() {
        val detail = openIssue(1)

        waitFor("the comments") { shows(detail, "My car hit it this morning.") }
        // This comment is present on the server but must not show to a visitor who has not signed
        // in.
        assertFalse(shows(detail, "Crew scheduled for Friday."))
    }

    @Test
    fun postedCommentReachesTheServerAndTheList() {
        val token = Drive.signIn("pat@example.org", "pat-pass")
        val detail = openIssue(1)

        postComment(detail, "Still there today.")

        waitFor("the new comment") { Drive.texts(detail.findViewById(R.id.detail_comments)).contains("Still there today.") }
        // The comment must reach the server as well as the on-screen list.
        assertTrue(Drive.get("api/v2/issues/1/comments", token).toString().contains("Still there today."))
    }

    /**
     * The post button is clicked only once it is enabled, after the text is set.
     */
    private fun postComment(detail: IssueDetailActivity, text: String) {
        detail.findViewById<View>(R.id.detail_add_comment).performClick()
        detail.findViewById<EditText>(R.id.detail_comment_text).setText(text)
        waitFor("the post button") { detail.findViewById<View>(R.id.detail_post).isEnabled }
        detail.findViewById<View>(R.id.detail_post).performClick()
    }

    /**
     * A guest opens the Streetsboro potholes from a link (routed by the boot screen) and from the Issues list: it shows
     * without a sign-in, which comes only when the guest votes, comments or flags.
     */
    @Test
    fun guestSignsInOnlyToVoteCommentOrFlag() {
        // Both screens are opened by a guest; each act below uses one of them.
        val (fromLink, fromList) = openStreetsboroPotholesFromLinkAndList()

        for (act in listOf(
            { fromLink.findViewById<View>(R.id.detail_vote).performClick() },
            { postComment(fromList, "Still there today.") },
            { shadowOf(fromList).clickMenuItem(R.id.menu_flag); sendFlag("Not a pothole") }
        )) {
            // Each act must start the sign-in screen, and nextStarted takes that start out of the
            // queue before the next act.
            act()
            Drive.nextStarted("the sign-in") { it.component?.className == LoginActivity::class.java.name }
        }
    }

    /** A signed-in resident with no membership sees each issue with no membership picker over it. */
    @Test
    fun residentOpensIssuesWithNoMembershipPicker() {
        Drive.signIn("pat@example.org", "pat-pass")
        openStreetsboroPotholesFromLinkAndList()
    }

    /** The Streetsboro potholes opened from a link (routed by the boot screen) and from the Issues list. */
    private fun openStreetsboroPotholesFromLinkAndList(): Pair<IssueDetailActivity, IssueDetailActivity> {
        // A view link to issue 4 goes through the boot screen, which must start the detail screen
        // for it.
        Robolectric.buildActivity(BootActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/issues/4"))).setup()
        val fromLink = openedStreetsboroPotholes("the linked issue")
        main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottombar_issues
        waitFor("the issues tab") { main.findViewById<TabLayout>(R.id.tab_layout) != null }
        // The second tab holds the issue list.
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("the issue list") { main.findViewById<View>(R.id.issue_list_row) != null }
        main.findViewById<View>(R.id.issue_list_row).performClick() // the first row: the Streetsboro potholes, the newest
        return fromLink to openedStreetsboroPotholes("the listed issue")
    }

    /** The issue screen the app started, once it shows the Streetsboro potholes having started no sign-in and no membership picker. */
    private fun openedStreetsboroPotholes(what: String): IssueDetailActivity {
        val started = Drive.nextStarted(what) { it.component?.className == IssueDetailActivity::class.java.name }
        val detail = Robolectric.buildActivity(IssueDetailActivity::class.java, started).setup().get()
        waitFor(STREETSBORO_POTHOLES) { shows(detail, STREETSBORO_POTHOLES) }
        // Reads every remaining started intent until none is left, so no sign-in or membership
        // start can hide behind the detail screen. It also empties the queue for the next
        // nextStarted.
        val others = generateSequence { shadowOf(Drive.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(others.any { it == LoginActivity::class.java.name || it == MembershipActivity::class.java.name })
        return detail
    }

    /** A vote counts on the server and on the screen; a second tap takes it back. */
    @Test
    fun voteAndRevoke() {
        Drive.signIn("pat@example.org", "pat-pass")
        val detail = openIssue(1)

        // The issue is expected to start with one vote: the first tap makes 2, the second takes it
        // back to 1, on screen and on the server.
        for (votes in listOf(2, 1)) {
            detail.findViewById<View>(R.id.detail_vote).performClick()
            waitFor("$votes votes") { shows(detail, detail.getString(R.string.dtl_votes, votes)) }
            assertEquals(votes, issueJson(1)["rating"].asInt)
        }
    }

    /** Flagging with a reason is accepted; without one the server refuses it and the screen says so. */
    @Test
    fun flagIssue() {
        Drive.signIn("pat@example.org", "pat-pass")
        val detail = openIssue(1)

        // An empty reason must give the failure message, so the flag is checked both ways.
        for ((reason, answer) in listOf("Not a pothole" to R.string.dtl_flag_success, "" to R.string.dtl_flag_failure)) {
            shadowOf(detail).clickMenuItem(R.id.menu_flag)
            sendFlag(reason)

            waitFor("the flag answer") { shows(detail, detail.getString(answer)) }
            // Clears the shown dialogs, so sendFlag in the next round waits for the new dialog
            // instead of finding this one.
            ShadowDialog.reset()
        }
    }

    private fun sendFlag(reason: String) {
        // Waits until the latest dialog is showing, so its buttons and views exist before they are
        // used.
        waitFor("the flag dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(reason)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Depth-first search of the view tree; returns the first EditText found, or null when there is
     * none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** Staff close an issue with a public comment, through the comment form's status choice. */
    @Test
    fun staffClosesTheIssue() {
        val token = Drive.signIn("sam@example.org", "sam-pass")
        val detail = openIssue(1)

        detail.findViewById<View>(R.id.detail_add_comment).performClick()
        val spinner = detail.findViewById<Spinner>(R.id.detail_status_spinner)
        waitFor("the status choice") { spinner.visibility == View.VISIBLE && spinner.adapter != null }
        // Chooses the first status whose label contains "Closed" in any case. first throws
        // NoSuchElementException when no item matches.
        val closed = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString().contains("Closed", ignoreCase = true) }
        spinner.setSelection(closed)
        detail.findViewById<EditText>(R.id.detail_comment_text).setText("Filled on Friday.")
        waitFor("the post button") { detail.findViewById<View>(R.id.detail_post).isEnabled }
        detail.findViewById<View>(R.id.detail_post).performClick()

        // Staff act for an organization: the first action asks which membership to act under.
        pickMembership()

        // Waits on the staff view with the token, then checks the comment and the status through
        // the public view without it.
        waitFor("the issue to close") { issueJson(1, token)["status"].asString == "Closed" }
        assertTrue(Drive.get("api/v2/issues/1/comments").toString().contains("Filled on Friday."))
        assertEquals("Closed", issueJson(1)["status"].asString)
    }

    /**
     * The picker is built from the intent the app started, and its first membership is chosen.
     */
    private fun pickMembership() {
        val picker = Robolectric.buildActivity(MembershipActivity::class.java, Drive.nextStarted("the membership picker") {
            it.component?.className == MembershipActivity::class.java.name
        }).setup().get()
        val list = picker.findViewById<ViewGroup>(R.id.membershipList)
        waitFor("the memberships") { list.childCount > 0 }
        list.getChildAt(0).performClick()
    }

    @Test
    fun flagComment() {
        Drive.signIn("pat@example.org", "pat-pass")
        val detail = openIssue(1)
        val comments = detail.findViewById<ViewGroup>(R.id.detail_comments)
        waitFor("the comments") { comments.childCount > 0 }

        // Flags the first comment in the list.
        comments.getChildAt(0).findViewById<View>(R.id.comment_flag).performClick()
        sendFlag("Rude")

        waitFor("the flag answer") { shows(detail, detail.getString(R.string.dtl_flag_success)) }
    }

    /** The issue's photo shows in the detail and, tapped, in the viewer (not the "no image" picture). */
    @Test
    fun opensTheIssuePhoto() {
        val detail = openIssue(1)
        val photo = detail.findViewById<ImageView>(R.id.detail_image)
        // A BitmapDrawable means the photo has loaded; the "no image" placeholder is expected to
        // be some other drawable.
        waitFor("the photo") { photo.drawable is BitmapDrawable }

        photo.performClick()

        // The viewer takes over the screen's fragment container.
        waitFor("the photo viewer") { detail.supportFragmentManager.findFragmentById(R.id.issue_detail_container) is ImageViewerFrag }
        waitFor("the photo's description") { shows(detail, "Near the crosswalk, hard to see at night.") }
        waitFor("the photo in the viewer") { detail.findViewById<ImageView>(R.id.image_viewer_image).drawable is BitmapDrawable }
    }

    @Test
    fun staffChangesTheDueDate() {
        val token = Drive.signIn("sam@example.org", "sam-pass")
        val detail = openIssue(1)
        val due = detail.findViewById<View>(R.id.detail_due_date)
        waitFor("the due date button") { due.visibility == View.VISIBLE }

        due.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from 0, so month 4 here is month 5 in the LocalDate below,
        // with the same year and day.
        dialog.updateDate(2024, 4, 20)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits until due_at exists and is not JSON null.
        waitFor("the due date on the server") { orgIssueJson(token)["due_at"]?.takeIf { !it.isJsonNull } != null }
        val dueAt = OffsetDateTime.parse(orgIssueJson(token)["due_at"].asString)
        // The server's time carries an offset; it is turned into the device's zone before the day
        // is compared, so the day chosen in the dialog is what counts.
        assertEquals(LocalDate.of(2024, 5, 20), dueAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDate())
    }

    /**
     * The organization view of issue 1, which carries internal comments, the due date and the
     * assignee; it is read with the staff token.
     */
    private fun orgIssueJson(token: String) = Drive.get("api/v2/organizations/1/issues/1", token).asJsonObject

    /** An internal comment made of two canned messages (the list opens on each tap) reaches the staff's view only. */
    @Test
    fun staffCommentsInternallyWithACannedMessage() {
        val token = Drive.signIn("sam@example.org", "sam-pass")
        val detail = openIssue(1)
        // The membership is picked up front, so the post below goes through without a picker in
        // between.
        shadowOf(detail).clickMenuItem(R.id.menu_membership)
        pickMembership()

        detail.findViewById<View>(R.id.detail_add_comment).performClick()
        waitFor("the internal choice") { detail.findViewById<View>(R.id.detail_comment_type).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.detail_comment_internal).performClick()
        val body = "Thank you for your report. The work has been scheduled."
        // Each tap on the first canned message adds its text: after the first tap the form holds
        // the text once, after the second it holds the text twice, split by a newline.
        for (text in listOf(body, "$body\n$body")) {
            detail.findViewById<View>(R.id.detail_canned).performClick()
            waitFor("the canned messages") {
                ((detail.supportFragmentManager.findFragmentById(R.id.issue_detail_container) as? CannedMessageFragment)?.view as? ListView)?.adapter?.count ?: 0 > 0
            }
            val list = detail.supportFragmentManager.findFragmentById(R.id.issue_detail_container)!!.view as ListView
            // A fresh row view for position 0 is passed as the clicked view.
            list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
            waitFor("the canned text in the form") { detail.findViewById<EditText>(R.id.detail_comment_text)?.text?.toString() == text }
        }
        waitFor("the post button") { detail.findViewById<View>(R.id.detail_post).isEnabled }
        detail.findViewById<View>(R.id.detail_post).performClick()

        waitFor("the internal comment") { orgIssueJson(token)["internal_comments"].toString().contains(body) }
        // The internal comment must not appear in the public comment list.
        assertFalse(Drive.get("api/v2/issues/1/comments").toString().contains(body))
    }

    /** Staff assign the issue to a member, take the assignment back and assign again; each choice closes the list. */
    @Test
    fun staffAssignsAndUnassigns() {
        val token = Drive.signIn("sam@example.org", "sam-pass")
        openIssue(1).let { detail ->
            for ((name, assigned) in listOf("Alex Crew" to true, detail.getString(R.string.assignment_unassigned) to false, "Alex Crew" to true)) {
                chooseAssignee(detail, name)
                // The internal option on the visibility sheet completes each choice.
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.assignment_visibility_internal).performClick()

                // Compares whether the name is present with the expected state, so the unassign
                // round waits until it is gone.
                waitFor("the assignment on the server") { (orgIssueJson(token)["assignee"]?.toString()?.contains("Alex Crew") == true) == assigned }
                waitFor("the assignees to close") { detail.findViewById<View>(R.id.assignees) == null }
                ShadowDialog.reset()
            }
        }
    }

    /** Opens the assignees, taps the one named and waits for the visibility sheet. */
    private fun chooseAssignee(detail: IssueDetailActivity, name: String) {
        waitFor("the assign button") { detail.findViewById<View>(R.id.detail_assign)?.visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.detail_assign).performClick()
        var row: View? = null
        waitFor("$name in the assignees") {
            val rows = detail.findViewById<ViewGroup>(R.id.assignees)
            // The matching row is kept from inside the wait, so it can be clicked once the wait
            // ends.
            row = rows?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { r -> Drive.texts(r).contains(name) } }
            row != null
        }
        row!!.performClick()
        waitFor("the visibility sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /** The visibility sheet, open when the screen is recreated (as on turning the device), comes back with it and assigns. */
    @Test
    fun visibilitySheetOutlivesRecreation() {
        val token = Drive.signIn("sam@example.org", "sam-pass")
        val screen = openIssueScreen(1)
        chooseAssignee(screen.get(), "Alex Crew")

        // Recreate destroys the activity and builds a new one, as a configuration change does.
        screen.recreate()

        var sheet: Dialog? = null
        // Searches every shown dialog for one that is still showing, instead of taking the latest.
        waitFor("the sheet again") { sheet = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing }; sheet != null }
        sheet!!.findViewById<View>(R.id.assignment_visibility_internal).performClick()
        waitFor("the assignment on the server") { orgIssueJson(token)["assignee"]?.toString()?.contains("Alex Crew") == true }
    }

    /** Two renders that ask for the visibility sheet before it has been shown show it once. */
    @Test
    fun visibilitySheetShowsOnceForTwoQuickRenders() {
        val detail = openIssue(1)
        val sheet = AssignmentVisibilityDialog(detail.provideAssignmentViewModel())

        // Both renders happen before the main looper runs, so the sheet is asked to show twice
        // before it has been shown.
        repeat(2) { sheet.renderVisibility(AssignmentMachine.AssignmentState(hasAssigneeChanged = true), detail.supportFragmentManager) }
        ShadowLooper.idleMainLooper()

        assertTrue(sheet.dialog?.isShowing == true)
    }

    /** Help, About and the membership picker open each time they are chosen. */
    @Test
    fun menuScreensOpenEachTime() {
        val detail = openIssue(1)

        for ((item, screen) in listOf(R.id.menu_help to HelpActivity::class.java, R.id.menu_about to AboutActivity::class.java,
                R.id.menu_membership to MembershipActivity::class.java)) {
            // Each item is chosen twice, and each choice must start its screen again.
            repeat(2) {
                shadowOf(detail).clickMenuItem(item)
                Drive.nextStarted(screen.simpleName) { it.component?.className == screen.name }
            }
        }
    }

    private companion object {
        const val STREETSBORO_POTHOLES = "Potholes along Streetsboro Street"
    }
}
