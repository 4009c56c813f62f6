/*
 * Shows the membership picker and returns RESULT_OK to its caller once a choice has been stored.
 * The activity injects its factory, gets MembershipViewModel and rebuilds the list from each
 * membership state it observes. A tap dispatches SelectMembership to the view model, and the
 * activity finishes only when FinishMembershipPicker arrives as a UI event; backing out gives the
 * caller no RESULT_OK.
 */
package com.obmenix.ma.android.membership

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.databinding.ActivityMembershipBinding
import com.obmenix.ma.android.databinding.MembershipPickerItemBinding
import com.obmenix.ma.android.membership.dagger.MembershipActivityModule
import javax.inject.Inject

/**
 * Lists the signed-in user's memberships; tapping one makes it the current membership and closes
 * the picker with RESULT_OK.
 */
class MembershipActivity : AppCompatActivity() {

    companion object {
        /**
         * The caller's onActivityResult gets requestCode back.
         */
        fun startActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, MembershipActivity::class.java), requestCode)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityMembershipBinding
    private lateinit var membershipViewModel: MembershipViewModel

    /**
     * Injection runs first, so viewModelFactory is set before super.onCreate and the view model
     * lookup below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as MyApplication).networkComponent
            .plus(MembershipActivityModule(this))
            .inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMembershipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so the same view model and its state survive a rotation.
        membershipViewModel = ViewModelProvider(this, viewModelFactory)[MembershipViewModel::class.java]
        membershipViewModel.membershipLiveData.observe(this) { render(it) }
        // Null events are ignored.
        membershipViewModel.uiEvents.observe(this) { it?.let { handle(it) } }
    }

    /**
     * Rows are rebuilt from scratch on every state, so none from an earlier state remain; each row
     * shows the organization name and a check only on the current membership.
     */
    private fun render(state: MembershipMachine.MembershipMachineState) {
        binding.membershipList.removeAllViews()
        state.memberships.forEach { membership ->
            val row = MembershipPickerItemBinding.inflate(layoutInflater, binding.membershipList, false)
            row.membershipListItemTitle.text = membership.organization.name
            row.membershipListItemChecked.visibility =
                if (state.isCurrent(membership)) View.VISIBLE else View.INVISIBLE
            row.root.setOnClickListener {
                // The choice goes out as an AuthMachine action; the check mark moves and the
                // picker closes only once the machines answer with new state and the finish event.
                membershipViewModel.dispatch(AuthMachine.Actions.SelectMembership(membership))
            }
            binding.membershipList.addView(row.root)
        }
    }

    private fun handle(event: UIAction) {
        // The session's own routing events (main view, membership options) are not for this
        // screen.
        if (event is MembershipMachine.Actions.FinishMembershipPicker) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
