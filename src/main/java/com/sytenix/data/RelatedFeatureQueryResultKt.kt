/*
 * Converts a related-feature query result's core object into a CoreElement anew on each read.
 */
@file:JvmName("RelatedFeatureQueryResultKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val RelatedFeatureQueryResult.coreElementForRelatedFeatureQueryResult: CoreElement
    get() = CoreElement.fromRelatedFeatureQueryResult(coreRelatedFeatureQueryResult)
