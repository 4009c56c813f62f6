@file:JvmName("DisplayFilterKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to get CoreElement from DisplayFilter.
 */
internal val DisplayFilter.coreElementForDisplayFilter: CoreElement
    get() {
        // Built on every read; nothing is cached here.
        val coreElement = CoreElement.fromDisplayFilter(this.coreDisplayFilter)
        return coreElement
    }
