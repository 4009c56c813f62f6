package com.sytenix.mapping.labeling

import com.sytenix.arcgisservices.LabelingPlacement
import com.sytenix.internal.jni.CoreLabelingInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.TextSymbol

/**
 * A labeling definition that specifies the label expression and the symbol used to render the label text.
 * Optionally provides additional properties.
 */
public class LabelingInfo internal constructor(internal val coreLabelingInfo: CoreLabelingInfo) {

    /**
     * Builds LabelingInfo wrappers around core objects through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreLabelingInfo, LabelingInfo>(::LabelingInfo)

    // backing property for the label's appearance
    private var _symbol: TextSymbol? = null

    /**
     * The label expression.
     */
    public val labelExpression: String
        get() = coreLabelingInfo.labelExpression

    /**
     * The placement of the descriptive text with respect to the related feature it defines.
     */
    public val labelPlacement: LabelingPlacement
        get() {
            // The placement is read from the core object and converted on every access, not cached
            // like the symbol, which is stored in _symbol after its first read.
            val labelPlacement = coreLabelingInfo.labelPlacement
            return LabelingPlacement.Factory.convertToPublic(labelPlacement)
        }

    /**
     * The maximum scale at which the label is displayed.
     * Null when the max scale is unspecified.
     */
    public val maxScale: Double?
        get() = if (coreLabelingInfo.maxScale.lte(0.0) || coreLabelingInfo.maxScale.isNaN()) null else
            coreLabelingInfo.maxScale

    /**
     * The minimum scale at which the label is displayed.
     * Null when the min scale is unspecified.
     */
    public val minScale: Double?
        get() = if (coreLabelingInfo.minScale.lte(0.0) || coreLabelingInfo.minScale.isNaN()) null else
            coreLabelingInfo.minScale

    /**
     * The symbol used to render the labels.
     */
    public val symbol: TextSymbol
        get() = _symbol ?: TextSymbol.Factory.convertToPublic(coreLabelingInfo.symbol).also { _symbol = it }

    /**
     * Indicates whether the label expression uses coded value domains or subtypes.
     */
    public val useCodedValues: Boolean
        get() = coreLabelingInfo.useCodedValues

    /**
     * The where clause defining a definition query for the results.
     */
    public val where: String
        get() = coreLabelingInfo.where
}
