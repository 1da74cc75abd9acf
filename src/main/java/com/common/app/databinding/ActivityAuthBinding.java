/*
 * Binds R.layout.activity_auth under a ConstraintLayout root. The bound views are an included
 * toolbar wrapped as a nested binding, an email input, a password input with its TextInputLayout,
 * two buttons and five custom text views. Either inflate overload produces the root and hands it
 * to bind. bind resolves the toolbar first, then the other ten ids in order, and stores all eleven
 * references through the private constructor. Any absent id aborts with a NullPointerException
 * naming that id, so callers get either every field non-null or no object.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.auth_toolbar, so the layout's include must carry that id for binding to
   * succeed.
   */
  @NonNull
  public final CmToolbarBinding authToolbar;

  @NonNull
  public final AppCompatEditText emailInputField;

  @NonNull
  public final CustomCompatTextView forgotPassword;

  @NonNull
  public final Button guestCheckoutButton;

  @NonNull
  public final CustomCompatTextView guestCheckoutOrText;

  @NonNull
  public final Button loginActionButton;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordInputField;

  @NonNull
  public final CustomCompatTextView registerActionLink;

  /**
   * Required like every other field; removing this view from the layout makes bind throw.
   */
  @NonNull
  public final CustomCompatTextView textView7;

  @NonNull
  public final CustomCompatTextView tvSignInToYourAccount;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmToolbarBinding authToolbar, @NonNull AppCompatEditText emailInputField,
      @NonNull CustomCompatTextView forgotPassword, @NonNull Button guestCheckoutButton,
      @NonNull CustomCompatTextView guestCheckoutOrText, @NonNull Button loginActionButton,
      @NonNull TextInputLayout passwordContainer, @NonNull TextInputEditText passwordInputField,
      @NonNull CustomCompatTextView registerActionLink, @NonNull CustomCompatTextView textView7,
      @NonNull CustomCompatTextView tvSignInToYourAccount) {
    this.rootView = rootView;
    this.authToolbar = authToolbar;
    this.emailInputField = emailInputField;
    this.forgotPassword = forgotPassword;
    this.guestCheckoutButton = guestCheckoutButton;
    this.guestCheckoutOrText = guestCheckoutOrText;
    this.loginActionButton = loginActionButton;
    this.passwordContainer = passwordContainer;
    this.passwordInputField = passwordInputField;
    this.registerActionLink = registerActionLink;
    this.textView7 = textView7;
    this.tvSignInToYourAccount = tvSignInToYourAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.auth_toolbar;
      View authToolbar = rootView.findViewById(id);
      if (authToolbar == null) {
        break missingId;
      }
      // Wrapped right after its lookup; a later missing id discards this nested binding with
      // everything else.
      CmToolbarBinding binding_authToolbar = CmToolbarBinding.bind(authToolbar);

      id = R.id.emailInputField;
      // The target type is inferred from the assignment, so a mismatched view class throws
      // ClassCastException rather than counting as missing.
      AppCompatEditText emailInputField = rootView.findViewById(id);
      if (emailInputField == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      CustomCompatTextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.guestCheckoutButton;
      Button guestCheckoutButton = rootView.findViewById(id);
      if (guestCheckoutButton == null) {
        break missingId;
      }

      id = R.id.guestCheckoutOrText;
      CustomCompatTextView guestCheckoutOrText = rootView.findViewById(id);
      if (guestCheckoutOrText == null) {
        break missingId;
      }

      id = R.id.loginActionButton;
      Button loginActionButton = rootView.findViewById(id);
      if (loginActionButton == null) {
        break missingId;
      }

      // Checked before passwordInputField, so if both are absent the message names
      // passwordContainer.
      id = R.id.passwordContainer;
      TextInputLayout passwordContainer = rootView.findViewById(id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordInputField;
      TextInputEditText passwordInputField = rootView.findViewById(id);
      if (passwordInputField == null) {
        break missingId;
      }

      id = R.id.registerActionLink;
      CustomCompatTextView registerActionLink = rootView.findViewById(id);
      if (registerActionLink == null) {
        break missingId;
      }

      id = R.id.textView7;
      CustomCompatTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvSignInToYourAccount;
      CustomCompatTextView tvSignInToYourAccount = rootView.findViewById(id);
      if (tvSignInToYourAccount == null) {
        break missingId;
      }

      // Five arguments share CustomCompatTextView and two share Button, so swapping same-typed
      // arguments still compiles but binds views to the wrong fields.
      return new ActivityAuthBinding((ConstraintLayout) rootView, binding_authToolbar,
          emailInputField, forgotPassword, guestCheckoutButton, guestCheckoutOrText,
          loginActionButton, passwordContainer, passwordInputField, registerActionLink, textView7,
          tvSignInToYourAccount);
    }
    // If guestCheckoutOrText is absent, id was set to R.id.guestCheckoutOrText just before the
    // break, and getResourceName turns it into the full package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
