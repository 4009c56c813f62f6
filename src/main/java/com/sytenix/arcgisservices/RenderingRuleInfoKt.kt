@file:JvmName("RenderingRuleInfoKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a valid CoreElement for the rendering rule info. For internal use only.
 */
internal val RenderingRuleInfo.coreElementForRenderingRuleInfo: CoreElement
    get() = CoreElement.fromRenderingRuleInfo(coreRenderingRuleInfo)
