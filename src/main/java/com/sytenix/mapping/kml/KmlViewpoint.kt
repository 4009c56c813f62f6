package com.sytenix.mapping.kml

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreKMLViewpoint
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.Viewpoint

/**
 * A KmlViewpoint that describes the user's view of the KML scene.
 */
public class KmlViewpoint internal constructor(
  internal val coreKmlViewpoint: CoreKMLViewpoint
) {

  /**
   * All three builders check the spatial reference first. Then only IllegalStateException from the
   * core becomes a null return.
   */
  public companion object {

    /**
     * Creates a new KmlViewpoint using the [Viewpoint] specified.
     * Returns null if creation with the provided viewpoint failed.
     */
    public fun createWithViewpoint(viewpoint: Viewpoint): KmlViewpoint? {
      // This throws IllegalArgumentException before the core call. The catch below does not handle
      // it, so a missing spatial reference throws instead of returning null.
      require(viewpoint.targetGeometry.spatialReference != null) { "Viewpoint must have a non-null spatial reference." }
      return try {
        // If the conversion returns null, the resulting NullPointerException propagates. Only
        // IllegalStateException is turned into null.
        Factory.convertToPublic(CoreKMLViewpoint.createWithViewpoint(viewpoint.coreViewpoint))!!
      } catch (error: IllegalStateException) {
        null
      }
    }

    /**
     * Creates a KmlViewpoint using a camera viewpoint with the given parameters.
     * Returns null if population with the provided parameters failed.
     *
     * @param cameraLocation the geographic position of the camera in world coordinates.
     * @param heading the heading of the camera.
     * @param pitch the tilt of the camera, relative to straight down, if 0.
     * @param roll the rotation of the camera around the forward vector.
     * @param altitudeMode the altitude mode in which the camera is specified.
     */
    public fun createWithCameraViewpoint(
      cameraLocation: Point,
      heading: Double,
      pitch: Double,
      roll: Double,
      altitudeMode: KmlAltitudeMode
    ): KmlViewpoint? {
      // A missing spatial reference throws IllegalArgumentException rather than giving the
      // documented null result.
      require(cameraLocation.spatialReference != null) { "Camera location must have a non-null spatial reference." }
      return try {
        // A null conversion result throws NullPointerException out of this method. It is not
        // caught below.
        Factory.convertToPublic(
          CoreKMLViewpoint.createCameraViewpoint(
            cameraLocation.corePoint,
            heading,
            pitch,
            roll,
            altitudeMode.coreKmlAltitudeMode
          )
        )!!
      } catch (error: IllegalStateException) {
        null
      }
    }

    /**
     * Creates a KmlViewpoint using a lookAt viewpoint with the given parameters.
     * Returns null if population with the provided parameters failed.
     *
     * @param lookAtLocation the location on the globe being observed in world coordinates.
     * @param heading the heading of the camera.
     * @param pitch the tilt of the camera, relative to straight down, if 0.
     * @param range the distance of the camera from the look at location specified.
     * @param altitudeMode the altitude mode in which the camera is specified.
     */
    public fun createWithLookAtViewpoint(
      lookAtLocation: Point,
      heading: Double,
      pitch: Double,
      range: Double,
      altitudeMode: KmlAltitudeMode
    ): KmlViewpoint? {
      // Checked before any core call, so the error is IllegalArgumentException, not a null return.
      require(lookAtLocation.spatialReference != null) { "Look at location must have a non-null spatial reference." }
      return try {
        // Only IllegalStateException is mapped to null. A null from the conversion throws through
        // the non-null assertion.
        Factory.convertToPublic(
          CoreKMLViewpoint.createLookAtViewpoint(
            lookAtLocation.corePoint,
            heading,
            pitch,
            range,
            altitudeMode.coreKmlAltitudeMode
          )
        )!!
      } catch (error: IllegalStateException) {
        null
      }
    }
  }

  /**
   * Wraps an existing core viewpoint without creating a new one.
   */
  internal object Factory : WrappingFactory<CoreKMLViewpoint, KmlViewpoint>(::KmlViewpoint)

  /**
   * The altitude mode specifies the interpretation of the altitude specified in the viewpoint.
   */
  public val altitudeMode: KmlAltitudeMode
    get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlViewpoint.altitudeMode)

  /**
   * The heading of the camera.
   */
  public val heading: Double
    get() = coreKmlViewpoint.heading

  /**
   * Backing cache for location, filled on first read.
   */
  private lateinit var _location: Point

  /**
   * The location coordinates of the viewpoint.
   */
  public val location: Point
    get() {
      // converted once and cached
      if (!::_location.isInitialized) {
        // The first read converts the core location and stores it. Later reads return that same
        // Point instance without reading the core location again.
        _location = Point.Factory.convertToPublic(coreKmlViewpoint.location)!!
      }
      return _location
    }

  /**
   * The pitch or tilt of the camera, relative to straight down, if 0.
   */
  public val pitch: Double
    get() = coreKmlViewpoint.pitch

  /**
   * The distance of the camera from the look at location.
   */
  public val range: Double
    get() = coreKmlViewpoint.range

  /**
   * The roll, or the rotation of the camera around the forward vector.
   */
  public val roll: Double
    get() = coreKmlViewpoint.roll

  /**
   * The type specifies if the KMLViewpoint is a lookAt or camera viewpoint.
   */
  public val type: KmlViewpointType
    get() = KmlViewpointType.Factory.convertToPublic(coreKmlViewpoint.type)
}
