package com.sytenix.location

import com.sytenix.internal.jni.CoreSensorType

/**
 * A type of sensor used as a data source.
 */
public sealed class SensorType private constructor(
  internal val coreSensorType: CoreSensorType
) {

  /**
   * GPS/GNSS sensor.
   */
  public object Gps : SensorType(CoreSensorType.GPS)

  /**
   * iBeacon sensor.
   */
  public object IBeacon : SensorType(CoreSensorType.IBEACON)

  /**
   * Magnetometer sensor.
   */
  public object Magnetometer : SensorType(CoreSensorType.MAGNETOMETER)

  /**
   * Accelerometer sensor.
   */
  public object Accelerometer : SensorType(CoreSensorType.ACCELEROMETER)

  /**
   * Gyroscope sensor.
   */
  public object Gyroscope : SensorType(CoreSensorType.GYROSCOPE)

  /**
   * Wi-Fi sensor.
   */
  public object Wifi : SensorType(CoreSensorType.WIFI)

  /**
   * Apple Indoor Positioning System.
   */
  public object AppleIps : SensorType(CoreSensorType.APPLEIPS)

  /**
   * An object that converts core sensor types to public ones.
   */
  internal object Factory {
    /**
     * The when lists every CoreSensorType value and has no else branch, so a new core value with
     * no matching object here fails to compile. Each call returns the shared singleton, so results
     * compare by identity.
     */
    fun convertToPublic(coreSensorType: CoreSensorType): SensorType =
      when(coreSensorType) {
        CoreSensorType.GPS -> Gps
        CoreSensorType.IBEACON -> IBeacon
        CoreSensorType.MAGNETOMETER -> Magnetometer
        CoreSensorType.ACCELEROMETER -> Accelerometer
        CoreSensorType.GYROSCOPE -> Gyroscope
        CoreSensorType.WIFI -> Wifi
        CoreSensorType.APPLEIPS -> AppleIps
      }
  }
}
