/*
 * Profile state pairing an Int snackbar message with a UserState.
 */
package com.obmenix.ma.android.profile

data class ErrorWithReturn(val message: Int, val returnState: UserState) :
    ProfileState()
