package com.obmenix.ma.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.activities.WebviewActivity;

/**
 * View utilities: dialogs, browsers and view ids.
 */
public class VU {

    private VU() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static void showOkDialog(Activity activity, @StringRes int messageId, @StringRes int titleId) {
        showOkDialog(activity, activity.getString(messageId), activity.getString(titleId));
    }

    public static void showOkDialog(Activity activity, String message, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Opens url in the user's browser; says so in a dialog when there is none.
     */
    public static void openWebBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showOkDialog(activity, R.string.dlg_noactivity_msg, R.string.dlg_noactivity_title);
        }
    }

    /**
     * Opens url in the app's web view under title; token, when given, signs the user in on the
     * service's pages.
     */
    public static void openWebView(Activity activity, String title, String url, String token) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("webview_title", title);
        intent.putExtra("webview_uri", url);
        intent.putExtra("webview_token", token);
        activity.startActivity(intent);
    }
}
