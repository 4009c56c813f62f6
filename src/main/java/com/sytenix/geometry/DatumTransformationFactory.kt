/*
 * Turns a core datum transformation into its public wrapper by reading the core object's reported
 * type and handing it to the geographic or horizontal-vertical factory. A null input gives null,
 * and so does any other type value.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformation
import com.sytenix.internal.jni.CoreDatumTransformationType
import com.sytenix.internal.jni.CoreGeographicTransformation
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformation
import com.sytenix.internal.wrapping.ArcGISFactory

public open class DatumTransformationFactory :
    ArcGISFactory<CoreDatumTransformation, DatumTransformation?>() {

    override fun convertToPublic(coreObject: CoreDatumTransformation?): DatumTransformation? =
        coreObject?.let { core ->
            when (core.objectType) {
                CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION -> {
                    // The cast depends on the type tag matching the core object's real class; a
                    // mismatch throws ClassCastException.
                    GeographicTransformation.Factory.convertToPublic(core as CoreGeographicTransformation)!!
                }
                CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION -> {
                    HorizontalVerticalTransformation.Factory.convertToPublic(core as CoreHorizontalVerticalTransformation)!!
                }
                else -> {
                    null
                }
            }
        }
}
