/*
 * Lists the user's comments in a RecyclerView with endless scrolling. A null entry in the list
 * stands for a loading footer row. getItemViewType picks the footer layout for null entries and
 * the comment row for all others, and onCreateViewHolder builds the matching holder. When the
 * adapter is attached it registers an EndlessScrollListener built from the load-more callback.
 * setLoaded clears that listener's loading state, so it must only be called after attachment.
 */
package com.obmenix.ma.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.databinding.FooterProgressbarBinding;
import com.obmenix.ma.android.databinding.RowMyCommentBinding;
import com.obmenix.ma.android.objects.CommentV2;
import com.obmenix.ma.android.util.DateExtensionsKt;
import com.obmenix.ma.android.util.StringUtils;

import java.util.List;

import org.threeten.bp.format.FormatStyle;

public class MyCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Layout ids double as the two view types.
   */
  private static final int VIEW_TYPE_COMMENT = R.layout.row_my_comment;
  private static final int VIEW_TYPE_FOOTER = R.layout.footer_progressbar;

  /**
   * The caller's list is kept as is, not copied. Outside changes need the matching notify calls,
   * as addItem and removeItem make.
   */
  private final List<CommentV2> commentList;
  private final OnCommentItemClickListener onCommentItemClickListener;
  private final EndlessScrollListener.OnLoadMoreListener onLoadMoreListener;
  private EndlessScrollListener endlessScrollListener;

  public interface OnCommentItemClickListener {
    void onMyCommentItemClick(final CommentV2 comment);
  }

  public MyCommentsAdapter(final List<CommentV2> commentList,
                           final OnCommentItemClickListener onCommentItemClickListener,
                           final EndlessScrollListener.OnLoadMoreListener onLoadMoreListener) {
    this.commentList = commentList;
    this.onCommentItemClickListener = onCommentItemClickListener;
    this.onLoadMoreListener = onLoadMoreListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case VIEW_TYPE_FOOTER:
        FooterProgressbarBinding footerBinding = FooterProgressbarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LoadingViewHolder(footerBinding);

      case VIEW_TYPE_COMMENT:
        RowMyCommentBinding binding = RowMyCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyCommentViewHolder(binding);

      default:
        // Only reached for a view type that getItemViewType never returns.
        throw new IllegalStateException("Unsupported view holder type");
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Footer holders show only a progress bar and have nothing to bind.
    if (holder instanceof MyCommentViewHolder) {
      CommentV2 comment = commentList.get(position);
      ((MyCommentViewHolder) holder).bind(comment);
    }
  }

  @Override
  public int getItemCount() {
    // Includes null footer entries, so the footer counts as a row.
    return commentList.size();
  }

  @Override
  public int getItemViewType(int position) {
    return isFooterProgressBar(position) ? VIEW_TYPE_FOOTER : VIEW_TYPE_COMMENT;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    // Inject the scroll listener that will handle our pagination
    endlessScrollListener = new EndlessScrollListener(onLoadMoreListener);
    // Each attach creates a new listener, and the field keeps only the latest one, which is the
    // one setLoaded updates.
    recyclerView.addOnScrollListener(endlessScrollListener);
  }

  /*
    Utility Methods
  */
  public void addItem(CommentV2 comment) {
    commentList.add(comment);
    // For example, adding to a 10-item list puts the comment at index 10 and notifies that
    // position.
    notifyItemInserted(commentList.size() - 1);
  }
  /**
   * The position must be valid, or List.remove throws IndexOutOfBoundsException.
   */
  public void removeItem(int position) {
    commentList.remove(position);
    notifyItemRemoved(position);
  }

  public void setLoaded() {
    // called when the items for the current page are loaded
    endlessScrollListener.setLoading(false);
  }

  /*
   View Holders
   */
  public class MyCommentViewHolder extends BaseViewHolder<CommentV2> {
    RowMyCommentBinding binding;

    public MyCommentViewHolder(@NonNull RowMyCommentBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    void bind(CommentV2 item) {
      binding.myCommentUsername.setText(item.getCommenter().getName());
      binding.myCommentText.setText(item.getComment());
      binding.myCommentDate.setText(DateExtensionsKt.date(item.localCreatedAt(), FormatStyle.SHORT));
      // INVISIBLE keeps the icon's space, so rows with and without attachments line up.
      binding.myCommentAttachments.setVisibility(StringUtils.isNotBlank(item.getImageSquareUrl()) ? View.VISIBLE : View.INVISIBLE);
      binding.myCommentContainer.setOnClickListener(v -> {
            // The position is looked up when the click happens, so a row moved by later inserts or
            // removals opens its current comment. NO_POSITION means the row is being removed or
            // laid out, and the click is dropped.
            int adapterPosition = getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
              return;
            }
            CommentV2 comment = commentList.get(adapterPosition);
            onCommentItemClickListener.onMyCommentItemClick(comment);
          }
      );
    }
  }

  static class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(FooterProgressbarBinding binding) {
      super(binding.getRoot());
    }
  }

  /**
   * The position must be in range. Only null entries are footers.
   */
  public boolean isFooterProgressBar(int position) {
    return commentList.get(position) == null;
  }
}
