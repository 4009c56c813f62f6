package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.report.Draft

/**
 * The draft as changed by source. A draft made from a map or GPS location only belongs to the
 * transaction that asked for it.
 */
data class RefreshDraft(val draft: Draft, val source: PresenterAction) : InteractorAction() {

    fun isValidForTransaction(pendingTransactionId: Int): Boolean =
        (source as? SubmitLocation)?.isValidForTransaction(pendingTransactionId) ?: true
}
