/*
 * Chooses the public stretch parameters subclass for a core object by its reported type, then lets
 * that subclass's factory do the wrapping. A null input, or a type with no branch such as UNKNOWN,
 * returns null.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHistogramEqualizationStretchParameters
import com.sytenix.internal.jni.CoreMinMaxStretchParameters
import com.sytenix.internal.jni.CorePercentClipStretchParameters
import com.sytenix.internal.jni.CoreStandardDeviationStretchParameters
import com.sytenix.internal.jni.CoreStretchParameters
import com.sytenix.internal.jni.CoreStretchParametersType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class StretchParametersFactory : ArcGISFactory<CoreStretchParameters, StretchParameters>() {

    override fun convertToPublic(coreObject: CoreStretchParameters?): StretchParameters? {
        // A null coreObject makes the subject null, so the else branch returns null.
        return when (coreObject?.objectType) {
            // Each cast assumes objectType agrees with the core object's class. The !! throws if
            // the subclass factory returns null.
            CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS -> HistogramEqualizationStretchParameters.Factory.convertToPublic(coreObject as CoreHistogramEqualizationStretchParameters)!!
            CoreStretchParametersType.MINMAXSTRETCHPARAMETERS -> MinMaxStretchParameters.Factory.convertToPublic(coreObject as CoreMinMaxStretchParameters)!!
            CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS -> PercentClipStretchParameters.Factory.convertToPublic(coreObject as CorePercentClipStretchParameters)!!
            CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS -> StandardDeviationStretchParameters.Factory.convertToPublic(coreObject as CoreStandardDeviationStretchParameters)!!
            else -> null
        }
    }
}
