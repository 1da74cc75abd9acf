/*
 * Walks a signed-in customer's address book. The test sets menu_editable to false so the drawer
 * has its fixed items, then signs in with LoginActivityTest's helpers and opens the account
 * screen. It adds an address, makes it the default and edits another one. Each step clicks,
 * follows the started screen with Phone.next, and waits with until for the app's asynchronous
 * answer before asserting. The account screen is reused each time because it starts every fresh
 * address list.
 */
package com.common.app.ui.activities;

import static com.common.app.ui.activities.LoginActivityTest.openFromDrawer;
import static com.common.app.ui.activities.LoginActivityTest.signIn;
import static com.common.app.ui.activities.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.common.app.Phone;
import com.common.app.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Test
    public void addressesAreAddedMadeDefaultAndEdited() throws Exception {
        // The fixed drawer (the shop's menu not editable) is the one with the account details item.
        DocumentReference settings = FirebaseFirestore.getInstance().collection("demo-shop.myshopify.com").document("settings");
        // The settings are read, settled until the read completes, and written back whole with
        // only menu_editable changed.
        Task<DocumentSnapshot> read = settings.get();
        Phone.settle();
        Map<String, Object> data = read.getResult().getData();
        data.put("menu_editable", false);
        settings.set(data);

        Activity home = Phone.launch();
        // signIn fills the login screen opened from the drawer; the home screen stays below it, so
        // the same home opens MY ACCOUNT next.
        signIn(openFromDrawer(home, "Log in"), "jane@example.com", "password123");
        Activity account = openFromDrawer(home, "MY ACCOUNT");
        // The addresses arrive asynchronously; until waits for the first one before the name and
        // email are checked.
        until(() -> Phone.texts(account).contains("12 Harbor Street"));
        // Name and email share one text, separated by a newline.
        assertTrue(Phone.texts(account).toString(), Phone.texts(account).contains("Jane Doe\njane@example.com"));

        Phone.click(account.findViewById(R.id.account_details_view_addresses_button));
        Activity addresses = Phone.next(account);
        Phone.click(addresses.findViewById(R.id.account_details_add_address_button));
        Activity form = Phone.next(addresses);
        // fields and values are parallel arrays, so the value at index i fills the field at index
        // i; for example, index 4 puts United States in the country field.
        int[] fields = {R.id.account_details_firstName_value, R.id.account_details_lastName_value,
                R.id.account_details_address_1_value, R.id.account_details_city_value,
                R.id.account_details_country_value, R.id.account_details_zip_value};
        String[] values = {"Jane", "Doe", "7 Pine Road", "Boston", "United States", "02108"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        Phone.click(form.findViewById(R.id.account_details_save_button));
        // The form finishes only once the save has been answered, which happens asynchronously,
        // hence the wait.
        until(form::isFinishing);
        assertTrue(form.isFinishing());

        Phone.click(account.findViewById(R.id.account_details_view_addresses_button));
        Activity list = Phone.next(account);
        ListView rows = list.findViewById(R.id.account_details_addresses_container);
        // Three rows means the two addresses the customer already had plus the new one, which is
        // last at index 2.
        until(() -> rows.getCount() == 3);
        // getView with a null convertView builds a fresh row from the adapter's current data.
        View added = rows.getAdapter().getView(2, null, rows);
        assertEquals("7 Pine Road", ((EditText) added.findViewById(R.id.account_details_address_1_value)).getText().toString());
        assertEquals(View.VISIBLE, added.findViewById(R.id.set_as_default).getVisibility());
        // Clicking set_as_default runs the row's listener; the row is then rebuilt to see the
        // change.
        Phone.click(added.findViewById(R.id.set_as_default));
        until(() -> rows.getAdapter().getView(2, null, rows).findViewById(R.id.account_details_default_label).getVisibility() == View.VISIBLE);
        added = rows.getAdapter().getView(2, null, rows);
        assertEquals(View.VISIBLE, added.findViewById(R.id.account_details_default_label).getVisibility());
        // Row 0 was the earlier default and must lose its label once another address is default.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals(View.GONE, first.findViewById(R.id.account_details_default_label).getVisibility());

        Phone.click(first.findViewById(R.id.account_details_edit_link));
        Activity edit = Phone.next(list);
        EditText city = edit.findViewById(R.id.account_details_city_value);
        // The first address is stored with Portland as its city before the edit.
        assertEquals("Portland", city.getText().toString());
        city.setText("Salem");
        Phone.click(edit.findViewById(R.id.account_details_save_button));
        until(edit::isFinishing);
        Phone.click(account.findViewById(R.id.account_details_view_addresses_button));
        // A new list screen is started from the account screen to read the saved edit.
        ListView edited = Phone.next(account).findViewById(R.id.account_details_addresses_container);
        until(() -> edited.getCount() == 3);
        first = edited.getAdapter().getView(0, null, edited);
        assertEquals("Salem", ((EditText) first.findViewById(R.id.account_details_city_value)).getText().toString());
        assertEquals("12 Harbor Street", ((EditText) first.findViewById(R.id.account_details_address_1_value)).getText().toString());
        // an edit leaves the default address as it was
        assertEquals(View.GONE, first.findViewById(R.id.account_details_default_label).getVisibility());
    }
}
