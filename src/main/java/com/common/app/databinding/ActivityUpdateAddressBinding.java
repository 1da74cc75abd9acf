/*
 * Holds direct references to the views of the activity_update_address layout, so callers can read
 * and fill the address form without repeated lookups. Callers either inflate the layout or pass an
 * already inflated root to bind. bind finds twelve form views plus the toolbar and wraps them into
 * one immutable object. Because the constructor is private, bind is the only way to get an
 * instance, and it throws rather than return a partly filled object when an expected view is
 * absent. Once built, the object only hands out the stored references and keeps no other state.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

/**
 * The root is a LinearLayout, so getRoot returns that narrower type instead of plain View, and
 * bind casts the passed root to it.
 */
public final class ActivityUpdateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ten of the view fields are AppCompatEditText inputs and two are Buttons. All are final and set
   * once in the constructor.
   */
  @NonNull
  public final AppCompatEditText accountDetailsAddress1Value;

  @NonNull
  public final AppCompatEditText accountDetailsAddress2Value;

  @NonNull
  public final Button accountDetailsCancelButton;

  @NonNull
  public final AppCompatEditText accountDetailsCityValue;

  @NonNull
  public final AppCompatEditText accountDetailsCompanyValue;

  @NonNull
  public final AppCompatEditText accountDetailsCountryValue;

  @NonNull
  public final AppCompatEditText accountDetailsFirstNameValue;

  @NonNull
  public final AppCompatEditText accountDetailsLastNameValue;

  @NonNull
  public final AppCompatEditText accountDetailsPhoneValue;

  @NonNull
  public final AppCompatEditText accountDetailsProvinceValue;

  @NonNull
  public final Button accountDetailsSaveButton;

  @NonNull
  public final AppCompatEditText accountDetailsZipValue;

  /**
   * This is a nested binding for the toolbar layout, not a raw View, so the toolbar's children are
   * reached through this object.
   */
  @NonNull
  public final CmToolbarBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument before this runs.
   */
  private ActivityUpdateAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText accountDetailsAddress1Value,
      @NonNull AppCompatEditText accountDetailsAddress2Value,
      @NonNull Button accountDetailsCancelButton, @NonNull AppCompatEditText accountDetailsCityValue,
      @NonNull AppCompatEditText accountDetailsCompanyValue,
      @NonNull AppCompatEditText accountDetailsCountryValue,
      @NonNull AppCompatEditText accountDetailsFirstNameValue,
      @NonNull AppCompatEditText accountDetailsLastNameValue,
      @NonNull AppCompatEditText accountDetailsPhoneValue,
      @NonNull AppCompatEditText accountDetailsProvinceValue,
      @NonNull Button accountDetailsSaveButton, @NonNull AppCompatEditText accountDetailsZipValue,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountDetailsAddress1Value = accountDetailsAddress1Value;
    this.accountDetailsAddress2Value = accountDetailsAddress2Value;
    this.accountDetailsCancelButton = accountDetailsCancelButton;
    this.accountDetailsCityValue = accountDetailsCityValue;
    this.accountDetailsCompanyValue = accountDetailsCompanyValue;
    this.accountDetailsCountryValue = accountDetailsCountryValue;
    this.accountDetailsFirstNameValue = accountDetailsFirstNameValue;
    this.accountDetailsLastNameValue = accountDetailsLastNameValue;
    this.accountDetailsPhoneValue = accountDetailsPhoneValue;
    this.accountDetailsProvinceValue = accountDetailsProvinceValue;
    this.accountDetailsSaveButton = accountDetailsSaveButton;
    this.accountDetailsZipValue = accountDetailsZipValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no layout params from a container. Use
    // the three-argument form when the view will be placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params for the
    // root, while attachment is left to the explicit addView below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_update_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAddressBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so when a break leaves the block
    // it names the view that was not found.
    int id;
    // The labeled block acts as a single exit: any failed lookup breaks to the error path after
    // it, and only a complete set reaches the return inside. Lookups run in a fixed order and stop
    // at the first absence, so only that one id is reported even if several views are absent.
    missingId: {
      id = R.id.account_details_address_1_value;
      // findViewById checks rootView and its descendants and casts the result to the declared
      // type. A view with this id but of an unrelated class therefore fails with
      // ClassCastException rather than the missing-view error.
      AppCompatEditText accountDetailsAddress1Value = rootView.findViewById(id);
      if (accountDetailsAddress1Value == null) {
        break missingId;
      }
      id = R.id.account_details_address_2_value;
      AppCompatEditText accountDetailsAddress2Value = rootView.findViewById(id);
      if (accountDetailsAddress2Value == null) {
        break missingId;
      }
      id = R.id.account_details_cancel_button;
      Button accountDetailsCancelButton = rootView.findViewById(id);
      if (accountDetailsCancelButton == null) {
        break missingId;
      }
      id = R.id.account_details_city_value;
      AppCompatEditText accountDetailsCityValue = rootView.findViewById(id);
      if (accountDetailsCityValue == null) {
        break missingId;
      }
      id = R.id.account_details_company_value;
      AppCompatEditText accountDetailsCompanyValue = rootView.findViewById(id);
      if (accountDetailsCompanyValue == null) {
        break missingId;
      }
      id = R.id.account_details_country_value;
      AppCompatEditText accountDetailsCountryValue = rootView.findViewById(id);
      if (accountDetailsCountryValue == null) {
        break missingId;
      }
      id = R.id.account_details_firstName_value;
      AppCompatEditText accountDetailsFirstNameValue = rootView.findViewById(id);
      if (accountDetailsFirstNameValue == null) {
        break missingId;
      }
      id = R.id.account_details_lastName_value;
      AppCompatEditText accountDetailsLastNameValue = rootView.findViewById(id);
      if (accountDetailsLastNameValue == null) {
        break missingId;
      }
      id = R.id.account_details_phone_value;
      AppCompatEditText accountDetailsPhoneValue = rootView.findViewById(id);
      if (accountDetailsPhoneValue == null) {
        break missingId;
      }
      id = R.id.account_details_province_value;
      AppCompatEditText accountDetailsProvinceValue = rootView.findViewById(id);
      if (accountDetailsProvinceValue == null) {
        break missingId;
      }
      id = R.id.account_details_save_button;
      Button accountDetailsSaveButton = rootView.findViewById(id);
      if (accountDetailsSaveButton == null) {
        break missingId;
      }
      id = R.id.account_details_zip_value;
      AppCompatEditText accountDetailsZipValue = rootView.findViewById(id);
      if (accountDetailsZipValue == null) {
        break missingId;
      }
      // The toolbar is fetched as a plain View and then handed to CmToolbarBinding.bind, so its
      // inner views are resolved by that binding rather than here.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires the root passed to bind to be a LinearLayout. Any other root class
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityUpdateAddressBinding((LinearLayout) rootView, accountDetailsAddress1Value,
          accountDetailsAddress2Value, accountDetailsCancelButton, accountDetailsCityValue,
          accountDetailsCompanyValue, accountDetailsCountryValue, accountDetailsFirstNameValue,
          accountDetailsLastNameValue, accountDetailsPhoneValue, accountDetailsProvinceValue,
          accountDetailsSaveButton, accountDetailsZipValue, binding_toolbar);
    }
    // Example: if the city field is absent, id still holds R.id.account_details_city_value.
    // getResourceName turns it into a package:id/account_details_city_value string, and the
    // exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException, never a null binding, so the layout and these ids must
    // stay in step or every bind call fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
