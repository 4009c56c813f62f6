/*
 * Turns a CoreElement into an ItemResourceCache by passing its valueAsItemResourceCache to
 * ItemResourceCache.Factory.convertToPublic; the object holds no state.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.exportvectortiles.ItemResourceCache

internal object ToPublicItemResourceCache : (CoreElement) -> ItemResourceCache {
  override fun invoke(element: CoreElement) = ItemResourceCache.Factory.convertToPublic(element.valueAsItemResourceCache)
}
