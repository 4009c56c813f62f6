package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotriggerFeedAccuracyMode

/**
 * The accuracy mode for an incoming feed location and its relation to this geotrigger.
 */
public sealed class FenceGeotriggerFeedAccuracyMode(
  internal val coreFenceGeotriggerFeedAccuracyMode: CoreFenceGeotriggerFeedAccuracyMode
) {
  /**
   * The feed location geometry is used as it is.
   */
  public object UseGeometry : FenceGeotriggerFeedAccuracyMode(
    coreFenceGeotriggerFeedAccuracyMode = CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRY
  )

  /**
   * The feed location geometry is supplemented with its reported accuracy.
   */
  public object UseGeometryWithAccuracy : FenceGeotriggerFeedAccuracyMode(
    coreFenceGeotriggerFeedAccuracyMode = CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRYWITHACCURACY
  )

  /**
   * Maps each core accuracy mode to its singleton, so the feedAccuracyMode getter returns a shared
   * object.
   */
  internal object Factory {
    fun convertToPublic(
      coreFenceGeotriggerFeedAccuracyMode: CoreFenceGeotriggerFeedAccuracyMode
    ): FenceGeotriggerFeedAccuracyMode {
      // Every core value needs a case, since there is no else branch to fall back on.
      return when (coreFenceGeotriggerFeedAccuracyMode) {
        CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRY -> UseGeometry
        CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRYWITHACCURACY -> UseGeometryWithAccuracy
      }
    }
  }
}
