package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationDeletionSemantics

/** Specifies the deletion behavior for association instances on each feature deletion. */
public sealed class UtilityAssociationDeletionSemantics(
    internal val coreUtilityAssociationDeletionSemantics: CoreUtilityAssociationDeletionSemantics
) {

    /**
     * Associations will be preserved.
     */
    public object None : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.NONE)

    /**
     * Associated containment features will be deleted.
     */
    public object Cascade : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.CASCADE)

    /**
     * Any features that have attachments to this features cannot be deleted.
     */
    public object Restricted : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.RESTRICTED)

    /**
     * Maps each core value back to its singleton object, so converted values can be compared by
     * identity.
     */
    internal object Factory {
        /**
         * The when has no else branch, so it must name every core value. A new core value needs
         * its own object and branch.
         */
        fun convertToPublic(coreUtilityAssociationDeletionSemantics: CoreUtilityAssociationDeletionSemantics): UtilityAssociationDeletionSemantics =
            when (coreUtilityAssociationDeletionSemantics) {
                CoreUtilityAssociationDeletionSemantics.NONE -> None
                CoreUtilityAssociationDeletionSemantics.CASCADE -> Cascade
                CoreUtilityAssociationDeletionSemantics.RESTRICTED -> Restricted
            }
    }
}
