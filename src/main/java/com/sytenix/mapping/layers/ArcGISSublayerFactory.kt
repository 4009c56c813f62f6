/*
 * Turns a core sublayer into its public wrapper by switching on the core object's type tag and
 * handing it to the matching concrete factory; null input, or any tag not listed, gives null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISMapImageSublayer
import com.sytenix.internal.jni.CoreArcGISSublayer
import com.sytenix.internal.jni.CoreArcGISSublayerType
import com.sytenix.internal.jni.CoreArcGISTiledSublayer
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.ArcGISFactory

public open class ArcGISSublayerFactory: ArcGISFactory<CoreArcGISSublayer, ArcGISSublayer>() {
    override fun convertToPublic(coreObject: CoreArcGISSublayer?): ArcGISSublayer? {
        if (coreObject == null) return null
        // Each cast assumes objectType matches the core object's actual class, and each !!
        // requires the concrete factory to return non-null.
        return when(coreObject.objectType) {
            CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER ->
                ArcGISMapImageSublayer.Factory.convertToPublic(coreObject as CoreArcGISMapImageSublayer)!!
            CoreArcGISSublayerType.ARCGISTILEDSUBLAYER ->
                ArcGISTiledSublayer.Factory.convertToPublic(coreObject as CoreArcGISTiledSublayer)!!
            CoreArcGISSublayerType.SUBTYPESUBLAYER ->
                SubtypeSublayer.Factory.convertToPublic(coreObject as CoreSubtypeSublayer)!!
            else -> null
        }
    }
}
