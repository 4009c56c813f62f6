package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRelationshipRole

/**
 * A mirror of [CoreRelationshipRole] to expose the enum as a public API.
 * Zoom into [CoreRelationshipRole] for more information about the API.
 */
public sealed class RelationshipRole constructor(
    internal val coreRelationshipRole: CoreRelationshipRole
) {

    /**
     * This role designates the destination table (commonly the foreign key field).
     */
    public object Destination : RelationshipRole(CoreRelationshipRole.DESTINATION)

    /**
     * This role designates the origin table (commonly the key field).
     */
    public object Origin : RelationshipRole(CoreRelationshipRole.ORIGIN)

    /**
     * Maps core roles back to the public singletons. The when has no else branch, so a new core
     * constant must get a branch before this compiles.
     */
    internal object Factory {
        fun convertToPublic(coreRelationshipRole: CoreRelationshipRole): RelationshipRole =
            when (coreRelationshipRole) {
                CoreRelationshipRole.DESTINATION -> Destination
                CoreRelationshipRole.ORIGIN -> Origin
                // There is no public UNKNOWN role, so this value throws. RelationshipInfo.role
                // passes the exception on to its caller.
                CoreRelationshipRole.UNKNOWN -> throw IllegalArgumentException(
                    "Could not convert internal RelationshipRole value to public type."
                )
            }
    }
}
