@file:JvmName("UtilityAssetTypeKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/** Gets the [CoreElement] for the [UtilityAssetType] [this]. */
public val UtilityAssetType.coreElementForUtilityAssetType: CoreElement
    get() =
        CoreElement.fromUtilityAssetType(coreUtilityAssetType)
