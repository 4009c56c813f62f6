/*
 * Lists profiles that native code identifies by integer code, with lookup from code to constant
 * and back.
 */
package com.sytenix.internal.jni;

public enum CoreArcadeProfile {

    RESTRICTED(0),
    UNRESTRICTED(1),
    ALIAS(2),
    ATTRIBUTERULECALCULATION(3),
    ATTRIBUTERULECONSTRAINT(4),
    ATTRIBUTERULEVALIDATION(5),
    CONSTRAINT(6),
    DASHBOARDFORMATTING(7),
    DASHBOARDDATA(8),
    DICTIONARYRENDERER(9),
    FEATUREZ(10),
    FIELDCALCULATION(11),
    FIELDMAPPING(12),
    GEOANALYTICS(13),
    LABELING(14),
    LAYOUT(15),
    MEASUREVISUALIZATION(16),
    POPUP(17),
    VELOCITY(18),
    VISUALIZATION(19),
    GEOTRIGGERNOTIFICATION(20),
    FORMCALCULATION(21),
    TASK(22),
    POPUPELEMENT(23),
    LOCATIONUPDATECONSTRAINT(24),
    QUICKCAPTURE(25);

    private final int mValue;

    CoreArcadeProfile(int mValue) {
        this.mValue = mValue;
    }

    /**
     * The codes run 0 to 25 in declaration order, so fromValue(14) returns LABELING, and any code
     * outside that range throws UnsupportedOperationException.
     */
    public static CoreArcadeProfile fromValue(int value)
    {
        for(CoreArcadeProfile objectType:CoreArcadeProfile.values())
        {
            if(value == objectType.mValue)
                return objectType;
        }
        // Handle exceptional cases
        throw new UnsupportedOperationException("Value " + value + " not found in CoreArcadeProfile.values()");
    }

    /**
     * Returns the code that native calls expect, for example 2 for ALIAS.
     */
    public int getValue()
    {
        return mValue;
    }
}
