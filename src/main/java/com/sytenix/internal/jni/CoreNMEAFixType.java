/*
 * Maps NMEA fix type constants to int codes 0 to 8 and back.
 */
package com.sytenix.internal.jni;

public enum CoreNMEAFixType {

    /**
     * INVALID takes 0, so a zero code decodes to INVALID; the other eight codes run from STANDARD
     * at 1 through SIMULATION at 8.
     */
    INVALID(0),
    STANDARD(1),
    DGPS(2),
    PPS(3),
    RTK(4),
    FRTK(5),
    ESTIMATED(6),
    MANUAL(7),
    SIMULATION(8);

    private final int mValue;

    CoreNMEAFixType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreNMEAFixType fromValue(int value) {
        for (CoreNMEAFixType enumValue : CoreNMEAFixType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreNMEAFixType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
