@file:JvmName("StopKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * The equivalent core element for the given stop.
 */
internal val Stop.coreElementForStop: CoreElement
    get() = CoreElement.fromStop(coreStop)
