/*
 * Maps service kinds to int codes; each code is one less than the constant's ordinal(), with
 * UNKNOWN at -1.
 */
package com.sytenix.internal.jni;

public enum CoreServiceType {

    UNKNOWN(-1),
    FEATURESERVICE(0),
    IMAGESERVICE(1),
    MAPSERVICE(2);

    private final int mValue;

    CoreServiceType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreServiceType fromValue(int value) {
        for (CoreServiceType enumValue : CoreServiceType.values()) {
            // fromValue(-1) matches UNKNOWN and returns it rather than throwing; only codes
            // outside -1 to 2 throw.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
