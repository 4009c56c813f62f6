/*
 * A UIAction singleton with no data; receivers distinguish it only by type.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.UIAction

object SetActivityResultAndFinish : UIAction()
