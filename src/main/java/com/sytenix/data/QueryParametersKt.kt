/*
 * Converts a query's core parameters into a CoreElement, freshly on every read.
 */
@file:JvmName("QueryParametersKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val QueryParameters.coreElementForQueryParameters: CoreElement
    get() = CoreElement.fromQueryParameters(coreQueryParameters)
