/*
 * Reacts to an upload completing by placing a one-shot message in its state slice. An invalid
 * result sets a retry prompt whose action is RetryImages. A valid result sets a completion notice
 * only when notifyOnUploadComplete is true. Either message sets the flag back to false, so one
 * armed flag yields at most one notice.
 */
package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Attachments.UploadComplete
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.NopSingleEvent
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.RetryImages
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.functional.Lens

class UploadMachine(override val lens: Lens<IssueDetailState, UploadState>) : LensMachine<IssueDetailState, UploadMachine.UploadState, PresenterAction>(lens) {

    /**
     * singleEvent starts as NopSingleEvent, so an event is always present; notifyOnUploadComplete
     * arms the completion notice.
     */
    data class UploadState(
        val notifyOnUploadComplete: Boolean = false,
        val singleEvent: UIAction = NopSingleEvent()

    )

    override fun focusReduce(state: UploadState, action: PresenterAction): UploadState {
        return when(action) {
            is UploadComplete ->
                reduceUploadComplete(state, action)
            else -> state
        }
    }

    private fun reduceUploadComplete(state: UploadState, uploadComplete: UploadComplete): UploadState {

        var stateChangeMod = state

        // The validity check comes first, so an invalid upload shows the retry prompt even when
        // the notice is armed.
        if (!uploadComplete.isValid()) {

            val errorMessage =
                Message(
                    actionId = R.string.err_retry_btn_text,
                    action = RetryImages,
                    textId = R.string.retry_image_message
                )

            stateChangeMod = stateChangeMod.copy(
                singleEvent = ErrorDetails(
                    errorMessage),
                notifyOnUploadComplete = false)

        } else if (state.notifyOnUploadComplete) {

            stateChangeMod = stateChangeMod.copy(
                notifyOnUploadComplete = false,
                singleEvent = ErrorDetails(
                    Message(
                        textId = R.string.rpt_photo_uploading_complete,
                        actionId = R.string.ok)
                )
            )
        }

        return stateChangeMod
    }
}
