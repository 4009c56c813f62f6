/*
 * Pairs each label expression type with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelExpressionType {

    ARCADELABELEXPRESSION(0),
    SIMPLELABELEXPRESSION(1),
    WEBMAPLABELEXPRESSION(2);

    private final int mValue;

    CoreLabelExpressionType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelExpressionType fromValue(int value) {
        for (CoreLabelExpressionType enumValue : CoreLabelExpressionType.values()) {
            // Compares against each stored code in turn, so fromValue(1) returns
            // SIMPLELABELEXPRESSION and any code above 2 throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelExpressionType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
