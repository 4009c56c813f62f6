/*
 * Maps a CoreElement to a public CostAttribute by reading its cost-attribute value and delegating
 * to the CostAttribute factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.CostAttribute

internal object CostAttributeToPublic : (CoreElement) -> CostAttribute? {
    override fun invoke(element: CoreElement): CostAttribute? {
      return CostAttribute.Factory.convertToPublic(element.valueAsCostAttribute)
    }
}
