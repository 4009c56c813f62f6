/*
 * Maps scene location visibility states to codes 0 to 4, VISIBLE being 0, converting both ways
 * through fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreSceneLocationVisibility {

    VISIBLE(0),
    HIDDENBYBASESURFACE(1),
    HIDDENBYEARTH(2),
    HIDDENBYELEVATION(3),
    NOTONSCREEN(4);

    private final int mValue;

    CoreSceneLocationVisibility(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSceneLocationVisibility fromValue(int value) {
        // The first matching code wins; fromValue(4) returns NOTONSCREEN, while -1 has no constant
        // in this enum.
        for (CoreSceneLocationVisibility enumValue : CoreSceneLocationVisibility.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneLocationVisibility.values()");
    }

    public int getValue() {
        return mValue;
    }
}
