/*
 * Gives typed access to R.layout.activity_addresses: an AppCompatButton, a ListView, a custom text
 * view and an included toolbar wrapped in its own binding. Either inflate overload produces the
 * root. bind then looks up the four ids in order, and only when all are present does the private
 * constructor store them. The first missing id becomes the message of a NullPointerException.
 * Nothing in the class chooses between showing the list or the message view; both are exposed
 * together.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class ActivityAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton accountDetailsAddAddressButton;

  /**
   * A plain ListView; no adapter is set here, so it shows nothing until a caller supplies one.
   */
  @NonNull
  public final ListView accountDetailsAddressesContainer;

  @NonNull
  public final CustomCompatTextView accountDetailsNoAddressesMessage;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton accountDetailsAddAddressButton,
      @NonNull ListView accountDetailsAddressesContainer,
      @NonNull CustomCompatTextView accountDetailsNoAddressesMessage,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountDetailsAddAddressButton = accountDetailsAddAddressButton;
    this.accountDetailsAddressesContainer = accountDetailsAddressesContainer;
    this.accountDetailsNoAddressesMessage = accountDetailsNoAddressesMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_addresses, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.account_details_add_address_button;
      // findViewById infers AppCompatButton from the assignment, so a view of another class under
      // this id throws ClassCastException here rather than returning null.
      AppCompatButton accountDetailsAddAddressButton = rootView.findViewById(id);
      if (accountDetailsAddAddressButton == null) {
        break missingId;
      }

      id = R.id.account_details_addresses_container;
      ListView accountDetailsAddressesContainer = rootView.findViewById(id);
      if (accountDetailsAddressesContainer == null) {
        break missingId;
      }

      id = R.id.account_details_no_addresses_message;
      CustomCompatTextView accountDetailsNoAddressesMessage = rootView.findViewById(id);
      if (accountDetailsNoAddressesMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityAddressesBinding((ConstraintLayout) rootView,
          accountDetailsAddAddressButton, accountDetailsAddressesContainer,
          accountDetailsNoAddressesMessage, binding_toolbar);
    }
    // id is whatever was assigned just before the break: with only the toolbar missing, the three
    // earlier lookups succeed and the message names R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
