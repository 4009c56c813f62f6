/*
 * Maps the four update modes to codes 0 through 3 and back using fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CorePreplannedUpdateMode {

    NOUPDATES(0),
    SYNCWITHFEATURESERVICES(1),
    DOWNLOADSCHEDULEDUPDATES(2),
    DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES(3);

    /**
     * Final and set only by the constructor, so each constant's code is fixed.
     */
    private final int mValue;

    CorePreplannedUpdateMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePreplannedUpdateMode fromValue(int value) {
        // Matching is by code, not name; fromValue(3) returns
        // DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES, and a negative code matches nothing.
        for (CorePreplannedUpdateMode enumValue : CorePreplannedUpdateMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePreplannedUpdateMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
