package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysis

/**
 * An abstract base for all analysis types.
 */
public sealed class Analysis(
    internal val coreAnalysis: CoreAnalysis
) {

    /**
     * Whether the analysis is visible.
     */
    public var isVisible: Boolean
        get() = coreAnalysis.isVisible
        set(value) {
            coreAnalysis.isVisible = value
        }

    /**
     * Read from the core object on every access rather than stored, so it always matches the
     * wrapped object.
     */
    internal val objectType: AnalysisType
        get() = AnalysisType.Factory.convertToPublic(coreAnalysis.objectType)

    public object Factory : AnalysisFactory()
}
