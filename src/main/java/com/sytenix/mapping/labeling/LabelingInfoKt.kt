@file:JvmName("LabelingInfoKt")

package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for the [LabelingInfo].
 */
internal fun LabelingInfo.getCoreElementForLabelingInfo(): CoreElement =
  CoreElement.fromLabelingInfo(this.coreLabelingInfo)
