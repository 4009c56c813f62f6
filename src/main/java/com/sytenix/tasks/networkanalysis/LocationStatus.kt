package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreLocationStatus

/**
 * Describes the location's status with respect to its network location.
 */
public sealed class LocationStatus(internal val coreLocationStatus: CoreLocationStatus) {

    /**
     * The location is not located.
     */
    public object NotLocated : LocationStatus(CoreLocationStatus.NOTLOCATED)

    /**
     * The location is on the closest network position.
     */
    public object OnClosest : LocationStatus(CoreLocationStatus.ONCLOSEST)

    /**
     * The location is on the closest network position that is not restricted.
     */
    public object OnClosestNotRestricted :LocationStatus(CoreLocationStatus.ONCLOSESTNOTRESTRICTED)

    /**
     * The location is not reached.
     */
    public object NotReached :LocationStatus(CoreLocationStatus.NOTREACHED)


    /**
     * Maps core values to the singleton objects, so callers can compare statuses by identity or
     * with a when.
     */
    internal object Factory {
        fun convertToPublic(coreLocationStatus: CoreLocationStatus): LocationStatus {
            // This when has no else branch, so a new core value stops compiling until it gets its
            // own mapping.
            return when(coreLocationStatus) {
                CoreLocationStatus.NOTLOCATED -> NotLocated
                CoreLocationStatus.ONCLOSEST -> OnClosest
                CoreLocationStatus.ONCLOSESTNOTRESTRICTED -> OnClosestNotRestricted
                CoreLocationStatus.NOTREACHED -> NotReached
            }
        }
    }
}
