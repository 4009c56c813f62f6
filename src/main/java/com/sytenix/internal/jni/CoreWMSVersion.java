/*
 * Pairs each WMS version constant with its int code, getValue giving the code and fromValue
 * scanning values() for it.
 */
package com.sytenix.internal.jni;

public enum CoreWMSVersion {

    V110(0),
    V111(1),
    V130(2);

    private final int mValue;

    CoreWMSVersion(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreWMSVersion fromValue(int value) {
        for (CoreWMSVersion enumValue : CoreWMSVersion.values()) {
            // For example 1 returns V111; a code above 2 or below 0 matches none.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreWMSVersion.values()");
    }

    public int getValue() {
        return mValue;
    }
}
