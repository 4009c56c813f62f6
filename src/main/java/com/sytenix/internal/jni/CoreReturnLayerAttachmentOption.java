/*
 * Pairs layer attachment return options with codes 0 to 3, NONE being 0; fromValue and getValue
 * convert between code and constant.
 */
package com.sytenix.internal.jni;

public enum CoreReturnLayerAttachmentOption {

    NONE(0),
    ALLLAYERS(1),
    READONLYLAYERS(2),
    EDITABLELAYERS(3);

    private final int mValue;

    CoreReturnLayerAttachmentOption(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreReturnLayerAttachmentOption fromValue(int value) {
        // Linear scan in declaration order; fromValue(3) returns EDITABLELAYERS after checking
        // three others.
        for (CoreReturnLayerAttachmentOption enumValue : CoreReturnLayerAttachmentOption.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreReturnLayerAttachmentOption.values()");
    }

    public int getValue() {
        return mValue;
    }
}
