/*
 * Converts a core trace conditional expression into its public wrapper. It reads the core object's
 * type tag, casts the object to the matching core subclass and passes it to that subclass's own
 * factory, so each result is the wrapper type that matches the tag.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.jni.CoreUtilityTraceConditionType
import com.sytenix.internal.jni.CoreUtilityTraceConditionalExpression
import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class UtilityTraceConditionalExpressionFactory : ArcGISFactory<CoreUtilityTraceConditionalExpression, UtilityTraceConditionalExpression>() {
    override fun convertToPublic(coreObject: CoreUtilityTraceConditionalExpression?): UtilityTraceConditionalExpression? {
        // A null core object maps to null before objectType is read, so the when below never works
        // on a null reference.
        if (coreObject == null) {
            return null
        }

        // Dispatch to the concrete wrapper matching the core object's runtime type
        return when (coreObject.objectType) {
            CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON -> {
                // The cast depends on objectType matching the object's actual class, and a
                // mismatch throws ClassCastException. If the subclass factory returns null, !!
                // throws NullPointerException, so each of the four handled tags returns a non-null
                // wrapper or fails.
                UtilityCategoryComparison.Factory.convertToPublic(coreObject as CoreUtilityCategoryComparison)!!
            }
            CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON -> {
                UtilityNetworkAttributeComparison.Factory.convertToPublic(coreObject as CoreUtilityNetworkAttributeComparison)!!
            }
            CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION -> {
                UtilityTraceAndCondition.Factory.convertToPublic(coreObject as CoreUtilityTraceAndCondition)!!
            }
            CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION -> {
                UtilityTraceOrCondition.Factory.convertToPublic(coreObject as CoreUtilityTraceOrCondition)!!
            }
            else -> {
                // Any tag outside the four handled ones returns null instead of raising an error.
                null
            }
        }
    }
}
