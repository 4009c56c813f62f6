/*
 * Final About state, in which the machine handles no further actions.
 */
package com.obmenix.ma.android.about

data object RestartApp : AboutState()
