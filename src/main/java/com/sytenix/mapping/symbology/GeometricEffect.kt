package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreGeometricEffect

/**
 * A GeometricEffect defines a change in a geometry that occurs at render time. 
 *
 */
public sealed class GeometricEffect constructor(
  internal val coreGeometricEffect: CoreGeometricEffect
) {
  /**
   * The type of the GeometricEffect.
   *
   */
  internal val objectType: GeometricEffectType
    get() = GeometricEffectType.Factory.convertToPublic(coreGeometricEffect.objectType)

  /**
   * Creates a copy of the GeometricEffect. 
   *
   * @return a GeometricEffect object
   */
  public abstract fun clone(): GeometricEffect

  /**
   * Equality follows the wrapped core effect, so two separate wrappers around equal core effects
   * are equal.
   */
  override fun equals(other: Any?): Boolean =
    if (other !== null && other is GeometricEffect) {
      coreGeometricEffect == other.coreGeometricEffect
    } else {
      false
    }

  /**
   * Hash is taken from the core object so it stays consistent with equals; the core hash is
   * narrowed to Int.
   */
  override fun hashCode(): Int = coreGeometricEffect.hash.toInt()

  public object Factory : GeometricEffectFactory()
}
