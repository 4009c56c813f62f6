/*
 * Maps spatial relationships to int codes, with UNKNOWN at -1 and the rest at 0 to 10, so each
 * code is its constant's ordinal() minus one.
 */
package com.sytenix.internal.jni;

public enum CoreSpatialRelationship {

    UNKNOWN(-1),
    RELATE(0),
    EQUALS(1),
    DISJOINT(2),
    INTERSECTS(3),
    TOUCHES(4),
    CROSSES(5),
    WITHIN(6),
    CONTAINS(7),
    OVERLAPS(8),
    ENVELOPEINTERSECTS(9),
    INDEXINTERSECTS(10);

    private final int mValue;

    CoreSpatialRelationship(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSpatialRelationship fromValue(int value) {
        for (CoreSpatialRelationship enumValue : CoreSpatialRelationship.values()) {
            // fromValue(-1) returns UNKNOWN instead of throwing, and fromValue(10) returns
            // INDEXINTERSECTS after twelve comparisons.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSpatialRelationship.values()");
    }

    public int getValue() {
        return mValue;
    }
}
