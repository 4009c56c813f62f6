package com.sytenix.mapping.layers

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CorePointCloudLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * A specialized layer for displaying a collection of 3D points. This layer enables visualization and interaction with
 * point cloud data in the form of LAS, LAZ, or VPC files.
 *
 * ### Creating the layer
 * A PointCloudLayer can be created from a [uri] or an [Item] which references a point cloud data source.
 *
 * ### Elevation offset and units
 * The following applies when using PointCloudLayer's [altitudeOffset] and/or [altitudeUnit]
 * properties to adjust their elevation values at runtime.
 * - Point cloud layers do not support 3D symbology, thus point elevation offsets are always applied to the rendered
 * minimum z and maximum z of each point.
 * - Point cloud layers with raster and/or classification color modes use the point elevation values as is and only
 * apply the elevation offset on top of the calculated color as specified by the user.
 * - See [altitudeOffset] and [altitudeUnit] for details on additional application logic.
 *
 * ### Cloning the layer
 * A deep copy can be made of the layer by calling its [clone] method. The cloned layer can be modified independently
 * of the source. The cloned layer must be loaded before it is added to a scene.
 *
 * @property corePointCloudLayer the wrapped Core PointCloudLayer API.
 */
public class PointCloudLayer internal constructor(internal val corePointCloudLayer: CorePointCloudLayer, addToCache: Boolean) :
    Layer(corePointCloudLayer) {
    /**
     * Registers this wrapper in the factory cache, so later conversions of the same core layer
     * return this instance instead of building a second wrapper. Both public constructors pass
     * true.
     */
    init {
        if (addToCache) {
            Factory.cache(corePointCloudLayer, this)
        }
    }

    /**
     * Creates a layer from a point cloud data source obtained from the given [Item].
     */
    public constructor(item: Item) : this(CorePointCloudLayer(item.coreItem), addToCache = true) {
        // Runs after the core layer has been built from the item's core object, so the layer also
        // records the caller's Item instance.
        _item = item
    }

    /**
     * Creates a layer from a point cloud data source referenced by the given [uri].
     *
     * The [uri] value must be the URI to an ArcGIS point cloud service or a local VPC file on Windows.
     */
    public constructor(uri: String) : this(CorePointCloudLayer(uri), addToCache = true)

    /**
     * Goes through the factory so the cloned core layer gets its own wrapper. The cast assumes the
     * core clone is a point cloud layer. The non-null assertion throws if conversion yields null.
     */
    override fun clone(): PointCloudLayer {
        return Factory.convertToPublic(corePointCloudLayer.clone() as CorePointCloudLayer)!!
    }

    /**
     * Wrapper for the core altitude unit. Null means it has not been fetched or set yet.
     */
    private var _altitudeUnit: LinearUnit? = null
    internal var altitudeUnit: LinearUnit
        get() {
            // Fetched from the core layer on first read and then reused, so later reads return the
            // same LinearUnit object. Throws if the core unit converts to null.
            return _altitudeUnit ?: LinearUnit.Factory.convertToPublic(corePointCloudLayer.altitudeUnit)!!.also { _altitudeUnit = it }
        }
        /**
         * Sets which unit of length (such as feet or metres) to apply on [altitudeOffset].
         *
         * This property has no effect on point cloud altitude offset or unit at the layer or data source scope.
         *
         * The property value is ignored for layers loaded from point cloud services.
         */
        set(value) {
            // Cached before it is pushed to the core layer, so the next read returns the caller's
            // instance rather than a fresh wrapper.
            _altitudeUnit = value
            corePointCloudLayer.altitudeUnit = value.coreLinearUnit
        }

    /**
     * Indicates the uniform elevation offset value to apply at the layer level in world units (meters). By default, this
     * is set to 0, and no offsets are applied.
     *
     * This property [altitudeOffset] is useful for aligning a point cloud to a specific altitude in the scene.
     * Applications should first align the elevation of a point cloud to the scene, and then use the elevation slider
     * in [com.sytenix.toolkit.geoviewcompose.SceneView] to fine-tune the adjustment by a further 15 meters below
     * or above the set value. The following applies when using an elevation in world units, the elevation navigation
     * slider, or any combination of the two:
     * - The slider values are not used to set scene properties, point cloud layer properties, or any other static
     * properties.
     * - Any offsets the slider specifies are applied in addition to any offset in world units.
     * - Like any point cloud elevation offset, any offsets the slider specifies are applied to the point’s z values
     * and not the point cloud’s 3D extents.
     * - Unlike point cloud elevation offsets specified in world units via the layer’s
     * [altitudeOffset] property, the override offsets the slider specifies are not applied to point cloud
     * symbology that requires point z values (such as the red, green, blue (RGB) color mode).
     * - Any offset the slider applies are not preserved when WebScene is saved.
     */
    public var altitudeOffset: Double
        get() = corePointCloudLayer.altitudeOffset
        set(value) { corePointCloudLayer.altitudeOffset = value }

    /**
     * The URI to the point cloud service or local file, which was used to load this layer.
     */
    public var uri: String?
        get() = corePointCloudLayer.uri
        set(value) {
            corePointCloudLayer.uri = value
        }

    /**
     * A caching factory, so one core layer maps to one PointCloudLayer. The constructor reference
     * supplies the core object and the addToCache flag.
     */
    public object Factory : WrapperCachingFactory<CorePointCloudLayer, PointCloudLayer>(::PointCloudLayer)
}
