/*
 * Turns an analysis overlay's wrapped core overlay into a CoreElement on every read.
 */
@file:JvmName("AnalysisOverlayKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

public val AnalysisOverlay.coreElementForAnalysisOverlay: CoreElement
    get() = CoreElement.fromAnalysisOverlay(coreAnalysisOverlay)
