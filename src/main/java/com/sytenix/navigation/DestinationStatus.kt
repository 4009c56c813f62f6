/*
 * Wraps each core destination status in one of three singleton public statuses, each keeping its
 * core value so it can be passed back; Factory.convertToPublic maps a core value to its singleton.
 */
package com.sytenix.navigation

import com.sytenix.internal.jni.CoreDestinationStatus

/**
 * Status of the progress along a particular Destination within a route.
 */
public sealed class DestinationStatus(internal val coreDestinationStatus: CoreDestinationStatus) {

    public object NotReached : DestinationStatus(CoreDestinationStatus.NOTREACHED)

    public object Approaching : DestinationStatus(CoreDestinationStatus.APPROACHING)

    public object Reached : DestinationStatus(CoreDestinationStatus.REACHED)

    public object Factory {
        public fun convertToPublic(coreDestinationStatus: CoreDestinationStatus): DestinationStatus{
            // With no else branch, this when compiles only if it covers every core value, so a new
            // core value needs a branch here.
            return when(coreDestinationStatus){
                CoreDestinationStatus.NOTREACHED -> DestinationStatus.NotReached
                CoreDestinationStatus.APPROACHING -> DestinationStatus.Approaching
                CoreDestinationStatus.REACHED -> DestinationStatus.Reached
            }
        }
    }
}
