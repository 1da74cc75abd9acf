/*
 * Binds R.layout.activity_auth_admin to seven typed view references under a ConstraintLayout root.
 * These are an email edit text, a password field with a separate TextInputLayout, a login button,
 * two custom text views and an image view. There is no nested binding, so every field is a direct
 * view reference. Either inflate overload returns through bind, which checks the ids in field
 * order and only then calls the private constructor. The first absent id aborts with a
 * NullPointerException naming it.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAuthAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText adminEmailInputField;

  @NonNull
  public final CustomCompatTextView adminIntroduction;

  @NonNull
  public final AppCompatButton adminLoginActionButton;

  /**
   * Looked up by its own id, separately from the input field, so both must exist under the root;
   * neither is derived from the other.
   */
  @NonNull
  public final TextInputLayout adminPasswordContainer;

  @NonNull
  public final TextInputEditText adminPasswordInputField;

  @NonNull
  public final CustomCompatTextView priletorAdminForgotPassword;

  @NonNull
  public final AppCompatImageView priletorLogoImage;

  private ActivityAuthAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText adminEmailInputField,
      @NonNull CustomCompatTextView adminIntroduction,
      @NonNull AppCompatButton adminLoginActionButton,
      @NonNull TextInputLayout adminPasswordContainer,
      @NonNull TextInputEditText adminPasswordInputField,
      @NonNull CustomCompatTextView priletorAdminForgotPassword,
      @NonNull AppCompatImageView priletorLogoImage) {
    this.rootView = rootView;
    this.adminEmailInputField = adminEmailInputField;
    this.adminIntroduction = adminIntroduction;
    this.adminLoginActionButton = adminLoginActionButton;
    this.adminPasswordContainer = adminPasswordContainer;
    this.adminPasswordInputField = adminPasswordInputField;
    this.priletorAdminForgotPassword = priletorAdminForgotPassword;
    this.priletorLogoImage = priletorLogoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_auth_admin, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthAdminBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.admin_emailInputField;
      // The assignment fixes the expected type; a view of a different class under this id throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatEditText adminEmailInputField = rootView.findViewById(id);
      if (adminEmailInputField == null) {
        break missingId;
      }

      id = R.id.admin_introduction;
      CustomCompatTextView adminIntroduction = rootView.findViewById(id);
      if (adminIntroduction == null) {
        break missingId;
      }

      id = R.id.admin_loginActionButton;
      AppCompatButton adminLoginActionButton = rootView.findViewById(id);
      if (adminLoginActionButton == null) {
        break missingId;
      }

      // Checked before the password input field, so if both are absent the reported id is
      // admin_passwordContainer.
      id = R.id.admin_passwordContainer;
      TextInputLayout adminPasswordContainer = rootView.findViewById(id);
      if (adminPasswordContainer == null) {
        break missingId;
      }

      id = R.id.admin_passwordInputField;
      TextInputEditText adminPasswordInputField = rootView.findViewById(id);
      if (adminPasswordInputField == null) {
        break missingId;
      }

      id = R.id.priletor_admin_forgot_password;
      CustomCompatTextView priletorAdminForgotPassword = rootView.findViewById(id);
      if (priletorAdminForgotPassword == null) {
        break missingId;
      }

      id = R.id.priletor_logo_image;
      AppCompatImageView priletorLogoImage = rootView.findViewById(id);
      if (priletorLogoImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the argument order must match the constructor,
      // where two fields share the CustomCompatTextView type.
      return new ActivityAuthAdminBinding((ConstraintLayout) rootView, adminEmailInputField,
          adminIntroduction, adminLoginActionButton, adminPasswordContainer, adminPasswordInputField,
          priletorAdminForgotPassword, priletorLogoImage);
    }
    // If only the image view is missing, all six earlier lookups succeed and the message names the
    // last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
