package com.obmenix.ma.android.issues.newDetail

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.obmenix.ma.android.R
import com.obmenix.ma.android.membership.MembershipActivity
import com.obmenix.ma.android.start.Drive
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.waitFor
import com.obmenix.ma.android.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The issue screen against the stub server's issue 1 ("Deep pothole by the library"). */
@RunWith(RobolectricTestRunner::class)
class IssueDetailTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(StartApp.PORT)
        StartApp.launch()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun openIssue(id: Int): IssueDetailActivity {
        val detail = Robolectric.buildActivity(
            IssueDetailActivity::class.java,
            Intent(Drive.app, IssueDetailActivity::class.java).putExtra("issue_id", id)
        ).setup().get()
        waitFor("the issue") { shows(detail, "Deep pothole by the library") }
        return detail
    }

    private fun issueJson(id: Int, token: String? = null) = Drive.get("api/v2/issues/$id", token).asJsonObject

    @Test
    fun showsTheIssueWithItsPublicComments() {
        val detail = openIssue(1)

        waitFor("the comments") { shows(detail, "My car hit it this morning.") }
        assertFalse(shows(detail, "Crew scheduled for Friday."))
    }

    @Test
    fun postedCommentReachesTheServerAndTheList() {
        val token = Drive.signIn("pat@example.org", "pat-pass")
        val detail = openIssue(1)

        detail.findViewById<View>(R.id.detail_add_comment).performClick()
        detail.findViewById<EditText>(R.id.detail_comment_text).setText("Still there today.")
        waitFor("the post button") { detail.findViewById<View>(R.id.detail_post).isEnabled }
        detail.findViewById<View>(R.id.detail_post).performClick()

        waitFor("the new comment") { Drive.texts(detail.findViewById(R.id.detail_comments)).contains("Still there today.") }
        assertTrue(Drive.get("api/v2/issues/1/comments", token).toString().contains("Still there today."))
    }

    /** A vote counts on the server and on the screen; a second tap takes it back. */
    @Test
    fun voteAndRevoke() {
        Drive.signIn("pat@example.org", "pat-pass")
        val detail = openIssue(1)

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

        for ((reason, answer) in listOf("Not a pothole" to R.string.dtl_flag_success, "" to R.string.dtl_flag_failure)) {
            shadowOf(detail).clickMenuItem(R.id.menu_flag)
            waitFor("the flag dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            editText(dialog.window!!.decorView)!!.setText(reason)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            waitFor("the flag answer") { shows(detail, detail.getString(answer)) }
            ShadowDialog.reset()
        }
    }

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
        val closed = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString().contains("Closed", ignoreCase = true) }
        spinner.setSelection(closed)
        detail.findViewById<EditText>(R.id.detail_comment_text).setText("Filled on Friday.")
        waitFor("the post button") { detail.findViewById<View>(R.id.detail_post).isEnabled }
        detail.findViewById<View>(R.id.detail_post).performClick()

        // Staff act for an organization: the first action asks which membership to act under.
        val picker = Robolectric.buildActivity(MembershipActivity::class.java, Drive.nextStarted("the membership picker") {
            it.component?.className == MembershipActivity::class.java.name
        }).setup().get()
        val list = picker.findViewById<ViewGroup>(R.id.membershipList)
        waitFor("the memberships") { list.childCount > 0 }
        list.getChildAt(0).performClick()

        waitFor("the issue to close") { issueJson(1, token)["status"].asString == "Closed" }
        assertTrue(Drive.get("api/v2/issues/1/comments").toString().contains("Filled on Friday."))
        assertEquals("Closed", issueJson(1)["status"].asString)
    }
}
