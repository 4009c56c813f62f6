/*
 * Maps each core traversability scope constant to one public singleton, so callers can compare
 * scopes by identity. Each object keeps its core value in coreUtilityTraversabilityScope for the
 * way back. Factory.convertToPublic goes from core to public with an exhaustive when.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraversabilityScope

/**
 * The kinds of network features that a traversability condition applies to.
 */
public sealed class UtilityTraversabilityScope(
    internal val coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope
) {

    /** Junctions only. */
    public object Junctions : UtilityTraversabilityScope(CoreUtilityTraversabilityScope.JUNCTIONS)

    /** Edges only. */
    public object Edges : UtilityTraversabilityScope(CoreUtilityTraversabilityScope.EDGES)

    /** Junctions and edges. */
    public object JunctionsAndEdges : UtilityTraversabilityScope(CoreUtilityTraversabilityScope.JUNCTIONSANDEDGES)

    internal object Factory {
        /**
         * The when has no else branch, so a new core constant without a branch here stops the
         * build instead of falling through.
         */
        fun convertToPublic(coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope): UtilityTraversabilityScope =
            when (coreUtilityTraversabilityScope) {
                CoreUtilityTraversabilityScope.JUNCTIONS -> Junctions
                CoreUtilityTraversabilityScope.EDGES -> Edges
                CoreUtilityTraversabilityScope.JUNCTIONSANDEDGES -> JunctionsAndEdges
            }
    }
}
