/*
 * Turns a CoreElement into an ImageOverlay by passing its valueAsImageOverlay to
 * ImageOverlay.Factory.convertToPublic.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.view.ImageOverlay

internal object ToPublicImageOverlay : (CoreElement) -> ImageOverlay {
  override fun invoke(element: CoreElement) = ImageOverlay.Factory.convertToPublic(element.valueAsImageOverlay)
}
