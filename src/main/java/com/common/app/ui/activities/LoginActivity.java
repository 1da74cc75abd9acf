/*
 * onCreate builds one form whose action button calls login or register depending on
 * isRegisterMode, which the register link toggles through setRegisterMode. Both paths first run
 * validateFields on the trimmed email and raw password. register goes through
 * AccountManager.signup and then signIn, and login goes straight to signIn. signIn calls
 * DataManager.login, and on success logs analytics, posts the login notification and finishes. Any
 * failure message is routed by showErrors to either the email field or a toast.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.ActivityAuthBinding;
import com.common.app.managers.AccountManager;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.NotificationCenter;
import com.common.app.utils.ToastFactory;

/**
 * Customer sign-in screen on activity_auth. The register link switches the same form to
 * registration, which creates the customer and then signs in with the same email and password.
 * A successful sign-in returns RESULT_OK to the screen that asked; with the "CHECKOUTMODE" extra
 * the guest checkout button returns CartActivity.WILL_GO_TO_GUEST_CHECKOUT instead.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Boolean extra read in onCreate to show or hide the guest checkout button and its "or" text.
     */
    private static final String CHECKOUT_MODE_KEY = "CHECKOUTMODE";

    private ActivityAuthBinding mViewBinding;
    private AccountManager mAccountManager;
    /**
     * Decides what the shared action button does; only setRegisterMode changes it, keeping labels
     * and behaviour in step.
     */
    private boolean isRegisterMode = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAuthBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setCustomUpActionBar(mViewBinding.authToolbar.getRoot(), getString(R.string.lbl_login));

        mAccountManager = new AccountManager();
        // The manager gets the context before signup can be called on it.
        mAccountManager.setClientManager(mContext);

        mViewBinding.loginActionButton.setBackgroundColor(CommonUtils.getButtonColor());
        mViewBinding.loginActionButton.setOnClickListener(v -> {
            if (isRegisterMode) {
                register();
            } else {
                login();
            }
        });

        mViewBinding.forgotPassword.setPaintFlags(mViewBinding.forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mViewBinding.forgotPassword.setOnClickListener(v ->
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class)));

        mViewBinding.registerActionLink.setPaintFlags(mViewBinding.registerActionLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mViewBinding.registerActionLink.setOnClickListener(v -> setRegisterMode(!isRegisterMode));
        // Sets the login-mode labels and forgot-password visibility before the screen first shows,
        // because the layout itself does not.
        setRegisterMode(false);

        // Guest checkout is offered only when the cart asked for it.
        int guestVisibility = getIntent().getBooleanExtra(CHECKOUT_MODE_KEY, false) ? View.VISIBLE : View.GONE;
        mViewBinding.guestCheckoutButton.setVisibility(guestVisibility);
        mViewBinding.guestCheckoutOrText.setVisibility(guestVisibility);
        mViewBinding.guestCheckoutButton.setOnClickListener(v -> {
            // This result code tells the cart screen to continue without an account; no sign-in
            // happens.
            setResult(CartActivity.WILL_GO_TO_GUEST_CHECKOUT);
            finish();
        });
    }

    private void setRegisterMode(boolean registerMode) {
        isRegisterMode = registerMode;
        // The same string labels both the toolbar title and the button, while the link offers the
        // other mode.
        int actionTitle = registerMode ? R.string.lbl_register : R.string.lbl_login;
        mViewBinding.authToolbar.toolbarTitleTv.setText(actionTitle);
        mViewBinding.loginActionButton.setText(actionTitle);
        mViewBinding.registerActionLink.setText(registerMode ? R.string.lbl_login : R.string.lbl_register);
        // Password recovery only makes sense for an existing customer, so it is hidden while
        // registering.
        mViewBinding.forgotPassword.setVisibility(registerMode ? View.GONE : View.VISIBLE);
    }

    private void login() {
        // Only the email is trimmed; spaces in the password are kept as typed.
        String email = mViewBinding.emailInputField.getText().toString().trim();
        String password = mViewBinding.passwordInputField.getText().toString();
        if (!validateFields(email, password)) {
            return;
        }
        signIn(email, password);
    }

    private void signIn(String email, String password) {
        showLoadingView();
        DataManager.getInstance().login(email, password, new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    AnalyticsHelper.logLogIn(mContext);
                    // Lets the screens that hide prices from guests refresh them.
                    NotificationCenter.postLoginCompleteNotification(mContext);
                    // RESULT_OK marks success. AccountActivity, for one, checks CurrentUser's
                    // authentication rather than this code.
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    showErrors(message);
                });
            }
        }, mContext);
    }

    private void register() {
        String email = mViewBinding.emailInputField.getText().toString().trim();
        String password = mViewBinding.passwordInputField.getText().toString();
        if (!validateFields(email, password)) {
            return;
        }
        showLoadingView();
        // The form has no name fields, so the customer is created with empty names.
        mAccountManager.signup(email, password, "", "", false, new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                // After the customer is created, signIn logs in with the same email and password
                // and shows its own loading view. A successful registration therefore ends exactly
                // like a login.
                hideLoadingView();
                AnalyticsHelper.logSignUp(mContext);
                signIn(email, password);
            }

            @Override
            public void onFailure(String message) {
                hideLoadingView();
                showErrors(message);
            }
        });
    }

    /**
     * Messages about the customer are attached to the email field, all others become a toast.
     */
    private void showErrors(String err) {
        // The match ignores case. For example, a message containing "Customer" becomes an error on
        // the email field, while a network message or null becomes a toast.
        if (err != null && err.toLowerCase().contains("customer")) {
            mViewBinding.emailInputField.setError(err);
        } else {
            ToastFactory.error(mContext, err);
        }
    }

    private boolean validateFields(String email, String password) {
        // Every field is checked before returning, so an empty email and an empty password are
        // both flagged at once. Email emptiness is tested before email format, so only one email
        // error shows.
        boolean isValid = true;
        if (!CommonUtils.isNotEmpty(email)) {
            mViewBinding.emailInputField.setError("Field cannot be empty");
            isValid = false;
        } else if (!CommonUtils.isEmailValid(email)) {
            mViewBinding.emailInputField.setError("Invalid email");
            isValid = false;
        }

        if (!CommonUtils.isNotEmpty(password)) {
            mViewBinding.passwordInputField.setError("Field cannot be empty");
            isValid = false;
        }
        return isValid;
    }
}
