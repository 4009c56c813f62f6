package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreGeometricEffectType

/** The type of GeometricEffect. */
public sealed class GeometricEffectType constructor(
  internal val coreGeometricEffectType: CoreGeometricEffectType
) {
  /** Unknown GeometricEffect. */
  public object Unknown : GeometricEffectType(coreGeometricEffectType =
      CoreGeometricEffectType.UNKNOWN)

  /**
   * GeometricEffect that results in creating an effect that modifies the appearance of a line into a
   * series of dashes. 
   */
  public object DashGeometricEffect : GeometricEffectType(coreGeometricEffectType =
      CoreGeometricEffectType.DASHGEOMETRICEFFECT)

  /**
   * Each core type maps to one singleton. The DashGeometricEffect object here is a type tag,
   * distinct from the effect class of the same name.
   */
  public object Factory {
    /**
     * Returns the given [CoreGeometricEffectType] as a strongly typed public api type.
     */
    public fun convertToPublic(coreGeometricEffectType: CoreGeometricEffectType): GeometricEffectType
        = when (coreGeometricEffectType) {
        CoreGeometricEffectType.UNKNOWN -> Unknown

        CoreGeometricEffectType.DASHGEOMETRICEFFECT -> DashGeometricEffect
    }
  }
}
