/*
 * Turns a CoreElement into a KmlNode by passing valueAsKMLNode to KmlNode.Factory.convertToPublic.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.kml.KmlNode

internal object ToPublicKmlNode : (CoreElement) -> KmlNode
{
  override fun invoke(element: CoreElement) = KmlNode.Factory.convertToPublic(element.valueAsKMLNode)
}
