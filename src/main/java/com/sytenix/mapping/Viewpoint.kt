package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreViewpoint
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.view.Camera

/**
 * Represents a center and scale, target geometry with extents, rotation, or third person perspective with a camera position.
 * You can create a `Viewpoint` using various parameters like latitude, longitude, scale, rotation, map point, and bounding
 * geometry.
 */
public class Viewpoint(internal val coreViewpoint: CoreViewpoint) :
    JsonSerializable by JsonSerializableImpl(coreViewpoint) {

    /**
     * The given camera is kept so that `camera` returns this same instance instead of a new
     * wrapper built from the core viewpoint.
     */
    public constructor(
        boundingGeometry: Geometry,
        camera: Camera
    ) : this(CoreViewpoint(boundingGeometry.coreGeometry, camera.coreCamera)) {
        _viewpointCamera = camera
    }

    /**
     * Creates a representation of the center of a geometry with a given scale and camera.
     * 
     * @param center the geometry center point
     * @param scale the scale
     * @param camera the camera
     */
    public constructor(
        center: Point,
        scale: Double,
        camera: Camera
    ) : this(CoreViewpoint(center.corePoint, scale, camera.coreCamera)) {
        _viewpointCamera = camera
    }

    /**
     * Creates a representation of the center of a geometry with a given scale.
     * Optionally, a camera can be provided to set the third person perspective. Default is `null`. 
     * 
     * @param latitude the center latitude
     * @param longitude the center longitude
     * @param scale the scale
     * @param camera the camera
     */
    public constructor(
        latitude: Double,
        longitude: Double,
        scale: Double,
        camera: Camera? = null
    ) : this(
        camera?.let {
            // A null camera selects the core overload without a camera, so null is never passed to
            // the core.
            CoreViewpoint(latitude, longitude, scale, it.coreCamera)
        } ?: kotlin.run {
            CoreViewpoint(latitude, longitude, scale)
        }
    ) {
        _viewpointCamera = camera
    }

    /**
     * Creates a representation of the target geometry with a given rotation.
     * Optionally, a camera can be provided to set the third person perspective. Default is `null`.
     * 
     * @param boundingGeometry the point, polygon or polyline
     * @param rotation rotation in degrees
     * @param camera the camera
     */
    public constructor(
        boundingGeometry: Geometry,
        rotation: Double? = null,
        camera: Camera? = null
    ) : this(
        rotation?.let {
            // Each combination of null rotation and null camera maps to its own core overload.
            // Arguments that are absent are left out of the call, never passed as null.
            camera?.let {
                CoreViewpoint(boundingGeometry.coreGeometry, rotation, it.coreCamera)
            } ?: kotlin.run {
                CoreViewpoint(boundingGeometry.coreGeometry, rotation)
            }
        } ?: kotlin.run {
            camera?.let {
                CoreViewpoint(boundingGeometry.coreGeometry, it.coreCamera)
            } ?: kotlin.run {
                CoreViewpoint(boundingGeometry.coreGeometry)
            }
        }
    ) {
        _viewpointCamera = camera
    }

    /**
     * Creates a representation of the center of a geometry with a given scale and rotation.
     * Optionally, a camera can be provided to set the third person perspective. Default is `null`. 
     * 
     * @param center the geometry center point
     * @param scale the scale
     * @param rotation rotation in degrees
     * @param camera the camera
     */
    public constructor(
        center: Point,
        scale: Double,
        rotation: Double? = null,
        camera: Camera? = null
    ) : this(
        rotation?.let {
            // Rotation and camera choose among four core overloads, as in the bounding-geometry
            // constructor. Absent values are left out of the call.
            camera?.let {
                CoreViewpoint(center.corePoint, scale, rotation, it.coreCamera)
            } ?: kotlin.run {
                CoreViewpoint(center.corePoint, scale, rotation)
            }
        } ?: kotlin.run {
            camera?.let {
                CoreViewpoint(center.corePoint, scale, it.coreCamera)
            } ?: kotlin.run {
                CoreViewpoint(center.corePoint, scale)
            }
        }
    ) {
        _viewpointCamera = camera
    }

    /**
     * The camera for the current viewpoint. This is the third person perspective
     * information for the viewpoint. `null` if no camera is set.
     */
    public val camera: Camera?
        get() {
            // The first read wraps the core camera and caches it. When the core has no camera the
            // result is null, nothing is cached, and the core is asked again on the next read.
            return _viewpointCamera ?: run {
                Camera.Factory.convertToPublic(coreViewpoint.getCamera()).also { _viewpointCamera = it }
            }
        }

    private var _viewpointCamera: Camera? = null

    /**
     * The viewpoint rotation angle in degrees.
     */
    public val rotation: Double
        get() = coreViewpoint.getRotation()

    /**
     * The geometry or a bounding geometry. 
     * 
     * A viewpoint specified as a bounding geometry produces that geometry. A viewpoint
     * specified as a center point produces a point geometry.
     */
    public val targetGeometry: Geometry
        get() {
            return _internalGeometry ?: run {
                // This throws NullPointerException if the core returns no target geometry. Once
                // read, the same Geometry instance is returned on every later read.
                val value = Geometry.Factory.convertToPublic(coreViewpoint.getTargetGeometry())!!
                _internalGeometry = value
                value
            }
        }
    private var _internalGeometry: Geometry? = null

    /**
     * The scale for the current viewpoint.
     */
    public val targetScale: Double
        get() = coreViewpoint.getTargetScale()

    /**
     * The type of this viewpoint.
     */
    public val viewpointType: ViewpointType
        get() = ViewpointType.Factory.convertToPublic(coreViewpoint.viewpointType)

    /**
     * Equality depends only on the core viewpoints, so cached camera or geometry wrappers play no
     * part.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Viewpoint) {
            coreViewpoint.equals(other.coreViewpoint)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // The core hash is narrowed with toInt to fit the Int contract.
        return coreViewpoint.hash.toInt()
    }

    public object Factory : WrappingFactory<CoreViewpoint, Viewpoint>(::Viewpoint)

    public companion object {

        /**
         * Creates a Viewpoint object from its JSON string representation. Returns `null` if there is an error.
         * 
         * @param json the JSON representation
         * @return the Viewpoint object, or null if it could not be deserialized
         */
        public fun fromJsonOrNull(json: String): Viewpoint? = runCatching {
            // Any exception thrown while parsing or wrapping is swallowed and reported as null.
            Factory.convertToPublic(CoreViewpoint.fromJSON(json))
        }.getOrNull()
    }

    /**
     * Describes the unknown JSON from an object
     */
    internal val unknownJson: Map<String, Any> by lazy {
        // This is computed once on first access and then kept as a snapshot.
        coreViewpoint.unknownJSON.convertToPublic()
    }

    /**
     * Describes the unsupported JSON from an object
     */
    internal val unsupportedJson: Map<String, Any> by lazy {
        coreViewpoint.unsupportedJSON.convertToPublic()
    }
}
