/*
 * Two-valued tiling scheme with codes 0 and 1, converted by fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreSceneViewTilingScheme {

    GEOGRAPHIC(0),
    WEBMERCATOR(1);

    /**
     * Fixed per constant by the constructor.
     */
    private final int mValue;

    CoreSceneViewTilingScheme(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSceneViewTilingScheme fromValue(int value) {
        // fromValue(0) returns GEOGRAPHIC on the first comparison; fromValue(1) returns
        // WEBMERCATOR on the second.
        for (CoreSceneViewTilingScheme enumValue : CoreSceneViewTilingScheme.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneViewTilingScheme.values()");
    }

    public int getValue() {
        return mValue;
    }
}
