@file:JvmName("CostAttributeKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a [CostAttribute] into a [CoreElement].
 */
internal val CostAttribute.coreElementForCostAttribute: CoreElement
  get() = CoreElement.fromCostAttribute(coreCostAttribute)
