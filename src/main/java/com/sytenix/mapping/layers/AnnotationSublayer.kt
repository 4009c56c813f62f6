/*
 * Exposes a core annotation sublayer as read-only properties that read straight from the core
 * object, while LayerContent calls go to a LayerContentImpl over the same core instance; the
 * Factory builds wrappers and can cache them.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreAnnotationSublayer
import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.internal.jni.CoreLayerContent
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class AnnotationSublayer(
  internal val coreAnnotationSublayer: CoreAnnotationSublayer,
  addToCache: Boolean
) : LayerContent by LayerContentImpl(coreAnnotationSublayer as CoreLayerContent) {
  init {
    // Registering under the core instance id lets the Factory hand back this same wrapper for that
    // core object later.
    if (addToCache) {
      Factory.cache(coreAnnotationSublayer as CoreInstanceId, this)
    }
  }

  public val definitionExpression: String
    get() = coreAnnotationSublayer.definitionExpression

  public val maxScale: Double?
    get() = if (coreAnnotationSublayer.maxScale.lte(0.0) || coreAnnotationSublayer.maxScale.isNaN()) {
      null
    } else {
      coreAnnotationSublayer.maxScale
    }

  public val minScale: Double?
    get() = if (coreAnnotationSublayer.minScale.lte(0.0) || coreAnnotationSublayer.minScale.isNaN()) {
      null
    } else {
      coreAnnotationSublayer.minScale
    }

  public val opacity: Float
    get() = coreAnnotationSublayer.opacity

  public val scaleSymbols: Boolean
    get() = coreAnnotationSublayer.scaleSymbols

  public val sublayerId: Long
    get() = coreAnnotationSublayer.sublayerId

  public object Factory : WrapperCachingFactory<CoreAnnotationSublayer, AnnotationSublayer>(
    { coreObject, addToCache ->
      AnnotationSublayer(coreObject, addToCache)
    }
  )
}
