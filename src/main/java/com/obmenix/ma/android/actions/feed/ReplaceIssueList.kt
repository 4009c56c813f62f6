/*
 * Action that replaces the issue list with a new list, tagged with the map position, optional
 * bounds and a transaction id.
 */
package com.obmenix.ma.android.actions.feed

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.TransactionEnd
import com.obmenix.ma.android.objects.Issue

/**
 * Only lastpage, latlng and transactionId must be passed: list defaults to empty, bounds to null,
 * and lastpage may be null.
 */
data class ReplaceIssueList(val list: List<Issue> = listOf(),
                            val lastpage: Int?,
                            val latlng: LatLng,
                            val bounds: LatLngBounds? = null,
                            override val transactionId: Int) : InteractorAction(), TransactionEnd
