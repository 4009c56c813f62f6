/*
 * Sealed root type for the states of the profile machine.
 */
package com.obmenix.ma.android.profile

sealed class ProfileState {

}
