/*
 * Pairs request source kinds with codes 0 to 4, OTHER being 0; fromValue and getValue convert in
 * both directions.
 */
package com.sytenix.internal.jni;

public enum CoreRequestSourceType {

    OTHER(0),
    PICTUREMARKERSYMBOL(1),
    UNKNOWNLAYER(2),
    PICTUREFILLSYMBOL(3),
    MODELSYMBOL(4);

    private final int mValue;

    CoreRequestSourceType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRequestSourceType fromValue(int value) {
        // Returns the constant whose code equals the argument; fromValue(3) gives
        // PICTUREFILLSYMBOL.
        for (CoreRequestSourceType enumValue : CoreRequestSourceType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRequestSourceType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
