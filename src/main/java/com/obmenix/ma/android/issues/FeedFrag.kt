/*
 * Shows a list of issues in a RecyclerView inside a swipe-to-refresh layout, driven by a
 * FeedViewModel shared with the parent fragment. Dagger fills the injected fields in onCreate, and
 * onCreateView inflates the binding. onStart then fetches the view model, observes its issue list
 * and busy state, and links the refresh gesture to RefreshIssues; onStop removes those links
 * again. Loaded states go to an adapter that is built on first use. onLoadMore asks for the next
 * page with ShowMoreIssues.
 */
package com.obmenix.ma.android.issues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.feed.RefreshIssues
import com.obmenix.ma.android.actions.feed.ShowMoreIssues
import com.obmenix.ma.android.adapters.EndlessScrollListener
import com.obmenix.ma.android.dagger.issues.newfeed.IssuesFragModule
import com.obmenix.ma.android.databinding.FragFeedBinding
import com.obmenix.ma.android.objects.PageParams
import com.obmenix.ma.android.objects.StatusColor
import com.obmenix.ma.android.util.SnackbarUtil
import com.obmenix.ma.android.util.StringRefResolver
import com.obmenix.ma.android.views.DividerItemDecoration
import javax.inject.Inject

class FeedFrag : Fragment(), EndlessScrollListener.OnLoadMoreListener {

  companion object {

    @JvmStatic
    fun newInstance(): FeedFrag {
      // The arguments carry a default PageParams under the "page_params" key.
      val params = PageParams()
      val bundle = Bundle().apply {
        putParcelable("page_params", params)
      }
      return FeedFrag().apply { arguments = bundle }
    }
  }

  private var _binding: FragFeedBinding? = null
  /**
   * This throws a NullPointerException outside the window from onCreateView to onDestroyView, so
   * only view callbacks may use it.
   */
  private val binding get() = _binding!!

  /**
   * These fields are filled by the injection in onCreate and must not be read before it.
   */
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var snackbarUtil: SnackbarUtil
  @Inject lateinit var resolver: StringRefResolver
  @Inject lateinit var statusColor: StatusColor

  private lateinit var feedViewModel: FeedViewModel

  /**
   * First access after each onCreateView sets up the RecyclerView's layout manager, divider and
   * adapter. It needs feedViewModel and the binding already set, so it must not be touched
   * before onStart.
   */
  private var _feedAdapter: FeedAdapter? = null
  private val feedAdapter: FeedAdapter
    get() = _feedAdapter ?: run {
    val adapter = FeedAdapter(this, statusColor, feedViewModel, resolver)
    val feedList = binding.feedList
    feedList.layoutManager =
      LinearLayoutManager(this@FeedFrag.context, LinearLayoutManager.VERTICAL, false)
    // The divider is added only when a new adapter is built, so each new view gets exactly one
    // decoration.
    binding.feedList.addItemDecoration(
      DividerItemDecoration(
        context,
        R.drawable.list_space_divider,
        withTopEdge = false,
        withBottomEdge = false
      )
    )
    binding.feedList.adapter = adapter
    _feedAdapter = adapter
    return@run adapter
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (requireActivity().applicationContext as MyApplication)
      .networkComponent
      .issuesFragmentComponent(IssuesFragModule(this))
      .inject(this)

    requireActivity().title = getString(R.string.request_list)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragFeedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the adapter makes the getter build a fresh one for the next view, instead of
    // reusing one bound to a destroyed RecyclerView.
    _feedAdapter = null
    _binding = null
  }

  override fun onStart() {
    super.onStart()

    // Scoping to the parent fragment lets fragments under the same parent share one FeedViewModel.
    // requireParentFragment throws if this fragment is not nested in another.
    feedViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[FeedViewModel::class.java]

    // Null states are ignored, and only non-null states reach renderList.
    feedViewModel.issueListLiveData.observe(viewLifecycleOwner) {
      it?.let(::renderList)
    }

    // Only a busy state of 0 stops the refresh spinner; any other value leaves it as it is.
    feedViewModel.busyStateLiveData.observe(this@FeedFrag.viewLifecycleOwner) {
      it ?: return@observe
      when (it) {
        0 -> binding.myListSwipeRefresh.isRefreshing = false
      }
    }

    // The listener is set here and cleared in onStop, so a pull while stopped dispatches nothing.
    binding.myListSwipeRefresh.setOnRefreshListener {
      feedViewModel.dispatch(RefreshIssues)
    }
  }

  override fun onStop() {
    super.onStop()
    binding.myListSwipeRefresh.setOnRefreshListener(null)
    // onStart adds new observers on every start, so without this removal each restart would stack
    // duplicate observers on the same view lifecycle.
    feedViewModel.issueListLiveData.removeObservers(viewLifecycleOwner)
    feedViewModel.busyStateLiveData.removeObservers(viewLifecycleOwner)
  }

  private fun renderList(state: IssueListMachine.IssueListState) {
    // While a state is loading, the current list stays on screen; submitList and setLoaded run
    // only for finished states.
    if (!state.isLoading) {
      feedAdapter.submitList(state.issueList)
      feedAdapter.setLoaded()
    }
  }

  /**
   * The new page comes back through issueListLiveData and reaches renderList.
   */
  override fun onLoadMore() {
    feedViewModel.dispatch(ShowMoreIssues)
  }

}
