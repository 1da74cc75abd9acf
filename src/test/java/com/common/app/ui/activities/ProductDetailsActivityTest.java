/*
 * Robolectric tests of the product page. One opens a product from home and checks its texts, its
 * rating and its description, then adds a chosen size twice and reads the cart. The others open
 * products by id to check a sold-out size, adding with no size chosen, and a product the shop no
 * longer holds.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.app.Phone;
import com.common.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.reviews.ReviewServer;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    /**
     * Encoded id of the product whose sizes 41 and 44 the second test picks.
     */
    private static final String BOOT = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDY=";

    @Test
    public void productFromHomeShowsItsPageAndAddsTheChosenSize() throws Exception {
        // The review base address, built from the port that ReviewServer.start returns, is set
        // before launch so the product page asks that server for its rating.
        System.setProperty("review.api.base", "http://127.0.0.1:" + ReviewServer.start(0));
        Activity home = Phone.launch();
        Shopper.tap(home, "Linen Shirt");
        Activity product = Phone.next(home);
        List<String> texts = Phone.texts(product);
        assertTrue(texts.toString(), texts.containsAll(List.of("Linen Shirt", "$39.00", "Size", "S", "M", "L", "Add to cart", "Oxford Shirt")));
        // The rating arrives after the page shows, so Shopper.await polls for it.
        assertTrue(texts.toString(), Shopper.await(product, "3.8 (22)").contains("3.8 (22)"));
        // The description is loaded into the WebView as data with a base URL, so the shadow's last
        // such call holds its HTML.
        assertTrue(shadowOf((WebView) product.findViewById(R.id.product_description_webview))
                .getLastLoadDataWithBaseURL().data.contains("A light linen top for warm days."));

        Shopper.tap(product, "M");
        // Two clicks with size M put two items in the cart: 2 × $39.00 gives the $78.00 checked
        // below.
        Phone.click(product.findViewById(R.id.floatingCartBtn));
        assertEquals(List.of("Added to cart"), Shopper.toast());
        Phone.click(product.findViewById(R.id.floatingCartBtn));
        // The toolbar's cart item opens the cart screen.
        shadowOf(product).clickMenuItem(R.id.item_cart);
        Activity cart = Phone.next(product);
        assertTrue(Phone.texts(cart).toString(), Phone.texts(cart).containsAll(List.of("Total 2 items", "$78.00", "2", "Size: M")));
    }

    @Test
    public void aSoldOutSizeIsNotOfferedAndNoSizeAsksForOne() throws Exception {
        Activity home = Phone.launch();
        Activity product = Phone.start(ProductDetailsActivity.newIntent(home, BOOT, false));
        TextView add = product.findViewById(R.id.product_add_card_textview);
        // Size 44 is sold out: choosing it turns the add label into Sold out and disables the
        // button.
        Shopper.tap(product, "44");
        assertEquals("Sold out", add.getText().toString());
        assertFalse(product.findViewById(R.id.floatingCartBtn).isEnabled());

        // A second tap on 41 clears the choice, so the add below asks for a size.
        Shopper.tap(product, "41");
        Shopper.tap(product, "41");
        List<String> before = Phone.texts(product);
        Phone.click(product.findViewById(R.id.floatingCartBtn));
        assertEquals(List.of("Please select option first"), Shopper.toast());
        // The refused add leaves the screen's texts exactly as they were.
        assertEquals(before, Phone.texts(product));
    }

    @Test
    public void aProductNoLongerInTheShopShowsDeleted() throws Exception {
        Activity home = Phone.launch();
        // The shop holds no product with this id.
        Activity product = Phone.start(ProductDetailsActivity.newIntent(home, "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0Lzk5OTk=", false));
        assertEquals(List.of(product.getString(R.string.msg_product_deleted)), Shopper.toast());
        assertTrue(Phone.texts(product).toString(), Phone.texts(product).contains("DELETED"));
    }
}
