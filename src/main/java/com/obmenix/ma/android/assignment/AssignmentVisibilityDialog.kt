/*
 * A bottom sheet where the user picks internal or public visibility; each tap is sent to the view
 * model as a SelectVisibility action. renderVisibility shows or hides the sheet from
 * hasAssigneeChanged in the state. On dismissal the sheet dispatches ResetAssignee, which clears
 * that flag in the reducer, so later renders do not reopen it. Click subscriptions are made each
 * time the dialog is shown and are held in one CompositeDisposable.
 */
package com.obmenix.ma.android.assignment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obmenix.ma.android.R
import com.obmenix.ma.android.assignment.AssignmentMachine.Actions.ResetAssignee
import com.obmenix.ma.android.assignment.AssignmentMachine.Actions.SelectVisibility
import com.obmenix.ma.android.assignment.AssignmentMachine.AssignmentState
import com.obmenix.ma.android.assignment.AssignmentMachine.Visibility.INTERNAL
import com.obmenix.ma.android.assignment.AssignmentMachine.Visibility.PUBLIC
import com.obmenix.ma.android.databinding.AssignmentBottomSheetBinding
import com.obmenix.ma.android.util.debounceClicks
import com.obmenix.ma.android.util.ripple
import io.reactivex.disposables.CompositeDisposable

/**
 * The view model passed here (none when the fragment manager recreates the sheet) is replaced in
 * onStart by the host activity's, so the host must implement AssignmentViewModelProvider.
 */
class AssignmentVisibilityDialog() : BottomSheetDialogFragment() {

    /**
     * Must be set before any dispatch; because it is lateinit, reading it while unset throws.
     */
    private lateinit var assignmentViewModel: AssignmentViewModel

    constructor(assignmentViewModel: AssignmentViewModel) : this() {
        this.assignmentViewModel = assignmentViewModel
    }

    private var _binding: AssignmentBottomSheetBinding? = null
    lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!
    var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = AssignmentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The cast throws ClassCastException if the host activity does not implement
        // AssignmentViewModelProvider.
        assignmentViewModel = (requireActivity() as AssignmentViewModelProvider).provideAssignmentViewModel()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs once the dialog is shown, so the bottom sheet container and the inflated binding
        // both exist here.
        dialog.setOnShowListener {
            behavior = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet))
            // Opens the sheet at full height instead of its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Drops subscriptions from an earlier showing, so each button has only one live click
            // subscription after the sheet is shown again.
            disposables.clear()

            binding.assignmentVisibilityInternal.ripple()
            binding.assignmentVisibilityPublic.ripple()

            disposables.add(binding.assignmentVisibilityInternal
                .debounceClicks()
                .subscribe {
                    // The reducer stores the choice and sets hasVisibilityChanged; the sheet does
                    // not close itself here.
                    assignmentViewModel.dispatch(
                        SelectVisibility(INTERNAL)
                    )
                }
            )

            disposables.add(binding.assignmentVisibilityPublic
                .debounceClicks()
                .subscribe {
                    assignmentViewModel.dispatch(
                        SelectVisibility(PUBLIC)
                    )
                }
            )
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on any dismissal, whether by the user or by renderVisibility. It clears
        // hasAssigneeChanged, so the next render does not show the sheet again.
        assignmentViewModel.dispatch(
            ResetAssignee
        )
        super.onDismiss(dialog)
    }

    /**
     * Opens while hasAssigneeChanged is true and closes otherwise; the sheet is added at once, so
     * the isAdded check keeps repeated renders from showing it twice, and the isVisible check
     * keeps them from dismissing it twice.
     */
    fun renderVisibility(assignmentState: AssignmentState, fragmentManager: FragmentManager){
        if (assignmentState.hasAssigneeChanged) {
            if (!this.isAdded) {
                this.showNow(fragmentManager, null)
            }
        } else {
            if (this.isVisible) {
                this.dismiss()
            }
        }
    }
}
