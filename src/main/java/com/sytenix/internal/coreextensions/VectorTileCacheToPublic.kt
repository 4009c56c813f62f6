/*
 * Wraps a CoreElement's vector-tile-cache value as a public VectorTileCache through its factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.mapping.layers.vectortiles.VectorTileCache

internal object VectorTileCacheToPublic : (CoreElement) -> VectorTileCache? {
    override fun invoke(element: CoreElement): VectorTileCache? {
      // The non-null cast throws if the value is not a CoreInstanceId, and it also throws if the
      // value is null.
      return VectorTileCache.Factory.convertToPublic(element.valueAsVectorTileCache as CoreInstanceId)
    }
}
