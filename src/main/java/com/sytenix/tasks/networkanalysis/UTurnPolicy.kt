package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreUTurnPolicy

/**
 * [UTurnPolicy]'s values represent the behavior when traversing a junction.
 */
public sealed class UTurnPolicy(internal val coreUTurnPolicy: CoreUTurnPolicy) {

    /**
     * Can't make a U-turn and must stop or turn onto another street.
     */
    public object NotAllowed : UTurnPolicy(CoreUTurnPolicy.NOTALLOWED)

    /**
     * Can make a U-turn only if at a dead end.
     */
    public object AllowedAtDeadEnds : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATDEADENDS)

    /**
     * Can make a U-turn at intersections.
     */
    public object AllowedAtIntersections : UTurnPolicy(CoreUTurnPolicy.ALLOWEDATINTERSECTIONS)

    /**
     * Can make a U-turn at dead ends and at intersections.
     */
    public object AllowedAtDeadEndsAndIntersections :
        UTurnPolicy(CoreUTurnPolicy.ALLOWEDATDEADENDSANDINTERSECTIONS)

    /**
     * Provides objects to convert between native [CoreUTurnPolicy] and [UTurnPolicy]
     */
    internal object Factory {
        /**
         * Maps each of the four native policies to its singleton. For any policy p,
         * convertToPublic(p.coreUTurnPolicy) returns p itself.
         */
        fun convertToPublic(coreUTurnPolicy: CoreUTurnPolicy): UTurnPolicy {
            // This when has no else branch, so adding a CoreUTurnPolicy constant breaks
            // compilation until a case is added here.
            return when (coreUTurnPolicy) {
                CoreUTurnPolicy.NOTALLOWED -> NotAllowed
                CoreUTurnPolicy.ALLOWEDATDEADENDS -> AllowedAtDeadEnds
                CoreUTurnPolicy.ALLOWEDATINTERSECTIONS -> AllowedAtIntersections
                CoreUTurnPolicy.ALLOWEDATDEADENDSANDINTERSECTIONS -> AllowedAtDeadEndsAndIntersections
            }
        }
    }
}
