/*
 * Maps satellite system constants to int codes -1 to 5 and back.
 */
package com.sytenix.internal.jni;

public enum CoreNMEAGNSSSystem {

    /**
     * UNKNOWN is declared first with -1, so each later constant's code is its ordinal minus one,
     * e.g. GALILEO has ordinal 3 and code 2.
     */
    UNKNOWN(-1),
    GPS(0),
    GLONASS(1),
    GALILEO(2),
    BDS(3),
    QZSS(4),
    NAVIC(5);

    private final int mValue;

    CoreNMEAGNSSSystem(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreNMEAGNSSSystem fromValue(int value) {
        for (CoreNMEAGNSSSystem enumValue : CoreNMEAGNSSSystem.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreNMEAGNSSSystem.values()");
    }

    public int getValue() {
        return mValue;
    }
}
