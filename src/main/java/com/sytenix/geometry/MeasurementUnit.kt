package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUnit

/**
 * Represents Measurement unit base class.
 */
public sealed class MeasurementUnit(
  internal val coreUnit: CoreUnit
) {

  /**
   * The short abbreviated name for this unit.
   */
  public val abbreviation: String
    get() = coreUnit.abbreviation

  /**
   * The display name for this unit.
   */
  public val displayName: String
    get() = coreUnit.displayName

  /**
   * The name for this unit.
   */
  public val name: String
    get() = coreUnit.name

  /**
   * This is computed again from the core unit on every read; nothing is cached.
   */
  internal val objectType: UnitType
    get() = UnitType.Factory.convertToPublic(coreUnit.objectType)

  /**
   * The plural display name for this unit.
   */
  public val pluralDisplayName: String
    get() = coreUnit.pluralDisplayName

  /**
   * The Well-known ID (WKID) for this Unit.
   */
  public val wkid: Int
    get() = coreUnit.wkid

  /**
   * Returns a hash code based on the wkid.
   */
  public override fun hashCode(): Int = wkid.hashCode()

  /**
   * Implementation of `equals(Any?)`, two Units are considered equal if their WKID is equal.
   */
  public override fun equals(other: Any?): Boolean = other is MeasurementUnit && wkid == other.wkid

  /**
   * A wrapping factory for MeasurementUnit. It contains internal functions to convert between public
   * and core implementations of MeasurementUnit.
   */
  public object Factory : MeasurementUnitFactory()

  /**
   * fromWkidOrNull catches every Throwable, Errors included. fromWkid lets core failures
   * propagate, and it turns a null conversion result into NullPointerException.
   */
  public companion object {
    /**
     * Create a unit from a well known id or null if the well known id is not valid.
     *
     * @param wkid The well-known ID.
     *
     * @return The [MeasurementUnit] created.
     */
    public fun fromWkidOrNull(wkid: Int): MeasurementUnit? =
      try {
        // The factory also returns null for a core unit type other than angular, area or linear.
        // Such a wkid therefore yields null here as well.
        Factory.convertToPublic(CoreUnit.fromWKID(wkid))
      } catch (e: Throwable) {
        null
      }

    /**
     * Create a unit from a well known id. throws an exception if the well known id is not valid.
     *
     * @param wkid The well-known ID.
     *
     * @return The [MeasurementUnit] created.
     */
    public fun fromWkid(wkid: Int): MeasurementUnit =
      Factory.convertToPublic(CoreUnit.fromWKID(wkid))!!
  }
}
