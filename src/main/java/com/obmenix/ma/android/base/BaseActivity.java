/*
 * Base activity that holds injected services (preferences, build info, string resolver, snackbar
 * helper, display service), records whether it sits between onResume and onPause, and manages the
 * action bar. On every resume in a non-production build it replaces the action bar background with
 * a drawable chosen by the build's environment name. setActionBarColor recolours a layer of a
 * fresh copy of that drawable and also recolours any tab layout. The t helpers and handleSnackBar
 * pass work to the injected resolver and SnackbarUtil. Injection must finish before onResume,
 * because that path reads appBuild.
 */
package com.obmenix.ma.android.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.actions.SnackBarEvent;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRef;
import com.obmenix.ma.android.util.StringRefResolver;

import java9.util.Optional;

import javax.inject.Inject;
import javax.inject.Named;

public class BaseActivity extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Inject
    @Named("application_preference")
    SharedPreferences applicationPreference;

    @Inject
    AppBuild appBuild;

    protected @Inject StringRefResolver resolver;

    @Inject public SnackbarUtil snackbarUtil;

    @Inject DisplayService displayService;

    public DisplayService getDisplayService() {
        return displayService;
    }

    /**
     * True only between onResume and onPause; false before the first resume and after each pause.
     */
    private boolean isActive = false;

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        applyEnvironmentActionbarBackground();

    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isInactive() {
        return !isActive();
    }

    public void enableUpAction() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void disableUpAction() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * True when at least one activity matches the intent with the default category; callers can
     * check this before starting the intent to avoid an ActivityNotFoundException.
     */
    public boolean isIntentAvailable(Intent intent) {
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private void applyEnvironmentActionbarBackground() {
        final ActionBar actionBar = getSupportActionBar();
        // Production builds keep the themed background. Other builds get the environment drawable,
        // and the menu is invalidated so its item colors are redrawn against the new background.
        if (!appBuild.isProduction() && actionBar != null) {
            actionBar.setBackgroundDrawable(getCurrentActionBarBackground());
            invalidateOptionsMenu();
        }
    }

    /**
     * Returns without doing anything, not even the tab recolour, when there is no action bar. In
     * production only the tab layout and menu change. Otherwise a new environment drawable is
     * loaded, and if it is a LayerDrawable, its action_bar_base_color layer takes the color.
     */
    public void setActionBarColor(@ColorInt int color, @IdRes int tabLayout) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        if (!appBuild.isProduction()) {
            final Drawable drawable = getCurrentActionBarBackground();
            if (drawable instanceof LayerDrawable) {
                // mutate() gives this drawable its own state, so setting the color does not alter
                // other drawables loaded from the same resource. The layer must exist and be a
                // GradientDrawable, otherwise the cast or setColor throws.
                final LayerDrawable layerDrawable = (LayerDrawable) drawable.mutate();
                GradientDrawable baseColorLayer = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.action_bar_base_color);
                baseColorLayer.setColor(color);
            }
            actionBar.setBackgroundDrawable(drawable);
        }

        // set tab layout if it exists
        View tabLayoutView = findViewById(tabLayout);
        if (tabLayoutView != null) {
            tabLayoutView.setBackgroundColor(color);
        }

        // invalidate the menu to update the colors
        invalidateOptionsMenu();
    }

    /**
     * Maps the environment string to a drawable. For example, "ENVIRONMENT.TEST" yields
     * actionbar_bg_test_mode, and any string other than the three cases yields the unknown-mode
     * drawable. Each call loads a new drawable.
     */
    private Drawable getCurrentActionBarBackground() {
        @DrawableRes int actionBarId;
        switch (appBuild.getEnvironment()) {
            case "ENVIRONMENT.INT":
                actionBarId = R.drawable.actionbar_bg_integration_mode;
                break;
            case "ENVIRONMENT.CUSTOM":
                actionBarId = R.drawable.actionbar_bg_custom_mode;
                break;
            case "ENVIRONMENT.TEST":
                actionBarId = R.drawable.actionbar_bg_test_mode;
                break;
            default:
                actionBarId = R.drawable.actionbar_bg_unknown_mode;
        }

        return ContextCompat.getDrawable(this, actionBarId);
    }

    /**
     * Resolves the given theme attribute and returns its data value.
     */
    @ColorInt
    public int getThemeAttribute(@AttrRes int attr) {
        final TypedValue themedColor = new TypedValue();

        // Passing true follows references, so a color attribute that points at a color resource
        // leaves the final ARGB value in data.
        getTheme().resolveAttribute(attr, themedColor, true);

        return themedColor.data;
    }

    /**
     * Both t overloads delegate to the injected StringRefResolver. The second also passes def
     * through to it.
     */
    public String t(Optional<StringRef> ref) {
        return resolver.resolve(ref);
    }

    public String t(Optional<StringRef> ref, String def) {
        return resolver.resolve(ref, def);
    }

    /**
     * Shows the snackbar described by the event, using its text or its string resource.
     *
     * @param snackBarEvent
     */
    public void handleSnackBar(SnackBarEvent snackBarEvent) {
        // Snackbar durations indexed by the event length's ordinal
        @BaseTransientBottomBar.Duration
        int duration = new int[]{
                Snackbar.LENGTH_SHORT,
                Snackbar.LENGTH_LONG,
                Snackbar.LENGTH_INDEFINITE
        }[snackBarEvent.getLength().ordinal()];

        // The duration table depends on the event length enum declaring its constants in short,
        // long, indefinite order; for example, ordinal 1 gives LENGTH_LONG. A non-null text
        // message takes precedence; otherwise the string resource id is shown.
        if (snackBarEvent.getMessage() != null) {
            snackbarUtil.showSnackbar(snackBarEvent.getMessage(), duration);
        } else {
            snackbarUtil.showSnackbar(snackBarEvent.getMessageId(), duration);
        }
    }
}
