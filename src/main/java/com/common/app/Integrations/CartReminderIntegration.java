/*
 * Schedules and cancels a one-off reminder notification about items left in the cart. Both entry
 * points first check the cart reminder integration switch. Scheduling also needs a cart badge
 * count above zero; it then builds the notification and passes it, with an id, to a broadcast
 * PendingIntent that AlarmManager fires thirty minutes later. Cancelling rebuilds an equal
 * broadcast intent with the same request code so Android matches it to the scheduled one. One
 * shared instance keeps the latest Context passed to getInstance, and every method uses that
 * Context.
 */
package com.common.app.Integrations;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManagerHelper;
import com.common.app.repository.SettingIntegrationManager;
import com.priletor.common.utils.ObjectUtil;

import java.util.Arrays;
import java.util.List;

public class CartReminderIntegration {
    public static final String NOTIFICATION_CHANNEL_ID = "90001";
    private static CartReminderIntegration mInstance;
    private static final String care_reminder_notification_channel_id = "cart_reminder";
    private Context mContext;
    /**
     * 1000 * 60 * 30 = 1,800,000 ms, the delay added to elapsedRealtime when the reminder is
     * scheduled.
     */
    long thirtyMininReminder = 1000 *60 *30;
    long fiveMinSnoozeReminder = 1000*60*5;
    long tenSecSnoozeReminder = 1000 *10;
    /**
     * Used by both the broadcast and the activity PendingIntents; schedule and clear must use the
     * same value for cancel to find the alarm.
     */
    int cartReminderAlaramRequestCode = 1004;
    List<String> cart_reminder_contents = Arrays.asList("It looks like you left some great items in your cart.",
            "Hi, you added items to your shopping cart and haven't completed your purchases. You can complete it now while they're still available");

    public static CartReminderIntegration getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CartReminderIntegration();
        }
        // The Context is replaced on every call, so the instance works with whichever Context was
        // passed last.
        mInstance.setContext(context);

        return mInstance;
    }

    private void setContext(Context context) {
        this.mContext = context;
    }

    public void scheduleCartReminderIfNecessary() {
        //If card reminder integration switch is off, nothing happens
        if (!SettingIntegrationManager.newInstance().isSupportCartReminderIntegration()) return;

        //Is there item in the cart?
        if (DataManagerHelper.getInstance().getCartBadgeNumber() > 0) {

            Notification notification = getNotification();

            int id = 1;

            Intent alarmIntent = new Intent(mContext, MyNotificationPublisher.class);
            alarmIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID, id);
            alarmIntent.putExtra(MyNotificationPublisher.NOTIFICATION, notification);
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent but swaps in the new extras, and
            // AlarmManager.set replaces an alarm with an equal PendingIntent, so calling this
            // again restarts the thirty-minute wait instead of adding a second reminder.
            PendingIntent pending = PendingIntent.getBroadcast(mContext,
                    cartReminderAlaramRequestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            long futureInMillis = SystemClock.elapsedRealtime() + thirtyMininReminder;


            // ELAPSED_REALTIME_WAKEUP counts time spent asleep and wakes the device when the alarm
            // is due.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pending);
        }
    }

    private Notification getNotification() {

        Intent intent = new Intent(mContext, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                cartReminderAlaramRequestCode, intent, PendingIntent.FLAG_ONE_SHOT);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, care_reminder_notification_channel_id);

        String message = mContext.getString(R.string.lbl_dont_forget_item_content);
        builder.setContentTitle(mContext.getString(R.string.lbl_dont_forget_item_title));
        builder.setContentText(message);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true); // clear notification after click
        builder.setContentIntent(pendingIntent);

        // Replaces the cart_reminder channel given to the builder constructor, so the notification
        // is posted on channel 90001.
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);

        Notification notification = builder.build();

        return notification;
    }

    public void clearCartReminderIfNecessary() {
        if (!SettingIntegrationManager.newInstance().isSupportCartReminderIntegration()) return;
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        int id = 1;
        Notification notification = getNotification();
        Intent alarmIntent = new Intent(mContext, MyNotificationPublisher.class);
        alarmIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID, id);
        alarmIntent.putExtra(MyNotificationPublisher.NOTIFICATION, notification);

        // FLAG_NO_CREATE returns null when no matching broadcast exists; extras are not part of
        // intent matching, so the rebuilt notification need not equal the scheduled one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                cartReminderAlaramRequestCode, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        if (ObjectUtil.isNotNull(pendingIntent)) {
            alarmManager.cancel(pendingIntent);
        }
    }
}
