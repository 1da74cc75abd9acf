/*
 * Robolectric test of the wish list. It wishes a product from its page, opens WISH LIST from the
 * drawer and finds the product there. It then unwishes the product from the listed product's page
 * and expects the list to show its empty message.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;

import com.common.app.Phone;
import com.common.app.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    @Test
    public void aWishedProductIsListedAndGoesWhenUnwished() throws Exception {
        Activity home = Phone.launch();
        Shopper.tap(home, "Linen Shirt");
        Activity product = Phone.next(home);
        // The product page is opened from home, so the drawer below is read from home's view tree.
        Phone.click(product.findViewById(R.id.product_wish_button));

        Menu drawer = ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu();
        // Every item with this title is tapped, because the loop does not stop at the first match.
        for (int i = 0; i < drawer.size(); i++) {
            if (drawer.getItem(i).getTitle().toString().equals("WISH LIST")) {
                drawer.performIdentifierAction(drawer.getItem(i).getItemId(), 0);
            }
        }
        Phone.settle();
        Activity wishes = Phone.next(home);
        assertTrue(Phone.texts(wishes).toString(), Phone.texts(wishes).containsAll(List.of("WISH LIST", "Linen Shirt")));

        Shopper.tap(wishes, "Linen Shirt");
        Activity again = Phone.next(wishes);
        Phone.click(again.findViewById(R.id.product_wish_button));
        // The wish list is read again without going back to it, so it must drop the product by
        // itself.
        List<String> texts = Phone.texts(wishes);
        assertFalse(texts.toString(), texts.contains("Linen Shirt"));
        assertTrue(texts.toString(), texts.contains(wishes.getString(R.string.lbl_no_wish)));
    }
}
