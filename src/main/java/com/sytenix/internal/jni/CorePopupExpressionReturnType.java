/*
 * Lists the three return kinds of a popup expression with codes 0 to 2; fromValue and getValue
 * convert between a code and its constant.
 */
package com.sytenix.internal.jni;

public enum CorePopupExpressionReturnType {

    STRING(0),
    NUMBER(1),
    DICTIONARY(2);

    private final int mValue;

    CorePopupExpressionReturnType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePopupExpressionReturnType fromValue(int value) {
        // The first constant whose code equals the argument wins; fromValue(2) gives DICTIONARY,
        // while fromValue(3) reaches the throw.
        for (CorePopupExpressionReturnType enumValue : CorePopupExpressionReturnType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePopupExpressionReturnType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
