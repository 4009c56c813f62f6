package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreStatisticsQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result returned from a statistics query.
 * Each StatisticRecord in the iterator contains the calculated statistics.
 */
public class StatisticsQueryResult internal constructor(
    internal val coreStatisticsQueryResult: CoreStatisticsQueryResult
) : Iterable<StatisticRecord> {

    /**
     * Returns an iterator allowing traversal of each StatisticRecord in
     * this StatisticsQueryResult.
     */
    override fun iterator(): Iterator<StatisticRecord> =
        convertToPublic(coreStatisticsQueryResult.iterator())

    /**
     * Wraps core statistics query results in their public type.
     */
    internal object Factory : WrappingFactory<CoreStatisticsQueryResult, StatisticsQueryResult>(
        { StatisticsQueryResult(it) }
    )
}
