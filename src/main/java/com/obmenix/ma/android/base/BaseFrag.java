/*
 * Abstract base for the app's fragments. It registers the receivers from getEventReceivers on an
 * Otto bus, reports a screen view to Firebase Analytics and the EventTracker on every resume, and
 * answers the rating dialog's two actions with long snackbars. onAttach creates the SnackbarUtil
 * and casts the host to OnFragmentInteractionListener, so snackbar calls need an attached fragment
 * and the host must implement that interface. Injection must complete before onResume or any bus
 * call. The class also caches the application context, keeps a root view used to look up the error
 * include, and resolves string references.
 */
package com.obmenix.ma.android.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.MyApplication;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.analytics.HasAnalyticsName;
import com.obmenix.ma.android.board.BoardStyleScheme;
import com.obmenix.ma.android.rating.ObmeNixRatingHandler;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRef;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import java9.util.Optional;

import javax.inject.Inject;

/**
 * Base fragment providing event bus subscription, snackbar, analytics and string resolution helpers.
 */
public abstract class BaseFrag extends Fragment implements ObmeNixRatingHandler.ActionsListener, HasAnalyticsName {
    @Inject
    FirebaseAnalytics firebaseAnalytics;
    @Inject
    protected EventTracker eventTracker;
    protected SnackbarUtil snackbarUtil;

    /**
     * Subscribe to any EventBus events here, subscriptions should be undone as necessary
     * in {@link #unSubscribeFromEventBus()}
     */
    protected void subscribeToEventBus() {
        // Any exception from register is swallowed, so the remaining receivers are still
        // registered when one fails. Subclasses add receivers by overriding getEventReceivers.
        for (Object obj : getEventReceivers()) {
            try {
                bus.register(obj);
            } catch (Exception e) {
                // Ignored.
            }
        }
    }

    /**
     * Unsubscribe from any EventBus events that are subscribed to in
     * {@link #subscribeToEventBus()}
     */
    protected void unSubscribeFromEventBus() {
        // Exceptions are swallowed here as well, so each receiver is attempted even if it was
        // never registered or an earlier one failed.
        for (Object obj : getEventReceivers()) {
            try {
                bus.unregister(obj);
            } catch (Exception e) {
                // Ignored.
            }
        }
    }

    /**
     * Returns a new list on each call that holds only this fragment. An override should return the
     * same set each time, so that unsubscribe undoes exactly what subscribe did.
     */
    protected List<Object> getEventReceivers() {
        final List<Object> receivers = new ArrayList<>();
        receivers.add(this);
        return receivers;
    }

    public MyApplication application() {
        // Needs an attached fragment, because getContext() is null otherwise.
        return (MyApplication) getContext().getApplicationContext();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Created on attach because it needs the host activity, which is not available before that
        // point.
        snackbarUtil = new SnackbarUtil(getActivity(), R.id.snackbarlocation, android.R.id.content);
        // Throws ClassCastException if the host activity does not implement
        // OnFragmentInteractionListener.
        onFragmentInteractionListener = (OnFragmentInteractionListener) activity;
    }

    private Context applicationContext;

    /**
     * Root {@link ViewGroup} to this fragment's view.
     */
    protected ViewGroup rootFrag;

    @Inject
    Bus bus;

    protected @Inject StringRefResolver resolver;

    public enum FragState {
        // Idle but available state
        ACTIVE,
        // Busy
        BUSY,
        // Errors occurred or occurring
        ERROR
    }

    /**
     * Implemented by activities that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void setToolbarText(String value);

        void disableUpAction();

        void enableUpAction();
    }

    /**
     * Further callbacks a hosting activity provides to its fragments.
     */
    public interface OnObmeNixListener extends OnFragmentInteractionListener {
        void startRegistration();

        void dispatchAuthButtonClicked();

        void showActionBar();

        void hideActionBar();

        void setDefaultStyle();

        void setPlaceStyle(BoardStyleScheme style);

        DisplayService getDisplayService();

        void setCustomBackAction(Runnable action);

        void clearCustomBackAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the screen name and the class override use the runtime subclass's simple name, so
        // renaming a subclass changes the reported screen. The tracker gets getCanonicalStringName
        // instead, which is empty unless a subclass overrides it.
        firebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), getClass().getSimpleName());
        eventTracker.trackScreenViewed(getCanonicalStringName());
    }

    protected OnFragmentInteractionListener onFragmentInteractionListener;

    @Override
    public void onDontBotherMeAction() {
        snackbarUtil.showSnackbar(getString(R.string.ratingDialogNegative), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onRatingAction() {
        snackbarUtil.showSnackbar(getString(R.string.ratingDialogPositive), Snackbar.LENGTH_LONG);
    }


    /**
     * Caches the application context on the first call, which must happen while attached because
     * getActivity() is null otherwise. Later calls return the cached value, even after detach.
     */
    public Context getAppContext() {
        if (applicationContext == null) {
            setAppContext(getActivity().getApplicationContext());
        }

        return applicationContext;
    }

    private void setAppContext(final Context context) {
        applicationContext = context;
    }

    public void setRootFrag(ViewGroup rootFrag) {
        this.rootFrag = rootFrag;
    }

    protected ViewGroup getRootFrag() {
        return rootFrag;
    }

    public View getErrorView() {
        // Null when no root was set or the root contains no err_include view.
        return getRootFrag() != null ? getRootFrag().findViewById(R.id.err_include) : null;
    }


    /**
     * Convenience method for posting event to event bus
     */
    protected void postEvent(Object event) {
        // Only receivers currently registered through subscribeToEventBus get the event.
        bus.post(event);
    }

    @Override
    public String getCanonicalStringName() {
        // Default screen name; subclasses override it
        return "";
    }

    /**
     * Same delegation to the injected resolver as BaseActivity's t helpers; the second overload
     * passes def through.
     */
    public String t(Optional<StringRef> ref) {
        return resolver.resolve(ref);
    }

    public String t(Optional<StringRef> ref, String def) {
        return resolver.resolve(ref, def);
    }
}
