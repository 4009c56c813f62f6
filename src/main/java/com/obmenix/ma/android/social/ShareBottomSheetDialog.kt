/*
 * Sheet content is built on demand: initView inflates the sheet layout, adds one tappable row for
 * each share target that the share intent service resolves for the issue, and only then sets the
 * content view, so the sheet stays empty until initView has run. A tap closes the sheet, then
 * either hands the issue to the listener or starts the issue's share intent aimed at the chosen
 * app's activity.
 */
package com.obmenix.ma.android.social

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.data.activity.ShareIntentService
import com.obmenix.ma.android.databinding.ShareBottomSheetBinding
import com.obmenix.ma.android.databinding.ShareTargetRowBinding
import com.obmenix.ma.android.objects.Issue

/**
 * Lists the apps that can share an issue's link. Facebook is handed to the listener, which shares
 * through the Facebook SDK; any other app gets the share intent directly.
 */
class ShareBottomSheetDialog(
    private val activity: Activity,
    private val issue: Issue,
    private val shareIntentService: ShareIntentService,
    private val listener: ActionsListener,
    private val eventTracker: EventTracker,
    private val reason: EventTracker.ShareIssuePromptReason
) : BottomSheetDialog(activity) {

    interface ActionsListener {
        fun onFacebookShare(issue: Issue)
    }

    fun initView() {
        val binding = ShareBottomSheetBinding.inflate(layoutInflater)
        shareIntentService.resolveTargets(issue).forEach { target ->
            val row = ShareTargetRowBinding.inflate(layoutInflater, binding.shareTargets, false)
            row.shareTargetIcon.setImageDrawable(target.icon)
            row.shareTargetLabel.text = target.label
            // The sheet is dismissed before either path, so it is already closing when the
            // listener runs or the other app opens.
            row.root.setOnClickListener {
                dismiss()
                // Only an exact match on this package name takes the listener path.
                if (target.packageName == FACEBOOK_PACKAGE) {
                    listener.onFacebookShare(issue)
                } else {
                    // setClassName makes the intent explicit, so it opens the row's own activity
                    // instead of a chooser.
                    activity.startActivity(
                        shareIntentService.shareIntentFor(issue)
                            .setClassName(target.packageName, target.activityName)
                    )
                }
            }
            // Rows appear in the order resolveTargets returns them.
            binding.shareTargets.addView(row.root)
        }
        // Set once, after every row is in place.
        setContentView(binding.root)
    }

    companion object {
        private const val FACEBOOK_PACKAGE = "com.facebook.katana"
    }
}
