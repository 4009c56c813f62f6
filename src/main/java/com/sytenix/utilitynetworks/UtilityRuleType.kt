/*
 * Maps the core library's rule-type enum onto a closed set of public singleton objects, one per
 * constant. Each object carries its core constant so the wrapper layer can pass it back down.
 * Factory.convertToPublic turns a core constant into its object.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRuleType

/**
 * Specifies the different rule types defined in a utility network.
 */
public sealed class UtilityRuleType {

    /**
     * The core constant this singleton stands for, used when a public rule type must be handed
     * back to the core layer.
     */
    internal abstract val coreUtilityRuleType: CoreUtilityRuleType

    /**
     * Junction to junction connectivity.
     */
    public object JunctionJunctionConnectivity: UtilityRuleType() {
        override val coreUtilityRuleType = CoreUtilityRuleType.JUNCTIONJUNCTIONCONNECTIVITY
    }

    /**
     * Containment rule.
     */
    public object Containment: UtilityRuleType() {
        override val coreUtilityRuleType = CoreUtilityRuleType.CONTAINMENT
    }

    /**
     * Attachment rule.
     */
    public object Attachment: UtilityRuleType() {
        override val coreUtilityRuleType = CoreUtilityRuleType.ATTACHMENT
    }

    /**
     * Junction to edge connectivity.
     */
    public object JunctionEdgeConnectivity: UtilityRuleType() {
        override val coreUtilityRuleType = CoreUtilityRuleType.JUNCTIONEDGECONNECTIVITY
    }

    /**
     * Edge to junction to edge connectivity.
     */
    public object EdgeJunctionEdgeConnectivity: UtilityRuleType() {
        override val coreUtilityRuleType = CoreUtilityRuleType.EDGEJUNCTIONEDGECONNECTIVITY
    }

    internal object Factory {
        /**
         * This when has no else branch, so adding a constant to the core enum stops this from
         * compiling until a matching object and branch exist here.
         */
        fun convertToPublic(coreUtilityRuleType: CoreUtilityRuleType): UtilityRuleType = when(coreUtilityRuleType) {
            CoreUtilityRuleType.JUNCTIONJUNCTIONCONNECTIVITY -> JunctionJunctionConnectivity
            CoreUtilityRuleType.CONTAINMENT -> Containment
            CoreUtilityRuleType.ATTACHMENT -> Attachment
            CoreUtilityRuleType.JUNCTIONEDGECONNECTIVITY -> JunctionEdgeConnectivity
            CoreUtilityRuleType.EDGEJUNCTIONEDGECONNECTIVITY -> EdgeJunctionEdgeConnectivity
        }
    }
}
