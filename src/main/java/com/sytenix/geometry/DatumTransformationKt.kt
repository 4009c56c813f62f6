@file:JvmName("DatumTransformationKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * Get the CoreElement for the DatumTransformation
 */
public val DatumTransformation.coreElementForDatumTransformation: CoreElement
    get() = CoreElement.fromDatumTransformation(coreDatumTransformation)
