@file:JvmName("RelationshipInfoKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a valid CoreElement for the relationship info. For internal use only.
 */
internal val RelationshipInfo.coreElementForRelationshipInfo: CoreElement
    get() = CoreElement.fromRelationshipInfo(coreRelationshipInfo)
