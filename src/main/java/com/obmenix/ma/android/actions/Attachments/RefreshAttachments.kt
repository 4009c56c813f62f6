/*
 * Carries one cache key's attachments and photo limit to the presenter, with flags derived from
 * that list.
 */
package com.obmenix.ma.android.actions.Attachments

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.objects.Attachment

data class RefreshAttachments(
    val cacheKey: String,
    val max: Int = AttachmentRepository.MAX_PHOTO_COUNT,
    val attachments: List<Attachment> = emptyList(),
) : PresenterAction() {
    /**
     * Each flag is computed on first read and then kept; the delegate field is marked transient.
     */
    @delegate:Transient
    val isUploading: Boolean by lazy { attachments.any { it.isUploading } }

    /**
     * An empty list gives isValid true and isUploading false.
     */
    @delegate:Transient
    val isValid: Boolean by lazy { attachments.all { it.isValid } }
}
