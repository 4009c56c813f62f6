package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAFixType

/**
 * Enumeration for the NMEA fix type value from a GPS receiver.
 */
public sealed class NmeaFixType(
    internal val coreNmeaFixType: CoreNMEAFixType
) {
    /**
     * The fix type when it is invalid.
     */
    public object Invalid : NmeaFixType(CoreNMEAFixType.INVALID)

    /**
     * NMEA fix type standard.
     */
    public object Standard : NmeaFixType(CoreNMEAFixType.STANDARD)

    /**
     * NMEA fix type Differential GPS.
     */
    public object Dgps : NmeaFixType(CoreNMEAFixType.DGPS)

    /**
     * NMEA fix type Precise Positioning Service (PPS).
     */
    public object Pps : NmeaFixType(CoreNMEAFixType.PPS)

    /**
     * NMEA fix type Real Time Kinematic (RTK).
     */
    public object Rtk : NmeaFixType(CoreNMEAFixType.RTK)

    /**
     * NMEA fix type Float Real Time Kinematic (FRTK).
     */
    public object Frtk : NmeaFixType(CoreNMEAFixType.FRTK)

    /**
     * NMEA fix type Estimated.
     */
    public object Estimated : NmeaFixType(CoreNMEAFixType.ESTIMATED)

    /**
     * NMEA fix type Manual.
     */
    public object Manual : NmeaFixType(CoreNMEAFixType.MANUAL)

    /**
     * NMEA fix type Simulation.
     */
    public object Simulation : NmeaFixType(CoreNMEAFixType.SIMULATION)

    /**
     * Maps each of the nine core fix types to its singleton, so the same core value always gives
     * the same object.
     */
    internal object Factory {
        fun convertToPublic(coreNmeaFixType: CoreNMEAFixType): NmeaFixType {
            // There is no else branch, so a fix type added to the core enum must be listed here or
            // compilation fails.
            return when (coreNmeaFixType) {
                // INVALID still yields an object, not null, so an invalid fix is reported as a
                // value rather than as a missing result.
                CoreNMEAFixType.INVALID -> Invalid
                CoreNMEAFixType.STANDARD -> Standard
                CoreNMEAFixType.DGPS -> Dgps
                CoreNMEAFixType.PPS -> Pps
                CoreNMEAFixType.RTK -> Rtk
                CoreNMEAFixType.FRTK -> Frtk
                CoreNMEAFixType.ESTIMATED -> Estimated
                CoreNMEAFixType.MANUAL -> Manual
                CoreNMEAFixType.SIMULATION -> Simulation
            }
        }
    }
}
