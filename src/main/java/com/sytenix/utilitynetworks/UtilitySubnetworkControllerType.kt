package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilitySubnetworkControllerType

/**
 * Specifies the types of utility network element subnetwork controllers.
 */
public sealed class UtilitySubnetworkControllerType {

    /**
     * The core value for each controller type. It must mirror the mapping in Factory.
     */
    internal abstract val coreUtilitySubnetworkControllerType: CoreUtilitySubnetworkControllerType

    /**
     * The element is not a subnetwork controller.
     */
    public object None: UtilitySubnetworkControllerType() {
        /**
         * None is a value of its own, so a non-controller element maps to an object, not to null.
         */
        override val coreUtilitySubnetworkControllerType = CoreUtilitySubnetworkControllerType.NONE
    }

    /**
     * The element is a source subnetwork controller.
     */
    public object Source: UtilitySubnetworkControllerType() {
        override val coreUtilitySubnetworkControllerType = CoreUtilitySubnetworkControllerType.SOURCE
    }

    /**
     * The element is a sink subnetwork controller.
     */
    public object Sink: UtilitySubnetworkControllerType() {
        override val coreUtilitySubnetworkControllerType = CoreUtilitySubnetworkControllerType.SINK
    }

    internal object Factory {
        /**
         * The match is exhaustive with no fallback. Results are singletons that can be compared by
         * identity.
         */
        fun convertToPublic(coreUtilitySubnetworkControllerType: CoreUtilitySubnetworkControllerType): UtilitySubnetworkControllerType
                = when(coreUtilitySubnetworkControllerType) {
            CoreUtilitySubnetworkControllerType.NONE -> None
            CoreUtilitySubnetworkControllerType.SOURCE -> Source
            CoreUtilitySubnetworkControllerType.SINK -> Sink
        }
    }
}
