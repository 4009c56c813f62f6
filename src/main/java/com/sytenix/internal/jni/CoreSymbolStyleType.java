/*
 * Maps symbol style kinds to codes 0 and 1, with UNKNOWN declared last at -1, so UNKNOWN's
 * ordinal() is 2 but its code is -1.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolStyleType {

    DICTIONARYSYMBOLSTYLE(0),
    SYMBOLSTYLE(1),
    UNKNOWN(-1);

    private final int mValue;

    CoreSymbolStyleType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSymbolStyleType fromValue(int value) {
        for (CoreSymbolStyleType enumValue : CoreSymbolStyleType.values()) {
            // fromValue(-1) returns UNKNOWN after three comparisons instead of throwing.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolStyleType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
