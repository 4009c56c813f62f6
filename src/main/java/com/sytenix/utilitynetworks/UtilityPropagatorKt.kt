@file:JvmName("UtilityPropagatorKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core propagator of this [UtilityPropagator] in a [CoreElement].
 */
internal val UtilityPropagator.coreElementForUtilityPropagator: CoreElement
  get() = CoreElement.fromUtilityPropagator(coreUtilityPropagator)
