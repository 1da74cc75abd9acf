/*
 * Binds R.layout.activity_account_details, whose root is a LinearLayout, to typed references: a
 * label, two buttons, a ScrollView, and two nested bindings, one for an address card and one for
 * the toolbar. The one-argument inflate delegates to the three-argument one, which always hands
 * the inflated root to bind. bind resolves each id in turn and wraps the two included subtrees
 * with their own bind methods before calling the private constructor. An absent id aborts the
 * whole binding with an exception naming that id, so no partly filled instance is returned.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class ActivityAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the address card subtree; its inner views are reached through this binding's fields.
   */
  @NonNull
  public final AddressCardLayoutBinding accountDetailsInformationLayout;

  @NonNull
  public final CustomCompatTextView accountDetailsLabel;

  @NonNull
  public final Button accountDetailsViewAddressesButton;

  @NonNull
  public final Button addNewAddress;

  @NonNull
  public final ScrollView defaultAddressContainer;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityAccountDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AddressCardLayoutBinding accountDetailsInformationLayout,
      @NonNull CustomCompatTextView accountDetailsLabel,
      @NonNull Button accountDetailsViewAddressesButton, @NonNull Button addNewAddress,
      @NonNull ScrollView defaultAddressContainer, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountDetailsInformationLayout = accountDetailsInformationLayout;
    this.accountDetailsLabel = accountDetailsLabel;
    this.accountDetailsViewAddressesButton = accountDetailsViewAddressesButton;
    this.addNewAddress = addNewAddress;
    this.defaultAddressContainer = defaultAddressContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root itself rather than the parent;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.account_details_information_layout;
      View accountDetailsInformationLayout = rootView.findViewById(id);
      if (accountDetailsInformationLayout == null) {
        break missingId;
      }
      // Built as soon as its view is found, before the later lookups; if a later id is missing,
      // this nested binding is dropped along with everything else.
      AddressCardLayoutBinding binding_accountDetailsInformationLayout = AddressCardLayoutBinding.bind(accountDetailsInformationLayout);

      id = R.id.account_details_label;
      CustomCompatTextView accountDetailsLabel = rootView.findViewById(id);
      if (accountDetailsLabel == null) {
        break missingId;
      }

      id = R.id.account_details_view_addresses_button;
      Button accountDetailsViewAddressesButton = rootView.findViewById(id);
      if (accountDetailsViewAddressesButton == null) {
        break missingId;
      }

      id = R.id.add_new_address;
      Button addNewAddress = rootView.findViewById(id);
      if (addNewAddress == null) {
        break missingId;
      }

      id = R.id.default_address_container;
      ScrollView defaultAddressContainer = rootView.findViewById(id);
      if (defaultAddressContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityAccountDetailsBinding((LinearLayout) rootView,
          binding_accountDetailsInformationLayout, accountDetailsLabel,
          accountDetailsViewAddressesButton, addNewAddress, defaultAddressContainer,
          binding_toolbar);
    }
    // id holds the last value assigned before the break: a missing add_new_address button yields
    // that button's resource name, not that of an earlier view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
