/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * LauncherActivity. onMessageReceived picks a path: if the data map holds a non-empty imageUrl,
 * showRichNotification builds a slider of downloaded images from the data fields; otherwise the
 * title and body of the notification payload are shown as plain text. Both paths end in
 * showNotification, which attaches target_type and target_id as extras, ensures the channel
 * exists, and posts under a fixed id, so each new notification replaces the one before.
 */
package com.common.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class PrileTorFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "body";
    /**
     * Data-map keys; "title" and "body" are read only on the image path, while the plain path
     * takes its text from the notification payload.
     */
    private static final String IMAGES_KEY = "imageUrl";
    private static final String TARGET_TYPE_KEY = "target_type";
    private static final String TARGET_ID_KEY = "target_id";

    @Override
    public void onNewToken(String token) {
        NLogger.i("Refreshed token: " + token);

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        NLogger.i("Notification from: " + remoteMessage.getFrom() + ", data : " + data);

        // The image check runs first, so a message with both a notification payload and imageUrl
        // data shows only the rich version built from the data map.
        if (!ObjectUtil.isEmpty(data.get(IMAGES_KEY))) {
            showRichNotification(data);
            return;
        }

        // With no notification payload and no imageUrl, nothing is shown; the message is only
        // logged.
        if (notification != null) {
            String title = notification.getTitle();
            if (ObjectUtil.isEmpty(title)) {
                title = " - ";
            }
            String message = notification.getBody();
            if (ObjectUtil.isEmpty(message)) {
                message = " - ";
            }
            NLogger.i("Notification title: " + title + ", body: " + message);

            showNotification(title, message, null, null, data.get(TARGET_TYPE_KEY), data.get(TARGET_ID_KEY));
        }
    }

    /**
     * contentView and imageUrl are both null on the plain path and both set on the rich path; a
     * non-null contentView decides which builder setup runs.
     */
    private void showNotification(String title, String message, RemoteViews contentView, String imageUrl, String targetType, String targetId) {
        Intent intent = LauncherActivity.newIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Extras are added only when ObjectUtil.isAnyEmpty finds neither value empty, so a launch
        // with one of them missing carries neither.
        if (!ObjectUtil.isAnyEmpty(targetType, targetId)) {
            intent.putExtra(TARGET_TYPE_KEY, targetType);
            intent.putExtra(TARGET_ID_KEY, targetId);
        }

        // Request code 0 is reused on every call, so with FLAG_UPDATE_CURRENT a new notification
        // overwrites the extras of any pending intent still held by an earlier one; FLAG_ONE_SHOT
        // lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String notificationChannelId = getApplicationContext().getPackageName();
        // Channels exist only from API 26; creating one whose id already exists does not reset
        // settings the user changed on it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = "My Notifications";
            String channelDescription = "Channel description";
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId);

        if (ObjectUtil.isNotNull(contentView)) {
            // The first image is downloaded a second time here for the large icon; if that fails,
            // the catch builds the same notification without a large icon.
            try (InputStream in = new URL(imageUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                notificationBuilder
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(bitmap)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setSound(notificationSoundUri)
                        .setCustomBigContentView(contentView)
                        .setContentText(message)
                        .setContentIntent(pendingIntent);
            } catch (Exception ex) {
                NLogger.e(ex);
                notificationBuilder
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setSound(notificationSoundUri)
                        .setCustomBigContentView(contentView)
                        .setContentIntent(pendingIntent)
                        .setContentText(message);
            }
        } else {
            notificationBuilder
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setSound(notificationSoundUri)
                    .setContentIntent(pendingIntent)
                    .setContentText(message);
        }

        // Id 1 is fixed, so each posted notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1, notificationBuilder.build());
    }

    private void showRichNotification(@NonNull final Map<String, String> data) {
        String imageUrls = data.get(IMAGES_KEY);
        String title = data.get(TITLE_KEY);
        String message = data.get(MESSAGE_KEY);
        String targetType = data.get(TARGET_TYPE_KEY);
        String targetId = data.get(TARGET_ID_KEY);

        // split keeps empty entries at the start or in the middle but drops trailing ones:
        // ",a.png,,b.png," gives ["", "a.png", "", "b.png"], so the flipper gets four pages and
        // urls[0] is empty.
        String[] urls = imageUrls.split(",");
        String packageName = getApplicationContext().getPackageName();
        RemoteViews contentView = new RemoteViews(packageName, R.layout.notification_slider_layout);
        contentView.setTextViewText(R.id.notification_slider_title, title);
        contentView.setTextViewText(R.id.notification_slider_message, message);

        for (String url : urls) {
            RemoteViews contentImageView = new RemoteViews(packageName, R.layout.notification_slider_image);
            // Empty entries show the launcher foreground image so the slide still appears.
            if (ObjectUtil.isEmpty(url)) {
                contentImageView.setImageViewResource(R.id.notification_slider_image_view, R.mipmap.ic_launcher_foreground);
            } else {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    contentImageView.setImageViewBitmap(R.id.notification_slider_image_view, bitmap);
                } catch (Exception ex) {
                    // A failed download is logged, and the image view is still added to the
                    // flipper without a bitmap.
                    NLogger.e(ex);
                }
            }
            contentView.addView(R.id.notification_slider_view_flipper, contentImageView);
        }

        // urls[0] becomes the large-icon source; when it is empty, new URL throws and
        // showNotification takes its fallback without a large icon.
        showNotification(title, message, contentView, urls[0], targetType, targetId);
    }

}
