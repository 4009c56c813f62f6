/*
 * Shows the help screen as HTML text with clickable links. onAttach injects the
 * mobile_config_options preferences, and onCreateView inflates the binding. onViewCreated then
 * reads stored HTML from those preferences and falls back to the bundled help_content string when
 * the stored value is blank. This order matters, because onViewCreated needs both the injected
 * preferences and the binding. After the activity is created, the toolbar title is set and the
 * options menu is enabled.
 */
package com.obmenix.ma.android.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.analytics.HasAnalyticsName;
import com.obmenix.ma.android.base.BaseFrag;
import com.obmenix.ma.android.dagger.help.HelpFragmentModule;
import com.obmenix.ma.android.databinding.FragHelpBinding;
import com.obmenix.ma.android.util.StringUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class HelpFrag extends BaseFrag implements HasAnalyticsName {
    private static final String EMPTY_STRING = "";
    /**
     * The lookup uses this exact string, including its casing.
     */
    private static final String HTML_HELP_TEXT_KEY = "SharedPreferences:String:HtmlHelpTExt";
    @Inject
    @Named("mobile_config_options")
    SharedPreferences sharedPreferences;
    private FragHelpBinding binding;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are already set when
        // base-class attach code runs.
        application()
                .getNetworkComponent()
                .plus(new HelpFragmentModule())
                .inject(this);

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragHelpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //make sure hyperlink is clickable
        binding.helpTextContainer.setMovementMethod(LinkMovementMethod.getInstance());

        // set the html text;
        String htmlText = sharedPreferences.getString(HTML_HELP_TEXT_KEY, EMPTY_STRING);

        // The stored HTML takes priority, and the bundled resource is the fallback whenever
        // StringUtils.isBlank rejects what the preferences returned.
        if (!StringUtils.isBlank(htmlText)) {
            // set the html text that was persisted as localConfig; use local config as primary source
            binding.helpTextContainer.setText(
                    Html.fromHtml(
                            htmlText
                    )
            );
        } else {
            binding.helpTextContainer.setText(
                    Html.fromHtml(
                            getString(R.string.help_content)
                    )
            );
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onFragmentInteractionListener.setToolbarText(getString(R.string.help_title));
        // Tells the host that this fragment takes part in the options menu, so its menu callbacks
        // are called.
        setHasOptionsMenu(true);
    }

    public static HelpFrag newInstance() {
        return new HelpFrag();
    }

    @Override
    public String getCanonicalStringName() {
        // Fixed analytics name reported for this screen, whatever title it displays.
        return "Help";
    }
}
