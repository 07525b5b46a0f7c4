package me.talroria.app.appwide;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import co.renmenex.taco.data.NotificationDataManager;
import co.renmenex.taco.data.TacoImageLoader;
import co.renmenex.taco.model.notifications.push.BioPostPushNotification;
import co.renmenex.taco.model.notifications.push.PostPushNotification;
import co.renmenex.taco.model.notifications.push.TacoPushNotification;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import me.talroria.app.R;

import mortar.Mortar;

/**
 * Receives GCM messages. Each one becomes a system notification whose tap opens the main activity
 * with the launch extras MainFlowScreen routes (the post, the bio post's profile or the
 * notifications screen), and is acknowledged to the server.
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    @Inject NotificationDataManager notificationDataManager;
    @Inject NotificationManager notificationManager;
    @Inject @Named("mainActivity") Class mainActivity;
    @Inject ObjectMapper objectMapper;
    @Inject TacoImageLoader imageLoader;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Deleted-messages and send-error notices carry no payload.
        if (!GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(GoogleCloudMessaging.getInstance(context).getMessageType(intent))) {
            return;
        }
        Mortar.getScope(context.getApplicationContext()).getObjectGraph().inject(this);
        // GCM hands every payload field over as a string; the comment id is a number in the model.
        Bundle extras = intent.getExtras();
        ObjectNode fields = objectMapper.createObjectNode();
        for (String key : extras.keySet()) {
            fields.put(key, String.valueOf(extras.get(key)));
        }
        if (fields.has("cid")) {
            fields.put("cid", fields.get("cid").asLong());
        }
        final TacoPushNotification push;
        try {
            push = objectMapper.treeToValue(fields, TacoPushNotification.class);
        } catch (IOException e) {
            // An unknown type id or a malformed field: nothing to show.
            Crashlytics.logException(e);
            return;
        }
        final PendingResult result = goAsync();
        // The icon download and the acknowledgement are network calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Pushes about the same notification replace each other.
                    int id = push.notificationHash == null ? 0 : push.notificationHash.hashCode();
                    notificationManager.notify(id, buildNotification(context, push, id));
                    if (push.pushHash != null) {
                        notificationDataManager.confirmPushReceived(push.pushHash);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                } finally {
                    result.finish();
                }
            }
        }).start();
    }

    private Notification buildNotification(Context context, TacoPushNotification push, int id) {
        Intent launch = new Intent(context, mainActivity)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (push instanceof PostPushNotification) {
            PostPushNotification postPush = (PostPushNotification) push;
            launch.putExtra("launch_to_post", true).putExtra("post_hash", postPush.postHash)
                    .putExtra("user_hash", postPush.userHash).putExtra("user_name", postPush.displayName);
        } else if (push instanceof BioPostPushNotification) {
            BioPostPushNotification bioPush = (BioPostPushNotification) push;
            launch.putExtra("launch_to_bio_post", true).putExtra("bio_post_hash", bioPush.bioPostHash)
                    .putExtra("user_hash", bioPush.userHash);
        } else {
            launch.putExtra("launch_to_notifications", true);
        }
        Bitmap icon = null;
        if (push.image != null) {
            try {
                icon = imageLoader.loadNotificationIcon(push.image,
                        context.getResources().getDimensionPixelSize(R.dimen.notification_main_image_size));
            } catch (Exception e) {
                // shown without the picture
                Crashlytics.logException(e);
            }
        }
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later show a notification only in a channel.
            notificationManager.createNotificationChannel(new NotificationChannel("push",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("push");
        }
        // The request code keeps each notification's extras apart.
        return builder
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(push.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
    }
}
