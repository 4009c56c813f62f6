@file:JvmName("PortalItemKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Get a [CoreElement] specifically using [CoreElement.fromPortalItem].
 */
internal val PortalItem.coreElementForPortalItem: CoreElement
    get() = CoreElement.fromPortalItem(corePortalItem)
