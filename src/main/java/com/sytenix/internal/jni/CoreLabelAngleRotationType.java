/*
 * Pairs each label angle rotation constant with a fixed int code and converts between the two in
 * both directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelAngleRotationType {

    AUTOMATIC(0),
    ARITHMETIC(1),
    GEOGRAPHIC(2);

    private final int mValue;

    CoreLabelAngleRotationType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelAngleRotationType fromValue(int value) {
        // Scans every constant, so fromValue(2) returns GEOGRAPHIC after three comparisons; codes
        // 0 to 2 are the only accepted inputs.
        for (CoreLabelAngleRotationType enumValue : CoreLabelAngleRotationType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelAngleRotationType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
