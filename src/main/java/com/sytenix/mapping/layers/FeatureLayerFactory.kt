package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Feature layer factory does conversion and caching of FeatureLayer and its subtypes.
 *
 * @suppress
 */
public open class FeatureLayerFactory :
    WrapperCachingFactory<CoreFeatureLayer, FeatureLayer>(::FeatureLayerImpl) {

    /**
     * Null input and unrecognised layer types both return null.
     */
    override fun convertToPublic(coreObject: CoreFeatureLayer?): FeatureLayer? {
        var featureLayer: FeatureLayer? = null
        if (coreObject != null) {
            when (coreObject.objectType) {
                // Plain feature layers go to the base caching factory, which builds a
                // FeatureLayerImpl.
                CoreLayerType.FEATURELAYER -> {
                    // FeatureLayer is not abstract and is handled by the base factory
                    featureLayer = super.convertToPublic(coreObject)
                }
                // Subtype layers use their own factory so a cached SubtypeFeatureLayer wrapper is
                // reused; !! throws if it returns null.
                CoreLayerType.SUBTYPEFEATURELAYER -> {
                    featureLayer = SubtypeFeatureLayer.Factory.convertToPublic(
                        coreObject as CoreSubtypeFeatureLayer
                    )!!
                }
                else -> {}
            }
        }
        return featureLayer
    }
}
