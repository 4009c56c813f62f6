/*
 * Converts an order-by into a core element built from its underlying core object.
 */
@file:JvmName("OrderByKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val OrderBy.coreElementForOrderBy: CoreElement
  get() = CoreElement.fromOrderBy(coreOrderBy)
