package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAGNSSSystem

/**
 * The GNSS system used for determining the location.
 */
public sealed class NmeaGnssSystem private constructor(
  internal val coreNmeagnssSystem: CoreNMEAGNSSSystem
) {

  /**
   * Unknown GNSS system.
   */
  public object Unknown : NmeaGnssSystem(CoreNMEAGNSSSystem.UNKNOWN)

  /**
   * The GNSS system is GPS.
   */
  public object Gps : NmeaGnssSystem(CoreNMEAGNSSSystem.GPS)

  /**
   * The GNSS system is GLONASS.
   */
  public object Glonass : NmeaGnssSystem(CoreNMEAGNSSSystem.GLONASS)

  /**
   * The GNSS system is Galileo.
   */
  public object Galileo : NmeaGnssSystem(CoreNMEAGNSSSystem.GALILEO)

  /**
   * The GNSS system is BeiDou.
   */
  public object Bds : NmeaGnssSystem(CoreNMEAGNSSSystem.BDS)

  /**
   * The GNSS system is Quasi-Zenith Satellite System.
   */
  public object Qzss : NmeaGnssSystem(CoreNMEAGNSSSystem.QZSS)

  /**
   * The GNSS system is Navigation using Indian Constellation.
   */
  public object NavIc : NmeaGnssSystem(CoreNMEAGNSSSystem.NAVIC)

  /**
   * An object that converts core NMEA GNSS system values to public ones.
   */
  internal object Factory {
    /**
     * The when lists every CoreNMEAGNSSSystem value and has no else branch, so a new core value
     * with no matching object here will not compile. Each call returns the shared singleton, so
     * results can be compared by identity.
     */
    fun convertToPublic(coreNmeagnssSystem: CoreNMEAGNSSSystem): NmeaGnssSystem {
      return when (coreNmeagnssSystem) {
        CoreNMEAGNSSSystem.UNKNOWN -> Unknown
        CoreNMEAGNSSSystem.GPS -> Gps
        CoreNMEAGNSSSystem.GLONASS -> Glonass
        CoreNMEAGNSSSystem.GALILEO -> Galileo
        CoreNMEAGNSSSystem.BDS -> Bds
        CoreNMEAGNSSSystem.QZSS -> Qzss
        CoreNMEAGNSSSystem.NAVIC -> NavIc
      }
    }
  }
}
