/*
 * Shows the profile screen. A signed-in user sees a header with name, email, avatar, selected
 * membership and a two-tab pager of issues and comments. Anyone else sees the register and sign-in
 * view. Injection happens in onAttach, and onViewCreated then observes the activity-scoped
 * ProfileViewModel. Each UserState is rendered, while OpenWebview and ErrorWithReturn are handled
 * as one-off actions. previousState skips redrawing an equal UserState. It is reset whenever the
 * view is destroyed or the logged-out screen is shown.
 */
package com.obmenix.ma.android.profile

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.obmenix.ma.android.R
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.analytics.HasAnalyticsName
import com.obmenix.ma.android.base.BaseFrag
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.dagger.profile.ProfileFragmentModule
import com.obmenix.ma.android.databinding.FragMeBinding
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.usercomments.presentation.UserCommentsFragment
import com.obmenix.ma.android.userissues.presentation.UserIssuesFrag
import com.obmenix.ma.android.util.StringUtils
import com.obmenix.ma.android.util.VU
import com.obmenix.ma.android.util.makeGoneUnless
import com.squareup.otto.Bus
import com.squareup.picasso.Picasso

import javax.inject.Inject
import javax.inject.Named

class MeFrag : BaseFrag(), HasAnalyticsName {

    private var _binding: FragMeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject lateinit var bus: Bus
    @Inject lateinit var authManager: AuthManagerHelper
    @Inject lateinit var buildInfo: BuildInfo
    @Inject @Named("application_preference") lateinit var applicationPreference: SharedPreferences
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built lazily on the first signed-in render and cleared in onDestroyView, so each new view
     * gets its own adapter.
     */
    private var statsPagerAdapter: StatsFragmentPagerAdapter? = null
    lateinit var onProfileFragmentInteractionListener: OnFragmentInteractionListener
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * The default UserState() means nothing has been rendered yet.
     */
    private var previousState: UserState = UserState()

    interface OnFragmentInteractionListener : BaseFrag.OnObmeNixListener {

        override fun startRegistration()

