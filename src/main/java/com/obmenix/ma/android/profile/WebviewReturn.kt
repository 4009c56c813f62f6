/*
 * An InteractorAction singleton with no payload; every use refers to the same instance.
 */
package com.obmenix.ma.android.profile

import com.obmenix.ma.android.actions.InteractorAction

object  WebviewReturn: InteractorAction()
