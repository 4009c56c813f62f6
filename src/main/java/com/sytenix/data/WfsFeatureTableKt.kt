@file:JvmName("WfsFeatureTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * @suppress
 */
public val WfsFeatureTable.coreElementForWfsFeatureTable: CoreElement
    get() = CoreElement.fromWFSFeatureTable(coreWfsFeatureTable)
