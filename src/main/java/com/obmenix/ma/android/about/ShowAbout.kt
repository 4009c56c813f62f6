/*
 * Initial About state, and the only state that reacts to ChangeEnv.
 */
package com.obmenix.ma.android.about

data object ShowAbout : AboutState()
