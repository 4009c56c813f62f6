/*
 * Shows the help screen: one help fragment under a toolbar, with the activity acting as the
 * fragment's host for the toolbar text and the up arrow. onCreate installs the toolbar as the
 * action bar before it calls enableUpAction, because the up methods do nothing while there is no
 * action bar. A tap on the up arrow takes the same path as the back button.
 */
package com.obmenix.ma.android.help;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.base.BaseFrag;
import com.obmenix.ma.android.databinding.ActivityHelpBinding;

/**
 * Hosts HelpFrag under a toolbar with an up arrow that closes the screen.
 */
public class HelpActivity extends AppCompatActivity implements BaseFrag.OnFragmentInteractionListener {

    private ActivityHelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.helpToolbar.toolbar);
        enableUpAction();
        // The action bar's own title is hidden, so the text from setToolbarText shows only in the
        // toolbar's title view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // After recreation the fragment manager restores HelpFrag itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, HelpFrag.newInstance())
                    .commit();
        }
    }

    /**
     * Gives the toolbar's title view and the activity title the same value.
     */
    @Override
    public void setToolbarText(String value) {
        binding.helpToolbar.title.setText(value);
        setTitle(value);
    }

    @Override
    public void disableUpAction() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void enableUpAction() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
