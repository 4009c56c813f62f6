/*
 * UI action wrapping a single Issue; equality follows the wrapped issue.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.objects.Issue

data class DisplayShareSheet(val issue: Issue) : UIAction()
