package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceEnterExitSpatialRelationship

/**
 * A class that encapsulates the kind of spatial relationship to consider when evaluating a
 * fence geotrigger for an enter-exit rule.
 */
public sealed class FenceEnterExitSpatialRelationship(
  internal val coreFenceEnterExitSpatialRelationship: CoreFenceEnterExitSpatialRelationship) {

  /**
   * Enter intersects and exit does not intersect.
   */
  public object EnterIntersectsAndExitDoesNotIntersect: FenceEnterExitSpatialRelationship(
    coreFenceEnterExitSpatialRelationship = CoreFenceEnterExitSpatialRelationship.ENTERINTERSECTSANDEXITDOESNOTINTERSECT)

  /**
   * Enter contains and exit does not contain.
   */
  public object EnterContainsAndExitDoesNotContain: FenceEnterExitSpatialRelationship(
    coreFenceEnterExitSpatialRelationship = CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTCONTAIN)

  /**
   * Enter contains and exit does not intersect.
   */
  public object EnterContainsAndExitDoesNotIntersect: FenceEnterExitSpatialRelationship(
    coreFenceEnterExitSpatialRelationship = CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTINTERSECT)

  /**
   * Maps a core value back to its singleton object, so callers can compare results by identity.
   */
  internal object Factory {
    fun convertToPublic(coreFenceEnterExitSpatialRelationship: CoreFenceEnterExitSpatialRelationship): FenceEnterExitSpatialRelationship {
      // This when has no else branch and must list every core value. A value without a case fails
      // here instead of falling through.
      return when (coreFenceEnterExitSpatialRelationship) {
        CoreFenceEnterExitSpatialRelationship.ENTERINTERSECTSANDEXITDOESNOTINTERSECT -> EnterIntersectsAndExitDoesNotIntersect
        CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTCONTAIN -> EnterContainsAndExitDoesNotContain
        CoreFenceEnterExitSpatialRelationship.ENTERCONTAINSANDEXITDOESNOTINTERSECT -> EnterContainsAndExitDoesNotIntersect
      }
    }
  }
}
