/*
 * Maps attachment kinds to int codes 0 through 3 and back; fromValue scans values() for the
 * matching code, so fromValue(2) returns DOCUMENT.
 */
package com.sytenix.internal.jni;

public enum CorePopupAttachmentType {

    IMAGE(0),
    VIDEO(1),
    DOCUMENT(2),
    OTHER(3);

    /**
     * Here each code equals its constant's ordinal, though only getValue exposes the code.
     */
    private final int mValue;

    CorePopupAttachmentType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePopupAttachmentType fromValue(int value) {
        for (CorePopupAttachmentType enumValue : CorePopupAttachmentType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePopupAttachmentType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
