@file:JvmName("GraphicKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * The core element for this graphic.
 * This property acts as a bridge to convert a Graphic object into its underlying CoreElement representation.
 */
internal val Graphic.coreElementForGraphic: CoreElement
  get() = CoreElement.fromGraphic(coreGraphic)
