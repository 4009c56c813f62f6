/*
 * Builds a generic core element from a step's core object each time it is read.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

public val HorizontalVerticalTransformationStep.coreElementForHorizontalVerticalTransformationStep: CoreElement
  get() = CoreElement.fromHorizontalVerticalTransformationStep(
    coreHorizontalVerticalTransformationStep
  )
