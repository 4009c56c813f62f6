package com.sytenix.mapping.view

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View.MeasureSpec
import com.obmenix.ma.android.arcgis.latLngOrNull
import com.obmenix.ma.android.arcgis.zoomEnvelope
import com.obmenix.ma.android.start.StartApp
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK rules the app's map jobs rest on, called as the app calls them: the coordinate text that
 * ArcGisHelper parses back into a LatLng (from WGS84 points and from the view's Web Mercator
 * extent), the zoom buttons' envelope, a tapped marker's issue id coming back from identify, and
 * portal groups and users read from JSON on the app's anonymous portal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapJobRulesTest {

    @Before
    fun androidSecurityProvider() = StartApp.androidSecurityProvider()

    private fun assertLatLng(lat: Double, lng: Double, point: Point) {
        val latLng = latLngOrNull(point)!!
        assertEquals(lat, latLng.latitude, 1e-4)
        assertEquals(lng, latLng.longitude, 1e-4)
    }

    /** A map view of 400 x 800 pixels, centred on Hudson at 1:50,000. */
    private fun mapView() = MapView(RuntimeEnvironment.getApplication()).apply {
        measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        layout(0, 0, 400, 800)
        setViewpoint(Viewpoint(41.2401, -81.4403, 50000.0))
    }

    @Test
    fun wgs84PointsReadBackInEveryHemisphere() {
        assertLatLng(41.2401, -81.4403, Point(-81.4403, 41.2401, SpatialReference.wgs84()))
        assertLatLng(-33.8688, 151.2093, Point(151.2093, -33.8688, SpatialReference.wgs84()))
        assertLatLng(-0.5, -0.25, Point(-0.25, -0.5, SpatialReference.wgs84()))
    }

    @Test
    fun theVisibleAreaCentreReadsBackAsTheViewpointAndZoomKeepsIt() = runBlocking {
        val view = mapView()
        // The view shows Web Mercator: its extent's centre reads back through projection.
        val extent = view.visibleArea!!.extent
        assertLatLng(41.2401, -81.4403, extent.center)

        // The plus button: half the extent around the same centre is a map twice as close.
        assertTrue(view.setViewpointGeometry(zoomEnvelope(extent, 0.5)).getOrThrow())
        assertEquals(25000.0, view.mapScale.value, 1.0)
        assertLatLng(41.2401, -81.4403, view.visibleArea!!.extent.center)
    }

    @Test
    fun aTappedMarkerGivesBackItsIssueId() = runBlocking {
        val view = mapView()
        val overlay = GraphicsOverlay()
        val picture = BitmapDrawable(RuntimeEnvironment.getApplication().resources, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888))
        listOf(7 to -81.4403, 42 to -81.4303).forEach { (id, lng) ->
            val graphic = Graphic(Point(lng, 41.2401, SpatialReference.wgs84()), PictureMarkerSymbol.createWithImage(picture))
            graphic.attributes["issue_id"] = id
            overlay.graphics.add(graphic)
        }
        view.graphicsOverlays.add(overlay)

        val hits = view.identifyGraphicsOverlays(DoubleXY(200.0, 400.0), 10.0, false).getOrThrow()
        assertEquals(1, hits.size)
        assertEquals(listOf(7), hits.first().graphics.map { it.attributes["issue_id"] as Int })

        val misses = view.identifyGraphicsOverlays(DoubleXY(10.0, 10.0), 10.0, false).getOrThrow()
        assertTrue(misses.isEmpty())
    }

    @Test
    fun portalGroupsAndUsersFromBadJsonAreNull() {
        val portal = Portal("https://www.arcgis.com", Portal.Connection.Anonymous)
        assertNull(PortalGroup.fromJsonOrNull("{", portal))
        assertNull(PortalGroup.fromJsonOrNull("""{"title":"Roads"}""", portal))
        assertNull(PortalUser.fromJsonOrNull("{", portal))
        assertNull(PortalUser.fromJsonOrNull("""{"fullName":"Ann Lee"}""", portal))
    }
}
