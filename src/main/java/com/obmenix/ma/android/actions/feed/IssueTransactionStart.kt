/*
 * Singleton presenter action that is also a TransactionStart; its transactionId is computed by
 * generateId() once, when the object is initialized, and every use shares it.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.TransactionStart

object IssueTransactionStart : PresenterAction(), TransactionStart {
  override val transactionId: Int = generateId()
}
