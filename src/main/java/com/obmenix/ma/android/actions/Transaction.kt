package com.obmenix.ma.android.actions

import java.util.concurrent.atomic.AtomicInteger

/**
 * Opens a transaction: the state waits for the matching TransactionEnd and ignores others.
 */
interface TransactionStart {
    val transactionId: Int

    companion object {
        private val lastId = AtomicInteger()

        /**
         * Ids start at 1; 0 means no transaction.
         */
        fun generateId(): Int = lastId.incrementAndGet()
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
