/*
 * Pairs each label barrier weight with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelBarrierWeight {

    NONE(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    private final int mValue;

    CoreLabelBarrierWeight(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelBarrierWeight fromValue(int value) {
        // Checks constants in declaration order; fromValue(3) returns HIGH, while fromValue(4) or
        // any negative code falls through to the throw.
        for (CoreLabelBarrierWeight enumValue : CoreLabelBarrierWeight.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelBarrierWeight.values()");
    }

    public int getValue() {
        return mValue;
    }
}
