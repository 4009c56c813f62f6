/*
 * Maps each layer type constant to an int code from 0 to 26 and back, with codes matching
 * declaration order and no gaps.
 */
package com.sytenix.internal.jni;

public enum CoreLayerType {

    IMAGETILEDLAYER(0),
    SERVICEIMAGETILEDLAYER(1),
    ARCGISMAPIMAGELAYER(2),
    ARCGISTILEDLAYER(3),
    FEATURECOLLECTIONLAYER(4),
    FEATURELAYER(5),
    KMLLAYER(6),
    RASTERLAYER(7),
    UNSUPPORTEDLAYER(8),
    MOBILEBASEMAPLAYER(9),
    ARCGISVECTORTILEDLAYER(10),
    ARCGISSCENELAYER(11),
    WMTSLAYER(12),
    OPENSTREETMAPLAYER(13),
    WEBTILEDLAYER(14),
    BINGMAPSLAYER(15),
    ENCLAYER(16),
    WMSLAYER(17),
    INTEGRATEDMESHLAYER(18),
    POINTCLOUDLAYER(19),
    GROUPLAYER(20),
    ANNOTATIONLAYER(21),
    SUBTYPEFEATURELAYER(22),
    DIMENSIONLAYER(23),
    /**
     * UNKNOWNLAYER is an ordinary code, 24, not a -1 sentinel, and UNSUPPORTEDLAYER holds 8; a
     * constant added later needs an unused code, since a duplicate would make fromValue return the
     * earlier constant.
     */
    UNKNOWNLAYER(24),
    BINGMAPLAYER(25),
    DYNAMICENTITYLAYER(26);

    private final int mValue;

    CoreLayerType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLayerType fromValue(int value) {
        // With 27 constants the scan costs up to 27 comparisons; fromValue(26) matches only at the
        // last one.
        for (CoreLayerType enumValue : CoreLayerType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLayerType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
