/*
 * Robolectric test that opens the collections catalog and pages through it, including two failed
 * loads. First the catalog is started with the shop unreachable and must not keep its loading
 * overlay. It is then opened from the drawer and paged, with the second page failing once and then
 * retried. Shopper.offline swaps the shared DataManager client, and setClientManager(home) puts
 * the working one back.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.managers.DataManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigateToCategoriesActivityTest {

    @Test
    public void catalogPagesThroughTheShopsCollectionsUntilTheLastPage() throws Exception {
        Activity home = Phone.launch();
        Activity catalog;
        RecyclerView list;
        try {
            // the shop can't be reached: the first page fails and the spinner goes
            Shopper.offline(home);
            assertFalse(Shopper.loading(Phone.start(NavigateToCategoriesActivity.newIntent(home))));
            // Back online before the drawer opens the catalog again, so its first page loads.
            DataManager.getInstance().setClientManager(home);

            ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu().performIdentifierAction(
                    BaseMenuActivity.MENU_V2_CUSTOM_FIRST + 1, 0);
            // The drawer action starts the catalog; settling lets it start and load its first page
            // before Phone.next reads it.
            Phone.settle();
            catalog = Phone.next(home);
            assertTrue(Phone.texts(catalog).toString(), Phone.texts(catalog).contains("New Arrivals"));

            // the shop has 25 collections, 24 to a page; the next page fails at first
            list = catalog.findViewById(R.id.categoriesRecycleView);
            // The shop has 25 collections and a page holds 24, so exactly one is left for the
            // second page.
            assertEquals(24, list.getAdapter().getItemCount());
            Shopper.offline(home);
            // A scroll far past the end reaches the bottom and asks for the next page, which fails
            // while offline.
            list.scrollBy(0, 100000);
            Phone.settle();
            // The failed page must not leave the loading overlay up.
            assertFalse(Shopper.loading(catalog));
        } finally {
            // This runs in finally so the working client comes back even when an assertion above
            // fails.
            DataManager.getInstance().setClientManager(home);
        }
        // Moving up first lets the next scroll reach the end anew, so the list asks again for the
        // page that failed.
        list.scrollBy(0, -100); // and asked for again
        list.scrollBy(0, 100000);
        Phone.settle();
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        Phone.settle();
        // A scroll past the last page loads nothing more: the count stays at 25.
        assertEquals(25, list.getAdapter().getItemCount());
        assertTrue(Phone.texts(catalog).toString(), Phone.texts(catalog).contains("Home"));

        // Position 24 is the 25th collection, the one only the second page brought.
        Phone.click(list.findViewHolderForAdapterPosition(24).itemView);
        Activity collection = Phone.next(catalog);
        assertEquals(CollectionItemsActivity.class, collection.getClass());
        assertTrue(Phone.texts(collection).contains("Home"));
    }
}
