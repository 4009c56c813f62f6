package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreNMEALocation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An NMEA location contains all the information from the raw NMEA device data, if it was provided.
 */
public class NmeaLocation internal constructor(
  internal val coreNmeaLocation: CoreNMEALocation
) : Location(coreNmeaLocation) {

  /**
   * The accuracy type of the location. Only populated if the client is using the NMEA
   * location data source.
   */
  public val accuracyType: NmeaAccuracyType
    get() = NmeaAccuracyType.Factory.convertToPublic(coreNmeaLocation.accuracyType)

  /**
   * The age of the DGPS information in seconds. Only populated if the client is using the NMEA
   * location data source.
   */
  public val dgpsAge: Double
    get() = coreNmeaLocation.dgpsAge

  /**
   * [NmeaFixType] details the quality of satellite reception used to generate this location.
   * Only populated if the client is using the NMEA location data source.
   */
  public val fixType: NmeaFixType
    get() = NmeaFixType.Factory.convertToPublic(coreNmeaLocation.fixType)

  /**
   * The geoidal separation is the difference between the WGS-84 earth ellipsoid and mean
   * sea level. '-' indicates that mean sea level is below the ellipsoid. The value tells how
   * many meters MSL is below the ellipsoid. Only populated if the client is using the NMEA location data source.
   */
  public val geoidalSeparation: Double
    get() = coreNmeaLocation.geoidalSeparation

  /**
   * The horizontal dilution of precision. This is a dimensionless number representing the impact of
   * satellite geometry on horizontal position accuracy. A smaller number means better accuracy. Only populated if
   * the client is using the NMEA location data source.
   */
  public val hdop: Double
    get() = coreNmeaLocation.hdop

  /**
   * The height of the geoid is the difference between the earth ellipsoid and mean sea level.
   * '-' indicates that mean sea level is below the ellipsoid. The value tells how many meters MSL is below
   * the ellipsoid. Only populated if the client is using the NMEA location data source.
   */
  public val heightAboveGeoid: Double
    get() = coreNmeaLocation.heightAboveGeoid

  /**
   * The position dilution of precision. This is a dimensionless number representing the impact of
   * satellite geometry on position accuracy. A smaller number means better accuracy. Only populated if the client
   * is using the NMEA location data source.
   */
  public val pdop: Double
    get() = coreNmeaLocation.pdop

  /**
   * Holds the converted receivedPosition after the first read, so later reads return the same
   * Point instance without converting again. A null here only means "not yet read". The !! in the
   * getter throws NullPointerException if the core position converts to null; it never returns
   * null. The other properties are not stored. They read the core object on every access, and
   * satellites builds a new list each time.
   */
  private var _receivedPosition: Point? = null

  /**
   * The received position type. The received position is the latitude and longitude values
   * reported by the NMEA device before any averaging. Only populated if the client is using the
   * NMEA location data source. This is useful for troubleshooting device issues. For example, if you
   * know you're not moving and the device is not in simulation mode, then ArcGIS Runtime's average
   * computation may not be stabilizing; in that case, comparing the raw receivedPosition to the
   * averaged [position] will make the situation clear.
   */
  public val receivedPosition: Point
    get() = _receivedPosition ?: Point.Factory.convertToPublic(coreNmeaLocation.receivedPosition)!!
      .also { _receivedPosition = it }

  /**
   * The ID of the reference station for the differential GPS correction. A value of 0
   * indicates that no reference station ID is available.
   */
  public val referenceStationId: Int
    get() = coreNmeaLocation.referenceStationId

  /**
   * The collection of satellites contained within this NMEA location. Even if the device can receive
   * signals from many satellites, typically a GNSS location is only generated from the three to four best
   * (closest or strongest) satellites.
   */
  public val satellites: List<NmeaSatelliteInfo>
    get() = coreNmeaLocation.satellites.convertToPublic()

  /**
   * The vertical dilution of precision. This is a dimensionless number representing the impact of
   * satellite geometry on vertical position accuracy. A smaller number means better accuracy. Only populated if the
   * client is using the NMEA location data source.
   */
  public val vdop: Double
    get() = coreNmeaLocation.vdop

  /**
   * An object that contains methods for creating a NMEA location.
   */
  public object Factory : WrappingFactory<CoreNMEALocation, NmeaLocation>(
    ::NmeaLocation
  )
}
