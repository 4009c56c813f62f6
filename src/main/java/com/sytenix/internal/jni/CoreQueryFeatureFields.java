/*
 * Maps the three query field options IDSONLY, MINIMUM and LOADALL to codes 0 to 2 and back.
 */
package com.sytenix.internal.jni;

public enum CoreQueryFeatureFields {

    IDSONLY(0),
    MINIMUM(1),
    LOADALL(2);

    private final int mValue;

    CoreQueryFeatureFields(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreQueryFeatureFields fromValue(int value) {
        // Returns the first constant whose code matches; fromValue(1) gives MINIMUM, and 3 matches
        // none.
        for (CoreQueryFeatureFields enumValue : CoreQueryFeatureFields.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreQueryFeatureFields.values()");
    }

    public int getValue() {
        return mValue;
    }
}
