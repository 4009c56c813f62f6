package com.obmenix.ma.android.start

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmenix.ma.android.R
import com.obmenix.ma.android.start.Drive.shows
import com.obmenix.ma.android.start.Drive.waitFor
import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseKey
import com.sytenix.LicenseStatus
import com.sytenix.mapping.view.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The program's start: launcher -> BootActivity -> ObmenixActivity, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(StartApp.PORT)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun bootReachesTheMainScreenWithItsBottomBar() {
        val main = StartApp.launch()

        val bar = main.findViewById<BottomNavigationView>(R.id.bottomBar)
        assertEquals(View.VISIBLE, bar.visibility)
        for (tab in listOf(R.id.bottombar_place, R.id.bottombar_issues, R.id.bottombar_report, R.id.bottombar_notice)) {
            assertNotNull(bar.menu.findItem(tab))
        }
    }

    /**
     * The Place tab, first on the main screen, shows the bulletin board of the configured town
     * (its banner without an image gives the board's title), with the map backdrop set behind it.
     */
    @Test
    fun placeTabShowsTheTownsBoard() {
        val main = StartApp.launch()

        waitFor("the Hudson board") { shows(main, "Report a pothole, streetlight or other issue") }
        assertEquals("Hudson", main.findViewById<TextView>(R.id.banner_text).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_button_message).visibility)
        assertNotNull(main.findViewById<MapView>(R.id.map_background).map)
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
