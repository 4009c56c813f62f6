/*
 * Wraps a transformation step's core object as a generic core element through an internal
 * extension property.
 */
@file:JvmName("GeographicTransformationStepKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * Calls the core conversion again on every read, since nothing is cached.
 */
internal val GeographicTransformationStep.coreElementForGeographicTransformationStep: CoreElement
    get() = CoreElement.fromGeographicTransformationStep(coreGeographicTransformationStep)
