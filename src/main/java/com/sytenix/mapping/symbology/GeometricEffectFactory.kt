/*
 * Wraps a native geometric effect by switching on its type: only the dash type gets a public
 * wrapper, and null input or any other type gives null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDashGeometricEffect
import com.sytenix.internal.jni.CoreGeometricEffect
import com.sytenix.internal.jni.CoreGeometricEffectType
import com.sytenix.internal.wrapping.ArcGISFactory

/** a [ArcGISFactory] implementation that returns the [GeometricEffect] types. */
public open class GeometricEffectFactory :
    ArcGISFactory<CoreGeometricEffect, GeometricEffect>() {
  override fun convertToPublic(coreObject: CoreGeometricEffect?): GeometricEffect? =
    when (coreObject?.objectType) {
        CoreGeometricEffectType.DASHGEOMETRICEFFECT -> {
          // The cast rests on the type check above, and a null result from the dash factory throws
          // here.
          coreObject.let { DashGeometricEffect.Factory.convertToPublic(it as CoreDashGeometricEffect)!! }
        }

        else -> null
    }
}
