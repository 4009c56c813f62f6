package com.obmenix.ma.android.actions

import java.util.concurrent.atomic.AtomicInteger

/**
 * Opens a transaction: the state waits for the matching TransactionEnd and ignores others.
 */
interface TransactionStart {
    val transactionId: Int

    /**
     * A new id for a transaction start; ids start at 1, as 0 means no transaction.
     */
    fun generateId(): Int = lastId.incrementAndGet()

    private companion object {
        val lastId = AtomicInteger()
    }
}

/**
 * Carries the result of the transaction transactionId.
 */
interface TransactionEnd {
    val transactionId: Int
}

/**
 * A state that waits for the transaction pendingTransactionId.
 */
interface TransactionSink {
    val pendingTransactionId: Int

    fun acceptsResolution(end: TransactionEnd): Boolean = end.transactionId == pendingTransactionId
}
