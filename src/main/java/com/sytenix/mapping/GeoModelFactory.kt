/*
 * Wraps a core geo model in its public form by dispatching on its reported type to the map or
 * scene factory; null input or any other type gives null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.internal.jni.CoreGeoModelType
import com.sytenix.internal.jni.CoreMap
import com.sytenix.internal.jni.CoreScene
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class GeoModelFactory : ArcGISFactory<CoreGeoModel, GeoModel>() {
    override fun convertToPublic(coreObject: CoreGeoModel?): GeoModel? {
        // Picks the public subclass matching the core object's type.
        return when (coreObject?.objectType) {
            null -> null
            CoreGeoModelType.MAP -> {
                // The !! throws if the map factory returns null for a non-null core map.
                ArcGISMap.Factory.convertToPublic(coreObject as CoreMap)!!
            }
            CoreGeoModelType.SCENE -> {
                ArcGISScene.Factory.convertToPublic(coreObject as CoreScene)!!
            }
            else -> null
        }
    }
}
