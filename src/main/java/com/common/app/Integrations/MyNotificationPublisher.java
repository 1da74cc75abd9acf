/*
 * Posts a Notification that arrives inside a broadcast Intent. It reads the Notification and its
 * id from the extras, makes sure the reminder channel exists on Android O and later, then hands
 * both to the NotificationManager. A sender must put the extras under the NOTIFICATION and
 * NOTIFICATION_ID keys declared here.
 */
package com.common.app.Integrations;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.common.app.R;

/**
 * Receives the cart reminder's alarm and posts the notification it carries under the given id.
 */
public class MyNotificationPublisher extends BroadcastReceiver {
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        if (notification == null) {
            // Without a notification there is nothing to post, so the broadcast is dropped
            // quietly.
            return;
        }
        // A missing id falls back to 0, and posting again under the same id replaces the earlier
        // notification.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification is shown only on a registered channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CartReminderIntegration.NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.lbl_dont_forget_item_title), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(id, notification);
    }
}
