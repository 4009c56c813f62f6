@file:JvmName("AnalysisKt")

package com.sytenix.analysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a [CoreElement] for the [Analysis].
 */
internal val Analysis.coreElementForAnalysis: CoreElement
    get() = CoreElement.fromAnalysis(coreAnalysis)
