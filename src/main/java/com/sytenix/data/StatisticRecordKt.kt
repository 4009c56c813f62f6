/*
 * Exposes a StatisticRecord's core object as a CoreElement, converting it again on every read
 * without caching.
 */
@file:JvmName("StatisticRecordKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * @suppress
 */
public val StatisticRecord.coreElementForStatisticRecord: CoreElement
    get () {
        return CoreElement.fromStatisticRecord(coreStatisticRecord)
    }
