/*
 * Turns a CoreElement into a KmlGeometry by passing its valueAsKMLGeometry to
 * KmlGeometry.Factory.convertToPublic.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.kml.KmlGeometry

internal object ToPublicKmlGeometry : (CoreElement) -> KmlGeometry
{
  override fun invoke(element: CoreElement) = KmlGeometry.Factory.convertToPublic(element.valueAsKMLGeometry)
}
