/*
 * Hosts the about screen. On create it injects dependencies through a subcomponent of the
 * application's network component, inflates the layout, adds the about fragment once and observes
 * the view model's state. Each start sends ReturnFromLogout to the view model. A RestartApp state
 * finishes the activity with RESULT_CANCELED, and LaunchLogoutBrowser opens LoginActivity with a
 * logout auth type.
 */
package com.obmenix.ma.android.about

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.about.dagger.AboutActivityModule
import com.obmenix.ma.android.base.BaseActivity
import com.obmenix.ma.android.base.BaseFrag
import com.obmenix.ma.android.databinding.ActivityAboutBinding
import com.obmenix.ma.android.login.LoginActivity
import javax.inject.Inject

class AboutActivity : BaseActivity(), BaseFrag.OnFragmentInteractionListener {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var aboutDetailViewModel: AboutViewModel
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as MyApplication).networkComponent
            .plus(AboutActivityModule(this))
            .inject(this)

        // The result stays RESULT_OK unless a RestartApp state replaces it before finishing.
        setResult(RESULT_OK)

        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, AboutFrag.newInstance())
                .commit()
        }

        // Injection above must run first, because viewModelFactory is lateinit and reading it
        // earlier throws.
        aboutDetailViewModel = ViewModelProvider(this, viewModelFactory)[AboutViewModel::class.java]
        aboutDetailViewModel.aboutState.observe(this) { state -> handle(state) }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so this also fires on returning from
        // LoginActivity.
        aboutDetailViewModel.dispatch(ReturnFromLogout)
    }

    private fun handle(state: AboutState) {
        if (state is RestartApp) {
            setResult(RESULT_CANCELED)
            finish()
        } else if (state is LaunchLogoutBrowser) {
            startActivity(Intent(this, LoginActivity::class.java)
                .putExtra("auth_type", "logout"))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        setToolbarText(getString(R.string.about))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The built-in title is hidden because setToolbarText writes the title into the toolbar's
        // own text view.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun setToolbarText(title: String) {
        binding.toolbarWrapper.title.text = title
        setTitle(title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
