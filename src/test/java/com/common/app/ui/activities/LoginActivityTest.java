/*
 * Tests the sign-in, registration and password-reset screens against the fake shop. The helpers
 * drive a form as a user would. submit sets the email, clears the old error and toast, and taps
 * the form's action button. It then settles until the screen finishes, the email field shows an
 * error, or a toast appears, because the shop answers in the background. signIn sets the password
 * before calling submit. openFromDrawer triggers a drawer item by its title. Where the calling
 * screen must react to a finished screen, the test hands it the result by hand.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.model.CurrentUser;
import com.google.android.material.navigation.NavigationView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void signedOut() {
        // The app's singletons outlive a test; each test starts from a signed-out customer.
        CurrentUser.getInstance().logout();
    }

    /** Lets the app settle until done holds (background answers may come late on a busy machine). */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Settles at most 50 rounds. When the limit is reached the method simply returns, and the
        // caller's assertions report the failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Phone.settle();
        }
    }

    /** Opens the drawer item with the given title on the home screen. */
    static Activity openFromDrawer(Activity home, String title) throws InterruptedException {
        Menu menu = ((NavigationView) home.findViewById(R.id.drawer_options_container)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals compares against the title as a CharSequence, which need not be a
            // String. Every item with that title is triggered, then the screen started from home
            // is returned.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        return Phone.next(home);
    }

    static Activity signIn(Activity login, String email, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.passwordInputField)).setText(password);
        return submit(login, email);
    }

    /** Fills the email, taps the form's button and waits for the screen to close or answer. */
    static Activity submit(Activity form, String email) throws InterruptedException {
        EditText emailField = form.findViewById(R.id.emailInputField);
        emailField.setText(email);
        emailField.setError(null);
        // The old error and toast are cleared first, so the wait below ends only on this submit's
        // answer.
        ShadowToast.reset();
        Phone.click(form.findViewById(R.id.loginActionButton));
        until(() -> form.isFinishing() || emailField.getError() != null || ShadowToast.getLatestToast() != null);
        return form;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void signInFromTheAccountMenuLastsAcrossStartsUntilLogOut() throws Exception {
        Activity menu = openFromDrawer(Phone.launch(), "MY ACCOUNT");
        TextView logInOut = menu.findViewById(R.id.account_menu);
        assertEquals("Log in", logInOut.getText().toString());
        Phone.click(logInOut);
        Activity login = Phone.next(menu);
        signIn(login, "jane@example.com", "password123");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login result is handed to the menu by hand, which switches its label to Log out.
        shadowOf(menu).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        assertEquals("Log out", logInOut.getText().toString());

        // A fresh launch still shows Log out, so the sign-in lasts across starts.
        menu = openFromDrawer(Phone.launch(), "MY ACCOUNT");
        logInOut = menu.findViewById(R.id.account_menu);
        assertEquals("Log out", logInOut.getText().toString());
        // Log out acts at once on the same screen, with no other screen opened.
        Phone.click(logInOut);
        assertEquals("Log in", logInOut.getText().toString());
        assertFalse(CurrentUser.getInstance().isAuthenticated());
    }

    @Test
    public void wrongPasswordAndEmptyEmailAreRefused() throws Exception {
        Activity login = Phone.start(LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
        EditText email = login.findViewById(R.id.emailInputField);
        signIn(login, "", "password123");
        assertEquals("Field cannot be empty", email.getError().toString());
        // A wrong password is reported on the email field, and the screen stays open.
        signIn(login, "jane@example.com", "wrong-password");
        assertEquals("Unidentified customer", email.getError().toString());
        assertFalse(login.isFinishing());
        assertFalse(CurrentUser.getInstance().isAuthenticated());
    }

    @Test
    public void registerCreatesTheCustomerAndSignsInButRefusesATakenEmail() throws Exception {
        Activity login = Phone.start(LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
        // The link turns the same screen into the registration form, so the same fields and action
        // button are reused with no new screen.
        Phone.click(login.findViewById(R.id.registerActionLink));
        signIn(login, "jane@example.com", "password123");
        assertEquals("Email has already been taken", toast());
        assertFalse(CurrentUser.getInstance().isAuthenticated());

        // A new email registers the customer and signs them in, which finishes the screen.
        signIn(login, "sam@example.com", "sam-secret");
        assertTrue(login.isFinishing());
        assertEquals("sam@example.com", CurrentUser.getInstance().getEmail());
    }

    @Test
    public void resetSendsTheRecoveryRequestForAKnownEmailOnly() throws Exception {
        Activity login = Phone.start(LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
        Phone.click(login.findViewById(R.id.forgotPassword));
        Activity reset = Phone.next(login);
        // An unknown email gets an error toast, and the reset screen stays open.
        submit(reset, "nobody@example.com");
        assertEquals("Could not find customer", toast());
        assertFalse(reset.isFinishing());

        submit(reset, "jane@example.com");
        assertEquals("We have sent you an email to reset your password.", toast());
        // On success the email goes back to the login screen in the result intent, under
        // userEmail.
        assertEquals("jane@example.com", shadowOf(reset).getResultIntent().getStringExtra("userEmail"));
    }
}
