/*
 * Reads a CoreElement's value as a related feature query result and returns the public
 * RelatedFeatureQueryResult that its Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RelatedFeatureQueryResultToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.data.RelatedFeatureQueryResult.Factory.convertToPublic(element.valueAsRelatedFeatureQueryResult)
  }
}
