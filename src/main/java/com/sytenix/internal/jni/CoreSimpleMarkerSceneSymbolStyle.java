/*
 * Encodes six 3D marker shapes as codes 0 to 5 and decodes them with fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreSimpleMarkerSceneSymbolStyle {

    CONE(0),
    CUBE(1),
    CYLINDER(2),
    /**
     * DIAMOND has code 3 here, while CoreSimpleMarkerSymbolStyle gives DIAMOND code 2, so a code
     * only has meaning within its own enum.
     */
    DIAMOND(3),
    SPHERE(4),
    TETRAHEDRON(5);

    private final int mValue;

    CoreSimpleMarkerSceneSymbolStyle(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSimpleMarkerSceneSymbolStyle fromValue(int value) {
        for (CoreSimpleMarkerSceneSymbolStyle enumValue : CoreSimpleMarkerSceneSymbolStyle.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleMarkerSceneSymbolStyle.values()");
    }

    public int getValue() {
        return mValue;
    }
}
