/*
 * Drives the cart screen end to end under Robolectric. Each test reaches the cart from the home or
 * product screen, then works its rows, note dialog, discount field and checkout buttons, and
 * checks the texts, toasts, dialogs and next screens that result. Prices and stock come from the
 * fake shop's catalogue, so the totals asserted follow from its prices. Checkout passes through
 * the login screen. The tests hand that screen's result, and later the web checkout's result, back
 * to the cart by hand with receiveResult, and the cart reacts to each.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.common.app.HostApp;
import com.common.app.Phone;
import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.CurrentUser;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The cart and the app's other state are held by singletons that outlive one test's app; each
 * test starts from an empty cart, no code, no note and no signed-in customer. The kept cart is
 * read when the app starts, so its test runs first (name order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CartActivityTest {

    /**
     * Product ids in the fake shop. The kept cart holds the scarf, and most tests build carts from
     * the beanie, which has one variant at $19.00 (two make $38.00).
     */
    private static final String SCARF = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMTI=";
    private static final String BEANIE = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDk=";

    /** The app as it starts again with a cart kept from an earlier visit: a scarf then in stock. */
    public static class KeptCartApp extends HostApp {
        @Override
        public void onCreate() {
            // The saved cart holds one scarf variant marked available when it was saved. The shop
            // now reports the scarf sold out, which is the mismatch the first test checks.
            getSharedPreferences("cart_list", 0).edit().putString("cart", "{\"mCartVariantList\":[{"
                    + "\"mSelectabledOptions\":{\"Title\":\"Default Title\"},\"mID\":{\"id\":\"Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0VmFyaWFudC8yMDEyMDE=\"},"
                    + "\"mTitle\":\"Default Title\",\"mPrice\":49.00,\"mAvailableForSale\":true,"
                    + "\"mProductID\":\"" + SCARF + "\",\"mProductTitle\":\"Silk Scarf\"}]}").commit();
            // The cart is written before super.onCreate so it is already in storage when the app
            // reads it at start.
            super.onCreate();
        }
    }

    @Before
    public void emptyCart() {
        // In the kept-cart app the loaded cart is left in place so its saved item survives. Every
        // other test empties whatever an earlier test added.
        if (!(org.robolectric.RuntimeEnvironment.getApplication() instanceof KeptCartApp)) {
            DataManagerHelper.getInstance().clearCart();
        }
        DataManagerHelper.getInstance().clearDiscountCode();
        DataManagerHelper.getInstance().clearOrderNote();
        // Signing out means continue always leads to the login screen, the path the checkout tests
        // follow.
        CurrentUser.getInstance().logout();
    }

    @Test
    @Config(application = KeptCartApp.class)
    public void a_keptItemSoldOutSinceIsMarkedAndStopsCheckout() throws Exception {
        Activity home = Phone.launch();
        shadowOf(home).clickMenuItem(R.id.item_cart);
        Activity cart = Phone.next(home);
        // Row 0 is the kept scarf, the only item in the cart.
        View row = ((ListView) cart.findViewById(R.id.productList)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cart_item_sold_out_label).getVisibility());
        // Continue must be refused while a sold-out row remains. No login screen starts.
        Phone.click(cart.findViewById(R.id.continue_button_cardview));
        assertEquals(List.of(cart.getString(R.string.msg_please_delete_soldout_item)), Shopper.toast());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void cartFromProductChangesQuantitiesTakesCodeAndNoteAndChecksOutAsGuest() throws Exception {
        Activity home = Phone.launch();
        // The Linen Shirt's first add uses the preselected size S. Size M is then chosen and
        // added, so the cart has two lines at $39.00 each: 2 × 39 = $78.00.
        Shopper.tap(home, "Linen Shirt");
        Activity product = Phone.next(home);
        Phone.click(product.findViewById(R.id.floatingCartBtn));
        Shopper.tap(product, "M");
        Phone.click(product.findViewById(R.id.floatingCartBtn));
        shadowOf(product).clickMenuItem(R.id.item_cart);
        Activity cart = Phone.next(product);
        ListView list = cart.findViewById(R.id.productList);
        assertTrue(Phone.texts(cart).toString(), Phone.texts(cart).containsAll(List.of("Total 2 items", "$78.00", "Size: M", "Size: S")));

        // Row 0 is the M line. Plus makes it 2, giving 3 × 39 = $117.00.
        Phone.click(list.getChildAt(0).findViewById(R.id.cart_item_count_plus_button));
        assertTrue(Phone.texts(cart).toString(), Phone.texts(cart).containsAll(List.of("Total 3 items", "$117.00", "2")));
        Phone.click(list.getChildAt(0).findViewById(R.id.cart_item_count_minus_button));
        // Minus brings M back to 1, and removing row 1 drops the S line, leaving one item at
        // $39.00.
        Phone.click(list.getChildAt(1).findViewById(R.id.remove_button));
        assertTrue(Phone.texts(cart).toString(), Phone.texts(cart).containsAll(List.of("Total 1 item", "$39.00", "Size: M")));
        assertFalse(Phone.texts(cart).contains("Size: S"));

        Phone.click(cart.findViewById(R.id.cart_notes_container));
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.order_notes_edittext)).setText("Ring twice");
        // Saving the note shows it on the cart. It is also carried onto the checkout, as checked
        // after checkout.
        Phone.click(notes.findViewById(R.id.order_notes_save_view));
        assertTrue(Phone.texts(cart).contains("Ring twice"));

        ((EditText) cart.findViewById(R.id.cart_discount_code_edittext)).setText("SAVE10");
        // SAVE10 takes 10% off the single $39.00 item: 39.00 − 3.90 = $35.10.
        Phone.click(cart.findViewById(R.id.cart_discount_apply_cardview));
        assertTrue(Phone.texts(cart).toString(), Phone.texts(cart).containsAll(List.of("SAVE10", "$35.10")));

        Phone.click(cart.findViewById(R.id.continue_button_cardview));
        Activity login = Phone.next(cart);
        Phone.click(login.findViewById(R.id.guestCheckoutButton));
        // Guest checkout finishes the login screen with a result. Handing that result to the cart
        // makes the cart start the web checkout.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Activity web = Phone.next(cart);
        assertEquals(ShopifyWebActivity.class, web.getClass());
        assertTrue(web.getIntent().getStringExtra("url").startsWith("https://demo-shop.myshopify.com/checkouts/"));
        // The web view must load exactly the checkout address passed in the intent.
        assertEquals(web.getIntent().getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.activity_web_webview)).getLastLoadedUrl());
        assertEquals("Ring twice", DataManager.getInstance().getCheckout().getNote());

        // the checkout reaches its thank-you page: the cart screen closes
        WebView page = web.findViewById(R.id.activity_web_webview);
        // Simulates the page reaching the thank-you address under the checkout URL. That makes the
        // web screen finish with a result, and the next line passes it to the cart.
        shadowOf(page).getWebViewClient().onPageStarted(page, web.getIntent().getStringExtra("url") + "/thank_you", null);
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void discountedCheckoutIsDroppedWhenItsCodeIsClearedOrCannotBeCheckedAgain() throws Exception {
        // Two beanies, $38.00, enough to pass the minimum order.
        Activity cart = cartWith(BEANIE, 2);
        String discounted = applySave10(cart);
        // Clearing the code must drop the discounted checkout, so the next checkout opens at a
        // different address.
        Phone.click(cart.findViewById(R.id.cart_discount_tag_clear_button));
        assertNotEquals(discounted, checkOutAsGuest(cart));

        // the cart changes while the shop can't be reached, so the code can't be checked again
        discounted = applySave10(cart);
        // Cuts this screen off from the shop. The finally block restores the client even if the
        // tap throws, so later steps and tests reach the shop again.
        Shopper.offline(cart);
        try {
            // Raising the quantity changes the cart while the code cannot be rechecked. The
            // discounted checkout must not be reused afterwards.
            Phone.click(((ListView) cart.findViewById(R.id.productList)).getChildAt(0).findViewById(R.id.cart_item_count_plus_button));
        } finally {
            DataManager.getInstance().setClientManager(cart);
        }
        assertNotEquals(discounted, checkOutAsGuest(cart));
    }

    /** Applies SAVE10 and returns the web address of the discounted checkout. */
    private static String applySave10(Activity cart) throws InterruptedException {
        ((EditText) cart.findViewById(R.id.cart_discount_code_edittext)).setText("SAVE10");
        Phone.click(cart.findViewById(R.id.cart_discount_apply_cardview));
        // Reads the web address of the checkout the data manager holds after applying the code,
        // for later comparison.
        return DataManager.getInstance().getCheckout().getWebUrl();
    }

    /** Checks out as a guest and returns the web address of the checkout opened. */
    private static String checkOutAsGuest(Activity cart) throws InterruptedException {
        Phone.click(cart.findViewById(R.id.continue_button_cardview));
        Activity login = Phone.next(cart);
        Phone.click(login.findViewById(R.id.guestCheckoutButton));
        // The login result is handed back by hand. The screen the cart then starts is the web
        // checkout, and its url extra is returned.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return Phone.next(cart).getIntent().getStringExtra("url");
    }

    @Test
    public void customerChecksOutSignedInWithTheirToken() throws Exception {
        Activity cart = cartWith(BEANIE, 2);
        Phone.click(cart.findViewById(R.id.continue_button_cardview));
        Activity login = Phone.next(cart);
        ((EditText) login.findViewById(R.id.emailInputField)).setText("jane@example.com");
        ((EditText) login.findViewById(R.id.passwordInputField)).setText("password123");
        Phone.click(login.findViewById(R.id.loginActionButton));
        // Sign-in answers in the background. The loop waits up to 20 × 500 ms = 10 s for the login
        // screen to finish, letting the app settle each round.
        for (int i = 0; i < 20 && !login.isFinishing(); i++) {
            Thread.sleep(500);
            Phone.settle();
        }
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Activity web = Phone.next(cart);
        assertEquals(ShopifyWebActivity.class, web.getClass());
        // The customer's token is passed to the web checkout. The next line rules out an empty
        // token, so this match is a real one.
        assertEquals(CurrentUser.getInstance().getAccessToken(), web.getIntent().getStringExtra("customer_checkout_token"));
        assertFalse(CurrentUser.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void anUnknownCodeShowsTheInvalidCodeMessage() throws Exception {
        Activity cart = cartWith(BEANIE, 2);
        ((EditText) cart.findViewById(R.id.cart_discount_code_edittext)).setText("NOPE");
        Phone.click(cart.findViewById(R.id.cart_discount_apply_cardview));
        // The shop rejects NOPE with an alert, and the code is never shown as applied.
        assertTrue(Shopper.dialog().toString(), Shopper.dialog().containsAll(List.of("Invalid code", "This discount code is not valid.")));
        assertFalse(Phone.texts(cart).contains("NOPE"));
    }

    @Test
    public void anOrderUnderTheMinimumIsStopped() throws Exception {
        // One beanie is $19.00, under the shop's minimum, while two ($38.00) pass in the other
        // tests. The alert title is read from the helper, so the test follows its wording.
        Activity cart = cartWith(BEANIE, 1);
        Phone.click(cart.findViewById(R.id.continue_button_cardview));
        assertTrue(Shopper.dialog().toString(), Shopper.dialog().contains(DataManagerHelper.getInstance().getMinimumOrderAlertTitle()));
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void googlePayAnswersUnpaidAndTheCartStays() throws Exception {
        Activity cart = cartWith(BEANIE, 2);
        Phone.click(cart.findViewById(R.id.google_pay_button));
        // The Google Pay flow ends unpaid. The cart stays open with its items and total unchanged.
        assertFalse(cart.isFinishing());
        assertTrue(Phone.texts(cart).toString(), Phone.texts(cart).containsAll(List.of("Total 2 items", "$38.00")));
    }

    /** The cart screen after adding a product's only variant the given times on its page. */
    private static Activity cartWith(String productId, int times) throws Exception {
        Activity home = Phone.launch();
        // Starts the product page straight from its intent, skipping the home list. Each tap on
        // the floating cart button adds one of the variant, so times sets the quantity.
        Activity product = Phone.start(ProductDetailsActivity.newIntent(home, productId, false));
        for (int i = 0; i < times; i++) {
            Phone.click(product.findViewById(R.id.floatingCartBtn));
        }
        // The toolbar's cart item opens the cart screen, which is returned for the test to drive.
        shadowOf(product).clickMenuItem(R.id.item_cart);
        return Phone.next(product);
    }
}
