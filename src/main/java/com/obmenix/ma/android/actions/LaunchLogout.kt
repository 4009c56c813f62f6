/*
 * Stateless singleton UI action; every use refers to the same instance.
 */
package com.obmenix.ma.android.actions

object LaunchLogout : UIAction()
