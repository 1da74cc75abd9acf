/*
 * Robolectric tests of the two web screens. The drawer's custom page and social link open their
 * URLs. ShopifyWebActivity sends the customer token as a header. It sets RESULT_OK only when a
 * checkout page, not an order history page, reaches its thank-you URL. Page loads are simulated by
 * calling the WebViewClient's onPageStarted directly.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import com.common.app.Phone;
import com.common.app.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {

    /** Taps the drawer's menu item of the given title and opens the screen it starts. */
    private static Activity tapMenu(Activity home, String title) throws Exception {
        Menu menu = ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Titles must match exactly; the first matching item is tapped, and the started screen
            // is returned once settled.
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                Phone.settle();
                return Phone.next(home);
            }
        }
        // A missing title fails the test with that title in the message.
        throw new AssertionError(title + " is not in the drawer");
    }

    private static String loadedUrl(Activity web) {
        // The URL last passed to loadUrl on this WebView.
        return shadowOf((WebView) web.findViewById(R.id.activity_web_webview)).getLastLoadedUrl();
    }

    @Test
    public void theDrawersCustomPageAndSocialLinkOpenTheirPages() throws Exception {
        Activity home = Phone.launch();

        Activity about = tapMenu(home, "ABOUT US");
        assertEquals(SimpleWebActivity.class, about.getClass());
        assertEquals("https://demo-shop.myshopify.com/pages/about-us", loadedUrl(about));
        assertTrue(Phone.texts(about).contains("ABOUT US"));

        Activity instagram = tapMenu(home, "INSTAGRAM");
        // The social link loads its profile address.
        assertEquals("https://www.instagram.com/demo-shop", loadedUrl(instagram));
    }

    @Test
    public void shopPagesCarryTheCustomersTokenAndOnlyTheCheckoutsThankYouPageCompletesIt() throws Exception {
        // The history flag marks an order status page, which must never return RESULT_OK.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), ShopifyWebActivity.class)
                .putExtra("url", "https://demo-shop.myshopify.com/orders/1").putExtra("customer_token", "token-1")
                .putExtra("history", true);
        Activity status = Phone.start(order);
        WebView page = status.findViewById(R.id.activity_web_webview);
        // The token travels as the customer access token header of the page load.
        assertEquals("token-1", shadowOf(page).getLastAdditionalHttpHeaders().get("X-Shopify-Customer-Access-Token"));
        // On a history page, even a thank_you URL leaves the result at RESULT_CANCELED.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://demo-shop.myshopify.com/orders/1/thank_you", null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(status).getResultCode());

        // Without the history flag, the same intent opens a checkout page.
        order.removeExtra("history");
        Activity checkout = Phone.start(order);
        page = checkout.findViewById(R.id.activity_web_webview);
        // A checkout URL without thank_you keeps RESULT_CANCELED.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://demo-shop.myshopify.com/checkouts/c1", null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(checkout).getResultCode());
        // Only the checkout's thank_you page sets RESULT_OK.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://demo-shop.myshopify.com/checkouts/c1/thank_you", null);
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
    }
}
