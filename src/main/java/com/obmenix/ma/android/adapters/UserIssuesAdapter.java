/*
 * Shows the user's issues as a list with a progress footer for paging. A null entry in the issue
 * list marks the footer: getItemViewType returns the footer layout for it, and onBindViewHolder
 * binds only real issues. onAttachedToRecyclerView installs an EndlessScrollListener built with
 * the load-more listener, and setLoaded clears its loading flag, so attachment must come first.
 * addItem and removeItem change the list with single-item notifications.
 */
package com.obmenix.ma.android.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.databinding.FooterProgressbarBinding;
import com.obmenix.ma.android.databinding.RowMyReportBinding;
import com.obmenix.ma.android.objects.Issue;
import com.obmenix.ma.android.objects.StatusColor;
import com.obmenix.ma.android.objects.StatusMap;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.DateExtensionsKt;
import com.obmenix.ma.android.util.StringUtils;

import java.util.List;

import org.threeten.bp.format.FormatStyle;

public class UserIssuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Shared with the caller and changed in place by addItem and removeItem; null entries stand for
   * the loading footer.
   */
  private final List<Issue> issueList;
  private EndlessScrollListener endlessScrollListener;
  private final OnIssueItemClickListener onIssueItemClickListener;
  private final EndlessScrollListener.OnLoadMoreListener onLoadMoreListener;

  private final StatusMap statusMap;
  private final StatusColor statusColor;

  /**
   * Layout resource ids double as view type ids for the switch in onCreateViewHolder.
   */
  private static final int VIEW_TYPE_REPORT = R.layout.row_my_report;
  private static final int VIEW_TYPE_FOOTER = R.layout.footer_progressbar;

  public UserIssuesAdapter(final List<Issue> issueList, final StatusMap statusMap,
      final StatusColor statusColor, final OnIssueItemClickListener onIssueItemClickListener,
      final EndlessScrollListener.OnLoadMoreListener onLoadMoreListener) {
    this.issueList = issueList;
    this.onIssueItemClickListener = onIssueItemClickListener;
    this.onLoadMoreListener = onLoadMoreListener;
    this.statusMap = statusMap;
    this.statusColor = statusColor;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    switch (viewType) {
      case VIEW_TYPE_REPORT: {
        final RowMyReportBinding binding =
            RowMyReportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IssueViewHolder(binding);
      }
      case VIEW_TYPE_FOOTER: {
        final FooterProgressbarBinding binding =
            FooterProgressbarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LoadingViewHolder(binding);
      }
    }
    // Only the report and footer view types are handled; any other id throws.
    throw new IllegalStateException("Unsupported view holder type");
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    // Footer holders show only a progress bar and are left unbound.
    if (holder instanceof IssueViewHolder) {
      final Issue issue = issueList.get(position);
      ((IssueViewHolder) holder).bind(issue);
    }
  }

  @Override
  public int getItemViewType(final int position) {
    return isFooterProgressBar(position) ? VIEW_TYPE_FOOTER : VIEW_TYPE_REPORT;
  }

  @Override
  public int getItemCount() {
    return issueList.size();
  }

  static class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(final FooterProgressbarBinding binding) {
      super(binding.getRoot());
    }
  }

  // Add an issue while retaining the adapter data
  public void addItem(final Issue issue) {
    // Example: with 10 entries the new issue lands at index 10 and only that position is notified;
    // adding null appends a footer.
    issueList.add(issue);
    notifyItemInserted(issueList.size() - 1);
  }

  // Remove an issue while retaining the adapter data
  public void removeItem(final int position) {
    // Later entries shift up by one, which the removal notification tells the RecyclerView.
    issueList.remove(position);
    notifyItemRemoved(position);
  }

  class IssueViewHolder extends BaseViewHolder<Issue> {
    Issue issue;
    RowMyReportBinding binding;

    public IssueViewHolder(final RowMyReportBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    void bind(final Issue issue) {
      this.issue = issue;
      // The click listener is replaced on every bind, so it refers to the issue currently shown in
      // the recycled row.
      binding.myReportContainer.setOnClickListener(view -> onIssueItemClickListener.onIssueItemClicked(issue));
      binding.myReportsSummary.setText(issue.getSummary());
      binding.myReportsAddress.setText(issue.getAddress());
      // A status with no entry in the state map shows empty text.
      binding.myReportsStatus.setText(statusMap.getStateMap().get(issue.getStatus()));
      binding.myReportsCreatedAt.setText(DateExtensionsKt.date(issue.localCreatedAt(), FormatStyle.SHORT));
      // The attachments icon is INVISIBLE rather than GONE when there is no large photo URL, so
      // the row keeps its layout.
      binding.myReportAttachments.setVisibility(StringUtils.isEmpty(issue.getPhotoLargeUrl()) ? View.INVISIBLE : View.VISIBLE);
      // The rating chooses the plural form and is also the number inserted into it.
      final String followersString =
          itemView.getResources().getQuantityString(R.plurals.followers_label, issue.getRating(), issue.getRating());
      binding.myReportsVotes.setText(followersString);
      // The status pill background is tinted with the color for the issue's status.
      int color = statusColor.getStatusColor(issue.getStatus());
      Drawable d = DisplayService.tintColor(itemView.getContext(), R.drawable.dw_pill_background, color);
      binding.myReportsStatus.setBackground(d);
    }
  }

  /**
   * endlessScrollListener is assigned only in onAttachedToRecyclerView; calling this before
   * attachment throws NullPointerException.
   */
  public void setLoaded() {
    endlessScrollListener.setLoading(false);
  }

  public boolean isFooterProgressBar(final int position) {
    // A null entry at the position marks the footer.
    return issueList.get(position) == null;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
    // Each attachment creates a new listener and the adapter keeps only the latest one.
    endlessScrollListener = new EndlessScrollListener(onLoadMoreListener);
    recyclerView.addOnScrollListener(endlessScrollListener);
  }

  public interface OnIssueItemClickListener {
    void onIssueItemClicked(final Issue issue);
  }
}
