/*
 * Builds a CoreElement from a sort order's core object each time the property is read.
 */
@file:JvmName("PopupRelatedFeaturesSortOrderKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

public val PopupRelatedFeaturesSortOrder.coreElementForPopupRelatedFeaturesSortOrder: CoreElement
    get() = CoreElement.fromPopupRelatedFeaturesSortOrder(corePopupRelatedFeaturesSortOrder)
