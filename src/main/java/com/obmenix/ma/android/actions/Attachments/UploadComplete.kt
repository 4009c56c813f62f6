package com.obmenix.ma.android.actions.Attachments

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.report.isValid
import com.obmenix.ma.android.objects.Attachment

/**
 * Every attachment under cacheKey has finished uploading, well or not.
 */
data class UploadComplete(val cacheKey: String, val attachments: List<Attachment>) : PresenterAction() {
    fun isValid() = attachments.isValid()
}
