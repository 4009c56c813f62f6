/*
 * Turns a core trace condition into its public wrapper by reading the core object's type tag,
 * downcasting it, and handing it to the matching subtype's factory. UtilityTraceCondition.Factory
 * inherits this dispatch.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.jni.CoreUtilityTraceCondition
import com.sytenix.internal.jni.CoreUtilityTraceConditionType
import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class UtilityTraceConditionFactory :
    ArcGISFactory<CoreUtilityTraceCondition, UtilityTraceCondition>() {

    /**
     * A null input gives null, and a type tag outside the four handled cases also gives null.
     */
    override fun convertToPublic(coreObject: CoreUtilityTraceCondition?): UtilityTraceCondition? {
        return coreObject?.let { coreUtilityTraceCondition ->
            when (coreUtilityTraceCondition.objectType) {
                // Each branch casts according to the tag, so the core object's runtime class must
                // match its objectType or a ClassCastException is thrown. The `!!` asserts that
                // the subtype factory returns non-null for non-null input.
                CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON ->
                    UtilityNetworkAttributeComparison.Factory.convertToPublic(
                        coreUtilityTraceCondition as CoreUtilityNetworkAttributeComparison
                    )!!
                CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON ->
                    UtilityCategoryComparison.Factory.convertToPublic(coreUtilityTraceCondition as CoreUtilityCategoryComparison)!!
                CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION ->
                    UtilityTraceAndCondition.Factory.convertToPublic(coreUtilityTraceCondition as CoreUtilityTraceAndCondition)!!
                CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION ->
                    UtilityTraceOrCondition.Factory.convertToPublic(coreUtilityTraceCondition as CoreUtilityTraceOrCondition)!!
                else -> null
            }
        }
    }
}
