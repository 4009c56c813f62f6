package com.obmenix.ma.android.start

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.R
import com.obmenix.ma.android.boot.presentation.BootActivity
import com.obmenix.ma.android.start.Drive.nextStarted
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.texts
import com.obmenix.ma.android.start.Drive.waitFor
import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseKey
import com.sytenix.LicenseStatus
import com.sytenix.mapping.view.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program's start: launcher -> BootActivity -> ObmenixActivity, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun bootReachesTheMainScreenWithItsBottomBar() {
        val main = StartApp.launch()

        val bar = main.findViewById<BottomNavigationView>(R.id.bottomBar)
        assertEquals(View.VISIBLE, bar.visibility)
        for (tab in listOf(R.id.bottombar_place, R.id.bottombar_issues, R.id.bottombar_report, R.id.bottombar_notice)) {
            assertNotNull(bar.menu.findItem(tab))
        }
    }

    /** A user who leaves the app during the splash and comes back is still taken on to the main screen. */
    @Test
    fun bootLeftDuringTheSplashStillReachesTheMainScreen() {
        StartApp.androidSecurityProvider()
        val boot = Robolectric.buildActivity(BootActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()

        boot.pause().stop().restart().start().resume()

        nextStarted("the main screen") { it.component?.className == ObmenixActivity::class.java.name }
    }

    /**
     * The Place tab, first on the main screen, offers the town's bulletin boards (the city's and its
     * parks department's) in the board picker, with the map backdrop set behind it. A picked board
     * shows its banner image and its own buttons; the picker menu item goes back to the picker.
     */
    @Test
    fun placeTabPicksBetweenTheTownsBoards() {
        val main = StartApp.launch()
        val picker = { main.findViewById<RecyclerView>(R.id.branding_picker_container) }
        waitFor("the board picker") { texts(picker()).containsAll(listOf("Hudson", "Hudson Parks & Recreation")) }
        assertNotNull(main.findViewById<MapView>(R.id.map_background).map)

        val city = "Report a pothole, streetlight or other issue"
        for ((board, button, other) in listOf(Triple("Hudson Parks & Recreation", "Reserve a shelter", city), Triple("Hudson", city, "Reserve a shelter"))) {
            waitFor("the board picker") { texts(picker()).contains(board) }
            (0 until picker().childCount).map(picker()::getChildAt).first { texts(it).contains(board) }.performClick()

            waitFor("$board's buttons") { shows(main, button) }
            assertFalse(shows(main, other))
            assertEquals(View.GONE, main.findViewById<View>(R.id.no_button_message).visibility)
            waitFor("$board's banner image") { main.findViewById<ImageView>(R.id.banner_image).drawable is BitmapDrawable }
            shadowOf(main).clickMenuItem(R.id.menu_branding_picker)
        }
    }

    /** A licence key set as the boot path sets it leaves the map engine unlicensed. */
    @Test
    fun licenceKeyLeavesTheMapEngineUnlicensed() {
        StartApp.launch()

        val result = ArcGISEnvironment.setLicense(LicenseKey.create("the town options licence string")!!)

        assertNotEquals(LicenseStatus.Valid, result.licenseStatus)
        assertNotEquals(LicenseStatus.Valid, ArcGISEnvironment.license.status)
    }
}
