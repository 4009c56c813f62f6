/*
 * Shows the user's comments in a paged, pull-to-refresh list and opens an issue's detail screen
 * when a comment is tapped. After injection in onAttach, onViewCreated builds the list and asks
 * UserCommentsPresenter for page one. The presenter answers through the UserCommentsView methods,
 * which merge results into commentList and switch between the list, the empty view and the
 * progress indicators. The page counter and loadedAllComments are shared by onLoadMore,
 * showProgressBar and onGetCommentsSuccess, reset on every refresh and saved across recreation.
 */
package com.obmenix.ma.android.usercomments.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.adapters.EndlessScrollListener;
import com.obmenix.ma.android.adapters.MyCommentsAdapter;
import com.obmenix.ma.android.analytics.HasAnalyticsName;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.base.BaseFrag;
import com.obmenix.ma.android.dagger.usercomments.UserCommentsFragmentModule;
import com.obmenix.ma.android.databinding.FragmentListBinding;
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity;
import com.obmenix.ma.android.objects.CommentV2;
import com.obmenix.ma.android.util.IssueUri;
import com.obmenix.ma.android.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UserCommentsFragment extends BaseFrag implements MyCommentsAdapter.OnCommentItemClickListener,
		SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener, UserCommentsView,
		HasAnalyticsName {

	/**
	 * Bundle keys for the paging state written in onSaveInstanceState and read back in
	 * restoreState.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	private static final String STATE_PAGE = ":State:Page:Integer";
	@SuppressWarnings("SpellCheckingInspection")
	private static final String STATE_LOADED_ALL_COMMENTS = ":State:LoadedAllComments:Boolean";
	/**
	 * The same list is handed to the adapter in setupRecyclerView, and every change made to it
	 * here is followed by a matching notify call.
	 */
	private final ArrayList<CommentV2> commentList = new ArrayList<>();
	@Inject
	Retrofit retrofit;
	@Inject
	SCFServiceV2 scfServiceV2;
	@Inject
	UserCommentsPresenter userCommentsPresenter;
	private MyCommentsAdapter adapter;
	/**
	 * Last page requested, starting at 1. onLoadMore advances it before asking for the next page.
	 */
	private int page = 1;
	/**
	 * Set once a later-page load returns no comments. While it is true, onLoadMore does nothing.
	 */
	private boolean loadedAllComments = false;
	private FragmentListBinding binding;

	public static UserCommentsFragment newInstance() {
		return new UserCommentsFragment();
	}

	@Override
	public void onAttach(Context context) {
		// The fragment's subcomponent injects the fields before super.onAttach runs.
		application().getNetworkComponent().plus(new UserCommentsFragmentModule(this)).inject(this);
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentListBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding once the view is destroyed stops the fragment from holding views it
		// no longer shows.
		binding = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupRecyclerView();
		setupRefreshLayout();

		// Only a fresh start invalidates the cache; after recreation the repository may reuse what
		// it already has. The load below replaces the list with page one, so paging starts over.
		page = 1;
		loadedAllComments = false;
		userCommentsPresenter.loadComments(savedInstanceState == null);
	}

	private void restoreState(Bundle inState) {
		page = inState.getInt(STATE_PAGE);
		loadedAllComments = inState.getBoolean(STATE_LOADED_ALL_COMMENTS);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_PAGE, page);
		outState.putBoolean(STATE_LOADED_ALL_COMMENTS, loadedAllComments);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping the presenter destroys the interactor, which in turn destroys the repository.
		userCommentsPresenter.stop();
	}

	private void setupRefreshLayout() {
		binding.myListSwipeRefresh.setColorSchemeResources(R.color.scf_blue3, R.color.scf_logo_blue_lighten_20);
		binding.myListSwipeRefresh.setOnRefreshListener(this);
	}

	private void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		binding.list.setLayoutManager(layoutManager);
		binding.list.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.gray_list_divider, true, false));
		binding.list.setHasFixedSize(true);
		adapter = new MyCommentsAdapter(commentList, this, this);
		binding.list.setAdapter(adapter);
	}

	@Override
	public void onMyCommentItemClick(CommentV2 commentV2) {
		IssueDetailActivity.startActivityForResult(this, new IssueUri().getId(commentV2.getIssueUrl()), 1807);
	}

	@Override
	public void onRefresh() {
		// Shows the list again after an error hid it, then restarts paging from page one with the
		// cache invalidated.
		binding.noContentView.setVisibility(View.GONE);
		binding.list.setVisibility(View.VISIBLE);
		page = 1;
		loadedAllComments = false;
		userCommentsPresenter.loadComments(true);
	}

	@Override
	public void onLoadMore() {
		// Appends a null row before the request, and showMoreComments removes the last row when
		// results arrive. For example, from page 2 a scroll to the end requests page 3.
		if (!loadedAllComments) {
			page++;
			adapter.addItem(null);
			userCommentsPresenter.loadMoreComments(page);
		}
	}

	/* *********************************************************************************************
	   UI
	   ********************************************************************************************/

	protected void showProgressBar() {
		// The progress bar appears only for page one and not while the swipe indicator is running.
		// After onLoadMore moves page to 2, showProgress leaves it hidden.
		if (!binding.myListSwipeRefresh.isRefreshing() && page == 1) {
			binding.progressbar.progressbar.setVisibility(View.VISIBLE);
		}
	}

	protected void hideProgressBar() {
		binding.progressbar.progressbar.setVisibility(View.GONE);
		binding.myListSwipeRefresh.setRefreshing(false);
	}

	@Override
	public void showProgress() {
		showProgressBar();
	}

	@Override
	public void hideProgress() {
		hideProgressBar();
	}

	@Override
	public void showComments(List<CommentV2> comments) {
		onGetCommentsSuccess(comments, false);
	}

	@Override
	public void showMoreComments(List<CommentV2> comments) {
		// Removes the null row that onLoadMore appended before this page was requested.
		adapter.removeItem(adapter.getItemCount() - 1);
		onGetCommentsSuccess(comments, true);
	}

	@Override
	public void showError(String errorMessage) {
		// Hides both the list and the empty view, leaving only the snackbar.
		binding.list.setVisibility(View.GONE);
		binding.noContentView.setVisibility(View.GONE);
		hideProgressBar();
		retrySnackbar();
	}

	private void retrySnackbar() {
		// Stays until dismissed or retried. Retry calls onRefresh, which reloads from page one.
		snackbarUtil.createSnackbar(R.string.err_cant_load_comments, Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.err_retry_btn_text, v -> UserCommentsFragment.this.onRefresh())
				.show();
	}

	public void showList() {
		binding.list.setVisibility(View.VISIBLE);
		binding.noContentView.setVisibility(View.GONE);
		hideProgressBar();
	}

	private void onGetCommentsSuccess(List<CommentV2> comments, boolean append) {
		// A first-page result replaces the list, while an empty later page marks the end of the
		// comments.
		if (!append) {
			// Not appending to list, must be refresh
			commentList.clear();
			adapter.notifyDataSetChanged();
		} else if (comments.isEmpty()) {
			loadedAllComments = true;
		}

		if (!comments.isEmpty()) {
			// There's new data
			int positionStart = commentList.size();
			commentList.addAll(comments);
			adapter.notifyItemRangeInserted(positionStart, comments.size());
		}

		// Empty here when page one came back empty. An empty later page keeps the earlier comments
		// shown.
		if (commentList.isEmpty()) {
			// There's no data
			onNoContent();
		} else {
			showList();
		}
	}

	private void onNoContent() {
		binding.noContentView.setVisibility(View.VISIBLE);
		binding.noContentView.setText(R.string.my_comment_list_no_content);
		hideProgressBar();
	}

	@Override
	public String getCanonicalStringName() {
		return "UserCommentView";
	}

}
