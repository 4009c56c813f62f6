/*
 * Converts a CoreElement into a public DatumTransformation by passing the element's
 * datum-transformation value to that type's factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.geometry.DatumTransformation
import com.sytenix.internal.jni.CoreElement

internal object DatumTransformationToPublic : (CoreElement) -> DatumTransformation? {
    override fun invoke(element: CoreElement): DatumTransformation? {
      return DatumTransformation.Factory.convertToPublic(element.valueAsDatumTransformation)
    }
}
