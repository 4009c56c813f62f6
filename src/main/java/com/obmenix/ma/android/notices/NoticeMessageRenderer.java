/*
 * Turns a notice push message into a system notification whose tap goes through BootActivity. The
 * web-view intent for the notice's HTML page is wrapped in a PendingIntent and placed as an extra
 * inside a second PendingIntent that starts BootActivity. Only that outer PendingIntent is given
 * to showNotification.
 */
package com.obmenix.ma.android.notices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obmenix.ma.android.activities.WebviewActivity;
import com.obmenix.ma.android.boot.presentation.BootActivity;
import com.obmenix.ma.android.push.DisplayableMessageRenderer;

import java.util.UUID;

public class NoticeMessageRenderer extends DisplayableMessageRenderer<NoticeMessage> {
    public NoticeMessageRenderer(Context context) {
        super(context);
    }

    @Override
    public void renderMessage(NoticeMessage message) {
        Context context = getContext();


        Intent webView = new Intent(context, WebviewActivity.class);
        webView.putExtra("webview_uri", message.getHtmlBodyUrl());
        webView.putExtra("webview_title", message.getTitle());
        // Brings an existing WebviewActivity in the task to the front instead of stacking a new
        // one.
        webView.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // A unique action keeps each PendingIntent distinct so its extras are used.
        webView.setAction(UUID.randomUUID().toString());

       // Every notice uses request code 0, so only the random action keeps these PendingIntents
       // from matching each other. FLAG_IMMUTABLE is added from Android 12 (S) on, where a
       // mutability flag is required. FLAG_ONE_SHOT lets each intent be sent only once.
       PendingIntent noticeIntent = PendingIntent.getActivity(context, 0, webView,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE:
                PendingIntent.FLAG_ONE_SHOT);

        PendingIntent bootIntent = getBootIntent(context, noticeIntent);

        showNotification(message, bootIntent);

    }

    public PendingIntent getBootIntent(Context context, PendingIntent noticeIntent) {
        // The application context is used because this PendingIntent outlives the caller and is
        // fired later from the notification.
        Intent bootIntent = new Intent(context.getApplicationContext(), BootActivity.class);

        // If BootActivity is already at the top of its task, it is reused and receives the new
        // intent instead of being started again.
        bootIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The notice PendingIntent is passed under "scf_notice_intent" for BootActivity to send.
        bootIntent.putExtra("scf_notice_intent", noticeIntent);

        // A unique action keeps each PendingIntent distinct so its extras are used.
        bootIntent.setAction(UUID.randomUUID().toString());

        PendingIntent bootPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, bootIntent,
                 Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE:
                        PendingIntent.FLAG_ONE_SHOT);

        return bootPendingIntent;
    }
}
