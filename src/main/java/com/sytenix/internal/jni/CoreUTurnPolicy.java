/*
 * Pairs each U-turn policy constant with an int code from 0 to 3 and converts both ways through
 * fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreUTurnPolicy {

    NOTALLOWED(0),
    ALLOWEDATDEADENDS(1),
    ALLOWEDATINTERSECTIONS(2),
    /**
     * This constant, the one naming both dead ends and intersections, holds code 3; fromValue(3)
     * returns it, while fromValue(4) throws.
     */
    ALLOWEDATDEADENDSANDINTERSECTIONS(3);

    private final int mValue;

    CoreUTurnPolicy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUTurnPolicy fromValue(int value) {
        for (CoreUTurnPolicy enumValue : CoreUTurnPolicy.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUTurnPolicy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
