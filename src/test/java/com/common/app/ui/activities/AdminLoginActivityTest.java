/*
 * Starts the app's second launcher entry, labelled Preview, and signs in with a wrong password and
 * then the right one. It follows the launcher and the home screen that the login starts. It checks
 * that the shop domain, shop name, drawer button and home blocks have switched to the preview
 * shop. Last, it checks that ending the preview clears the cached shop and collections. The waits
 * use LoginActivityTest.until because the login answer and the screens it starts arrive
 * asynchronously.
 */
package com.common.app.ui.activities;

import static com.common.app.ui.activities.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdminLoginActivityTest {

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSwitchesTheAppToThePreviewShop() throws Exception {
        // The app's "Preview" entry, as the phone's launcher lists it.
        Application app = RuntimeEnvironment.getApplication();
        Intent entry = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity admin = null;
        // Every launcher activity of the package is listed, and only the one labelled Preview is
        // started, so admin stays null if no entry has that label.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(entry, 0)) {
            // loadLabel returns a CharSequence, hence contentEquals instead of equals.
            if ("Preview".contentEquals(info.loadLabel(app.getPackageManager()))) {
                admin = Phone.start(new Intent(entry).setClassName(app, info.activityInfo.name));
            }
        }
        ((EditText) admin.findViewById(R.id.admin_emailInputField)).setText("admin@example.com");
        EditText password = admin.findViewById(R.id.admin_passwordInputField);
        password.setText("wrong-password");
        Phone.click(admin.findViewById(R.id.admin_loginActionButton));
        // A refused login shows a toast, and until waits for it because the answer arrives
        // asynchronously.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login Failed", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A refused login must start no screen.
        assertNull(shadowOf(admin).getNextStartedActivity());

        password.setText("secret123");
        Phone.click(admin.findViewById(R.id.admin_loginActionButton));
        // admin is assigned inside the loop, so it is not effectively final; the lambda below
        // captures this copy instead.
        Activity signedIn = admin;
        // peek leaves the started intent in place for Phone.next to consume.
        until(() -> shadowOf(signedIn).peekNextStartedActivity() != null);
        Activity launcher = Phone.next(admin);
        assertEquals(LauncherActivity.class, launcher.getClass());
        // The launcher also starts home only after its own asynchronous load, so it is waited for
        // too.
        until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Activity home = Phone.next(launcher);

        assertEquals(FeaturedActivity.class, home.getClass());
        // SHOP_DOMAIN is static, so it reflects the switch the login made.
        assertEquals("preview-shop.myshopify.com", GraphClientManager.SHOP_DOMAIN);
        assertEquals("Demo Shop (Preview)", DataManager.getInstance().getShopName());
        assertEquals("End Preview", ((TextView) home.findViewById(R.id.logInOut)).getText().toString());
        // the preview shop's own home blocks
        assertTrue(Phone.texts(home).toString(), Phone.texts(home).contains("Pick of the week"));

        // ending the preview leaves none of the preview shop's data behind
        Phone.start(new Intent(home, NavigateToCategoriesActivity.class));
        // The button labelled End Preview ends the preview, after which DataManagerHelper must
        // hold no shop and no sorted collections.
        Phone.click(home.findViewById(R.id.logInOut));
        assertNull(DataManagerHelper.getInstance().getShop());
        assertTrue(DataManagerHelper.getInstance().getSortedCollections().isEmpty());
    }
}
