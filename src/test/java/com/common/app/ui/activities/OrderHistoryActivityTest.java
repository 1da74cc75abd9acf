/*
 * Robolectric tests of the order list, which sends a signed-out customer to the login screen
 * first. In one test the customer signs in, and the test checks the listed orders and the status
 * page that a tap opens. In the other the customer backs out of login and the list closes. Login
 * is driven with LoginActivityTest's helpers. Its result is handed back with receiveResult,
 * because Robolectric does not deliver activity results between screens by itself.
 */
package com.common.app.ui.activities;

import static com.common.app.ui.activities.LoginActivityTest.openFromDrawer;
import static com.common.app.ui.activities.LoginActivityTest.signIn;
import static com.common.app.ui.activities.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.model.CurrentUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    @Before
    public void signedOut() {
        // The app's singletons outlive a test; each test starts from a signed-out customer.
        CurrentUser.getInstance().logout();
    }

    @Test
    public void theCustomersOrdersAreListedAndOneOpensItsStatusPage() throws Exception {
        // Opened while signed out, the order list starts the login screen at once.
        Activity orders = openFromDrawer(Phone.launch(), "ORDER");
        Activity login = Phone.next(orders);
        signIn(login, "jane@example.com", "password123");
        shadowOf(orders).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        RecyclerView list = orders.findViewById(R.id.recycle_view);
        // The orders arrive after sign-in, so until waits for the two of this customer.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(Phone.texts(orders).toString(), Phone.texts(orders).containsAll(
                java.util.Arrays.asList("2024-04-12", "Linen Shirt +1", "$102.00", "2024-05-02", "Canvas Sneaker", "$55.00")));

        // Position 0 is the first listed order, the one shown as Linen Shirt +1.
        Phone.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent page = shadowOf(orders).getNextStartedActivity();
        assertEquals(ShopifyWebActivity.class.getName(), page.getComponent().getClassName());
        // The status page of order 1001 (base64 of gid://shopify/Order/6001), opened as history.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/orders/Z2lkOi8vc2hvcGlmeS9PcmRlci82MDAx/"));
        // The history flag marks an order status page; SimpleWebActivityTest shows that such a
        // page never returns RESULT_OK.
        assertTrue(page.getBooleanExtra("history", false));
    }

    @Test
    public void aGuestWhoBacksOutOfLoginLeavesTheOrderList() throws Exception {
        // Started directly rather than from the drawer; login still comes first because signedOut
        // logged the customer out.
        Activity orders = Phone.start(OrderHistoryActivity.newIntent(RuntimeEnvironment.getApplication()));
        Activity login = Phone.next(orders);
        shadowOf(orders).receiveResult(login.getIntent(), Activity.RESULT_CANCELED, null);
        // A cancelled login makes the order list finish itself.
        assertTrue(orders.isFinishing());
    }
}
