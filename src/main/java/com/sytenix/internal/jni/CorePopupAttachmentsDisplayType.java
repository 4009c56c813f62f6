/*
 * Maps attachment display modes to int codes and back, fromValue converting a code to its constant
 * and getValue doing the reverse.
 */
package com.sytenix.internal.jni;

public enum CorePopupAttachmentsDisplayType {

    LIST(0),
    PREVIEW(1),
    AUTO(2);

    private final int mValue;

    CorePopupAttachmentsDisplayType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePopupAttachmentsDisplayType fromValue(int value) {
        // values() returns a fresh array on each call, so every lookup allocates before scanning;
        // fromValue(1) stops at PREVIEW.
        for (CorePopupAttachmentsDisplayType enumValue : CorePopupAttachmentsDisplayType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePopupAttachmentsDisplayType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
