package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.actions.Attachments.AddCameraImage
import com.obmenix.ma.android.actions.Attachments.AddImages
import com.obmenix.ma.android.actions.Attachments.RefreshAttachments
import com.obmenix.ma.android.actions.Attachments.UploadComplete
import com.obmenix.ma.android.actions.ObserveUser
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.RetryImages
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.report.StepState
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.functional.Lens

import io.reactivex.Observable

/**
 * The photos picked for a comment (kept by the attachment repository under the issue detail key):
 * follows their list, and hands picked photos and retries to the repository, which uploads them.
 */
class ImageMachine(
    override val lens: Lens<IssueDetailState, ImageState>,
    private val attachmentRepository: AttachmentRepository
) : LensMachine<IssueDetailState, ImageMachine.ImageState, PresenterAction>(lens) {

    /**
     * The photos, how many may be added, and which one is selected.
     */
    data class ImageState(
        val attachments: List<Attachment> = emptyList(),
        val maxImages: Int = AttachmentRepository.MAX_PHOTO_COUNT,
        val currentSelect: Int = 0,
        val stepState: StepState = StepState()
    ) {
        /**
         * Where a report's location came from.
         */
        enum class LatlngOrigin {
            CONFIRMED
        }

        val thumbnail: Attachment?
            get() = attachments.getOrNull(currentSelect)

        val canAddImages: Boolean
            get() = attachments.size < maxImages

        val isUploading: Boolean
            get() = attachments.any { it.isUploading }

        /**
         * The selection for a list of size photos: a grown list selects its newest photo, a shrunk
         * one keeps the selection inside the list.
         */
        fun generateNewIndex(size: Int): Int = when {
            size == 0 -> 0
            size > attachments.size -> size - 1
            else -> currentSelect.coerceIn(0, size - 1)
        }
    }

    /**
     * Follows the photo list from the start of the screen (the view model observes the user first).
     */
    private val observeAttachments = sideEffectForAction(ObserveUser::class.java) { _, _ ->
        attachmentRepository.fetch(KEY)
    }

    private val addImages = sideEffectForAction(AddImages::class.java) { action, _ ->
        if (action.cacheKey == KEY) attachmentRepository.dispatch(action) else Observable.empty()
    }

    private val addCameraImage = sideEffectForAction(AddCameraImage::class.java) { action, _ ->
        if (action.cacheKey == KEY) attachmentRepository.dispatch(action) else Observable.empty()
    }

    private val retryImages = sideEffectForAction(RetryImages::class.java) { action, _ ->
        attachmentRepository.dispatch(action).filter { it !is UploadComplete || it.cacheKey == KEY }
    }

    override fun focusReduce(state: ImageState, action: PresenterAction): ImageState = when {
        action is RefreshAttachments && action.cacheKey == KEY -> state.copy(
            attachments = action.attachments,
            maxImages = action.max,
            currentSelect = state.generateNewIndex(action.attachments.size)
        )
        else -> state
    }

    override fun focusEffects(): List<(Observable<PresenterAction>, () -> ImageState) -> Observable<out PresenterAction>> =
        listOf(observeAttachments, addImages, addCameraImage, retryImages)

    companion object {
        const val KEY = AttachmentRepository.ISSUE_DETAIL_REPOSITORY_KEY
    }
}
