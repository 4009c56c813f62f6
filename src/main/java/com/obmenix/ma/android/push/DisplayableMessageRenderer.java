/*
 * Base renderer that turns a displayable message into a system notification. Subclasses implement
 * renderMessage and call showNotification with the PendingIntent to open on tap. The held Context
 * both builds the notification and checks the notification permission.
 */
package com.obmenix.ma.android.push;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obmenix.ma.android.R;

import java.util.UUID;

public abstract class DisplayableMessageRenderer<T extends DisplayableMessage> implements PushMessageRenderer<T> {

    public static final String MESSAGE_NOTIFICATION_EXTRA = "scf_notice_intent";
    private final Context context;

    protected Context getContext() {
        return context;
    }

    public DisplayableMessageRenderer(Context context) {
        this.context = context;
    }

    protected void showNotification(DisplayableMessage m, PendingIntent intent) {

        String title = m.getTitle();
        String body = m.getBody();


        // A new random group key on every call keeps each notification out of any shared group,
        // and auto-cancel removes it once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, m.getChannelId())
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.filled_heart)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setTicker(title)
                .setDefaults(Notification.DEFAULT_ALL)
                .setGroup(UUID.randomUUID().toString())
                .setContentIntent(intent)
                .setAutoCancel(true);

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        // Without the POST_NOTIFICATIONS grant the method returns silently, so the message is
        // dropped.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A random tag with the fixed id 0 makes each notification distinct, so a new one never
        // replaces an earlier one.
        manager.notify(UUID.randomUUID().toString(), 0, builder.build());
    }
}
