/*
 * Feeds PrileTorFirebaseMessagingService bundles shaped like the messages Firebase delivers and
 * reads what it posts through the shadow NotificationManager. The receive helper creates the
 * service with Robolectric, calls onMessageReceived directly and returns the notifications posted
 * so far. The tests cover a notification push's title, text and tap intent, each push's own target
 * extras, a data-only message, and a message with an imageUrl.
 */
package com.common.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrileTorFirebaseMessagingServiceTest {

    /** A message as Firebase hands it on: the notification payload under gcm.n., the data beside it. */
    private static List<Notification> receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // RemoteMessage takes the sender from the from key, so the test fills it with a fixed
        // number.
        bundle.putString("from", "1234567890");
        // Arguments are read as key, value pairs; a trailing key without a value is dropped, so
        // three arguments give one entry.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each call builds and creates a fresh service and hands the message straight to
        // onMessageReceived, without Firebase's delivery.
        Robolectric.buildService(PrileTorFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The list holds every notification still posted in this application, not just the newest
        // one.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aReceivedPushIsShownAndOpensItsTarget() {
        // A gcm.n.e of 1 marks the bundle as a notification message, so gcm.n.title and gcm.n.body
        // become the notification's title and body; target_type and target_id stay as data.
        List<Notification> shown = receive("gcm.n.e", "1", "gcm.n.title", "Sale started",
                "gcm.n.body", "Up to 30% off", "target_type", "product",
                "target_id", "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDE=");

        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Sale started", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Up to 30% off", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one a tap would send, and it must name the launcher and carry
        // this push's target.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.common.app.activities.LauncherActivity", tap.getComponent().getClassName());
        assertEquals("product", tap.getStringExtra("target_type"));
        assertEquals("Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDE=", tap.getStringExtra("target_id"));

        // The next push, before the first was tapped, opens its own target.
        shown = receive("gcm.n.e", "1", "gcm.n.title", "Shoes", "target_type", "collection",
                "target_id", "Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzEwMDM=");
        tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("collection", tap.getStringExtra("target_type"));
        assertEquals("Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzEwMDM=", tap.getStringExtra("target_id"));
    }

    @Test
    public void dataWithoutImageOrNotificationShowsNothingAndImagesShowTheDataTitle() {
        // Without gcm.n.e the message has no notification part, and without an imageUrl the
        // service posts nothing.
        assertTrue(receive("title", "Quiet", "body", "data only").isEmpty());

        // The image can't be fetched here: the notification is still shown, without the picture.
        List<Notification> shown = receive("gcm.n.e", "1", "gcm.n.title", "ignored",
                "title", "New arrivals", "body", "Fresh shirts", "imageUrl", "http://127.0.0.1:1/a.png");
        assertEquals(1, shown.size());
        // With an imageUrl present, the title comes from the data title, not from gcm.n.title.
        assertEquals("New arrivals", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
