package com.sytenix.data

import com.sytenix.internal.jni.CoreRelationshipConstraintViolationType

/**
 * Validation error type.
 */
public sealed class RelationshipConstraintViolation private constructor(
    internal val coreRelationshipConstraintViolationType: CoreRelationshipConstraintViolationType
) {
    /**
     * No constraint violation.
     */
    public object None : RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.NONE)

    /**
     * Cardinality constraint violation error occurs when the number of relationships for a given feature  is less than the minimum or the number of relationships for a
     * given feature exceeds the maximum.
     */
    public object Cardinality :
        RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.CARDINALITY)

    /**
     * Orphan relationship violation occurs when there are existing relationships in the origin
     * table referencing destination features that are missing.
     */
    public object Orphaned :
        RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.ORPHANED)

    /**
     * Maps core values back to the shared singleton objects, so converted results can be compared
     * by identity.
     */
    internal object Factory {
        /**
         * The when has no else branch, so it must list every core value for this to compile.
         */
        fun convertToPublic(
            coreRelationshipConstraintViolationType: CoreRelationshipConstraintViolationType
        ): RelationshipConstraintViolation = when (coreRelationshipConstraintViolationType) {
            CoreRelationshipConstraintViolationType.NONE -> None
            CoreRelationshipConstraintViolationType.CARDINALITY -> Cardinality
            CoreRelationshipConstraintViolationType.ORPHANED -> Orphaned
        }
    }
}
