/*
 * Turns a native label expression into the matching public subclass, choosing by the native
 * object's type tag; LabelExpression.Factory inherits this conversion.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreArcadeLabelExpression
import com.sytenix.internal.jni.CoreLabelExpression
import com.sytenix.internal.jni.CoreLabelExpressionType
import com.sytenix.internal.jni.CoreSimpleLabelExpression
import com.sytenix.internal.jni.CoreWebmapLabelExpression
import com.sytenix.internal.wrapping.ArcGISFactory

public open class LabelExpressionFactory :
    ArcGISFactory<CoreLabelExpression, LabelExpression>() {

    /**
     * A null input yields null, and a type tag with no branch here also yields null.
     */
    override fun convertToPublic(coreObject: CoreLabelExpression?): LabelExpression? =
        coreObject?.let {
            // Each branch casts to the native subtype and delegates to that subclass's factory,
            // and the !! throws NullPointerException if that factory returns null.
            when (it.objectType) {
                CoreLabelExpressionType.ARCADELABELEXPRESSION ->
                    ArcadeLabelExpression.Factory.convertToPublic(it as CoreArcadeLabelExpression)!!

                CoreLabelExpressionType.SIMPLELABELEXPRESSION ->
                    SimpleLabelExpression.Factory.convertToPublic(it as CoreSimpleLabelExpression)!!

                CoreLabelExpressionType.WEBMAPLABELEXPRESSION ->
                    WebmapLabelExpression.Factory.convertToPublic(it as CoreWebmapLabelExpression)!!

                else -> null
            }
        }
}
