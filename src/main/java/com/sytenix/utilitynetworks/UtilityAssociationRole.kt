package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationRole

/**
 * Represents the role of an asset in an association.
 */
public sealed class UtilityAssociationRole(
    internal val coreUtilityAssociationRole: CoreUtilityAssociationRole
) {

    /**
     * Not set.
     */
    public object None : UtilityAssociationRole(CoreUtilityAssociationRole.NONE)

    /**
     * The container role.
     */
    public object Container : UtilityAssociationRole(CoreUtilityAssociationRole.CONTAINER)

    /**
     * The structure role.
     */
    public object Structure : UtilityAssociationRole(CoreUtilityAssociationRole.STRUCTURE)

    /**
     * Maps core role values back to the shared singleton objects, so callers can compare roles by
     * identity.
     */
    internal object Factory {
        /**
         * Converts the [CoreUtilityAssociationRole] to a [UtilityAssociationRole] object.
         */
        fun convertToPublic(coreUtilityAssociationRole: CoreUtilityAssociationRole): UtilityAssociationRole {
            // This `when` has no else branch, so a new core role constant fails to compile until
            // it is mapped here.
            return when (coreUtilityAssociationRole) {
                CoreUtilityAssociationRole.NONE -> None
                CoreUtilityAssociationRole.CONTAINER -> Container
                CoreUtilityAssociationRole.STRUCTURE -> Structure
            }
        }
    }
}
