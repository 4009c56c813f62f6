package com.sytenix.mapping.view

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreCamera
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Camera object represents the view into a scene, defined by a location and
 * an orientation (heading, pitch, and roll).
 */
public class Camera internal constructor(internal val coreCamera: CoreCamera) {

    /**
     * Constructs a camera based on
     * a location (latitude, longitude, and altitude in meters above the WGS84 ellipsoid)
     * and orientation (heading, pitch, and roll in degrees).
     *
     * @param latitude in decimal degrees referenced to the WGS84 ellipsoid
     * @param longitude in decimal degrees referenced to the WGS84 ellipsoid
     * @param altitude in meters (distance from the camera to the mean sea level)
     * @param heading clockwise from north in degrees
     * @param pitch clockwise angle from North-East-Down frame z-axis in degrees
     * @param roll counterclockwise angle from North-East-Down frame xz-plane in degrees
     */
    public constructor(
        latitude: Double,
        longitude: Double,
        altitude: Double,
        heading: Double,
        pitch: Double,
        roll: Double,
    ) : this(
        CoreCamera(
            latitude,
            longitude,
            altitude,
            heading,
            pitch,
            roll
        )
    )

    /**
     * Initializes and returns a camera based on
     * a location point (latitude, longitude, and altitude in meters above the WGS84 ellipsoid)
     * and orientation (heading, pitch, and roll in degrees).
     *
     * @param locationPoint A [Point] geometry
     * @param heading clockwise from north in degrees
     * @param pitch clockwise angle from North-East-Down frame z-axis in degrees
     * @param roll counterclockwise angle from North-East-Down frame xz-plane in degrees
     */
    public constructor(locationPoint: Point, heading: Double, pitch: Double, roll: Double) : this(
            CoreCamera(
                locationPoint.corePoint,
                heading,
                pitch,
                roll
            )
        )

    /**
     * Initializes and returns a camera that will look at the given point from a given
     * distance and orientation (heading, pitch, and roll in degrees).
     *
     * @param lookAtPoint A [Point] geometry for the target that the camera
     * focuses on
     * @param distance in meters (between the camera and lookatPoint)
     * @param heading clockwise from north in degrees
     * @param pitch clockwise angle from North-East-Down frame z-axis in degrees
     * @param roll counterclockwise angle from North-East-Down frame xz-plane in degrees
     */
    public constructor(lookAtPoint: Point, distance: Double, heading: Double, pitch: Double, roll: Double) : this(
        CoreCamera(
            lookAtPoint.corePoint,
            distance,
            heading,
            pitch,
            roll
        )
    )

    /**
     * Initializes and returns a camera with a [TransformationMatrix].
     *
     * @param transformationMatrix A [TransformationMatrix] object
     */
    public constructor(transformationMatrix: TransformationMatrix) : this(
        CoreCamera(transformationMatrix.coreTransformationMatrix)
    ) {
        // Cache the matrix passed in, so the transformationMatrix getter returns this same
        // instance instead of wrapping the core matrix again.
        _transformationMatrix = transformationMatrix
    }

    /**
     * The location component of the Camera.
     */
    public val location: Point
        get() {
            // The core location is wrapped on first read only, and later reads return the same
            // Point instance.
            if (!::_location.isInitialized) {
                // The !! assumes the core camera always has a location; a null here throws
                // NullPointerException.
                _location = Point.Factory.convertToPublic(coreCamera.location)!!
            }
            return _location
        }

    /**
     * The transformation matrix component of the Camera.
     */
    public val transformationMatrix: TransformationMatrix
        get() {
            // Skipped when the matrix constructor already set the cache; otherwise the core matrix
            // is wrapped once on first read.
            if (!::_transformationMatrix.isInitialized) {
                _transformationMatrix =
                    TransformationMatrix.Factory.convertToPublic(coreCamera.transformationMatrix)!!
            }
            return _transformationMatrix
        }

    /**
     * The heading component of the Camera, in degrees.
     */
    public val heading: Double
        get() = coreCamera.heading

    /**
     * The pitch of the Camera, in degrees.
     */
    public val pitch: Double
        get() = coreCamera.pitch

    /**
     * The roll component of the Camera, in degrees.
     */
    public val roll: Double
        get() = coreCamera.roll

    /**
     * Returns a new Camera that moves the elevation component in the world coordinate
     * system by a given delta altitude. Having a positive altitude adjustment will cause your
     * camera to move further away from the ground or surface. Having a negative altitude
     * adjustment will cause your camera to move closer to the ground or surface. An altitude
     * adjustment of 0 will mean that your camera will remain where it is.
     *
     * @param deltaAltitude in meters to adjust the altitude by > 0 to move further away from
     * the ground or surface < 0 to move closer to the ground or surface = 0 to stay where the
     * camera is
     * @return A new Camera with the elevation adjusted by the given delta
     */
    public fun elevate(deltaAltitude: Double): Camera {
        // A NaN delta becomes 0.0, so elevate(Double.NaN) acts like elevate(0.0) and leaves the
        // altitude as is. Infinite values are not filtered and pass through to the core.
        val deltaAltitude = if (deltaAltitude.isNaN()) 0.0 else deltaAltitude
        // The core result is wrapped as a new public Camera; the !! throws if the core returns
        // null.
        return Factory.convertToPublic(coreCamera.elevate(deltaAltitude))!!
    }

