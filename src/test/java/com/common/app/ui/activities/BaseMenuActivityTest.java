/*
 * Checks the home screen's drawer under both values of menu_editable, which each test writes into
 * the shop's Firestore settings before launching. With an editable menu, the drawer lists the
 * custom menu's visible entries and leads through a root menu and a sub menu down to collection
 * screens. Without it, the drawer has a fixed set of items, each opening its own screen. The
 * helpers open items by title, tap list rows by position, and follow each started screen with
 * Phone.next.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.managers.GraphClientManager;
import com.common.app.ui.menu.RootMenuActivity;
import com.common.app.ui.menu.SubMenuActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The drawer of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseMenuActivityTest {

    private static Menu drawer(Activity home) {
        // The drawer is a NavigationView, and its Menu holds the items in display order.
        return ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu();
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are CharSequences and are turned into Strings so they compare with plain
            // lists.
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    /** Taps the drawer item of that title and returns the screen it opens. */
    private static Activity open(Activity home, String title) throws InterruptedException {
        Menu menu = drawer(home);
        // performIdentifierAction runs the item as a tap would. For an unknown title, indexOf
        // gives -1 and getItem(-1) fails, so a misspelt title ends the test.
        menu.performIdentifierAction(menu.getItem(titles(menu).indexOf(title)).getItemId(), 0);
        // Settling first lets Phone.next find the started screen at once, without its 250 ms wait.
        Phone.settle();
        return Phone.next(home);
    }

    /** Taps the row of a menu list at that position and returns the screen it opens. */
    private static Activity tapRow(Activity list, int position) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.categoriesRecycleView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen can be tapped.
        Phone.click(rows.findViewHolderForAdapterPosition(position).itemView);
        return Phone.next(list);
    }

    /**
     * Changes the shop's settings in its Firestore store (which outlives each test's application,
     * so each test sets what it needs).
     */
    private static void menuEditable(boolean editable) throws InterruptedException {
        // Reads the current settings and settles until the read completes, then writes them back
        // with only menu_editable changed.
        DocumentReference settings = FirebaseFirestore.getInstance()
                .collection(GraphClientManager.SHOP_DOMAIN).document("settings");
        Task<DocumentSnapshot> read = settings.get();
        Phone.settle();
        Map<String, Object> data = read.getResult().getData();
        data.put("menu_editable", editable);
        settings.set(data);
    }

    @Test
    public void customMenuOpensRootMenusSubMenusAndCollections() throws Exception {
        menuEditable(true);
        Activity home = Phone.launch();
        // the visible entries of menu_v2 in their order; the hidden draft page is left out
        assertEquals(Arrays.asList("HOME", "CATALOG", "SHOP BY CATEGORY", "WISH LIST", "ORDER", "MY ACCOUNT",
                "ABOUT US", "INSTAGRAM"), titles(drawer(home)));

        Activity root = open(home, "SHOP BY CATEGORY");
        assertEquals(RootMenuActivity.class, root.getClass());
        assertTrue(Phone.texts(root).toString(), Phone.texts(root).containsAll(Arrays.asList("New Arrivals", "Clothing & Shoes")));

        // Position 1 is the second row; the sub menu it opens is expected to list Shirts and
        // Shoes.
        Activity sub = tapRow(root, 1);
        assertEquals(SubMenuActivity.class, sub.getClass());
        assertTrue(Phone.texts(sub).toString(), Phone.texts(sub).containsAll(Arrays.asList("Shirts", "Shoes")));
        // Row 1 of the sub menu opens the Shoes collection, whose screen lists Leather Boot.
        Activity shoes = tapRow(sub, 1);
        assertEquals(CollectionItemsActivity.class, shoes.getClass());
        assertTrue(Phone.texts(shoes).contains("Leather Boot"));

        // The root menu screen is still open, so it is tapped again; row 0 opens the New Arrivals
        // collection.
        Activity newArrivals = tapRow(root, 0);
        assertEquals(CollectionItemsActivity.class, newArrivals.getClass());
        assertTrue(Phone.texts(newArrivals).contains("Wool Beanie"));
    }

    @Test
    public void fixedItemsWhenTheShopsMenuIsNotEditable() throws Exception {
        menuEditable(false);
        Activity home = Phone.launch();
        // an optional account counts as required too (DataManagerHelper.isAccountRequired)
        assertEquals(Arrays.asList("HOME", "CATALOG", "ORDER", "MY ACCOUNT", "Log in"), titles(drawer(home)));
        // Each open call taps from the same home screen and follows the screen that tap starts.
        assertEquals(NavigateToCategoriesActivity.class, open(home, "CATALOG").getClass());
        assertEquals(AccountActivity.class, open(home, "MY ACCOUNT").getClass());
        assertEquals(LoginActivity.class, open(home, "Log in").getClass());
    }
}
