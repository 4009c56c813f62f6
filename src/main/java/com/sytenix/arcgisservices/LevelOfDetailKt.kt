@file:JvmName("LevelOfDetailKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] created from the given [LevelOfDetail]
 */
internal val LevelOfDetail.coreElementForLevelOfDetail: CoreElement
    get() = CoreElement.fromLevelOfDetail(coreLevelOfDetail)
