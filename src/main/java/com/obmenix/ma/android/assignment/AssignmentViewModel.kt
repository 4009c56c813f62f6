/*
 * Exposes assignment state as LiveData and accepts presenter actions that change it.
 */
package com.obmenix.ma.android.assignment

import androidx.lifecycle.LiveData
import com.obmenix.ma.android.actions.PresenterAction

interface AssignmentViewModel {
    val assignmentState: LiveData<AssignmentMachine.AssignmentState>
    fun dispatch(action: PresenterAction)
}
