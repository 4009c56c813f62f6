/*
 * Shows the notices list or the sign-in prompt depending on whether the user is authenticated,
 * driven by three LiveData streams from NoticeViewModel. The paged list goes to the adapter, the
 * network state to the refresh spinner and empty message, and the sign-in flag to which panel is
 * visible. The sign-in and register buttons record the start with eventTracker and hand off to the
 * host activity, which must implement OnObmeNixListener. Swipe to refresh and a change of
 * signed-in state both reload through refresh.
 */
package com.obmenix.ma.android.notices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.analytics.HasAnalyticsName;
import com.obmenix.ma.android.base.BaseFrag;
import com.obmenix.ma.android.databinding.FragmentNoticesBinding;
import com.obmenix.ma.android.objects.apiv2.NetworkState;

import javax.inject.Inject;

/**
 * Notices tab: the paged list of notices sent to the signed-in user, or the sign-in prompt when
 * nobody is signed in. A tapped notice opens in WebviewActivity (see NoticeAdapter).
 */
public class NoticesFragment extends BaseFrag implements HasAnalyticsName {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private NoticeViewModel noticeViewModel;
    private FragmentNoticesBinding binding;
    private OnObmeNixListener listener;
    /**
     * Null until the first authentication value arrives, so that first value only records the
     * state and never triggers a reload.
     */
    private Boolean shownSignedIn;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the factory is set before any later lifecycle
        // step.
        application()
                .getNetworkComponent()
                .noticeFragmentComponent()
                .inject(this);
        super.onAttach(context);
        // The host opens the sign-in and register screens.
        listener = (OnObmeNixListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here; the fragment manager adds the returned root.
        binding = FragmentNoticesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NoticeAdapter adapter = new NoticeAdapter();
        binding.noticesList.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.noticesList.list.setAdapter(adapter);

        // The view model is scoped to the fragment, not its view, so its data survives view
        // recreation; the observers use the view's lifecycle, so they stop when the view and
        // binding go away.
        noticeViewModel = new ViewModelProvider(this, viewModelFactory).get(NoticeViewModel.class);
        noticeViewModel.getNotices().observe(getViewLifecycleOwner(), adapter::submitList);
        noticeViewModel.getNetworkState().observe(getViewLifecycleOwner(), this::renderNetworkState);
        noticeViewModel.isUserAuthenticated().observe(getViewLifecycleOwner(), authenticated -> {
            // A null value counts as signed out.
            boolean signedIn = Boolean.TRUE.equals(authenticated);
            binding.noticesList.getRoot().setVisibility(signedIn ? View.VISIBLE : View.GONE);
            binding.noticesLogin.getRoot().setVisibility(signedIn ? View.GONE : View.VISIBLE);
            // A list loaded before signing in or out is for the other user, so it is loaded again.
            if (shownSignedIn != null && shownSignedIn != signedIn) {
                noticeViewModel.refresh();
            }
            // Recorded after the check so the next value is compared with this one; e.g. false
            // then true reloads once, true then true not at all.
            shownSignedIn = signedIn;
        });

        // Pulling down reloads; the spinner stops when the network state leaves LOADING.
        binding.noticesList.myListSwipeRefresh.setOnRefreshListener(() -> noticeViewModel.refresh());
        binding.noticesLogin.buttonSignIn.setOnClickListener(v -> {
            eventTracker.trackAuthenticationStart(EventTracker.AuthenticationAttemptReason.LOGIN);
            listener.dispatchAuthButtonClicked();
        });
        binding.noticesLogin.buttonRegister.setOnClickListener(v -> {
            eventTracker.trackAuthenticationStart(EventTracker.AuthenticationAttemptReason.SIGNUP);
            listener.startRegistration();
        });
    }

    private void renderNetworkState(NetworkState state) {
        // Only LOADING keeps the spinner on; EMPTY and FAILED each show their own message, and
        // every other state hides it.
        binding.noticesList.myListSwipeRefresh.setRefreshing(state == NetworkState.LOADING);
        if (state == NetworkState.EMPTY) {
            binding.noticesList.noContentView.setText(R.string.no_notices);
            binding.noticesList.noContentView.setVisibility(View.VISIBLE);
        } else if (state == NetworkState.FAILED) {
            binding.noticesList.noContentView.setText(R.string.results_failed_to_load);
            binding.noticesList.noContentView.setVisibility(View.VISIBLE);
        } else {
            binding.noticesList.noContentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment outlives its view; the observers stop with the view
        // lifecycle.
        binding = null;
    }

    @Override
    public String getCanonicalStringName() {
        // The name this screen gives through HasAnalyticsName.
        return "Notices";
    }
}
