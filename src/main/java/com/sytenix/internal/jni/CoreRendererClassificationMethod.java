/*
 * Maps seven classification methods to codes 0 through 6; fromValue resolves a code by scanning
 * values() and getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreRendererClassificationMethod {

    DEFINEDINTERVAL(0),
    EQUALINTERVAL(1),
    GEOMETRICALINTERVAL(2),
    NATURALBREAKS(3),
    QUANTILE(4),
    STANDARDDEVIATION(5),
    MANUAL(6);

    private final int mValue;

    CoreRendererClassificationMethod(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRendererClassificationMethod fromValue(int value) {
        // Equality on the stored code picks the constant; fromValue(6) returns MANUAL after six
        // misses, while 7 reaches the throw.
        for (CoreRendererClassificationMethod enumValue : CoreRendererClassificationMethod.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererClassificationMethod.values()");
    }

    public int getValue() {
        return mValue;
    }
}
