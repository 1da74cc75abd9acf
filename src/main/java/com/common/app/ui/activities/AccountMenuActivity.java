/*
 * Shows an account screen whose single text item works as a login or logout toggle for the shared
 * current user. On tap, an authenticated user is logged out and the label changes to login at
 * once. Otherwise the login screen is started for a result, and the label is refreshed from the
 * user's state when any result comes back.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.CurrentUser;

public class AccountMenuActivity extends BaseActivity {

    private static final int LOGIN_REQUEST_CODE = 100;
    private TextView loginLogoutTextView;

    public static Intent newIntent(Context context) {
        return new Intent(context, AccountMenuActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_account_menu);
        super.setCustomUpActionBar(R.id.toolbar, getTitle("title",R.string.lbl_my_account));
        loginLogoutTextView = findViewById(R.id.account_menu);
        updateLoginStatusTitle();

        loginLogoutTextView.setOnClickListener(l -> {
            if (CurrentUser.getInstance().isAuthenticated()) {
                loginLogoutTextView.setText(R.string.lbl_login);
                CurrentUser.getInstance().logout();
            } else {
                Intent intent = new Intent(AccountMenuActivity.this, LoginActivity.class);
                startActivityForResult(intent, LOGIN_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes whatever the request or result code, so cancelling login still re-reads the
        // authentication state.
        updateLoginStatusTitle();
    }

    private void updateLoginStatusTitle() {
        // When accounts aren't required, the text is left as the layout sets it.
        if (DataManagerHelper.getInstance().isAccountRequired()) {
            if (CurrentUser.getInstance().isAuthenticated()) {
                loginLogoutTextView.setText(R.string.lbl_log_out);
            } else {
                loginLogoutTextView.setText(R.string.lbl_login);
            }
        }
    }
}
