/*
 * Displays paged notices in a RecyclerView, using Notice.DIFF_CALLBACK so page updates are applied
 * as item-level changes. Each row is inflated through view binding and filled by its ViewHolder
 * with the sender, the subject, the organisation logo loaded by Picasso and a relative timestamp.
 * Tapping a row opens the notice's HTML URL in the in-app web view, using the parent's context
 * that the holder keeps.
 */
package com.obmenix.ma.android.notices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.ma.android.activities.WebviewActivity;
import com.obmenix.ma.android.databinding.RowOrganizationalNoticeBinding;
import com.obmenix.ma.android.objects.Notice;
import com.obmenix.ma.android.util.DateUtil;
import com.squareup.picasso.Picasso;

public class NoticeAdapter extends PagedListAdapter<Notice, NoticeAdapter.ViewHolder> {


    public NoticeAdapter() {
        super(Notice.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RowOrganizationalNoticeBinding viewBinding = RowOrganizationalNoticeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The parent's context is handed to the holder because bindTo needs it to launch the web
        // view from a click.
        return new ViewHolder(parent.getContext(), viewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindTo(getItem(position));
    }



    /**
     * Holds the binding for one row and re-binds it to whichever notice occupies that position.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final RowOrganizationalNoticeBinding binding;
        private final View itemView;

        public ViewHolder(Context context, RowOrganizationalNoticeBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
            this.itemView = binding.getRoot();
        }

        public void bindTo(Notice notice) {
            binding.orgName.setText(notice.getSender());
            binding.orgNoticeTitle.setText(notice.getSubject());
            // The listener is replaced on every bind, so a recycled row always opens the notice it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener((view) -> {
                WebviewActivity.openWebview(context, null, notice.getHtmlUrl());
            });
            // Loading into a recycled ImageView replaces any earlier Picasso request targeting
            // that view.
            Picasso.get()
                    .load(notice.getOrganizationLogoUrl())
                    .into(binding.orgLogo);

            // The creation time is shown relative to now, for example "5 minutes ago", and is
            // computed only when the row is bound.
            CharSequence relTime = DateUtil.getRelativeTimeSpanString(notice.localCreatedAt());
            binding.orgNoticeTimeStamp.setText(relTime);
        }
    }

}
