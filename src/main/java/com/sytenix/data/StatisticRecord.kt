package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreStatisticRecord
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A StatisticRecord represents a single group of an aggregated statistics query and the returned statistics values.
 */
public class StatisticRecord internal constructor(
    internal val coreStatisticRecord: CoreStatisticRecord
) {

    /**
     * The grouping attribute name or value pairs for this record.
     */
    public val group: MutableMap<String,Any?> by lazy {
        // Converted once on first access; every later read returns this same map object.
        convertToPublic(coreStatisticRecord.getGroup())
    }

    /**
     * The attribute name-value pairs of calculated statistics for this record.
     */
    public val statistics: MutableMap<String,Any?> by lazy {
        // Same one-time lazy conversion as the group map.
        convertToPublic(coreStatisticRecord.getStatistics())
    }

    /**
     * Wraps core statistic records in their public type.
     */
    internal object Factory : WrappingFactory<CoreStatisticRecord, StatisticRecord>(
        { StatisticRecord(it) }
    )
}
