/*
 * Wraps a core elevation source in its public type by reading the core object's type tag and
 * passing it, cast to the matching core subclass, to that subclass's own factory. A null input, or
 * a tag other than tiled or raster, gives null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISTiledElevationSource
import com.sytenix.internal.jni.CoreElevationSource
import com.sytenix.internal.jni.CoreElevationSourceType
import com.sytenix.internal.jni.CoreRasterElevationSource
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory to convert `CoreElevationSource` to `ElevationSource`.
 */
internal open class ElevationSourceFactory :
    ArcGISFactory<CoreElevationSource, ElevationSource>() {

    override fun convertToPublic(coreObject: CoreElevationSource?): ElevationSource? {
        var elevationSource: ElevationSource? = null
        coreObject?.let {
            when (coreObject.objectType) {
                CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE -> {
                    // The cast depends on the type tag agreeing with the core subclass, and !!
                    // throws if the subclass factory returns null.
                    elevationSource = ArcGISTiledElevationSource.Factory.convertToPublic(
                        coreObject as CoreArcGISTiledElevationSource
                    )!!
                }
                CoreElevationSourceType.RASTERELEVATIONSOURCE -> {
                    elevationSource = RasterElevationSource.Factory.convertToPublic(
                        coreObject as CoreRasterElevationSource
                    )!!
                }
                else -> {}
            }
        }
        // Still null for null input or an unmatched tag such as UNKNOWN, since the else branch
        // assigns nothing.
        return elevationSource
    }
}
