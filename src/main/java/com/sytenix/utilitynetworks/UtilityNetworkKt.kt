@file:JvmName("UtilityNetworkKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a [CoreElement] instance referencing the given [UtilityNetwork].
 */
internal val UtilityNetwork.coreElementForUtilityNetwork: CoreElement
    get() = CoreElement.fromUtilityNetwork(coreUtilityNetwork)
