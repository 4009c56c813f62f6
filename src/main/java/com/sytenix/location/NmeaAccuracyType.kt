/*
 * Holds one singleton per core NMEA accuracy type, each carrying its core value. The private
 * constructor limits the set to Gst, Gsa and Gga.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAAccuracyType

/**
 * Represents the accuracy values specified in the NMEA message.
 */
public sealed class NmeaAccuracyType private constructor(
    internal val coreNmeaAccuracyType: CoreNMEAAccuracyType
) {

    public object Gst : NmeaAccuracyType(CoreNMEAAccuracyType.GST)

    public object Gsa : NmeaAccuracyType(CoreNMEAAccuracyType.GSA)

    public object Gga : NmeaAccuracyType(CoreNMEAAccuracyType.GGA)

    internal object Factory {
        /**
         * Maps a core value back to its singleton. With no else branch, every core value must have
         * a case here.
         */
        fun convertToPublic(coreNmeaAccuracyType: CoreNMEAAccuracyType): NmeaAccuracyType {
            return when (coreNmeaAccuracyType) {
                CoreNMEAAccuracyType.GST -> Gst
                CoreNMEAAccuracyType.GSA -> Gsa
                CoreNMEAAccuracyType.GGA -> Gga
            }
        }
    }

}
