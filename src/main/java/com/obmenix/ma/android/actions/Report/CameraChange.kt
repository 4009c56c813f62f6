package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.TransactionStart
import com.obmenix.ma.android.location.Geo

/**
 * The map came to rest at latLng with the given zoom (scale). Each one starts its own transaction,
 * so only the address of the last resting place is taken.
 */
data class CameraChange(val latLng: Geo.Point, val zoom: Double) : InteractorAction(), TransactionStart {
    override val transactionId: Int = generateId()
}
