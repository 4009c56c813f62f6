/*
 * Splash screen that waits for both a splash delay and the configuration fetch before it opens the
 * main activity, or forwards share, deep-link and notice intents straight to their targets.
 * onCreate injects dependencies, registers the push endpoint, shows the splash fragment, starts
 * the timer and subscribes to configuration. Each of these finishers calls startObmeNixActivity,
 * and its proceed flag lets only the second call navigate. Both subscriptions sit in one
 * CompositeDisposable that is cleared on destroy.
 */
package com.obmenix.ma.android.boot.presentation

import android.content.Intent
import android.os.Bundle
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.ObmenixActivity
import com.obmenix.ma.android.base.BaseActivity
import com.obmenix.ma.android.base.BaseFrag
import com.obmenix.ma.android.dagger.boot.BootActivityModule
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity
import com.obmenix.ma.android.pushNotification.PushTokenManager
import com.obmenix.ma.android.report.ReportActivity
import com.obmenix.ma.android.util.IntentUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BootActivity : BaseActivity(), BootView, BaseFrag.OnFragmentInteractionListener {

    @JvmField
    @Inject
    var presenter: BootPresenter? = null
    @JvmField
    @Inject
    var splashDelay: Long = 0
    @JvmField
    @Inject
    var pushTokenManager: PushTokenManager? = null
    private val disposables = CompositeDisposable()
    /**
     * Navigation happens on the second call to startObmeNixActivity, so the splash delay and
     * configuration must both finish first.
     */
    private var proceed = false

    fun setProceed(proceed: Boolean) {
        this.proceed = proceed
    }

    override fun setToolbarText(title: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as MyApplication).networkComponent.plus(BootActivityModule(this)).inject(this)

        pushTokenManager!!.registerPushEndpoint()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_boot)

        presenter?.let { presenter ->
            presenter.setView(this)

            loadFragment()

            // Errors are turned into completion, so a failed config fetch still lets boot go on to
            // navigation or forwarding.
            disposables.add(presenter.configurationComplete()
                .subscribeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe {

                if (savedInstanceState == null) {

                    val intent = intent

                    when {
                        //Intercept shared photos and report deep links
                        IntentUtil.isShareImageIntent(intent) || IntentUtil.isDeepLink(intent, "/report") -> {
                            // The forwarding branches start their target directly and never call
                            // startObmeNixActivity.
                            forwardIntent(ReportActivity::class.java, intent)
                        }
                        IntentUtil.isDeepLink(intent, "/issues/*") -> {
                            //Intercept issue detail deep links
                            forwardIntent(IssueDetailActivity::class.java, intent)
                        }
                        // Notice intents go to ObmenixActivity as the same intent, with their
                        // extras intact, rather than as a new one.
                        IntentUtil.isNoticeIntent(intent) -> {
                            forwardIntent(ObmenixActivity::class.java, intent)
                        }
                        else -> {
                            startObmeNixActivity()
                        }
                    }

                } else {
                    //Recreated activity: skip intent forwarding
                    startObmeNixActivity()
                }
            })
        }
    }


    private fun forwardIntent(
        c: Class<*>, intent: Intent,
    ) {

        intent.setClass(this, c)
        startActivity(intent)
        // Clears this activity's intent after it has been handed on, so later reads of intent here
        // see null.
        setIntent(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying drops a pending timer or config subscription, so its proceed step does not run.
        disposables.clear()
    }

    private fun startAlarm() {
        val disposable = Observable.timer(splashDelay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}, { startObmeNixActivity() })
        disposables.add(disposable)
    }

    fun startObmeNixActivity() {

        // Example: the timer fires first and sets proceed to true, then config completes and this
        // call starts ObmenixActivity. The flag is never reset, so any further call starts it
        // again.
        if (proceed) {
            startActivity(Intent(this, ObmenixActivity::class.java))
        } else {
            setProceed(true)
        }
    }

    /**
     * Adds the splash fragment and starts the delay timer together, so the delay is counted from
     * when the splash is added.
     */
    private fun loadFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, SplashFrag.newInstance(), "FragmentTags:SPLASH")
            .commit()

        startAlarm()
    }

    /**
     * Showing the default location also counts as a proceed call, so it can be one of the two
     * calls that trigger navigation.
     */
    override fun showDefaultLocation() {

        startObmeNixActivity()
    }
}
