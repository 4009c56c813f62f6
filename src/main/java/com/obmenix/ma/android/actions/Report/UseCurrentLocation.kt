package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.TransactionStart

/**
 * Move the report to the device's location. Each one starts its own transaction.
 */
class UseCurrentLocation : InteractorAction(), TransactionStart {
    override val transactionId: Int = generateId()
}
