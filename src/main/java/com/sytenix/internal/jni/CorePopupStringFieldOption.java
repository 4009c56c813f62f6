/*
 * Pairs string field display options with int codes; fromValue looks a code up and getValue
 * returns it.
 */
package com.sytenix.internal.jni;

public enum CorePopupStringFieldOption {

    SINGLELINE(0),
    MULTILINE(1),
    RICHTEXT(2),
    /**
     * Declared last with code -1 rather than 3, so ordinal() would give 3 where getValue gives -1.
     */
    UNKNOWN(-1);

    private final int mValue;

    CorePopupStringFieldOption(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePopupStringFieldOption fromValue(int value) {
        for (CorePopupStringFieldOption enumValue : CorePopupStringFieldOption.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePopupStringFieldOption.values()");
    }

    public int getValue() {
        return mValue;
    }
}
