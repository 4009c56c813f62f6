/*
 * Pairs each voice guidance kind with its int code; getValue reads the code and fromValue maps a
 * code back by scanning values().
 */
package com.sytenix.internal.jni;

public enum CoreVoiceGuidanceType {

    APPROACHINGMANEUVER(0),
    ATMANEUVER(1),
    APPROACHINGDESTINATION(2);

    private final int mValue;

    CoreVoiceGuidanceType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreVoiceGuidanceType fromValue(int value) {
        for (CoreVoiceGuidanceType enumValue : CoreVoiceGuidanceType.values()) {
            // Codes are distinct, so at most one constant matches; for example 2 yields
            // APPROACHINGDESTINATION.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreVoiceGuidanceType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
