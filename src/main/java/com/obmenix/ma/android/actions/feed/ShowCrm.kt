/*
 * UI action pairing an issue id with a URL that defaults to empty.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.UIAction

data class ShowCrm(val url: String = "", val issueId: Int) : UIAction()
