/*
 * Mirrors each core spatial relationship constant with a singleton subclass of a sealed class and
 * keeps the core value in a field for calls into the core layer. The internal factory maps a core
 * value back to its singleton, so converting to core and back yields the identical object, and
 * callers can compare results with == or branch on them in an exhaustive when.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreSpatialRelationship

/**
 * The spatial relationships between features.
 */
public sealed class SpatialRelationship(
    internal val coreSpatialRelationship: CoreSpatialRelationship
) {

    /**
     * Each object below passes the core constant of the matching name, so its
     * coreSpatialRelationship never changes.
     */
    public object Unknown : SpatialRelationship(CoreSpatialRelationship.UNKNOWN)

    public object Relate : SpatialRelationship(CoreSpatialRelationship.RELATE)

    public object Equals : SpatialRelationship(CoreSpatialRelationship.EQUALS)

    public object Disjoint : SpatialRelationship(CoreSpatialRelationship.DISJOINT)

    public object Intersects : SpatialRelationship(CoreSpatialRelationship.INTERSECTS)

    public object Touches : SpatialRelationship(CoreSpatialRelationship.TOUCHES)

    public object Crosses : SpatialRelationship(CoreSpatialRelationship.CROSSES)

    public object Within : SpatialRelationship(CoreSpatialRelationship.WITHIN)

    public object Contains : SpatialRelationship(CoreSpatialRelationship.CONTAINS)

    public object Overlaps : SpatialRelationship(CoreSpatialRelationship.OVERLAPS)

    public object EnvelopeIntersects :
        SpatialRelationship(CoreSpatialRelationship.ENVELOPEINTERSECTS)

    public object IndexIntersects : SpatialRelationship(CoreSpatialRelationship.INDEXINTERSECTS)

    internal object Factory {
        /**
         * This is an exhaustive when with no else branch, so every core constant needs a branch
         * here. For example, CoreSpatialRelationship.TOUCHES returns Touches, whose
         * coreSpatialRelationship is TOUCHES again.
         */
        fun convertToPublic(coreSpatialRelationship: CoreSpatialRelationship): SpatialRelationship =
            when (coreSpatialRelationship) {
                CoreSpatialRelationship.UNKNOWN -> Unknown
                CoreSpatialRelationship.RELATE -> Relate
                CoreSpatialRelationship.EQUALS -> Equals
                CoreSpatialRelationship.DISJOINT -> Disjoint
                CoreSpatialRelationship.INTERSECTS -> Intersects
                CoreSpatialRelationship.TOUCHES -> Touches
                CoreSpatialRelationship.CROSSES -> Crosses
                CoreSpatialRelationship.WITHIN -> Within
                CoreSpatialRelationship.CONTAINS -> Contains
                CoreSpatialRelationship.OVERLAPS -> Overlaps
                CoreSpatialRelationship.ENVELOPEINTERSECTS -> EnvelopeIntersects
                CoreSpatialRelationship.INDEXINTERSECTS -> IndexIntersects
            }
    }
}
