/*
 * Runs the OAuth login screen: it injects its dependencies, opens the authorization URI in a
 * Custom Tab or any browser, and finishes with RESULT_OK or RESULT_CANCELED for the caller that
 * started it for a result. LoginViewModel drives the flow. The activity dispatches actions to it
 * and reacts to three LiveData streams: busy state, login state and one-off UI events. The browser
 * redirect returns as a new intent, which onNewIntent stores so that onResume can hand its data
 * URI to ValidateOAuth. The "auth_type" extra chooses between logging out and authenticating.
 */
package com.obmenix.ma.android.login

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Logout
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.SnackBarDuration
import com.obmenix.ma.android.actions.SnackBarEvent
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.base.BaseActivity
import com.obmenix.ma.android.databinding.ActivityAuthenticateBinding
import com.obmenix.ma.android.login.LoginMachine.AuthenticationState.IDLE
import com.obmenix.ma.android.login.LoginMachine.LoginState
import com.obmenix.ma.android.util.CustomTabsHelper
import com.obmenix.ma.android.util.makeGoneUnless
import javax.inject.Inject

class LoginActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityAuthenticateBinding

    private lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val networkComponent = (this.applicationContext as MyApplication).networkComponent
        // Injection comes before super.onCreate so that viewModelFactory and the other injected
        // fields are already set when the base class runs its own creation code.
        networkComponent.plus(LoginActivityModule(this)).inject(this)

        super.onCreate(savedInstanceState)
        binding = ActivityAuthenticateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()

        loginViewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
        // onStart runs again each time the activity returns to the foreground. Removing the old
        // observers first keeps one observer per stream instead of adding another each time.
        loginViewModel.busyStateLiveData.removeObservers(this)
        loginViewModel.loginStateLiveData.removeObservers(this)
        loginViewModel.uiEvents.removeObservers(this)

        loginViewModel.busyStateLiveData.observe(
            this,
            Observer {
                it?.let {
                    // A busy value of 2 leaves the progress bar shown, and 0 hides it.
                    binding.progressbar.progressbar.makeGoneUnless(it > 0)
                }
            }
        )

        loginViewModel.loginStateLiveData.observe(this, Observer { it?.let(::handle) })
        loginViewModel.uiEvents.observe(this, Observer { it?.let(::handle) })
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after the browser redirect. Clearing the intent afterwards means that
        // a later resume sees a null auth type and null data, so it dispatches ValidateOAuth(null)
        // and does not repeat the logout.
        if (authType == "logout") {
            loginViewModel.dispatch(Logout())
            intent = null
        } else {
            oauthCallback
            loginViewModel.dispatch(LoginMachine.Actions.ValidateOAuth(oauthCallback))
            intent = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that the oauthCallback and authType getters read the
        // redirect intent in the onResume that follows.
        setIntent(intent)
    }

    /**
     * Only the IDLE state starts authentication, passing the auth_type extra. All other states are
     * ignored here.
     */
    fun handle(loginState: LoginState) = when (loginState.authState) {
        IDLE -> loginViewModel.dispatch(LoginMachine.Actions.Authenticate(authType))

        else -> {
        }
    }

    private fun handle(event: UIAction) { when (event) {
        is LoginMachine.Actions.SignInFailure -> {
            // Both sign-in outcomes finish the activity, and the result code reaches the fragment
            // or activity that used the companion startActivity methods.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        is LoginMachine.Actions.SignInSuccess -> {
            setResult(Activity.RESULT_OK)
            finish()
        }
        is LoginMachine.Actions.LaunchUri -> {
            // If no browser can open the URI, an indefinite snackbar is shown whose action
            // dispatches SignInFailure.
            if (!performLogin(event.uri)) {
                handleSnackBarMessage(
                    Message(
                        length = SnackBarDuration.INDEFINITE,
                        action = LoginMachine.Actions.SignInFailure,
                        actionId = R.string.err_login_impossible
                    )
                )
            }
        }
        is SnackBarEvent -> {
            handleSnackBar(event)
        }
        is ErrorDetails -> {
            handleSnackBarMessage(event.message)
        }
        else -> {
        }
    } }

    /**
     * The duration array is indexed by enum ordinal, so ordinal 0 gives LENGTH_SHORT, 1 gives
     * LENGTH_LONG and 2 gives LENGTH_INDEFINITE. The order of SnackBarDuration must therefore
     * match this array.
     */
    private fun handleSnackBarMessage(message: Message) {
        // Snackbar length by the ordinal of the message's duration
        val duration = intArrayOf(
            Snackbar.LENGTH_SHORT,
            Snackbar.LENGTH_LONG,
            Snackbar.LENGTH_INDEFINITE
        )[message.length.ordinal]

        var snackbar = snackbarUtil.createSnackbar(message.toString(resources), duration)
        // A message with an action id always becomes indefinite, whatever its own length. Tapping
        // the action dispatches the message's action, if it has one, to the view model.
        message.actionId?.let {
            snackbar = snackbar.setDuration(Snackbar.LENGTH_INDEFINITE)
                .setAction(it) {
                    message.action?.let {
                        loginViewModel.dispatch(it)
                    }
                }
        }
        snackbar.show()
    }

    private val oauthCallback: Uri?
        get() {
            // The data URI of the current intent, which is the OAuth redirect after onNewIntent.
            // It is null once onResume has cleared the intent.
            return intent?.data
        }

    private val authType: String?
        get() {
            // The companion startActivity methods put no extras on the intent, so in that case
            // this is null.
            return intent?.extras?.getString("auth_type")
        }

    private fun performLogin(uri: Uri): Boolean {
        // Custom Tabs are used when the helper finds a package that supports them. Otherwise a
        // plain VIEW intent is sent.
        return if (CustomTabsHelper.getPackageNameToUse(this) != null) {
            launchChromeTab(uri)
        } else {
            launchAnyBrowser(uri)
        }
    }

    private fun launchChromeTab(uri: Uri): Boolean {

        val icon = BitmapFactory.decodeResource(resources, R.drawable.ic_action_arrow_back)
        val builder = CustomTabsIntent.Builder()
            .setToolbarColor(getThemeAttribute(R.attr.colorPrimary))
            .setShowTitle(true)
            .setCloseButtonIcon(icon)

        // Set animations
        val customTabsIntent = builder
            .setStartAnimations(this, R.anim.fade_in, R.anim.fade_out)
            .setExitAnimations(this, R.anim.fade_in, R.anim.fade_out)
            .build()

        customTabsIntent.launchUrl(this, uri)
        // This path always reports success.
        return true
    }

    private fun launchAnyBrowser(uri: Uri): Boolean {
        var processedOK = false
        val customTabsIntent = Intent(Intent.ACTION_VIEW, uri)
        // Passing the app id lets the browser reuse the same window for repeated launches from
        // this app.
        customTabsIntent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
        // NO_HISTORY keeps the browser entry out of the back stack once the user leaves it, and
        // NEW_TASK starts it in its own task.
        customTabsIntent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Returns false without starting anything when isIntentAvailable rejects the intent.
        if (isIntentAvailable(customTabsIntent)) {
            startActivity(customTabsIntent)
            processedOK = true
        }
        return processedOK
    }

    companion object {

        fun startActivity(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, LoginActivity::class.java), requestCode)
        }

        fun startActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java), requestCode)
        }
    }
}
