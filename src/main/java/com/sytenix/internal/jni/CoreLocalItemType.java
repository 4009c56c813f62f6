/*
 * Maps local item type constants to int codes -1 to 3 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLocalItemType {

    /**
     * UNKNOWN is declared first with -1, so each later constant's code is its ordinal minus one,
     * e.g. MOBILEMAPPACKAGE has ordinal 3 and code 2; use getValue, not ordinal().
     */
    UNKNOWN(-1),
    MOBILEMAP(0),
    MOBILESCENE(1),
    MOBILEMAPPACKAGE(2),
    MOBILESCENEPACKAGE(3);

    private final int mValue;

    CoreLocalItemType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLocalItemType fromValue(int value) {
        for (CoreLocalItemType enumValue : CoreLocalItemType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLocalItemType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
