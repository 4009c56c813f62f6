package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreElevationSource

/**
 * An ElevationSource is a source of surface elevation.
 *
 * [ArcGISTiledElevationSource] and [RasterElevationSource] are the kinds of
 * `ElevationSource`.
 *
 * @property isEnabled Indicates whether the `ElevationSource` is on or off.
 * @property name The name of the elevation source.
 */
public sealed class ElevationSource(
    internal val coreElevationSource: CoreElevationSource
) : Loadable by LoadableImplWithCore(coreElevationSource) {

    /**
     * Chooses the concrete subclass from the core object's type; the class is sealed, so only
     * those subclasses exist.
     */
    internal object Factory : ElevationSourceFactory()

    /** Indicates whether the ElevationSource is on or off. */
    public var isEnabled: Boolean
        get() = coreElevationSource.isEnabled
        set(value) {
            coreElevationSource.isEnabled = value
        }

    /** The name of the elevation source. */
    public var name: String
        get() = coreElevationSource.name
        set(value) {
            coreElevationSource.name = value
        }

    /**
     * Converted on every read; nothing is cached.
     */
    internal val objectType: ElevationSourceType
        get() {
            return ElevationSourceType.Factory.convertToPublic(
                coreElevationSource.objectType
            )
        }

    public companion object {
        /**
         * Creates an [ArcGISTiledElevationSource] for the WorldElevation3D Terrain3D image service.
         */
        public fun fromTerrain3dService(): ArcGISTiledElevationSource {
            // Each call creates a new source instance, so changes to one, such as isEnabled or
            // name, do not affect another.
            return ArcGISTiledElevationSource(
                "http://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer"
            )
        }
    }

}
