/*
 * Starts the app, switches to the Issues tab and waits until the map's graphics overlays hold
 * markers for issues 1 to 4. It then works out where one known point falls on screen from the
 * map's visible extent. It taps there with a synthetic down/up pair and expects the issue detail
 * screen to be started for issue 4.
 */
package com.obmenix.ma.android.issues

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmenix.ma.android.R
import com.obmenix.ma.android.arcgis.latLngOrNull
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity
import com.obmenix.ma.android.start.Drive.nextStarted
import com.obmenix.ma.android.start.Drive.waitFor
import com.obmenix.ma.android.start.StartApp
import com.obmenix.ma.android.start.StubServerRule
import com.sytenix.mapping.view.MapView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

/** The Issues tab's map: the server's issues as markers, and a tapped marker opens its issue. */
@RunWith(RobolectricTestRunner::class)
class IssuesMapTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Spherical Web Mercator easting and northing in metres (radius 6378137), the units the
     * visible area's width and height are taken to be in.
     */
    private fun mercatorX(lng: Double) = Math.toRadians(lng) * 6378137.0
    private fun mercatorY(lat: Double) = ln(tan(PI / 4 + Math.toRadians(lat) / 2)) * 6378137.0

    @Test
    fun tappingAMarkerOpensItsIssue() {
        val main = StartApp.launch()
        main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottombar_issues
        val map = { main.findViewById<MapView>(R.id.maplist_container) }
        // Both lambdas look the map up again on each call, so a view created later is still found.
        // orEmpty gives an empty list while the map or its overlays are absent.
        val markers = { map()?.graphicsOverlays?.flatMap { it.graphics }.orEmpty() }
        // The server's issues in the map's area, one marker each.
        waitFor("the issues' markers") { markers().map { it.attributes["issue_id"] }.containsAll(listOf(1, 2, 3, 4)) }

        // The Streetsboro potholes (41.2431 N, 81.4312 W) on the screen, placed by the visible area (Web Mercator metres).
        val area = map().visibleArea!!.extent
        val centre = latLngOrNull(area.center)!!
        // Fraction of the visible width between the centre and the point, shifted by half the
        // width. For example, a point a quarter of the area's width east of centre lands at 0.75 ×
        // width.
        val x = map().width * (0.5 + (mercatorX(-81.4312) - mercatorX(centre.longitude)) / area.width).toFloat()
        // Subtracted because screen y grows downwards while northing grows upwards: a point a
        // quarter of the height north of centre lands at 0.25 × height.
        val y = map().height * (0.5 - (mercatorY(41.2431) - mercatorY(centre.latitude)) / area.height).toFloat()
        val down = SystemClock.uptimeMillis()
        // Down and up at the same spot 50 ms apart make a single tap.
        map().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        map().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Idling past the double-tap timeout lets the gesture detector settle on a single tap
        // instead of waiting for a second one.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 50L, TimeUnit.MILLISECONDS)

        val detail = nextStarted("the issue's detail") { it.component?.className == IssueDetailActivity::class.java.name }
        // The marker under the tapped point must belong to issue 4.
        assertEquals(4, detail.getIntExtra("issue_id", -1))
    }
}
