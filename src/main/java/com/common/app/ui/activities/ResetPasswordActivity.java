/*
 * onCreate hides the parts of the shared auth layout that do not apply and binds the action button
 * to resetPassword. resetPassword validates the trimmed email and then calls
 * AccountManager.resetPassword. On success it shows a toast, returns the email and finishes. On
 * failure it shows the message and stays open so the user can retry.
 */
package com.common.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.app.R;
import com.common.app.databinding.ActivityAuthBinding;
import com.common.app.managers.AccountManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;

/**
 * Sends the shop's password recovery request for an email. It reuses activity_auth with only the
 * email field and the action button shown. Once the request is accepted it returns RESULT_OK with
 * the email under "userEmail", so a login form can prefill it.
 */
public class ResetPasswordActivity extends BaseActivity {

    private ActivityAuthBinding mViewBinding;
    private AccountManager mAccountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityAuthBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setCustomUpActionBar(mViewBinding.authToolbar.getRoot(), getString(R.string.lbl_reset_password));

        mAccountManager = new AccountManager();
        // The manager needs the context set before resetPassword is called.
        mAccountManager.setClientManager(mContext);

        // These views serve login and registration; hiding the password container and field leaves
        // only the email input.
        View[] unused = {mViewBinding.forgotPassword, mViewBinding.guestCheckoutButton,
                mViewBinding.guestCheckoutOrText, mViewBinding.passwordContainer,
                mViewBinding.passwordInputField, mViewBinding.registerActionLink};
        for (View view : unused) {
            view.setVisibility(View.GONE);
        }

        mViewBinding.loginActionButton.setText(R.string.lbl_reset_password);
        mViewBinding.loginActionButton.setBackgroundColor(CommonUtils.getButtonColor());
        mViewBinding.loginActionButton.setOnClickListener(v -> resetPassword());
    }

    private void resetPassword() {
        String email = mViewBinding.emailInputField.getText().toString().trim();
        // Same checks and messages as the login form. The first failing check sets the error and
        // stops, so no request is sent.
        if (!CommonUtils.isNotEmpty(email)) {
            mViewBinding.emailInputField.setError("Field cannot be empty");
            return;
        } else if (!CommonUtils.isEmailValid(email)) {
            mViewBinding.emailInputField.setError("Invalid email");
            return;
        }

        showLoadingView();
        mAccountManager.resetPassword(email, new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                hideLoadingView();
                ToastFactory.success(mContext, R.string.msg_reset_password_sent);
                Intent data = new Intent();
                // The key a caller reads to prefill its email field with the address the reset was
                // sent for.
                data.putExtra("userEmail", email);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(String message) {
                hideLoadingView();
                ToastFactory.error(mContext, message);
            }
        });
    }
}
