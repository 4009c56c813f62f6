/*
 * Maps the two map source types to codes 0 and 1 and back.
 */
package com.sytenix.internal.jni;

public enum CoreMapSourceType {

    WEBMAP(0),
    MOBILEMAPPACKAGE(1);

    private final int mValue;

    CoreMapSourceType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreMapSourceType fromValue(int value) {
        // fromValue(0) returns WEBMAP, fromValue(1) returns MOBILEMAPPACKAGE, and any other code
        // throws.
        for (CoreMapSourceType enumValue : CoreMapSourceType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreMapSourceType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
