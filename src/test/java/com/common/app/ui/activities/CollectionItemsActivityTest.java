/*
 * Exercises a collection's product grid: loading its next page on scroll, sorting, recovering
 * after failed requests, and quick-adding to the cart. bestSellers builds the path each test
 * starts from, the drawer's catalogue then the Best Sellers entry. grid and quickAdd reach the
 * grid and a row's quick-add button, scrolling the row into view first. The counts asserted follow
 * the fake shop's Best Sellers: a first page of six products and a second of two.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.Phone;
import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.CartModel;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionItemsActivityTest {

    /** Best Sellers: 8 products, the first 6 come with the catalogue's page of collections. */
    private static Activity bestSellers() throws InterruptedException {
        // Triggers the drawer item with id MENU_V2_CUSTOM_FIRST + 1 directly, without a tap, then
        // settles so the catalogue screen has started.
        Activity home = Phone.launch();
        ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu().performIdentifierAction(
                BaseMenuActivity.MENU_V2_CUSTOM_FIRST + 1, 0);
        Phone.settle();
        Activity catalog = Phone.next(home);
        // Position 4 of the catalogue's list is the Best Sellers collection, as the first test's
        // title check confirms.
        Phone.click(((RecyclerView) catalog.findViewById(R.id.categoriesRecycleView)).findViewHolderForAdapterPosition(4).itemView);
        return Phone.next(catalog);
    }

    private static RecyclerView grid(Activity collection) {
        return collection.findViewById(R.id.collection_items_recycle_view);
    }

    private static View quickAdd(Activity collection, int position) throws InterruptedException {
        // A RecyclerView only has holders for laid-out rows, so without this scroll
        // findViewHolderForAdapterPosition could return null for an off-screen position.
        grid(collection).scrollToPosition(position);
        Phone.settle();
        return grid(collection).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quick_add_button_container);
    }

    @Test
    public void gridPagesUntilTheLastProductAndSortsAsChosen() throws Exception {
        Activity collection = bestSellers();
        assertTrue(Phone.texts(collection).toString(), Phone.texts(collection).containsAll(List.of("Best Sellers", "Chambray Blouse")));
        assertEquals(6, grid(collection).getAdapter().getItemCount());
        // Scrolling far past the end asks for the next page, 6 + 2 = 8. The second scroll finds no
        // further page, so the count stays at 8.
        grid(collection).scrollBy(0, 100000);
        Phone.settle();
        assertEquals(8, grid(collection).getAdapter().getItemCount());
        grid(collection).scrollBy(0, 100000);
        Phone.settle();
        assertEquals(8, grid(collection).getAdapter().getItemCount());

        Phone.click(collection.findViewById(R.id.sortByBtn));
        MaterialDialog sort = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Price: high to low", sort.getItems().get(2).toString());
        // Choosing item 2 re-sorts from the start. Once back at the top the grid again holds all
        // 8, ordered by price from high to low.
        Phone.click(sort.getRecyclerView().getChildAt(2));
        grid(collection).scrollToPosition(0);
        Phone.settle();
        List<String> texts = Phone.texts(collection);
        assertEquals(8, grid(collection).getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.indexOf("Suede Loafer") < texts.indexOf("Running Trainer"));
        assertTrue(texts.toString(), texts.indexOf("Running Trainer") < texts.indexOf("Silk Scarf"));
    }

    @Test
    public void failedRequestsHideTheSpinnerAndPagingGoesOnWhenTheShopAnswersAgain() throws Exception {
        Activity collection = bestSellers();
        try {
            Shopper.offline(collection);
            // The load-more request goes out while offline and fails, and the spinner must not
            // stay up.
            grid(collection).scrollBy(0, 100000); // the second page fails
            Phone.settle();
            assertFalse(Shopper.loading(collection));
            DataManager.getInstance().setClientManager(collection);
            // Scrolling back a little, then down again, triggers the end-of-list check anew, so
            // the failed page is requested again and arrives.
            grid(collection).scrollBy(0, -100); // and asked for again
            grid(collection).scrollBy(0, 100000);
            Phone.settle();
            assertEquals(8, grid(collection).getAdapter().getItemCount());

            Shopper.offline(collection);
            Phone.click(collection.findViewById(R.id.sortByBtn));
            // Offline again, a new sort clears the grid and reloads from scratch. That load fails,
            // leaving no rows and no spinner.
            Phone.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(2));
            assertFalse(Shopper.loading(collection));
            assertEquals(0, grid(collection).getChildCount());

            // a collection that comes with no products is fetched first: that fails too
            Activity accessories = Phone.start(new Intent(collection, CollectionItemsActivity.class)
                    .putExtra("collectionId", "Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzEwMDY="));
            assertFalse(Shopper.loading(accessories));
        } finally {
            // Restores the shop client even if an assertion fails, so later tests reach the shop.
            DataManager.getInstance().setClientManager(collection);
        }
    }

    @Test
    public void quickAddChoosesOptionsOnlyWhenTheProductHasThem() throws Exception {
        Activity collection = bestSellers();
        // Loads the second page so position 7 exists for the sold-out check below.
        grid(collection).scrollBy(0, 100000); // the second page
        Phone.settle();
        // Chambray Blouse comes in S, M and L: the sheet asks which
        Phone.click(quickAdd(collection, 0));
        // The quick-add sheet is a dialog fragment found by its tag. Its first option list holds
        // the three sizes, and position 1 is M.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) collection).getSupportFragmentManager()
                .findFragmentByTag("quickAddDialog");
        RecyclerView sizes = sheet.getDialog().findViewById(R.id.product_option_1_recyclerview);
        assertEquals(3, sizes.getAdapter().getItemCount());
        Phone.click(sizes.getChildAt(1).findViewById(R.id.product_option_item_cardview));
        Phone.click(sheet.getDialog().findViewById(R.id.add_to_cart_cardview));
        List<CartModel.CartItemWrapper> cart = DataManagerHelper.getInstance().getCartProducts();
        // The blouse is the only cart entry so far, and its variant title is the size chosen.
        assertEquals("M", cart.get(0).getProductVariant().getTitle());

        // the Wool Beanie has a single default variant: added at once
        Phone.click(quickAdd(collection, 4));
        // One blouse plus one beanie gives 2, both in the helper's count and on the toolbar badge.
        assertEquals(2, DataManagerHelper.getInstance().getCartBadgeNumber());
        assertEquals("2", ((android.widget.TextView) collection.findViewById(
                com.mikepenz.actionitembadge.library.R.id.menu_badge)).getText().toString());

        // the Silk Scarf is sold out: its button opens the product instead
        View soldOut = quickAdd(collection, 7);
        assertTrue(Phone.texts(collection).contains("Sold out"));
        Phone.click(soldOut);
        assertEquals(ProductDetailsActivity.class, Phone.next(collection).getClass());
        // Opening the product page adds nothing, so the count stays at 2.
        assertEquals(2, DataManagerHelper.getInstance().getCartBadgeNumber());
    }
}
