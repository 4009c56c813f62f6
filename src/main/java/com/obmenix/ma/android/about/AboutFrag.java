/*
 * Injects its dependencies into itself on attach, then fills three text views from the build info,
 * the options provider and the current build environment, and wires the change button to a list
 * dialog. Picking an environment writes it to the application preferences and only then dispatches
 * ChangeEnv to the AboutViewModel held by the activity, so the stored value is in place before the
 * app restarts. The view binding exists only between onCreateView and onDestroyView, and every
 * view access happens inside that window.
 */
package com.obmenix.ma.android.about;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.about.dagger.AboutActivityModule;
import com.obmenix.ma.android.base.BaseFrag;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.constants.PrefNames;
import com.obmenix.ma.android.databinding.FragAboutBinding;
import com.obmenix.ma.android.location.LocationProviderAdapter;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.service.AppBuild;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Shows the app version, the organization and the server environment. Choosing another
 * environment stores it and asks AboutViewModel to restart the app (signing out first when
 * signed in).
 */
public class AboutFrag extends BaseFrag {

    /**
     * The dialog shows these strings in this order, and the tapped index reads back into the same
     * array, so the label the user sees is the value that gets stored.
     */
    private static final String[] ENVIRONMENTS = {
            AppBuild.ENVIRONMENT_PRODUCTION,
            AppBuild.ENVIRONMENT_INT,
            AppBuild.ENVIRONMENT_TEST,
            AppBuild.ENVIRONMENT_CUSTOM
    };

    @Inject
    LocationProviderAdapter mLocationAdapter;
    @Inject
    BuildInfo buildInfo;
    /**
     * The qualifier selects the application-wide preferences, which is where changeEnvironment
     * writes PrefNames.ENVIRONMENT.
     */
    @Inject
    @Named("application_preference")
    SharedPreferences applicationPreference;
    @Inject
    AppBuild appBuild;
    @Inject
    OptionsProvider optionsProvider;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that span gives
     * null.
     */
    private FragAboutBinding binding;
    private AboutViewModel aboutViewModel;

    public static AboutFrag newInstance() {
        return new AboutFrag();
    }

    @Override
    public void onAttach(Context context) {
        // Injected before super.onAttach, like the other fragments of the app.
        application()
                .getNetworkComponent()
                .plus(new AboutActivityModule((Activity) context))
                .aboutFragmentComponent()
                .inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragAboutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shared with AboutActivity, which restarts the app when the machine says so.
        aboutViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AboutViewModel.class);

        // The version resource takes two format arguments, the version name first and the version
        // code second.
        binding.aboutVersion.setText(getString(R.string.about_version,
                buildInfo.getVersionName(), buildInfo.getVersionCode()));
        binding.aboutOrganization.setText(optionsProvider.getOrganizationName());
        binding.aboutEnvironment.setText(getString(R.string.about_environment, appBuild.getEnvironment()));
        binding.changeEnvironmentButton.setOnClickListener(v -> showEnvironmentPicker());
    }

    private void showEnvironmentPicker() {
        // requireActivity throws when the fragment is detached; this is reached only from a button
        // click while the view is shown.
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.change_environment)
                .setItems(ENVIRONMENTS, (dialog, which) -> changeEnvironment(ENVIRONMENTS[which]))
                .show();
    }

    private void changeEnvironment(String environment) {
        // Choosing the environment already in use does nothing: nothing is written, nothing is
        // dispatched, and the app does not restart.
        if (environment.equals(appBuild.getEnvironment())) {
            return;
        }
        // Written at once, since the app is restarted right after.
        applicationPreference.edit().putString(PrefNames.ENVIRONMENT, environment).commit();
        // Sent after commit has returned, so whatever handles ChangeEnv sees the new environment
        // already stored.
        aboutViewModel.dispatch(ChangeEnv.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy, since the fragment can outlive its view.
        binding = null;
    }

    @Override
    public String getCanonicalStringName() {
        return "About";
    }
}
