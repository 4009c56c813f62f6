/*
 * Converts a CoreElement's feature-table value into a public WfsFeatureTable through its factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.WfsFeatureTable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreInstanceId

internal object WfsFeatureTableToPublic : (CoreElement) -> WfsFeatureTable? {
    override fun invoke(element: CoreElement): WfsFeatureTable? {
      // The non-null cast throws if the value is not a CoreInstanceId, and it also throws if the
      // value is null.
      return WfsFeatureTable.Factory.convertToPublic(element.valueAsWFSFeatureTable as CoreInstanceId)
    }
}
