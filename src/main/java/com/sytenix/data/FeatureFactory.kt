/*
 * Wraps a core feature in its public type by its object type: ArcGIS features come from their own
 * factory, plain features from the inherited caching factory, and null or any other type gives
 * null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArcGISFeature
import com.sytenix.internal.jni.CoreFeature
import com.sytenix.internal.jni.CoreFeatureObjectType
import com.sytenix.internal.wrapping.WrapperCachingFactory

public open class FeatureFactory : WrapperCachingFactory<CoreFeature, Feature>(
    { coreFeature, addToCache -> Feature(coreFeature, addToCache) }
) {
    override fun convertToPublic(coreObject: CoreFeature?): Feature? {
        return if (coreObject != null) {
            when (coreObject.objectType) {
                CoreFeatureObjectType.ARCGISFEATURE -> {
                    // The cast rests on the ARCGISFEATURE type tag, and the !! throws if that
                    // factory returns null.
                    val after = ArcGISFeature.Factory.convertToPublic(
                        coreObject as CoreArcGISFeature
                    )!!

                    after
                }
                CoreFeatureObjectType.FEATURE -> {
                    super.convertToPublic(coreObject)
                }
                else -> {
                    null
                }
            }
        } else {
            null
        }
    }
}
