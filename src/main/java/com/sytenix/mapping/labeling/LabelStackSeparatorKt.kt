/*
 * Exposes a LabelStackSeparator's core object as a CoreElement for internal code.
 */
@file:JvmName("LabelStackSeparatorKt")

package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

/**
 * Has no backing field, so each read calls CoreElement.fromLabelStackSeparator again.
 */
internal val LabelStackSeparator.coreElementForLabelStackSeparator: CoreElement
    get() = CoreElement.fromLabelStackSeparator(coreLabelStackSeparator)
