/*
 * Lets a host activity hand its assignment view model to the sheet.
 */
package com.obmenix.ma.android.assignment

interface AssignmentViewModelProvider {
    fun provideAssignmentViewModel(): AssignmentViewModel
}
