/*
 * Mirrors the core relationship-cardinality enum as a sealed class of three singletons, each
 * holding its core value for internal use. Factory.convertToPublic turns a core value back into
 * the matching singleton.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRelationshipCardinality

/**
 * A mirror of [CoreRelationshipCardinality] to expose the enum as a public API.
 * Zoom into [CoreRelationshipCardinality] for more information about the API.
 */
public sealed class RelationshipCardinality constructor(
    internal val coreRelationshipCardinality: CoreRelationshipCardinality
) {

    public object ManyToMany : RelationshipCardinality(CoreRelationshipCardinality.MANYTOMANY)

    public object OneToMany : RelationshipCardinality(CoreRelationshipCardinality.ONETOMANY)

    public object OneToOne : RelationshipCardinality(CoreRelationshipCardinality.ONETOONE)

    internal object Factory {
        fun convertToPublic(coreRelationshipCardinality: CoreRelationshipCardinality): RelationshipCardinality =
            when (coreRelationshipCardinality) {
                CoreRelationshipCardinality.MANYTOMANY -> ManyToMany
                CoreRelationshipCardinality.ONETOMANY -> OneToMany
                CoreRelationshipCardinality.ONETOONE -> OneToOne
                // UNKNOWN has no public object, so a core UNKNOWN makes the conversion throw
                // IllegalArgumentException, and RelationshipInfo.cardinality passes that exception
                // on to its caller.
                CoreRelationshipCardinality.UNKNOWN -> throw IllegalArgumentException(
                    "Could not convert internal RelationshipCardinality value to public type."
                )
            }
    }
}
