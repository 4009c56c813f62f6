/*
 * Drives the report flow under Robolectric against the stub server held by StubServerRule, and
 * adds a few lower-level checks. The helpers work out the current step from the tag of the
 * fragment in the step container, find a details answer by its label, open the report screen from
 * the Report tab and write small JPEGs into the cache. They also walk a pothole report at 96
 * Library St through location, category, duplicates, photos and details. Tests submit as a
 * signed-in user, a guest or a staff member who picks a membership, then check the server through
 * Drive.get or its own fields read by reflection.
 */
package com.obmenix.ma.android.report

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.boot.presentation.BootActivity
import com.obmenix.ma.android.data.report.ReportStepperRepository
import com.obmenix.ma.android.membership.MembershipActivity
import com.obmenix.ma.android.start.Drive
import com.obmenix.ma.android.start.Drive.nextStarted
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.waitFor
import com.obmenix.ma.android.start.StartApp
import com.obmenix.ma.android.start.StubServerRule
import com.sytenix.mapping.view.MapView
import io.reactivex.subjects.SingleSubject
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths
import javax.inject.Provider

/** The report flow from the main screen's Report tab to an issue on the stub server. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * waitForStep compares this tag with the step's enum name, so each step fragment is expected
     * to carry that tag. The result is null while the container holds no fragment.
     */
    private fun ReportActivity.step(): String? = supportFragmentManager.findFragmentById(R.id.report_step_container)?.tag

    private fun ReportActivity.waitForStep(step: ReportState.Step) = waitFor("the ${step.name} step") { step() == step.name }

    /**
     * Depth-first search, a view before its children and children in index order; it returns null
     * if nothing matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The input of the details question labelled label. */
    private fun ReportActivity.answer(label: String): EditText {
        val fields = findViewById<ViewGroup>(R.id.details_fields)
        // Each child of details_fields is one question. The first one whose q_label text equals
        // label is taken, and first throws NoSuchElementException if none does.
        val field = (0 until fields.childCount).map { fields.getChildAt(it) }
            .first { field -> find(field) { it.id == R.id.q_label && (it as TextView).text.toString() == label } != null }
        // The question's first EditText in depth-first order; a question without one makes the
        // cast throw.
        return find(field) { it is EditText } as EditText
    }

    /** The Report tab's report screen, from the main screen. */
    private fun openReport(main: Activity): ReportActivity {
        main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottombar_report
        // Selecting the tab only records the started intent, so that intent is built into a live
        // ReportActivity here.
        return Robolectric.buildActivity(ReportActivity::class.java, nextStarted("the report screen")).setup().get()
    }

    /** A small JPEG in the app's cache, of one colour. */
    private fun photo(name: String, colour: Int = Color.BLACK) = File(Drive.app.cacheDir, name).apply {
        // An 8 by 8 bitmap filled with one colour and compressed to JPEG at quality 90. Different
        // colours give files with different bytes, and the shared-images test matches files by
        // those bytes.
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Location: an address searched and chosen, then confirmed (the first tap may only zoom in); then the Pothole category. */
    private fun ReportActivity.pickLibraryStPothole() {
        waitForStep(ReportState.Step.Location)
        findViewById<EditText>(R.id.report_stepper_address).apply { requestFocus(); setText("96 Library St") }
        waitFor("the address candidates") { findViewById<ViewGroup>(R.id.candidateAddresses).childCount > 0 }
        // The first candidate is taken, then the address action confirms it.
        findViewById<ViewGroup>(R.id.candidateAddresses).getChildAt(0).performClick()
        findViewById<View>(R.id.report_stepper_address_action).performClick()
        val next = findViewById<View>(R.id.locationNextButton) // the included next_button
        waitFor("the location to be ready") { next.visibility == View.VISIBLE }
        waitFor("the category step") {
            // Next is tapped on each pass only while the step is still Location, so no tap lands
            // after the category step has taken over. The pause gives the tap time to take effect
            // before the step is read again.
            if (step() == ReportState.Step.Location.name) next.performClick()
            Thread.sleep(500)
            step() == ReportState.Step.RequestCategory.name
        }

        waitFor("the categories") { shows(this, "Pothole") }
        val category = find(findViewById(R.id.category_list)) { it is TextView && it.text.toString() == "Pothole" }!!
        // The category text itself takes no click, so its first clickable ancestor is used; first
        // throws if there is none.
        generateSequence(category) { it.parent as? View }.first { it.isClickable }.performClick()

        // Choosing the category leads to the duplicate issue step, where callers continue.
        waitForStep(ReportState.Step.DuplicateIssue)
    }

    @Test
    fun reportReachesTheServerAndAnEmptyRequiredQuestionStopsTheDetails() {
        val main = StartApp.launch()
        val token = Drive.signIn("pat@example.org", "pat-pass")
        val report = openReport(main)
        report.pickLibraryStPothole()

        report.findViewById<View>(R.id.duplicate_next).performClick()
        // Photo: one picked from the gallery and uploaded to the server; the issue carries it.
        report.waitForStep(ReportState.Step.Image)
        val photo = photo("pothole.jpg")
        report.findViewById<View>(R.id.image_add).performClick()
        // The add-image button starts an ACTION_GET_CONTENT activity for a result, and the photo's
        // file URI is returned to the report as the chosen content.
        val pick = shadowOf(report).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val images = report.findViewById<ViewGroup>(R.id.image_list)
        waitFor("the photo upload") {
            // The upload has ended once the single row's progress view is gone; the next line
            // checks that the error view stayed hidden.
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
        // Without idling the main looper, the typed summary would not yet reach the report, and
        // Next would stop again.
        ShadowLooper.idleMainLooper()
        report.findViewById<View>(R.id.details_next).performClick()
        report.waitForStep(ReportState.Step.PersonalInformation)
        report.findViewById<View>(R.id.personal_submit).performClick()

        // Once sent, the report finishes with RESULT_OK. The server's profile list then holds its
        // summary, its address and an uploaded file path under transient_files/.
        waitFor("the report to be sent") { report.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        val mine = Drive.get("api/v2/profile/issues", token).toString()
        assertTrue(mine.contains("Sinkhole opening at the curb"))
        assertTrue(mine.contains("Library St"))
        assertTrue(mine.contains("transient_files/"))
    }

    /** A Library St pothole with its size and summary, up to the personal step; atPhotos runs on the photo step. */
    private fun ReportActivity.fillIn(summary: String, atPhotos: () -> Unit = {}) {
        pickLibraryStPothole()
        findViewById<View>(R.id.duplicate_next).performClick()
        waitForStep(ReportState.Step.Image)
        atPhotos()
        findViewById<View>(R.id.image_next).performClick()
        waitForStep(ReportState.Step.Details)
        waitFor("the questions") { shows(this, "How large is it?") }
        (find(findViewById(R.id.details_fields)) { it is TextView && it.text.toString() == "Wider than a lane" }!!.parent as View)
            .performClick()
        answer("Summary").setText(summary)
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper()
        findViewById<View>(R.id.details_next).performClick()
        waitForStep(ReportState.Step.PersonalInformation)
    }

    /** Sent as a guest, and its result handed back to the main screen where that started the report. */
    private fun ReportActivity.sendAsGuest(main: Activity?, summary: String, atPhotos: () -> Unit = {}) {
        fillIn(summary, atPhotos)
        waitFor("the guest choice") { findViewById<View>(R.id.personal_submit_guest).visibility == View.VISIBLE }
        findViewById<View>(R.id.personal_submit_guest).performClick()
        waitFor("the guest report to be sent") { isFinishing }
        // The report was built apart from main, so its result code is handed over by hand with a
        // ReportActivity intent. A null main skips this for reports not started from it.
        main?.let { shadowOf(it).receiveResult(Intent(it, ReportActivity::class.java), shadowOf(this).resultCode, null) }
    }

    @Test
    fun aGuestReportReachesTheServer() {
        val main = StartApp.launch()
        openReport(main).sendAsGuest(main, "Guest pothole on Library St")
        // Without a token, the check searches the issues listed around the report's location.
        assertTrue(Drive.get("api/v2/issues?lat=41.2419&lng=-81.4395").toString().contains("Guest pothole on Library St"))
    }

    @Test
    fun staffWithoutAMembershipPickOneAndTheirReportReachesTheServer() {
        val main = StartApp.launch()
        val token = Drive.signIn("alex@example.org", "alex-pass")
        openReport(main).run {
            fillIn("Crew pothole on Library St")
            // For this staff account, Submit opens the membership picker. Picking the first
            // membership lets the send go on and finish the report.
            findViewById<View>(R.id.personal_submit).performClick()
            val picker = Robolectric.buildActivity(MembershipActivity::class.java, nextStarted("the membership picker") {
                it.component?.className == MembershipActivity::class.java.name
            }).setup().get()
            val list = picker.findViewById<ViewGroup>(R.id.membershipList)
            waitFor("the memberships") { list.childCount > 0 }
            list.getChildAt(0).performClick()
            waitFor("the report to be sent") { isFinishing }
        }
        assertTrue(Drive.get("api/v2/profile/issues", token).toString().contains("Crew pothole on Library St"))
    }

    @Test
    fun theSecondReportBringsTheRatingPromptOnTheMainScreen() {
        // The server's app options with ratings_prompt on.
        stub.server.stop()
        // The server is restarted on StartApp.PORT from a temporary copy of its data. The
        // stubserver.dir property points it at that copy and is cleared in finally, even if start
        // throws.
        val dir = Files.createTempDirectory("ratings")
        // The copy keeps the stock places file and changes only ratings_prompt in seed.json. The
        // plain text replace changes nothing if the seed spells that entry differently.
        Files.copy(Paths.get("stubs/server/places.tsv"), dir.resolve("places.tsv"))
        Files.writeString(dir.resolve("seed.json"),
            Files.readString(Paths.get("stubs/server/seed.json")).replace("\"ratings_prompt\": false", "\"ratings_prompt\": true"))
        System.setProperty("stubserver.dir", dir.toString())
        stub.server = try { StubServer.start(StartApp.PORT) } finally { System.clearProperty("stubserver.dir") }

        val main = StartApp.launch()
        openReport(main).sendAsGuest(main, "First pothole")
        // The first report brings no dialog. The second, sent from a fresh ReportActivity, makes
        // the main screen show the rating prompt once main receives its result.
        assertNull(ShadowDialog.getLatestDialog())
        Robolectric.buildActivity(ReportActivity::class.java, Intent(main, ReportActivity::class.java)).setup().get()
            .sendAsGuest(main, "Second pothole")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun cancellingKeepsTheDraft() {
        val main = StartApp.launch()
        val report = openReport(main)
        report.pickLibraryStPothole()
        waitFor("the report to be left") {
            // Back is pressed on each pass until the activity is finishing; a press that does not
            // finish it is simply repeated.
            @Suppress("DEPRECATION") report.onBackPressed()
            Thread.sleep(300)
            report.isFinishing
        }
        // Handing the result to main is what makes it show the draft_saved message.
        shadowOf(main).receiveResult(Intent(main, ReportActivity::class.java), shadowOf(report).resultCode, null)
        waitFor("the draft message") { shows(main, main.getString(R.string.draft_saved)) }

        // A new ReportActivity shows the earlier address and category in its synopsis, which
        // proves the draft outlived the first screen.
        val again = Robolectric.buildActivity(ReportActivity::class.java, Intent(main, ReportActivity::class.java)).setup().get()
        waitFor("the kept draft") {
            again.findViewById<TextView>(R.id.report_synopsis_address).text.contains("Library St") &&
                again.findViewById<TextView>(R.id.report_synopsis_category).text.toString() == "Pothole"
        }
    }

    @Test
    fun aVoteOnAPossibleDuplicateReachesTheServer() {
        val main = StartApp.launch()
        val token = Drive.signIn("pat@example.org", "pat-pass")
        val report = openReport(main)
        report.pickLibraryStPothole()
        val list = report.findViewById<ViewGroup>(R.id.duplicate_list)
        waitFor("the duplicates") { shows(report, "Deep pothole by the library") }
        // The duplicate's row is the first list child whose texts include the title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Deep pothole by the library" in Drive.texts(it) }
        row.findViewById<View>(R.id.duplicate_vote).performClick()
        waitFor("the vote") { shows(report, report.getString(R.string.duplicate_unvote)) }
        // After the vote, the button shows the unvote label, and the server's issue 1 has a rating
        // of 2.
        assertEquals(2, Drive.get("api/v2/issues/1", token).asJsonObject["rating"].asInt)
    }

    @Test
    fun myLocationTakesTheDevicesFix() {
        val report = openReport(StartApp.launch())
        report.waitForStep(ReportState.Step.Location)
        // The device fix is set before the button is pressed, so the step reads this position and
        // shows its nearest address.
        Drive.deviceAt(41.2421, -81.4391) // by the library
        report.findViewById<View>(R.id.useMyLocationButton).performClick()
        waitFor("the fix's nearest address") { report.findViewById<TextView>(R.id.report_synopsis_address).text.startsWith("96 Library St") }
    }

    /** The location step stopped and started again (the app sent away and reopened) follows its state and map once; its view rebuilt, the old map no longer follows the step. */
    @Test
    fun theLocationStepRestartedListensOnceAndItsRebuiltViewLetsTheOldMapGo() {
        StartApp.launch().findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottombar_report
        val screen = Robolectric.buildActivity(ReportActivity::class.java, nextStarted("the report screen")).setup()
        val report = screen.get()
        report.waitForStep(ReportState.Step.Location)
        val map = report.findViewById<MapView>(R.id.stepperMapBackground)
        val states = ViewModelProvider(report)[ReportViewModel::class.java].locationStateLiveData
        screen.pause().stop()
        ShadowLooper.idleMainLooper()
        // Read before restarting. While stopped, the location state LiveData must have no
        // observers, and after start and resume it must have some again.
        val observedWhileStopped = states.hasObservers()
        screen.start().resume()
        ShadowLooper.idleMainLooper()
        // The map's scale is a MutableStateFlow whose subscriptionCount must be exactly 1 after a
        // stop and restart, so a restart must not add a collector.
        val scaleCollectors = (map.mapScale as MutableStateFlow<*>).subscriptionCount.value
        val step = report.supportFragmentManager.findFragmentById(R.id.report_step_container)!!
        val fragmentObservers = { (step.lifecycle as LifecycleRegistry).observerCount }
        val observersBefore = fragmentObservers()
        // Detaching and attaching rebuilds the step's view. The fragment's lifecycle observer
        // count must then return to its earlier value, so nothing from the old view still
        // observes.
        report.supportFragmentManager.beginTransaction().detach(step).commitNow()
        report.supportFragmentManager.beginTransaction().attach(step).commitNow()
        // The four checks are compared as one list, so a failure shows every value at once.
        assertEquals(listOf(false, true, 1, observersBefore), listOf(observedWhileStopped, states.hasObservers(), scaleCollectors, fragmentObservers()))
    }

    /** A choice made while the draft's location update still awaits the server is kept when that update lands. */
    @Test
    fun aChoiceMadeWhileTheLocationLoadsIsKept() {
        StartApp.launch()
        // Reflection reads a private field by name; here it reaches the component's provider of
        // the draft repository.
        fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val drafts = ((Drive.app as MyApplication).networkComponent.field("provideReportStepperRepositoryProvider") as Provider<*>)
            .get() as ReportStepperRepository
        val categories = SingleSubject.create<Unit>()
        // The update's Single waits on the categories subject, so this address update stays
        // pending until the subject succeeds.
        val located = drafts.updateDraftSingle { draft -> categories.map { draft.copy(address = "96 Library St") } }.test()
        // A second update made while the first is pending sets disguiseReporter, and blockingGet
        // returns, so it is applied before the first lands.
        drafts.updateDraft { it.copy(disguiseReporter = true) }.blockingGet()
        // Releasing the subject lets the first update complete. The final draft must then hold
        // both its address and the later disguiseReporter choice.
        categories.onSuccess(Unit)
        located.assertComplete()
        // An identity update reads the current draft, which is the second element of the returned
        // pair.
        val draft = drafts.updateDraft { it }.blockingGet().second
        assertEquals("96 Library St" to true, draft.address to draft.disguiseReporter)
    }

    /** Images shared at once from another app as files reach the report's photo step, each showing its picture, and reach the server with the issue. */
    @Test
    fun sharedImagesReachThePhotoStepAndTheServer() {
        StartApp.launch()
        // Five single-colour photos, so every file's bytes differ and can be matched with what the
        // server stored.
        val photos = listOf(Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN).map { photo("$it.jpg", it) } // as many as a report takes
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(photos.map { Uri.fromFile(it) }))
        // The multiple-image share must resolve to exactly one activity, and single() throws
        // otherwise.
        val target = Drive.app.packageManager.queryIntentActivities(share, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).single()
        assertEquals(BootActivity::class.java.name, target.activityInfo.name)
        // Sending the share to BootActivity starts the report screen, which is taken from the
        // started intents below.
        Robolectric.buildActivity(BootActivity::class.java, share.setClassName(Drive.app, target.activityInfo.name)).setup()

        val report = Robolectric.buildActivity(ReportActivity::class.java, nextStarted("the report screen")).setup().get()
        report.sendAsGuest(null, "Photos of a pothole") {
            val images = report.findViewById<ViewGroup>(R.id.image_list)
            val rows = { (0 until images.childCount).map { images.getChildAt(it) } }
            // The rows are re-read on each pass. All five must have ended their upload and show a
            // decoded bitmap.
            waitFor("every picture, its upload ended") {
                rows().size == photos.size && rows().all {
                    it.findViewById<View>(R.id.report_image_progress).visibility == View.GONE
                        && it.findViewById<ImageView>(R.id.report_image).drawable is BitmapDrawable
                }
            }
            // The error view's own text is used as the assertion message, so a failed upload
            // reports its reason.
            rows().map { it.findViewById<TextView>(R.id.report_image_error) }.forEach { assertEquals(it.text.toString(), View.GONE, it.visibility) }
        }
        fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // The last issue in the server's issues map, read by reflection, is taken as the one just
        // sent.
        val issue = (stub.server.field("store").field("issues") as Map<*, *>).values.last()!!
        assertEquals("Photos of a pothole", issue.field("summary"))
        // Each photo URL the issue stores is downloaded and compared byte for byte, in order, with
        // the shared files.
        assertEquals(photos.map { it.readBytes().toList() }, (issue.field("photos") as List<*>).map { URL(it as String).readBytes().toList() })
    }
}
