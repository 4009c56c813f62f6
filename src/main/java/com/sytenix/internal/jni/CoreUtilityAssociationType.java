/*
 * Maps each association type, from CONNECTIVITY through the three junction-edge-object
 * connectivity kinds, to an int code from 0 to 5, and converts codes back by scanning values().
 */
package com.sytenix.internal.jni;

public enum CoreUtilityAssociationType {

    CONNECTIVITY(0),
    CONTAINMENT(1),
    ATTACHMENT(2),
    /**
     * The three junction-edge-object kinds take the consecutive codes 3, 4 and 5; fromValue(4)
     * walks past the first four constants and returns the MIDSPAN one.
     */
    JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE(3),
    JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN(4),
    JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE(5);

    private final int mValue;

    CoreUtilityAssociationType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityAssociationType fromValue(int value) {
        for (CoreUtilityAssociationType enumValue : CoreUtilityAssociationType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAssociationType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
