/*
 * Turns a core edit result into the public EditResult chosen by its object type. Plain results go
 * to the base wrapping factory, feature results go to FeatureEditResult's factory, and any other
 * type yields null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreEditResult
import com.sytenix.internal.jni.CoreEditResultType
import com.sytenix.internal.jni.CoreFeatureEditResult
import com.sytenix.internal.wrapping.WrappingFactory

// EditResult is abstract, so the wrapping factory cannot create a plain instance of it.
internal open class EditResultFactory : WrappingFactory<CoreEditResult, EditResult>({ error("EditResult is abstract") }) {

    override fun convertToPublic(coreObject: CoreEditResult?): EditResult? {
        // A null input returns null without reading the object type.
        return coreObject?.let {
            when (it.objectType) {
                CoreEditResultType.EDITRESULT -> super.convertToPublic(it)
                CoreEditResultType.FEATUREEDITRESULT -> {
                    // The cast assumes a FEATUREEDITRESULT type always comes with a
                    // CoreFeatureEditResult, and the !! throws if that factory returns null.
                    FeatureEditResult.Factory.convertToPublic(it as CoreFeatureEditResult)!!
                }
                else -> null
            }
        }
    }
}
