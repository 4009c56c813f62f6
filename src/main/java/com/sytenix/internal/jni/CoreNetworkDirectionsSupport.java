/*
 * Maps directions support states to int codes -1 to 1 and back.
 */
package com.sytenix.internal.jni;

public enum CoreNetworkDirectionsSupport {

    /**
     * Declared first with -1, so codes run one below ordinals: UNSUPPORTED has ordinal 1 and code
     * 0, SUPPORTED ordinal 2 and code 1.
     */
    UNKNOWN(-1),
    UNSUPPORTED(0),
    SUPPORTED(1);

    private final int mValue;

    CoreNetworkDirectionsSupport(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreNetworkDirectionsSupport fromValue(int value) {
        for (CoreNetworkDirectionsSupport enumValue : CoreNetworkDirectionsSupport.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreNetworkDirectionsSupport.values()");
    }

    public int getValue() {
        return mValue;
    }
}
