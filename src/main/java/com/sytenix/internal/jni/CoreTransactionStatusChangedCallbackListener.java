/*
 * Callback interface that receives a boolean when the transaction status changes.
 */
package com.sytenix.internal.jni;

public interface CoreTransactionStatusChangedCallbackListener {
    void transactionStatusChanged(boolean value);
}
