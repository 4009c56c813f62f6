/*
 * Declares a reactive attachment store: fetch streams refresh actions for a key, dispatch turns
 * interactor actions into presenter actions, and updateAttachments changes the list held for a
 * key.
 */
package com.obmenix.ma.android.data.report

import com.obmenix.ma.android.actions.Attachments.RefreshAttachments
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.Attachment

import io.reactivex.Observable
import io.reactivex.Single

interface AttachmentRepository {

    fun fetch(key: String): Observable<RefreshAttachments>

    fun dispatch(action: InteractorAction): Observable<PresenterAction>

    /**
     * The mapper turns one attachment list into another; the Single emits a pair of lists.
     */
    fun updateAttachments(
        key: String,
        mapper: (List<Attachment>) -> List<Attachment>
    ) : Single<Pair<List<Attachment>, List<Attachment>>>

    companion object {

        const val MAX_PHOTO_COUNT = 5
        const val REPORT_REPOSITORY_KEY = "report"
        const val ISSUE_DETAIL_REPOSITORY_KEY = "issue_detail"
    }
}
