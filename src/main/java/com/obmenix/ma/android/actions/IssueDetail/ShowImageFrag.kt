package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction

/**
 * Opens the photo viewer on the image at url, with a title and a description under it.
 */
data class ShowImageFrag(
    val url: String?,
    val title: String,
    val description: String?,
) : UIAction()
