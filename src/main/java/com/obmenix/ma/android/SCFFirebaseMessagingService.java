/*
 * Receives Firebase Cloud Messaging traffic for the app. Each incoming message is logged, then its
 * data map is converted into a PushMessage and passed to PushMessageInteractor. Each token refresh
 * makes PushTokenManager register the push endpoint again. Both collaborators are injected in
 * onCreate from the application's network component, so they stay null until onCreate has run.
 * onCreate also creates the high-importance "Notice" notification channel.
 */
package com.obmenix.ma.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obmenix.ma.android.push.PushMessage;
import com.obmenix.ma.android.push.PushMessageInteractor;
import com.obmenix.ma.android.pushNotification.PushTokenManager;

import java.util.Map;

import javax.inject.Inject;

public class SCFFirebaseMessagingService extends FirebaseMessagingService {

  public static final String NOTICE_INTENT_ACTION_EXTRA = "scf_notice_intent";

  @Inject PushTokenManager tokenManager;
  @Inject PushMessageInteractor pushMessageInteractor;

  @Override public void onCreate() {
    super.onCreate();

    ((MyApplication) getApplication()).getNetworkComponent().inject(this);

    // Runs on every service creation. Creating a channel whose id already exists does not add a
    // second channel.
    initalizeNotificationChannels(getApplicationContext());
  }

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    logRemoteMessage(remoteMessage);
    handleNoticeMessage(remoteMessage);
  }

  private void handleNoticeMessage(RemoteMessage remoteMessage) {
    // Only the data payload becomes the PushMessage; the notification part of a message is logged
    // but not passed on.
    PushMessage pushMessage = PushMessage.fromMap(remoteMessage.getData());
    pushMessageInteractor.handleMessage(pushMessage);
  }

  private void logRemoteMessage(RemoteMessage remoteMessage) {
    StringBuilder logBuilder = new StringBuilder();
    logBuilder.append("Received message: ====================\n");

    // Each data entry is written as "key : value" on its own line; for example, a map
    // {type=notice} adds the line "type : notice".
    for (Map.Entry<String, String> data : remoteMessage.getData().entrySet()) {
      logBuilder.append(data.getKey())
          .append(" : ")
          .append(data.getValue())
          .append("\n");
    }

    RemoteMessage.Notification notification = remoteMessage.getNotification();
    // getNotification returns null for data-only messages, so the title and body lines appear only
    // when a notification payload arrived with the message.
    if (notification != null) {
      logBuilder.append("Notification: \n")
          .append("Title: " + notification.getTitle() + "\n")
          .append("Body: " + notification.getBody() + "\n");
    }
    logBuilder.append("End message: ====================\n");

    Log.i("SCFFirebase", logBuilder.toString());
  }

  public void initalizeNotificationChannels(Context context) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
    CharSequence name = getString(R.string.notification_channel_notice_title);
    String description = getString(R.string.notification_channel_notice_description);
    int importance = NotificationManager.IMPORTANCE_HIGH;
    NotificationChannel channel = new NotificationChannel("Notice", name, importance);
    channel.setDescription(description);
    notificationManager.createNotificationChannel(channel);
  }

  @Override public void onNewToken(String s) {
    tokenManager.registerPushEndpoint();
    Log.d("SCFFirebase", "Refreshed token");
  }
}
