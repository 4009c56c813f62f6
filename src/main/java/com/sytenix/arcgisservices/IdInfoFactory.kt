/*
 * Turns a core id info into its public wrapper by reading objectType and handing the object to the
 * matching subtype factory. The override returns null for null input or for types it does not
 * handle.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceLayerIdInfo
import com.sytenix.internal.jni.CoreIdInfo
import com.sytenix.internal.jni.CoreIdInfoType
import com.sytenix.internal.jni.CoreMapServiceLayerIdInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A factory class to create an instance of [IdInfo] given [CoreIdInfo].
 */
internal open class IdInfoFactory : WrappingFactory<CoreIdInfo, IdInfo?>({ core ->
    when (core.objectType) {
        CoreIdInfoType.FEATURESERVICELAYERIDINFO -> {
            // The downcast assumes objectType matches the core object's concrete class; a mismatch
            // throws ClassCastException.
            FeatureServiceLayerIdInfo.Factory.convertToPublic(core as CoreFeatureServiceLayerIdInfo)
        }
        CoreIdInfoType.MAPSERVICELAYERIDINFO -> {
            MapServiceLayerIdInfo.Factory.convertToPublic(core as CoreMapServiceLayerIdInfo)
        }
        else -> null
    }
}) {
    // Dispatches to the factory of the concrete id info subtype.
    override fun convertToPublic(coreObject: CoreIdInfo?): IdInfo? =
        when (coreObject?.objectType) {
            // The !! throws if the subtype factory returns null.
            CoreIdInfoType.FEATURESERVICELAYERIDINFO ->
                FeatureServiceLayerIdInfo.Factory.convertToPublic(coreObject as CoreFeatureServiceLayerIdInfo)!!
            // Only the top-level type goes to the base WrappingFactory conversion.
            CoreIdInfoType.IDINFO -> super.convertToPublic(coreObject)
            CoreIdInfoType.MAPSERVICELAYERIDINFO ->
                MapServiceLayerIdInfo.Factory.convertToPublic(coreObject as CoreMapServiceLayerIdInfo)!!
            else -> null
        }
}
