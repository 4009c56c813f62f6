/*
 * Exposes a StatisticsQueryResult's core object as a CoreElement, with a fresh conversion call on
 * each read of the property.
 */
@file:JvmName("StatisticsQueryResultKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * @suppress
 */
public val StatisticsQueryResult.coreElementForStatisticsQueryResult: CoreElement
    get () {
        return CoreElement.fromStatisticsQueryResult(coreStatisticsQueryResult)
    }
