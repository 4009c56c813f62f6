/*
 * Shows the current user's issues in a paged RecyclerView and acts as the view for
 * UserIssuesPresenter. The fragment injects itself on attach, registers with the presenter, then
 * loads page one when its view is created. Swipe-to-refresh and the snackbar's retry action both
 * go through onRefresh. End-of-list scrolling goes through onLoadMore, which adds a loading row
 * and requests the next page. issueList is the data the adapter was built with. page and
 * loadedAllIssues track paging and are saved across recreation.
 */
package com.obmenix.ma.android.userissues.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.adapters.EndlessScrollListener;
import com.obmenix.ma.android.adapters.UserIssuesAdapter;
import com.obmenix.ma.android.analytics.HasAnalyticsName;
import com.obmenix.ma.android.base.BaseFrag;
import com.obmenix.ma.android.dagger.myreports.UserIssuesFragmentModule;
import com.obmenix.ma.android.databinding.FragmentListBinding;
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity;
import com.obmenix.ma.android.objects.Issue;
import com.obmenix.ma.android.objects.StatusColor;
import com.obmenix.ma.android.objects.StatusMap;
import com.obmenix.ma.android.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to display a list of issues for a specific user
 * <p>
 * This is also an {@link UserIssuesAdapter.OnIssueItemClickListener}
 */
public class UserIssuesFrag extends BaseFrag implements UserIssuesAdapter.OnIssueItemClickListener, SwipeRefreshLayout.OnRefreshListener
        , EndlessScrollListener.OnLoadMoreListener, UserIssuesView, HasAnalyticsName {

    /**
     * Bundle keys used by onSaveInstanceState and read back by restoreState in onCreate.
     */
    private static final String STATE_PAGE = ":State:Page:Integer";
    private static final String STATE_LOADED_ALL_ISSUES = ":State:LoadedAllIssues:Boolean";
    private static final int FIRST_PAGE = 1;
    private UserIssuesAdapter adapter;
    private FragmentListBinding binding;
    /**
     * Final, so the reference handed to the adapter in setupRecyclerView never changes. The show
     * methods replace or extend its contents in place.
     */
    private final List<Issue> issueList = new ArrayList<>();
    /**
     * Highest page requested so far. It returns to FIRST_PAGE on view creation and on refresh.
     */
    private int page = FIRST_PAGE;
    /**
     * Set once a load-more returns no issues. While true, onLoadMore does nothing.
     */
    private boolean loadedAllIssues = false;

    @Inject
    UserIssuesPresenter presenter;

    @Inject
    StatusMap statusMap;
    @Inject
    StatusColor statusColor;

    public static UserIssuesFrag newInstance() {
        return new UserIssuesFrag();
    }

    @Override
    public void onAttach(Context ctx) {
        // Injection must come before presenter.setView below, because presenter is null until
        // inject fills it.
        application().getNetworkComponent().plus(new UserIssuesFragmentModule()).inject(this);
        super.onAttach(ctx);
        presenter.setView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupRecyclerView();
        setupRefreshLayout();
        // The cache is invalidated only on a fresh start. After recreation, the cache is kept.
        // Only page one is loaded here, so paging restarts from page one with load-more enabled.
        page = FIRST_PAGE;
        loadedAllIssues = false;
        presenter.loadIssues(savedInstanceState == null);

    }

    private void restoreState(Bundle savedInstanceState) {
        page = savedInstanceState.getInt(STATE_PAGE);
        loadedAllIssues = savedInstanceState.getBoolean(STATE_LOADED_ALL_ISSUES);
    }

    private void setupRefreshLayout() {
        binding.myListSwipeRefresh.setColorSchemeResources(R.color.scf_blue3, R.color.scf_logo_blue_lighten_20);
        binding.myListSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every show and hide method reads binding, so they are usable only while the view exists.
        binding = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter passes the stop on to the interactor, which destroys the repository's
        // work.
        presenter.stop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE, page);
        outState.putBoolean(STATE_LOADED_ALL_ISSUES, loadedAllIssues);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.list.setLayoutManager(layoutManager);
        binding.list.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.gray_list_divider, true, false));
        binding.list.setHasFixedSize(true);
        adapter = new UserIssuesAdapter(issueList, statusMap, statusColor, this, this);
        binding.list.setAdapter(adapter);
    }

    private void showIssueListEmptyState() {
        binding.list.setVisibility(View.GONE);
        binding.noContentView.setVisibility(View.VISIBLE);
        binding.noContentView.setText(R.string.my_report_list_no_content);
    }

    @Override
    public void onIssueItemClicked(Issue issue) {
        IssueDetailActivity.startActivity(requireContext(), issue);
    }

    @Override
    public void onRefresh() {
        binding.noContentView.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
        // Same reset as onViewCreated, but the cache is always invalidated here.
        page = FIRST_PAGE;
        loadedAllIssues = false;
        presenter.loadIssues(true);
    }

    @Override
    public void onLoadMore() {
        if (!loadedAllIssues) {
            // The page is incremented before the request, so the first load-more after page one
            // asks for page 2.
            page++;
            // null entry acts as the loading row at the end of the list
            adapter.addItem(null);
            presenter.loadMoreIssues(page);
        }
    }

    protected void showProgressBar() {
        // The full-screen bar appears only for a first-page load without the swipe spinner. After
        // onLoadMore, page is at least 2, so the loading row serves as the indicator instead.
        if (!binding.myListSwipeRefresh.isRefreshing() && page == FIRST_PAGE) {
            binding.progressbar.progressbar.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressBar() {
        binding.progressbar.progressbar.setVisibility(View.GONE);
        binding.myListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showIssues(List<Issue> issues) {
        adapter.setLoaded();
        // The list is replaced, not appended, so pages added by load-more are discarded on a
        // refresh or restart.
        issueList.clear();
        issueList.addAll(issues);
        adapter.notifyDataSetChanged();
        if (issueList.isEmpty()) {
            showIssueListEmptyState();
        } else {
            showList();
        }
    }

    @Override
    public void showMoreIssues(List<Issue> moreIssues) {
        adapter.setLoaded();
        // Assumes the loading row added in onLoadMore is the last entry. For example, 20 issues
        // plus that row give size 21, and index 20 is removed.
        int loadingItem = issueList.size() - 1;
        adapter.removeItem(loadingItem);
        if (!moreIssues.isEmpty()) {
            issueList.addAll(moreIssues);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page marks the end of the data. Only onRefresh or a new view clears this
            // flag.
            loadedAllIssues = true;
        }
        if (issueList.isEmpty()) {
            showIssueListEmptyState();
        } else {
            showList();
        }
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
    public void showError(String err) {
        // Both the list and the empty-state text are hidden, so the snackbar is the only thing
        // shown.
        binding.list.setVisibility(View.GONE);
        binding.noContentView.setVisibility(View.GONE);
        hideProgressBar();
        retrySnackbar();
    }

    public void showList() {
        binding.list.setVisibility(View.VISIBLE);
        binding.noContentView.setVisibility(View.GONE);
        hideProgressBar();
    }

    private void retrySnackbar() {
        // The snackbar stays until dismissed. Its retry action runs onRefresh, which shows the
        // list again and reloads page one with the cache invalidated.
        snackbarUtil.createSnackbar(
                getString(R.string.err_cant_load_list),
                BaseTransientBottomBar.LENGTH_INDEFINITE).setAction(R.string.err_retry_btn_text, view -> onRefresh()).show();
    }

    @Override
    public String getCanonicalStringName() {
        // Fixed name returned to satisfy HasAnalyticsName.
        return "UserIssuesView";
    }
}
