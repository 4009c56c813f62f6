package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEASatelliteInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An object representing the satellites viewable from an NMEA location or reported
 * by the platform.
 */
public class NmeaSatelliteInfo internal constructor(
  internal val coreNmeaSatelliteInfo: CoreNMEASatelliteInfo
) {

  /**
   * The azimuth of the satellite in degrees.
   */
  public val azimuth: Double
    get() = coreNmeaSatelliteInfo.azimuth

  /**
   * The elevation of the satellite in degrees.
   */
  public val elevation: Double
    get() = coreNmeaSatelliteInfo.elevation

  /**
   * The ID of the satellite.
   */
  public val id: Int
    get() = coreNmeaSatelliteInfo.id

  /**
   * The system of the satellite.
   */
  public val system: NmeaGnssSystem
    get() = NmeaGnssSystem.Factory.convertToPublic(coreNmeaSatelliteInfo.system)

  /**
   * `true` if the satellite is in use.
   */
  public val inUse: Boolean
    get() = coreNmeaSatelliteInfo.inUse

  /**
   * This is a plain WrappingFactory, not the caching one the data sources use. Every property
   * above reads the core object on each access, so this wrapper holds no values of its own.
   */
  public object Factory :
    WrappingFactory<CoreNMEASatelliteInfo, NmeaSatelliteInfo>(
      ::NmeaSatelliteInfo
    )
}
