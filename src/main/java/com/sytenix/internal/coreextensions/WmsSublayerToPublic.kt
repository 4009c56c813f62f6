/*
 * Converts a CoreElement's sublayer value into a public WmsSublayer through its factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.mapping.layers.WmsSublayer

internal object WmsSublayerToPublic : (CoreElement) -> WmsSublayer? {
    override fun invoke(element: CoreElement): WmsSublayer? {
      // The non-null cast throws if the value is not a CoreInstanceId, and it also throws if the
      // value is null.
      return WmsSublayer.Factory.convertToPublic(element.valueAsWMSSublayer as CoreInstanceId)
    }
}
