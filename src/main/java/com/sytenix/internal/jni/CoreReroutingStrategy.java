/*
 * Maps the three rerouting strategies to codes 0 to 2 and back through fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreReroutingStrategy {

    TONEXTWAYPOINT(0),
    TONEXTSTOP(1),
    RESEQUENCESTOPSONLY(2);

    private final int mValue;

    CoreReroutingStrategy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreReroutingStrategy fromValue(int value) {
        // Matching is by stored code; fromValue(1) returns TONEXTSTOP, and codes outside 0 to 2
        // reach the throw.
        for (CoreReroutingStrategy enumValue : CoreReroutingStrategy.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreReroutingStrategy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
