package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUSNGGridLabelUnit

/**
 * Defines possible labeling units in the United States National Grid grid system.
 */
public sealed class UsngGridLabelUnit(
    internal val coreUsngGridLabelUnit: CoreUSNGGridLabelUnit
) {
    /**
     *  Label values in meters.
     */
    public object Meters : UsngGridLabelUnit(CoreUSNGGridLabelUnit.METERS)

    /**
     *  Label values in kilo meters and meters. For example 16KMU4155622777
     */
    public object KilometersMeters : UsngGridLabelUnit(CoreUSNGGridLabelUnit.KILOMETERSMETERS)

    internal object Factory {
        /**
         * This is a `when` expression with no else branch, so it must cover every core enum value.
         * A new core value will not compile until it is mapped here.
         */
        fun convertToPublic(coreUsngGridLabelUnit: CoreUSNGGridLabelUnit): UsngGridLabelUnit = when (coreUsngGridLabelUnit) {
            CoreUSNGGridLabelUnit.METERS -> Meters
            CoreUSNGGridLabelUnit.KILOMETERSMETERS -> KilometersMeters
        }
    }
}
