/*
 * Interactor action carrying place text plus an optional key.
 */
package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

data class PlaceFetch(val text: String, val magicKey: String = "") : InteractorAction()
