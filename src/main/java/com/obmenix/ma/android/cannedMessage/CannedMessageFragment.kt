/*
 * Lists the canned messages held in the issue detail comment form state. On a tap, it dispatches
 * the chosen message through the view model and then pops itself off the back stack. The view
 * model is looked up against the activity, so every caller scoped to that activity shares the same
 * instance.
 */
package com.obmenix.ma.android.cannedMessage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.dagger.issues.newDetail.IssueDetailActivityModule
import com.obmenix.ma.android.issues.newDetail.CommentFormMachine
import com.obmenix.ma.android.issues.newDetail.IssueDetailViewModel
import javax.inject.Inject

/**
 * The organization's canned messages; choosing one puts its text into the comment form and
 * goes back to it.
 */
class CannedMessageFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var issueDetailViewModel: IssueDetailViewModel

    /**
     * Injection comes before super.onAttach, and each attach builds a new activity component and
     * fragment component pair for the hosting activity.
     */
    override fun onAttach(context: Context) {
        (requireContext().applicationContext as MyApplication).networkComponent
            .issueDetailActivityComponent(IssueDetailActivityModule(requireActivity()))
            .issueDetailFragComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the lookup is scoped to the activity, the factory is used only when no
        // IssueDetailViewModel exists there yet.
        issueDetailViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(IssueDetailViewModel::class.java)
        val list = view as ListView
        issueDetailViewModel.commentFormState.observe(viewLifecycleOwner) { state ->
            val messages = state?.cannedMessages ?: emptyList()
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, messages.map { it.title })
            // The listener is set again with each new state, so position indexes the same messages
            // list the adapter was built from. Only the titles are shown, in text1 of the two-line
            // row.
            list.setOnItemClickListener { _, _, position, _ ->
                issueDetailViewModel.dispatch(CommentFormMachine.Actions.CannedMessageSelected(messages[position]))
                // Popping after the dispatch returns to whichever fragment was beneath this one on
                // the back stack.
                parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        fun newInstance() = CannedMessageFragment()
    }
}
