/*
 * Shows assignment choices in a RecyclerView as rows, each with an avatar, a name and a selection
 * mark, and each tied to a PresenterAction. render builds the list from an AssignmentState and
 * redraws the whole adapter only when that list differs from the current one. A click on a row,
 * debounced by 200 ms, sends that row's action to the AssignmentViewModel, which every holder
 * receives when it is created.
 */
package com.obmenix.ma.android.assignment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.databinding.AssignmentRowBinding
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.util.loadImage
import com.obmenix.ma.android.util.makeInvisibleUnless
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.Triple

/**
 * Each Triple holds the user shown, whether that user is marked selected, and the action
 * dispatched when the row is clicked.
 */
class AssigneeAdapter (
        private val unassignmentLabel: String,
        var list: List<Triple<User, Boolean, PresenterAction>>,
        private var viewModel: AssignmentViewModel
) : RecyclerView.Adapter<AssigneeAdapter.AssigneeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssigneeHolder {
        val binding = AssignmentRowBinding.inflate(LayoutInflater.from(parent.context))
        return AssigneeHolder(binding, viewModel)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: AssigneeHolder, position: Int) {
        holder.bind(list[position])
    }

    fun render(assignmentState: AssignmentMachine.AssignmentState) {
        val newList = assignmentState.assignmentChoices(unassignmentLabel)
        // List inequality compares the Triples with equals, element by element, so a rebuilt list
        // that is equal causes no redraw.
        if (list != newList) {
            list = newList
            notifyDataSetChanged()
        }
    }

    inner class AssigneeHolder(
            private val binding: AssignmentRowBinding,
            private var viewModel: AssignmentViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        // Click subscriptions keyed by user id, so a rebound row drops its previous one
        private val clickDisposable = mutableMapOf<Int, Disposable>()

        fun bind(model: Triple<User, Boolean, PresenterAction>) {
            val (user, selected, action) = model

            user.avatarSquareImageUrl?.let {
                binding.avatar.loadImage(it, R.color.transparent, R.color.transparent)
            } ?: binding.avatar.loadImage(R.color.transparent)

            binding.name.text = user.name ?: ""
            binding.assignment.makeInvisibleUnless(selected)

            // Dispose the earlier subscriptions of this row before subscribing again, so
            // rebinding does not leave them alive.
            clickDisposable.values.forEach { it.dispose() }
            clickDisposable.clear()

            // Only the latest subscription is kept for the row, and debounce emits a click only
            // after 200 ms pass without another one.
            clickDisposable[user.id] = RxView
                    .clicks(itemView)
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .subscribe {
                        viewModel.dispatch(action)
                    }
        }
    }
}
