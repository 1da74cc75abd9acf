package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A tall screen, so that every block of a page is laid out at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class FeaturedActivityTest {

    /** The settings of the first start are kept for the next one (multi-page among them). */
    private static Activity secondStart() throws InterruptedException {
        Phone.launch();
        return Phone.launch();
    }

    @Test
    public void everyBlockOfTheHomePageShowsItsData() throws Exception {
        Activity home = secondStart();
        List<String> texts = Phone.texts(home);
        // promo code, product, horizontal / single row / double row / carousel collections,
        // collection banners, collection list, countdown, in the blocks' order
        List<String> expected = Arrays.asList("SAVE10", "10% off your order", "Pick of the week", "Linen Shirt",
                "Shirts", "Oxford Shirt", "Shoes", "Canvas Sneaker", "New Arrivals", "Silk Scarf",
                "Running Trainer", "Sale", "Shirts", "Shoes", "New Arrivals", "Sale", "Summer sale ends in");
        int at = 0;
        for (String text : expected) {
            at = texts.subList(at, texts.size()).indexOf(text) + at + 1;
            assertTrue(text + " in order in " + texts, at > 0);
        }
        // the countdown (from a day ago to 30 days ahead) shows the time left, not the whole span
        String timeLeft = ((TextView) home.findViewById(R.id.countdown_time_label)).getText().toString();
        assertTrue(timeLeft, timeLeft.startsWith("29:"));
        // the custom banner and the slideshow show images only
        RecyclerView blocks = home.findViewById(R.id.featured_recycle);
        assertEquals(11, blocks.getAdapter().getItemCount());
        assertTrue(home.findViewById(R.id.custombanner_block_image).isShown());
        assertTrue(home.findViewById(R.id.block_slideshow).isShown());
    }

    @Test
    public void eachTabShowsItsOwnPage() throws Exception {
        Activity home = secondStart();
        TabLayout tabs = home.findViewById(R.id.main_multipage_tablayout);
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Sale", tabs.getTabAt(1).getText());

        // the shop can't be reached: the page fails, the spinner goes and the error shows
        Shopper.offline(home);
        try {
            tabs.selectTab(tabs.getTabAt(1));
            Phone.settle();
            assertFalse(Shopper.loading(home));
            assertTrue(Shopper.toast().toString(), Shopper.toast().toString().contains("Unable to resolve host"));
        } finally {
            DataManager.getInstance().setClientManager(home);
        }
        tabs.selectTab(tabs.getTabAt(0));
        Phone.settle();
        tabs.selectTab(tabs.getTabAt(1));
        Phone.settle();
        List<String> texts = Phone.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sale ends in", "Deal of the day", "Running Trainer")));
        assertFalse(texts.contains("SAVE10"));
    }

    @Test
    public void toolbarShowsTheCartCountAndOpensSearchAndTheDrawerOpensNotifications() throws Exception {
        Activity home = Phone.launch();
        DataManagerHelper.getInstance().addToCart(DataManager.getInstance()
                .getProductByID("Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDE=").getVariants().get(0));
        home = Phone.start(FeaturedActivity.newIntent(home));
        TextView badge = home.findViewById(com.mikepenz.actionitembadge.library.R.id.menu_badge);
        assertEquals("1", badge.getText().toString());

        shadowOf(home).clickMenuItem(R.id.item_search);
        assertEquals(SearchActivity.class, Phone.next(home).getClass());

        NavigationView drawer = home.findViewById(R.id.drawer_options_container);
        Phone.click(drawer.getHeaderView(0).findViewById(R.id.sidemenu_notification));
        assertEquals(NotificationsActivity.class, Phone.next(home).getClass());
    }
}
