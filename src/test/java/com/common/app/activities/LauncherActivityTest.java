/*
 * Starts the app through its launch intent, with and without the target_type and target_id extras,
 * and checks which screen it lands on and what that screen shows. The minimum version test writes
 * minimum_version_android into the current shop's Firestore settings document. It launches twice,
 * once to store the minimum and once to see the app still reach home, and restores the value in a
 * finally block.
 */
package com.common.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.app.Phone;
import com.common.app.managers.GraphClientManager;
import com.common.app.repository.SettingManager;
import com.common.app.ui.activities.CollectionItemsActivity;
import com.common.app.ui.activities.FeaturedActivity;
import com.common.app.ui.activities.ProductDetailsActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Collection id sent as target_id; its screen is expected to list Leather Boot.
     */
    private static final String SHOES = "Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzEwMDM=";
    /**
     * Product id sent as target_id; its details screen is expected to show Canvas Sneaker.
     */
    private static final String CANVAS_SNEAKER = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDU=";

    @Test
    public void startLoadsTheShopAndOpensHome() throws Exception {
        Activity home = Phone.launch();
        assertEquals(FeaturedActivity.class, home.getClass());
        // The screen's texts serve as the assertion message, so a failure shows what the screen
        // held.
        assertTrue(Phone.texts(home).toString(), Phone.texts(home).contains("Linen Shirt"));
    }

    @Test
    public void targetExtrasOpenTheCollectionOrTheProductInstead() throws Exception {
        Activity collection = Phone.launch("target_type", "collection", "target_id", SHOES);
        assertEquals(CollectionItemsActivity.class, collection.getClass());
        assertTrue(Phone.texts(collection).toString(), Phone.texts(collection).contains("Leather Boot"));

        Activity product = Phone.launch("target_type", "product", "target_id", CANVAS_SNEAKER);
        assertEquals(ProductDetailsActivity.class, product.getClass());
        assertTrue(Phone.texts(product).toString(), Phone.texts(product).contains("Canvas Sneaker"));
    }

    @Test
    public void aMinimumVersionAboveTheAppsChecksForAnUpdateAndStillOpensHome() throws Exception {
        // The test takes 44 as above the installed version; 43 is the value put back in the
        // finally block.
        minimumVersion(44L);
        try {
            Phone.launch(); // reads the settings and keeps the minimum for the next start
            // shouldForceUpdate reads the minimum that the first start kept.
            assertTrue(SettingManager.newInstance().shouldForceUpdate());

            // Play Core answers that no update can be had here, so the app starts
            assertEquals(FeaturedActivity.class, Phone.launch().getClass());
        } finally {
            minimumVersion(43L); // the store outlives this test's application
        }
    }

    /**
     * Reads the settings document of the current SHOP_DOMAIN and settles so the read completes. It
     * then writes the whole document back with only minimum_version_android replaced.
     */
    private static void minimumVersion(long version) throws InterruptedException {
        DocumentReference settings = FirebaseFirestore.getInstance()
                .collection(GraphClientManager.SHOP_DOMAIN).document("settings");
        Task<DocumentSnapshot> read = settings.get();
        // Settling lets the get task finish before getResult, which throws on a task that has not
        // completed.
        Phone.settle();
        Map<String, Object> data = read.getResult().getData();
        data.put("minimum_version_android", version);
        // The write task that set returns is not awaited here.
        settings.set(data);
    }
}
