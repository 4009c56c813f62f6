/*
 * Interactor action carrying the chosen service request type, compared by value.
 */
package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.ServiceRequestType

data class RequestTypeSelected(val requestType: ServiceRequestType) : InteractorAction()
