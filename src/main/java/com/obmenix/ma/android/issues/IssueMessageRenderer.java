/*
 * Turns an IssuesMessage into a notification whose tap opens BootActivity. renderMessage parses
 * the message's HTML body URL into a Uri and wraps a bare Intent in a one-shot PendingIntent.
 * getBootIntent then builds a VIEW intent for BootActivity, carrying that Uri as data and the
 * first PendingIntent as the scf_notice_intent extra. The result goes to the base class's
 * showNotification.
 */
package com.obmenix.ma.android.issues;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.obmenix.ma.android.boot.presentation.BootActivity;
import com.obmenix.ma.android.push.DisplayableMessageRenderer;

public class IssueMessageRenderer extends DisplayableMessageRenderer<IssuesMessage> {

    public IssueMessageRenderer(Context context) {
        super(context);
    }

    @Override
    public void renderMessage(IssuesMessage scfMessage) {
        Context context = getContext();
        Intent openNoticeIntent = new Intent();

        Uri openNoticeUri = Uri.parse(scfMessage.getHtmlBodyUrl());

        // This intent carries only the reorder flag; no component, action or data is set on it.
        openNoticeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_IMMUTABLE is added on Android 12 (API 31) and later, where a PendingIntent must
        // declare its mutability; older versions get FLAG_ONE_SHOT alone.
        PendingIntent openNoticePendingIntent = PendingIntent.getActivity(
                context,
                0,
                openNoticeIntent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT)
        );


        showNotification(
                scfMessage,
                getBootIntent(
                        context,
                        openNoticePendingIntent,
                        openNoticeUri
                )
        );
    }

    public PendingIntent getBootIntent(Context context, PendingIntent openPageIntent, Uri openNoticeUri) {
        Intent bootIntent = new Intent(context.getApplicationContext(), BootActivity.class);
        // SINGLE_TOP delivers the intent to an existing BootActivity at the top of the task
        // instead of starting another one.
        bootIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        bootIntent.putExtra("scf_notice_intent", openPageIntent);
        bootIntent.setAction(Intent.ACTION_VIEW);
        bootIntent.setData(openNoticeUri);

        return PendingIntent.getActivity(
                context.getApplicationContext(),
                0,
                bootIntent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT)
        );
    }
}
