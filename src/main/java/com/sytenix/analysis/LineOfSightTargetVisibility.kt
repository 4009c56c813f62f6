package com.sytenix.analysis

import com.sytenix.internal.jni.CoreLineOfSightTargetVisibility

/**
 * Visibility between the observer location and the target location for the
 * [line of sight analysis][LineOfSight].
 */
public sealed class LineOfSightTargetVisibility(
    internal val coreLineOfSightTargetVisibility: CoreLineOfSightTargetVisibility
) {
    /**
     * There is a clear line of sight between the observer and the target locations.
     */
    public object Visible : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.VISIBLE)

    /**
     * The line of sight between the observer and the target locations is obstructed.
     */
    public object Obstructed : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.OBSTRUCTED)

    /**
     * The visibility status is not known.
     */
    public object Unknown : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.UNKNOWN)

    /**
     * Maps core values back to the shared singletons, so converted values can be compared by
     * identity.
     */
    internal object Factory {
        fun convertToPublic(coreLineOfSightTargetVisibility: CoreLineOfSightTargetVisibility): LineOfSightTargetVisibility {
            // This when has no else branch, so it must list every core value. A new core value
            // stops compilation here until it is mapped.
            return when (coreLineOfSightTargetVisibility) {
                CoreLineOfSightTargetVisibility.VISIBLE -> Visible
                CoreLineOfSightTargetVisibility.OBSTRUCTED -> Obstructed
                CoreLineOfSightTargetVisibility.UNKNOWN -> Unknown
            }
        }
    }
}
