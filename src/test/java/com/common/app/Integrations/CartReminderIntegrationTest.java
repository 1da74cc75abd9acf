/*
 * Checks the cart reminder from the user's side. A product screen is opened through the launcher
 * and its floating cart button is clicked, then leaveApp pauses and stops every resumed screen so
 * the app sees itself go to the background. The test reads the pending wakeup alarm from
 * Robolectric's shadow alarm manager and fires its PendingIntent by hand. It then checks the
 * notification that results and that returning to the launcher cancels the alarm.
 */
package com.common.app.Integrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartReminderIntegrationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm the app sets or cancels, so the tests can read the schedule
     * without waiting for it to go off.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** The user leaves the app: every screen on show is paused and stopped, and the process goes to the background. */
    private static void leaveApp() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The loop walks a copy of the list, because the pause and stop calls change which
        // activities are in the RESUMED stage.
        for (Activity activity : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
        }
        // Running the main looper for one simulated second lets work posted by the pause and stop
        // calls run, so an alarm set in response is in place before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void leavingWithItemsInTheCartRemindsAfterThirtyMinutesUnlessTheUserComesBack() throws Exception {
        Activity product = Phone.launch("target_type", "product", "target_id", "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDk=");
        Phone.click(product.findViewById(R.id.floatingCartBtn));
        leaveApp();

        // getNextScheduledAlarm gives the earliest pending alarm; with an item in the cart, one is
        // expected.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // Thirty minutes is 30 * 60 * 1000 = 1,800,000 ms. The 1000 ms delta allows for clock time
        // passed since the alarm was set, such as the one second idleFor in leaveApp, which leaves
        // a gap of 1,799,000 ms.
        assertEquals(30 * 60 * 1000, alarm.triggerAtTime - SystemClock.elapsedRealtime(), 1000);

        // Sending the PendingIntent delivers it now, as the alarm manager would at trigger time,
        // and settle lets the receiver post its notification.
        alarm.operation.send();
        Phone.settle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(context.getString(R.string.lbl_dont_forget_item_title), shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(CartReminderIntegration.NOTIFICATION_CHANNEL_ID, shown.get(0).getChannelId());
        // The tap intent is read from the shadow PendingIntent and must open the launcher.
        assertEquals(LauncherActivity.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // Back in the app, the reminder is called off.
        Phone.start(new Intent(context, LauncherActivity.class));
        // Starting the launcher again must cancel the pending alarm, which leaves the shadow's
        // list empty.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void leavingWithAnEmptyCartSchedulesNoReminder() throws Exception {
        // Launching with no extras opens the default screen without touching the cart, so leaving
        // finds an empty cart.
        Phone.launch();
        leaveApp();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
