/*
 * Shows Issue rows in a RecyclerView, using Issue.DIFF_CALLBACK to diff updates and binding each
 * row's text, status colour, buttons and image. Clicks on a row or its buttons are not handled
 * here; they are dispatched as actions to the FeedViewModel. Paging goes through an
 * EndlessScrollListener that is created when the adapter is attached. Callers reset its loading
 * flag with setLoaded once more items have arrived.
 */
package com.obmenix.ma.android.issues

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.feed.DisplayShareSheet
import com.obmenix.ma.android.actions.feed.IssueCardClicked
import com.obmenix.ma.android.actions.feed.IssueCommentClicked
import com.obmenix.ma.android.actions.feed.ShowCrm
import com.obmenix.ma.android.actions.feed.VoteOrRevoke
import com.obmenix.ma.android.adapters.EndlessScrollListener
import com.obmenix.ma.android.databinding.RowIssuelistBinding
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.StatusColor
import com.obmenix.ma.android.util.StringRef
import com.obmenix.ma.android.util.dateTime
import com.obmenix.ma.android.util.makeGoneUnless
import com.squareup.picasso.Picasso
import org.threeten.bp.format.FormatStyle

class FeedAdapter(
  private val onLoadMoreListener: EndlessScrollListener.OnLoadMoreListener,
  private val statusColor: StatusColor,
  private val feedViewModel: FeedViewModel,
  private val resolver: StringRef.Resolver) : ListAdapter<Issue, FeedAdapter.IssueViewHolder>(Issue.DIFF_CALLBACK) {

  /**
   * Null until onAttachedToRecyclerView runs.
   */
  private var endlessScrollListener: EndlessScrollListener? = null


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
    return IssueViewHolder(RowIssuelistBinding.inflate(LayoutInflater.from(parent.context),
        parent,
        false),
        parent.context)

  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    endlessScrollListener = EndlessScrollListener(onLoadMoreListener)
    recyclerView.addOnScrollListener(endlessScrollListener!!)
  }

  fun setLoaded() {
    // Throws if called before the adapter is attached, since the listener is created only there.
    endlessScrollListener!!.isLoading = false
  }

  override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
    val issue = getItem(position)!!

    holder.bindTo(issue)
  }

  private fun renderVotesButton(votesBtn: CheckedTextView, voteButtonWrapper: View, issue: Issue) {
    // The vote area is enabled when either a vote or a revoke URL is present, while the checked
    // state reflects only isVotedBefore. An issue that was voted before but has neither URL
    // therefore shows as checked but disabled.
    val isEnabled = issue.voteUrl.isPresent || issue.revokeVoteUrl.isPresent
    votesBtn.isChecked = issue.isVotedBefore
    voteButtonWrapper.isEnabled = isEnabled
    votesBtn.refreshDrawableState()
  }

  private fun renderCommentsButton(commentsBtn: ImageView, issue: Issue) {
    // An empty commentUrl both hides and disables the button.
    val isCommentAllowed = issue.commentUrl.isNotEmpty()
    commentsBtn.visibility = if (isCommentAllowed) View.VISIBLE else View.GONE
    commentsBtn.isEnabled = isCommentAllowed
    commentsBtn.refreshDrawableState()
  }

  private fun renderCrmButton(crmButton: ImageView, issue: Issue) {
    // Blank counts as missing, so a URL of only spaces also hides the button.
    val isValidCrmUrl = !issue.crmIssueUrl.isBlank()
    crmButton.visibility = if (isValidCrmUrl) View.VISIBLE else View.GONE
    crmButton.isEnabled = isValidCrmUrl
    crmButton.refreshDrawableState()
  }


  /**
   * Picks the large photo, else the small photo, else the category icon; a null issue gives null.
   * For example, an issue with only photoSmallUrl and categoryIcon set yields photoSmallUrl.
   */
  private fun getURLForIssueImage(dto: Issue?): String? = when {
    dto?.photoLargeUrl != null -> dto.photoLargeUrl
    dto?.photoSmallUrl != null -> dto.photoSmallUrl
    else                       -> dto?.categoryIcon
  }

  inner class IssueViewHolder(val binding: RowIssuelistBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {
    private var itemObj: Issue? = null

    fun bindTo(dataObject: Issue?) {
      if (dataObject == null) return

      val holder = this.binding
      holder.let {
        it.primaryId.text = resolver.resolve(dataObject.primaryIssue)
        it.summary.text = dataObject.summary
        // A null privateIssue is passed as false.
        it.privacyLabel.makeGoneUnless(dataObject.privateIssue ?: false)
        it.statusIndicatorText.text = dataObject.status
        it.statusIndicator.setColorFilter(statusColor.getStatusColor(dataObject.status))
        it.description.text = dataObject.description
        it.description.maxLines = 1
        it.description.ellipsize = TextUtils.TruncateAt.END
        it.dateAndTime.text = dateTime(dataObject.localCreatedAt(), FormatStyle.SHORT)
        it.location.text = dataObject.address
        itemObj = dataObject
      }

      val voteButton = holder.voteButton
      val voteButtonWrapper: View = holder.voteButtonWrapper
      renderVotesButton(voteButton, voteButtonWrapper, dataObject)

      val commentsButton = holder.commentsButton
      renderCommentsButton(commentsButton, dataObject)

      val crmButton = holder.crmButton
      renderCrmButton(crmButton, dataObject)

      // Listeners are set again on every bind and capture this issue, so a recycled holder
      // dispatches actions for the row it now shows.
      holder.voteButtonWrapper.setOnClickListener { feedViewModel.dispatch(VoteOrRevoke(dataObject)) }
      holder.crmButton.setOnClickListener { feedViewModel.dispatch(ShowCrm(dataObject.crmIssueUrl, dataObject.id)) }
      holder.shareButton.setOnClickListener { feedViewModel.dispatch(DisplayShareSheet(dataObject)) }
      holder.issueListRow.setOnClickListener { feedViewModel.dispatch(IssueCardClicked(dataObject)) }
      holder.commentsButton.setOnClickListener { feedViewModel.dispatch(IssueCommentClicked(dataObject)) }

      val imageURL = getURLForIssueImage(dataObject)

      // Reset to visible first, because an earlier bind of this recycled holder may have hidden
      // the icon.
      holder.icon.visibility = View.VISIBLE
      // A null URL, or one containing no-image, hides the icon. Otherwise Picasso loads the image,
      // showing the no_image drawable while it loads and on error.
      if (!(imageURL?.contains("no-image") ?: true)) {
        holder.icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        Picasso.get()
            .load(imageURL)
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image)
            .fit()
            .centerCrop()
            .into(holder.icon)
      } else {
        holder.icon.visibility = View.GONE
      }

      // Store the issue in the tag
      itemView.tag = dataObject
    }
  }
}
