package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreMGRSGridLabelUnit

/**
 * An enumeration of the label units which can be applied to the MgrsGrid.
 *
 */
public sealed class MgrsGridLabelUnit(internal val coreMgrsGridLabelUnit: CoreMGRSGridLabelUnit) {
    /**
     * Meters label unit.
     */
    public object Meters : MgrsGridLabelUnit(CoreMGRSGridLabelUnit.METERS)

    /**
     * Kilometers and meters label unit.
     */
    public object KilometersMeters : MgrsGridLabelUnit(CoreMGRSGridLabelUnit.KILOMETERSMETERS)

    /**
     * Maps core values back to the public singletons, so callers can compare label units by
     * identity.
     */
    internal object Factory {
        fun convertToPublic(coreMgrsGridLabelUnit: CoreMGRSGridLabelUnit) : MgrsGridLabelUnit {
            // This `when` has no else branch, so it must list every core constant to compile.
            return when (coreMgrsGridLabelUnit) {
                CoreMGRSGridLabelUnit.KILOMETERSMETERS -> KilometersMeters
                CoreMGRSGridLabelUnit.METERS -> Meters
            }
        }
    }
}
