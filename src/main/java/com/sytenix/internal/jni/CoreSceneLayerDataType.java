/*
 * Pairs scene layer data kinds with int codes from -1 to 2; fromValue resolves a code and getValue
 * returns it.
 */
package com.sytenix.internal.jni;

public enum CoreSceneLayerDataType {

    /**
     * Listed first with -1, so each ordinal is one above its code; INTEGRATEDMESH has ordinal 3
     * and code 2.
     */
    UNKNOWN(-1),
    SCENEOBJECT(0),
    POINT(1),
    INTEGRATEDMESH(2);

    private final int mValue;

    CoreSceneLayerDataType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSceneLayerDataType fromValue(int value) {
        for (CoreSceneLayerDataType enumValue : CoreSceneLayerDataType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneLayerDataType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
