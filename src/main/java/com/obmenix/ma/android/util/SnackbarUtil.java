package com.obmenix.ma.android.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows snackbars in an activity: in the view snackbarLocationResId when the layout has one, else
 * in the view contentResId.
 */
public class SnackbarUtil {

    private final Activity activity;
    private final int snackbarLocationResId;
    private final int contentResId;

    public SnackbarUtil(Activity activity, int snackbarLocationResId, int contentResId) {
        this.activity = activity;
        this.snackbarLocationResId = snackbarLocationResId;
        this.contentResId = contentResId;
    }

    private View getParent() {
        View location = activity.findViewById(snackbarLocationResId);
        return location != null ? location : activity.findViewById(contentResId);
    }

    public Snackbar createSnackbar(String message, int duration) {
        return Snackbar.make(getParent(), message, duration);
    }

    public Snackbar createSnackbar(@StringRes int messageId, int duration) {
        return Snackbar.make(getParent(), messageId, duration);
    }

    public void showSnackbar(String message, int duration) {
        createSnackbar(message, duration).show();
    }

    public void showSnackbar(@StringRes int messageId, int duration) {
        createSnackbar(messageId, duration).show();
    }
}
