package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMGRSConversionMode

/**
 * A mode for converting geometries to Mgrs string.
 */
public sealed class MgrsConversionMode(internal val coreMgrsConversionMode: CoreMGRSConversionMode) {
  /** Automatic conversion mode.
   */
  public object Automatic : MgrsConversionMode(CoreMGRSConversionMode.AUTOMATIC)

  /** Conversion mode using the new 180 conversion for UTM zone 01.
   */
  public object New180InZone01 : MgrsConversionMode(CoreMGRSConversionMode.NEW180INZONE01)

  /** Conversion mode using the new 180 conversion for UTM zone 60.
   */
  public object New180InZone60 : MgrsConversionMode(CoreMGRSConversionMode.NEW180INZONE60)

  /** Conversion mode using the old 180 conversion for UTM zone 01.
   */
  public object Old180InZone01 : MgrsConversionMode(CoreMGRSConversionMode.OLD180INZONE01)

  /** Conversion mode using the old 180 conversion for UTM zone 60.
   */
  public object Old180InZone60 : MgrsConversionMode(CoreMGRSConversionMode.OLD180INZONE60)

  /**
   * Returns the shared singleton for each core mode. There is no else branch, so a new core
   * constant must be added here before this compiles.
   */
  public object Factory {
    public fun convertToPublic(
      coreMgrsConversionMode: CoreMGRSConversionMode
    ): MgrsConversionMode =
      when (coreMgrsConversionMode) {
        CoreMGRSConversionMode.AUTOMATIC -> Automatic
        // Zone 01 and zone 60 each have a New180 and an Old180 constant, and each maps to its own
        // object.
        CoreMGRSConversionMode.NEW180INZONE01 -> New180InZone01
        CoreMGRSConversionMode.NEW180INZONE60 -> New180InZone60
        CoreMGRSConversionMode.OLD180INZONE01 -> Old180InZone01
        CoreMGRSConversionMode.OLD180INZONE60 -> Old180InZone60
      }
  }
}
