/*
 * Wraps this edit's core object in a CoreElement.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal inline val LocalFeatureEdit.coreElementForLocalFeatureEdit
    get() = CoreElement.fromLocalFeatureEdit(coreLocalFeatureEdit)
