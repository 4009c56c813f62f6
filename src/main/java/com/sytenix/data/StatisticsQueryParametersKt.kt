/*
 * Exposes a StatisticsQueryParameters' core object as a CoreElement. The conversion runs on every
 * property read and nothing is kept.
 */
@file:JvmName("StatisticsQueryParametersKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * @suppress
 */
public val StatisticsQueryParameters.coreElementForStatisticsQueryParameters: CoreElement
    get () {
        return CoreElement.fromStatisticsQueryParameters(coreStatisticsQueryParameters)
    }
