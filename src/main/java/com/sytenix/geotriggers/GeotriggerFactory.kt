/*
 * Wraps a core geotrigger in its public subclass by checking the type tag; only the fence type is
 * mapped, and every other case yields null.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotrigger
import com.sytenix.internal.jni.CoreGeotrigger
import com.sytenix.internal.jni.CoreGeotriggerType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory to convert a [CoreGeotrigger] to a [Geotrigger].
 */
public open class GeotriggerFactory : ArcGISFactory<CoreGeotrigger, Geotrigger>() {

  /*
   * Converts [coreObject] to a [Geotrigger].
   */
  override fun convertToPublic(coreObject: CoreGeotrigger?): Geotrigger? {
    var geotrigger: Geotrigger? = null

    if (coreObject != null) {
      val objectType = coreObject.objectType
      if (objectType != null) {
        geotrigger = when (objectType) {
          // The cast assumes the tag matches the runtime class, and !! throws if FenceGeotrigger's
          // factory returns null.
          CoreGeotriggerType.FENCEGEOTRIGGER -> FenceGeotrigger.Factory.convertToPublic(coreObject as CoreFenceGeotrigger?)!!
          else -> null
        }
      }
    }
    return geotrigger
  }
}