        fun launchMembershipPicker()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement the listener.
        onProfileFragmentInteractionListener = context as OnFragmentInteractionListener
        // Must run before any @Inject field is read, which includes viewModelFactory in
        // onViewCreated.
        application().networkComponent.plus(ProfileFragmentModule()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true)
        requireActivity().title = getString(R.string.profile)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Menu.removeItem does nothing when the item is absent, so this holds even if the host
        // menu lacks it.
        menu.removeItem(R.id.menu_current_location)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity keeps the same ViewModel and its state when the fragment view is
        // recreated.
        profileViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ProfileViewModel::class.java]
        // Tied to the view lifecycle, so no state arrives after onDestroyView has nulled the
        // binding.
        profileViewModel.profileState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserState -> renderProfile(state)
                else -> handle(state)
            }
        }
        onProfileFragmentInteractionListener.disableUpAction()
    }

    override fun onResume() {
        super.onResume()
        onProfileFragmentInteractionListener.setDefaultStyle()
        // Bus subscription lasts only while resumed; onPause undoes it.
        subscribeToEventBus()
    }

    override fun onPause() {
        super.onPause()
        unSubscribeFromEventBus()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart; setting a listener again replaces the earlier one.
        binding.profileView.buttonRegister.setOnClickListener {
            eventTracker.trackAuthenticationStart(
                EventTracker.AuthenticationAttemptReason.SIGNUP
            )
            onProfileFragmentInteractionListener.startRegistration()
        }
        binding.profileView.buttonSignIn.setOnClickListener {
            eventTracker.trackAuthenticationStart(
                EventTracker.AuthenticationAttemptReason.LOGIN
            )
            onProfileFragmentInteractionListener.dispatchAuthButtonClicked()
        }

        binding.currentMembershipContainer.setOnClickListener {
            onProfileFragmentInteractionListener.launchMembershipPicker()
        }
        binding.manageAccount.setOnClickListener {
            profileViewModel.dispatch(ManageAccountButtonClicked)
        }
        // Dispatched on every start, so also each time the fragment returns after another screen
        // covered it.
        profileViewModel.dispatch(WebviewReturn)
    }

    /**
     * States other than OpenWebview and ErrorWithReturn are ignored.
     */
    private fun handle(state: ProfileState) {
        when (state) {
            is OpenWebview -> VU.openWebView(
                requireActivity(),
                getString(R.string.manage_account),
                state.url,
                authManager.provideToken()
            )
            is ErrorWithReturn -> {
                (requireActivity() as ObmenixActivity).snackbarUtil.showSnackbar(
                    state.message, Snackbar.LENGTH_SHORT
                )
            }
            else -> {}
        }
    }

    private fun renderProfile(state: UserState) {
        val user = state.user
        // A null user is treated as logged out.
        if (user != null) {
            binding.showUserProfile(user, state)
        } else {
            binding.showLoggedOutOnboardingScreen()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding =  null
        statsPagerAdapter = null
        // After a reset, the first state delivered to a new view always renders, even if it equals
        // the last one.
        previousState = UserState()
    }

    private fun FragMeBinding.showLoggedOutOnboardingScreen() {
        // A later sign-in therefore redraws even when its state equals the one shown before
        // logout.
        previousState = UserState()
        meHeader.visibility = View.GONE
        profileView.profileContainer.visibility = View.VISIBLE
    }

    private fun FragMeBinding.showUserProfile(
        user: User,
        state: UserState
    ) {
        // Uses data-class equality. previousState is a fragment field and is reset when the view
        // is destroyed.
        if (state != previousState) {
            previousState = state

            meHeader.visibility = View.VISIBLE
            profileView.profileContainer.visibility = View.GONE
            // Shown only for a non-null, non-blank editProfileUrl; null, "" or "  " all hide the
            // button.
            manageAccount.makeGoneUnless(
                user.userLinks.editProfileUrl.isNullOrBlank().not()
            )
            meNameText.text = user.name
            meUserEmail.text = user.email
            // The adapter and tab wiring are created once per view.
            if (statsPagerAdapter == null) {
                // childFragmentManager ties the page fragments to this fragment rather than the
                // activity.
                statsPagerAdapter = StatsFragmentPagerAdapter(appContext, childFragmentManager)
                meStatsViewpager.adapter = statsPagerAdapter
                meTabLayout.setupWithViewPager(binding.meStatsViewpager)
            }

            setUserAvatar(state.user, binding.meIconUser, R.drawable.ic_social_person)

            // Signed in user has a selected membership
            if (state.membershipSelected) {
                currentMembershipGroup.visibility = View.VISIBLE
                // Only reached when membershipSelected is true.
                currentMembership.text = state.orgName
            } else {
                currentMembershipGroup.visibility = View.GONE
            }
        }
    }

    /**
     * With a null user nothing changes. An empty avatar URL sets defaultResId directly, which
     * needs imageView non-null. Otherwise Picasso shows defaultResId while loading and on failure.
     */
    fun setUserAvatar(user: User?, imageView: ImageView?, defaultResId: Int) {
        if (user != null) {
            val avatarUrl = user.avatarSquareImageUrl
            if (StringUtils.isNotEmpty(avatarUrl)) {
                Picasso.get().load(avatarUrl).placeholder(defaultResId).error(
                    defaultResId
                ).into(imageView)
            } else {
                imageView!!.setImageResource(defaultResId)
            }
        }
    }

    /**
     * A fixed two-page pager: page 0 lists the user's issues and page 1 their comments.
     */
    private class StatsFragmentPagerAdapter(
        context: Context,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        /**
         * The array needs at least two entries, or getPageTitle throws for position 1.
         */
        private val tabTitles = context.resources.getStringArray(R.array.me_stats_tabs)

        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> UserIssuesFrag.newInstance()
                1 -> UserCommentsFragment.newInstance()
                else -> UserIssuesFrag.newInstance()
            }

        override fun getCount() = 2

        override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
    }

    /**
     * Name reported to analytics for this screen.
     */
    override fun getCanonicalStringName() = "Profile"

    companion object {
        fun newInstance() = MeFrag()
    }
}
