@file:JvmName("GeometricEffectKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the core element for this [GeometricEffect].
 */
internal fun GeometricEffect.getCoreElementForGeometricEffect(): CoreElement =
        CoreElement.fromGeometricEffect(coreGeometricEffect)
