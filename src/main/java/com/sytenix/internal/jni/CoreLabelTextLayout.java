/*
 * Pairs each label text layout with a fixed int code, 0 through 4, and converts in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelTextLayout {

    AUTOMATIC(0),
    HORIZONTAL(1),
    PERPENDICULAR(2),
    STRAIGHT(3),
    FOLLOWFEATURE(4);

    private final int mValue;

    CoreLabelTextLayout(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelTextLayout fromValue(int value) {
        for (CoreLabelTextLayout enumValue : CoreLabelTextLayout.values()) {
            // Up to five comparisons; fromValue(4) returns FOLLOWFEATURE last, and any code
            // outside 0 to 4, such as 5, throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelTextLayout.values()");
    }

    public int getValue() {
        return mValue;
    }
}
