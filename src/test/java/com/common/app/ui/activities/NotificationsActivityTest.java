/*
 * Robolectric test that opens the notification history from the drawer's bell. It checks which
 * pushes are listed and in what order, then taps two rows: one without an image and one with an
 * image.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.Phone;
import com.common.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void theDrawersBellListsTheRecentSentPushesAndATapOpensTheirTarget() throws Exception {
        Activity home = Phone.launch();
        Phone.click(home.findViewById(R.id.sidemenu_notification));
        Activity history = Phone.next(home);
        assertEquals(NotificationsActivity.class, history.getClass());

        // Only sent, valid pushes of the last notification_recent_days (30) up to now, newest first.
        List<String> texts = Phone.texts(history);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1 day ago", "Up to 30% off in the Sale collection",
                "3 days ago", "The Linen Shirt is back")));
        assertTrue(texts.indexOf("Sale started") < texts.indexOf("Back in stock"));
        // These titles must not show, since they fall outside the rule stated above.
        for (String hidden : new String[]{"Draft", "Withdrawn", "Old news", "Coming soon"}) {
            assertFalse(hidden, texts.contains(hidden));
        }

        // A push without an image stays on the list; one with an image opens its collection.
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Row 1 holds the push without an image: no activity starts, so Phone.next gives null.
        Phone.click(list.getChildAt(1));
        assertNull(Phone.next(history));
        // Row 0, the newest push, carries an image and opens its collection.
        Phone.click(list.getChildAt(0));
        assertEquals(CollectionItemsActivity.class, Phone.next(history).getClass());
    }
}
