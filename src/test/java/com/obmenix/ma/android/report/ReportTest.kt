package com.obmenix.ma.android.report

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmenix.ma.android.R
import com.obmenix.ma.android.start.Drive
import com.obmenix.ma.android.start.Drive.nextStarted
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.waitFor
import com.obmenix.ma.android.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File

/** The report flow from the main screen's Report tab to an issue on the stub server. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(StartApp.PORT)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun ReportActivity.step(): String? = supportFragmentManager.findFragmentById(R.id.report_step_container)?.tag

    private fun ReportActivity.waitForStep(step: ReportState.Step) = waitFor("the ${step.name} step") { step() == step.name }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The input of the details question labelled label. */
    private fun ReportActivity.answer(label: String): EditText {
        val fields = findViewById<ViewGroup>(R.id.details_fields)
        val field = (0 until fields.childCount).map { fields.getChildAt(it) }
            .first { field -> find(field) { it.id == R.id.q_label && (it as TextView).text.toString() == label } != null }
        return find(field) { it is EditText } as EditText
    }

    @Test
    fun reportReachesTheServerAndAnEmptyRequiredQuestionStopsTheDetails() {
        val main = StartApp.launch()
        val token = Drive.signIn("pat@example.org", "pat-pass")
        main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottombar_report
        val report = Robolectric.buildActivity(ReportActivity::class.java, nextStarted("the report screen")).setup().get()

        // Location: an address searched and chosen, then confirmed (the first tap may only zoom in).
        report.waitForStep(ReportState.Step.Location)
        report.findViewById<EditText>(R.id.report_stepper_address).apply { requestFocus(); setText("96 Library St") }
        waitFor("the address candidates") { report.findViewById<ViewGroup>(R.id.candidateAddresses).childCount > 0 }
        report.findViewById<ViewGroup>(R.id.candidateAddresses).getChildAt(0).performClick()
        report.findViewById<View>(R.id.report_stepper_address_action).performClick()
        val next = report.findViewById<View>(R.id.locationNextButton) // the included next_button
        waitFor("the location to be ready") { next.visibility == View.VISIBLE }
        waitFor("the category step") {
            if (report.step() == ReportState.Step.Location.name) next.performClick()
            Thread.sleep(500)
            report.step() == ReportState.Step.RequestCategory.name
        }

        waitFor("the categories") { shows(report, "Pothole") }
        val category = find(report.findViewById(R.id.category_list)) { it is TextView && it.text.toString() == "Pothole" }!!
        generateSequence(category) { it.parent as? View }.first { it.isClickable }.performClick()

        report.waitForStep(ReportState.Step.DuplicateIssue)
        report.findViewById<View>(R.id.duplicate_next).performClick()
        // Photo: one picked from the gallery and uploaded to the server; the issue carries it.
        report.waitForStep(ReportState.Step.Image)
        val photo = File(Drive.app.cacheDir, "pothole.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        report.findViewById<View>(R.id.image_add).performClick()
        val pick = shadowOf(report).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val images = report.findViewById<ViewGroup>(R.id.image_list)
        waitFor("the photo upload") {
            images.childCount == 1 && images.getChildAt(0).findViewById<View>(R.id.report_image_progress).visibility == View.GONE
        }
        assertEquals(View.GONE, images.getChildAt(0).findViewById<View>(R.id.report_image_error).visibility)
        report.findViewById<View>(R.id.image_next).performClick()

        // Details: the required summary left empty keeps the step, with a message.
        report.waitForStep(ReportState.Step.Details)
        waitFor("the questions") { shows(report, "How large is it?") }
        (find(report.findViewById(R.id.details_fields)) { it is TextView && it.text.toString() == "About a tyre wide" }!!.parent as View)
            .performClick() // the answer's row toggles its checkbox
        report.findViewById<View>(R.id.details_next).performClick()
        waitFor("the details message") { report.findViewById<View>(R.id.details_messages).visibility == View.VISIBLE }
        assertEquals(ReportState.Step.Details.name, report.step())

        report.answer("Summary").setText("Sinkhole opening at the curb")
        Thread.sleep(1000) // the answers are debounced, then handed on on the main thread
        ShadowLooper.idleMainLooper()
        report.findViewById<View>(R.id.details_next).performClick()
        report.waitForStep(ReportState.Step.PersonalInformation)
        report.findViewById<View>(R.id.personal_submit).performClick()

        waitFor("the report to be sent") { report.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        val mine = Drive.get("api/v2/profile/issues", token).toString()
        assertTrue(mine.contains("Sinkhole opening at the curb"))
        assertTrue(mine.contains("Library St"))
        assertTrue(mine.contains("transient_files/"))
    }
}