    /**
     * Returns a new Camera that moves in the direction of the current heading by a
     * given distance, preserving the altitude in world coordinates. Having a positive distance
     * will cause your camera to move forward towards the top of the screen. Having a negative
     * distance will cause your camera to move backwards towards the bottom of the screen. A
     * distance of 0 will mean that your camera will remain where it is.
     *
     * @param distance in meters to move the camera in the direction of the heading > 0 to move
     * towards the top of the screen < 0 to move towards the bottom of the screen = 0 to stay
     * where the camera is
     * @return A new Camera that moved forwards by a given distance
     */
    public fun moveForward(distance: Double): Camera {
        // A NaN distance becomes 0.0, which means no movement rather than a NaN position.
        val distance = if (distance.isNaN()) 0.0 else distance
        return Factory.convertToPublic(coreCamera.moveForward(distance))!!
    }

    /**
     * Returns a new Camera with a new position at the x, y (latitude, longitude) of a
     * map point. The resulting Camera will keep the same elevation, heading, pitch, and roll as
     * this Camera.
     *
     * @param location The new position of the Camera that will be at the x, y and (if 3D)
     * z of the map point
     * @return A new Camera that is based on the given Camera but in a new position
     */
    public fun moveTo(location: Point): Camera {
        // This takes no Double argument, so there is no NaN guard here.
        return Factory.convertToPublic(coreCamera.moveTo(location.corePoint))!!
    }

    /**
     * Returns a new Camera that has moved in the direction towards a given target.
     *
     * @param targetPoint The point to move the camera towards
     * @param distance in meters to move the camera in the direction towards
     * lookAtPoint > 0 to move towards the target < 0 to move away from the target = 0 to keep
     * the camera where it is
     * @return A new Camera that moved towards a given target point by a given
     * distance
     */
    public fun moveToward(targetPoint: Point, distance: Double): Camera {
        // A NaN distance becomes 0.0, which keeps the camera where it is relative to the target.
        val distance = if (distance.isNaN()) 0.0 else distance
        return Factory.convertToPublic(coreCamera.moveToward(targetPoint.corePoint, distance))!!
    }

    /**
     * Returns a new Camera that is rotated around a given target point by a given
     * heading, pitch, and roll. A new orientation will be generated and the direction from the new
     * position to the target point will match the new orientation.
     *
     * @param targetPoint The target around which the Camera will rotate
     * @param deltaHeading The delta heading to adjust the heading by > 0 to turn
     * clockwise < 0 to turn counter-clockwise = 0 to keep the same heading
     * @param deltaPitch The delta pitch to adjust the pitch by > 0 to tilt downwards < 0 to
     * tilt upwards = 0 to keep the same pitch
     * @param deltaRoll The delta roll to adjust the roll by > 0 to roll to the right (relative
     * to the orientation) < 0 to roll to the left (relative to the orientation) = 0 to keep the
     * same roll
     * @return A new Camera that rotated around a given target point
     */
    public fun rotateAround(
        targetPoint: Point,
        deltaHeading: Double,
        deltaPitch: Double,
        deltaRoll: Double
    ): Camera {
        // Each delta is sanitized on its own. For example, rotateAround(p, NaN, 10.0, NaN) changes
        // only the pitch, by 10 degrees.
        val deltaHeading = if (deltaHeading.isNaN()) 0.0 else deltaHeading
        val deltaPitch = if (deltaPitch.isNaN()) 0.0 else deltaPitch
        val deltaRoll = if (deltaRoll.isNaN()) 0.0 else deltaRoll
        return Factory.convertToPublic(
            coreCamera.rotateAround(targetPoint.corePoint, deltaHeading, deltaPitch, deltaRoll)
        )!!
    }

    /**
     * Returns a new camera with the given orientation (heading, pitch, and roll).
     *
     * @param heading The new heading in degrees
     * @param pitch The new pitch in degrees
     * @param roll The new roll in degrees
     * @return A new Camera with the given orientation
     */
    public fun rotateTo(heading: Double, pitch: Double, roll: Double): Camera {
        // Unlike the delta methods, these are absolute angles. A NaN is replaced by the value 0.0,
        // not by the current angle, so a NaN heading turns the camera to heading 0.
        val heading = if (heading.isNaN()) 0.0 else heading
        val pitch = if (pitch.isNaN()) 0.0 else pitch
        val roll = if (roll.isNaN()) 0.0 else roll
        return Factory.convertToPublic(coreCamera.rotateTo(heading, pitch, roll))!!
    }

    /**
     * Zooms towards a given target point. The negative of the factor you give will be
     * added to the pitch of your camera which will increase the altitude and decrease the camera
     * field of view. As the camera goes closer and closer to the surface of the earth, this method
     * will begin to affect the heading as well to ensure that the camera does not go under the
     * surface of the earth.
     *
     * @param targetPoint The point to zoom towards
     * @param factor The factor of how far to zoom towards the given target point > 0 to zoom
     * towards the target point < 0 to zoom away from the target point = 0 to keep the camera
     * where it is
     * @return A new Camera that has been zoomed towards the given target point
     */
    public fun zoomToward(targetPoint: Point, factor: Double): Camera {
        // A NaN factor becomes 0.0, which keeps the camera where it is.
        val factor = if (factor.isNaN()) 0.0 else factor
        return Factory.convertToPublic(coreCamera.zoomToward(targetPoint.corePoint, factor))!!
    }


    /*
     * The location component of the Camera, cached after it is first read.
     */
    private lateinit var _location: Point

    /*
     * The transformation matrix component of the Camera, cached after it is first read
     * or set by the constructor.
     */
    private lateinit var _transformationMatrix: TransformationMatrix

    /**
     * Wraps core cameras returned by the core, such as the results of elevate or moveTo, in the
     * public Camera type.
     */
    internal object Factory : WrappingFactory<CoreCamera, Camera>({ Camera(it) })
}
