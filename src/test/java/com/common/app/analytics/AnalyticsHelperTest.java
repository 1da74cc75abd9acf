/*
 * Opens a product screen through the launcher's target extras, clicks its cart button, and reads
 * the GoogleAnalytics lines that Robolectric's ShadowLog captured. It checks that exactly two hits
 * were written, a view and an add to cart, carrying the product's name, price, currency, quantity
 * and variant id.
 */
package com.common.app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.ui.activities.ProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {

    @Test
    public void viewingAProductAndAddingItToTheCartReachTheShopsTracker() throws Exception {
        Activity product = Phone.launch("target_type", "product", "target_id", "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDk=");
        assertEquals(ProductDetailsActivity.class, product.getClass());
        Phone.click(product.findViewById(R.id.floatingCartBtn));

        // The seed connects Google Analytics with tracking id UA-000000-1; its tracker writes each hit.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GoogleAnalytics");
        // The full list of hits is the failure message, so every logged line shows when the count
        // is off.
        assertEquals(hits.toString(), 2, hits.size());
        String view = hits.get(0).msg;
        String add = hits.get(1).msg;
        // Index 0 is the view hit, logged when the screen opened, and index 1 is the add hit
        // logged by the click.
        assertTrue(view, view.startsWith("hit for UA-000000-1") && view.contains("action=view_item")
                && view.contains("item_name=Wool Beanie") && view.contains("price=19.0") && view.contains("currency=USD"));
        assertTrue(add, add.contains("action=add_to_cart") && add.contains("quantity=1")
                && add.contains("item_id=Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0VmFyaWFudC8yMDA5MDE="));
    }
}
