/*
 * Signs an administrator in with Firebase email and password, then looks up the preview shop
 * linked to that user and, once one is found, points the shop client at its URL and API key and
 * opens LauncherActivity. The login button calls login(), which passes the Firebase user id to
 * linkShop(), and DataManager reports back through PreviewShopSearchComplete(). onCreate skips the
 * form entirely when a Firebase user and a stored preview URL and key already exist. The
 * forgot-password link opens ResetPasswordActivity for a result, and the extras it returns can
 * prefill the form.
 */
package com.common.app.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.service.PreviewShopSearchCompleteListener;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

public class AdminLoginActivity extends BaseActivity implements PreviewShopSearchCompleteListener {

    /**
     * Request code checked in onActivityResult; a result that carries it clears the stored shop
     * preview before the result code is handled.
     */
    private static final int PREVIEW_SHOP_START = 10122;

    private static final String TAG = AdminLoginActivity.class.getSimpleName();
    private EditText emailEditText = null;
    private TextInputEditText passEditText = null;
    private Button loginActionButton = null;
    private TextView forgotPassword = null;

    private FirebaseAuth mAuth;
    public static final String EVENT_SOURCE_KEY = "SOURCE";

    /**
     * The FirebaseAuth instance is fetched at construction, so login() can use it without checking
     * for null.
     */
    public AdminLoginActivity() {
        mAuth = FirebaseAuth.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.common.app.R.layout.activity_auth_admin);
        emailEditText = findViewById(com.common.app.R.id.admin_emailInputField);
        passEditText = findViewById(com.common.app.R.id.admin_passwordInputField);
        loginActionButton = findViewById(com.common.app.R.id.admin_loginActionButton);
        forgotPassword = findViewById(com.common.app.R.id.priletor_admin_forgot_password);
        // OR-ing in the underline flag keeps the paint flags already set on the link.
        forgotPassword.setPaintFlags(forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        loginActionButton.setOnClickListener(v -> login());
        forgotPassword.setOnClickListener(v -> resetPassword());

        // If any one of the current Firebase user, the stored preview URL or the stored API key is
        // empty, the login form stays up. Only when all three are present is the saved shop reused
        // and LauncherActivity opened without asking for credentials.
        if (ObjectUtil.isAnyEmpty(FirebaseAuth.getInstance().getCurrentUser(), DataManagerHelper.getInstance().getShopUrlForPreview(), DataManagerHelper.getInstance().getShopApiKeyForPreview())) {
            return;
        } else {
            // Set the urls and apiKey
            DataManager.getInstance().setShopClientManager(this, DataManagerHelper.getInstance().getShopUrlForPreview(), DataManagerHelper.getInstance().getShopApiKeyForPreview());
            startActivity(new Intent(this, LauncherActivity.class));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The preview reset depends only on the request code and runs before the result code is
        // examined, so it happens whether the result is OK, cancelled or anything else.
        if (requestCode == PREVIEW_SHOP_START) {
            DataManagerHelper.getInstance().resetShopPreview();
        }

        // Check which result was returned
        switch (resultCode) {
            case RESULT_OK:
                // Each returned value is written into its field only when it is non-empty, so a
                // missing extra leaves the current field text as it was.
                String userEmail = data.getStringExtra("userEmail");
                String userPass = data.getStringExtra("userPass");
                if (userEmail != null && !userEmail.isEmpty()) {
                    emailEditText.setText(userEmail);
                }
                if (userPass != null && !userPass.isEmpty()) {
                    passEditText.setText(userPass);
                }
                break;
            case RESULT_CANCELED:
                // A cancelled result clears both fields, so no stale credentials remain.
                emailEditText.setText("");
                passEditText.setText("");
                break;
            default:
                // Any other result code is logged and shown to the user with the numeric code, for
                // example "An unknown error occurred with status code: 2".
                NLogger.d("onActivityResult: returned with code: " + resultCode);
                ToastFactory.error(mContext, "An unknown error occurred with status code: " + resultCode);
        }

    }

    private void login() {
        // Because the loading view is shown before validation, each exit path has to hide it
        // again: the empty-field return below and the Firebase completion callback.
        showLoadingView();
        String email = emailEditText.getText().toString();
        String password = passEditText.getText().toString();

        // An empty email or password stops here with a warning and never reaches Firebase.
        if (ObjectUtil.isAnyEmpty(email, password)) {
            hideLoadingView();
            ToastFactory.warn(mContext, "Please check your Email/ Password");
            return;
        }

        // Passing the activity as the first argument scopes the completion listener to this
        // activity's lifecycle.
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(AdminLoginActivity.this, new OnCompleteListener<AuthResult>() {

            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                    }
                });
                if (task.isSuccessful()) {
                    // Sign in success, update UI with the signed-in user's information
                    NLogger.d("signInWithEmail:success");
                    FirebaseUser user = mAuth.getCurrentUser();

                    // On success the user's uid starts the shop lookup, and this activity receives
                    // the answer as the listener. The loading view is hidden again in
                    // PreviewShopSearchComplete.
                    linkShop(user.getUid(), AdminLoginActivity.this);
                } else {
                    // If sign in fails, display a message to the user.
                    NLogger.e("signInWithEmail:failure", task.getException());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastFactory.warn(mContext, "Login Failed");
                        }
                    });
                }

            }
        });

    }

    private void resetPassword() {
        runOnUiThread(() -> {
            Intent changePasswordIntent = new Intent(AdminLoginActivity.this, ResetPasswordActivity.class);
            // Uses request code 1 rather than PREVIEW_SHOP_START, so returning from the reset
            // screen does not clear the shop preview. Its result code still goes through the
            // switch in onActivityResult.
            changePasswordIntent.putExtra("isAdminMode", true);
            startActivityForResult(changePasswordIntent, 1);
        });

    }

    /**
     * Thin delegate: DataManager performs the search and delivers the URL and key to
     * listener.PreviewShopSearchComplete.
     */
    private void linkShop(String userId, PreviewShopSearchCompleteListener listener) {
        DataManager.getInstance().find_preview_shop(userId, listener);
    }

    private void showErrors(String err) {
        if (err.toLowerCase().contains("customer")) {
            emailEditText.setError(err);
        } else {
            ToastFactory.error(mContext, err);
        }
    }

    private boolean validateFields(String email, String password) {
        boolean isValid = true;
        if (!CommonUtils.isNotEmpty(email)) {
            emailEditText.setError("Field cannot be empty");
            isValid = false;
        } else if (!CommonUtils.isEmailValid(email)) {
            emailEditText.setError("Invalid email");
            isValid = false;
        }

        if (!CommonUtils.isNotEmpty(password)) {
            passEditText.setError("Field cannot be empty");
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void PreviewShopSearchComplete(boolean status, String apiUrl, String apiKey) {
        hideLoadingView();
        // Whether a shop was found is decided by apiUrl alone. An empty URL shows "No Store found"
        // whatever status holds, and apiKey is passed on without a check.
        if (ObjectUtil.isEmpty(apiUrl)) {
            ToastFactory.error(mContext, "No Store found. Please check your account");
            return;
        }
        // Set the urls and apiKey
        DataManager.getInstance().setShopClientManager(this, apiUrl, apiKey);
        startActivity(new Intent(this, LauncherActivity.class));

    }
}
