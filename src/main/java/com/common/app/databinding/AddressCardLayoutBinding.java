/*
 * Binds the address_card_layout views: ten label and value pairs for address parts plus three more
 * text views. bind looks up every view by id in a fixed order inside a labeled block, then builds
 * the immutable binding through the private constructor. A failed lookup leaves the block and
 * throws with that id's resource name. inflate inflates the layout and then calls bind, so both
 * paths end in the same checks. Unlike the update-address binding, the value fields here are plain
 * EditText and the root is a RelativeLayout.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

/**
 * The root is a RelativeLayout, so getRoot returns that type and bind casts to it.
 */
public final class AddressCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each address part has a TextView label and an EditText value field, ten pairs in all. The
   * pairs are stored side by side in the same order that bind looks them up.
   */
  @NonNull
  public final TextView accountDetailsAddress1Label;

  /**
   * Typed as EditText, so any EditText subclass placed at this id, AppCompatEditText included,
   * also satisfies the lookup.
   */
  @NonNull
  public final EditText accountDetailsAddress1Value;

  @NonNull
  public final TextView accountDetailsAddress2Label;

  @NonNull
  public final EditText accountDetailsAddress2Value;

  @NonNull
  public final TextView accountDetailsCityLabel;

  @NonNull
  public final EditText accountDetailsCityValue;

  @NonNull
  public final TextView accountDetailsCompanyLabel;

  @NonNull
  public final EditText accountDetailsCompanyValue;

  @NonNull
  public final TextView accountDetailsCountryLabel;

  @NonNull
  public final EditText accountDetailsCountryValue;

  /**
   * accountDetailsDefaultLabel, accountDetailsEditLink and setAsDefault are the three TextViews
   * with no paired value field.
   */
  @NonNull
  public final TextView accountDetailsDefaultLabel;

  @NonNull
  public final TextView accountDetailsEditLink;

  @NonNull
  public final TextView accountDetailsFirstNameLabel;

  @NonNull
  public final EditText accountDetailsFirstNameValue;

  @NonNull
  public final TextView accountDetailsLastNameLabel;

  @NonNull
  public final EditText accountDetailsLastNameValue;

  @NonNull
  public final TextView accountDetailsPhoneLabel;

  @NonNull
  public final EditText accountDetailsPhoneValue;

  @NonNull
  public final TextView accountDetailsProvinceLabel;

  @NonNull
  public final EditText accountDetailsProvinceValue;

  @NonNull
  public final TextView accountDetailsZipLabel;

  @NonNull
  public final EditText accountDetailsZipValue;

  /**
   * Its id, set_as_default, does not follow the account_details_ prefix of the other ids, so it is
   * looked up under a separate name.
   */
  @NonNull
  public final TextView setAsDefault;

  /**
   * The constructor takes twenty-four parameters in the same order as the fields, and bind passes
   * them by position. Reordering one side without the other would swap views of the same type
   * without any error.
   */
  private AddressCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDetailsAddress1Label,
      @NonNull EditText accountDetailsAddress1Value,
      @NonNull TextView accountDetailsAddress2Label,
      @NonNull EditText accountDetailsAddress2Value,
      @NonNull TextView accountDetailsCityLabel, @NonNull EditText accountDetailsCityValue,
      @NonNull TextView accountDetailsCompanyLabel,
      @NonNull EditText accountDetailsCompanyValue,
      @NonNull TextView accountDetailsCountryLabel,
      @NonNull EditText accountDetailsCountryValue,
      @NonNull TextView accountDetailsDefaultLabel,
      @NonNull TextView accountDetailsEditLink,
      @NonNull TextView accountDetailsFirstNameLabel,
      @NonNull EditText accountDetailsFirstNameValue,
      @NonNull TextView accountDetailsLastNameLabel,
      @NonNull EditText accountDetailsLastNameValue,
      @NonNull TextView accountDetailsPhoneLabel,
      @NonNull EditText accountDetailsPhoneValue,
      @NonNull TextView accountDetailsProvinceLabel,
      @NonNull EditText accountDetailsProvinceValue,
      @NonNull TextView accountDetailsZipLabel, @NonNull EditText accountDetailsZipValue,
      @NonNull TextView setAsDefault) {
    this.rootView = rootView;
    this.accountDetailsAddress1Label = accountDetailsAddress1Label;
    this.accountDetailsAddress1Value = accountDetailsAddress1Value;
    this.accountDetailsAddress2Label = accountDetailsAddress2Label;
    this.accountDetailsAddress2Value = accountDetailsAddress2Value;
    this.accountDetailsCityLabel = accountDetailsCityLabel;
    this.accountDetailsCityValue = accountDetailsCityValue;
    this.accountDetailsCompanyLabel = accountDetailsCompanyLabel;
    this.accountDetailsCompanyValue = accountDetailsCompanyValue;
    this.accountDetailsCountryLabel = accountDetailsCountryLabel;
    this.accountDetailsCountryValue = accountDetailsCountryValue;
    this.accountDetailsDefaultLabel = accountDetailsDefaultLabel;
    this.accountDetailsEditLink = accountDetailsEditLink;
    this.accountDetailsFirstNameLabel = accountDetailsFirstNameLabel;
    this.accountDetailsFirstNameValue = accountDetailsFirstNameValue;
    this.accountDetailsLastNameLabel = accountDetailsLastNameLabel;
    this.accountDetailsLastNameValue = accountDetailsLastNameValue;
    this.accountDetailsPhoneLabel = accountDetailsPhoneLabel;
    this.accountDetailsPhoneValue = accountDetailsPhoneValue;
    this.accountDetailsProvinceLabel = accountDetailsProvinceLabel;
    this.accountDetailsProvinceValue = accountDetailsProvinceValue;
    this.accountDetailsZipLabel = accountDetailsZipLabel;
    this.accountDetailsZipValue = accountDetailsZipValue;
    this.setAsDefault = setAsDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to turn them into layout
    // params. Prefer the three-argument form when the card goes into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment is a separate step below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.address_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCardLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path after the block can name it.
    int id;
    // Twenty-three lookups run in this fixed order, label before value for each address part. The
    // first absent view breaks out, and later ids are never checked.
    missingId: {
      id = R.id.account_details_address_1_label;
      // A view found at this id but not of the declared type throws ClassCastException on
      // assignment instead of reaching the missing-view error.
      TextView accountDetailsAddress1Label = rootView.findViewById(id);
      if (accountDetailsAddress1Label == null) {
        break missingId;
      }
      id = R.id.account_details_address_1_value;
      EditText accountDetailsAddress1Value = rootView.findViewById(id);
      if (accountDetailsAddress1Value == null) {
        break missingId;
      }
      id = R.id.account_details_address_2_label;
      TextView accountDetailsAddress2Label = rootView.findViewById(id);
      if (accountDetailsAddress2Label == null) {
        break missingId;
      }
      id = R.id.account_details_address_2_value;
      EditText accountDetailsAddress2Value = rootView.findViewById(id);
      if (accountDetailsAddress2Value == null) {
        break missingId;
      }
      id = R.id.account_details_city_label;
      TextView accountDetailsCityLabel = rootView.findViewById(id);
      if (accountDetailsCityLabel == null) {
        break missingId;
      }
      id = R.id.account_details_city_value;
      EditText accountDetailsCityValue = rootView.findViewById(id);
      if (accountDetailsCityValue == null) {
        break missingId;
      }
      id = R.id.account_details_company_label;
      TextView accountDetailsCompanyLabel = rootView.findViewById(id);
      if (accountDetailsCompanyLabel == null) {
        break missingId;
      }
      id = R.id.account_details_company_value;
      EditText accountDetailsCompanyValue = rootView.findViewById(id);
      if (accountDetailsCompanyValue == null) {
        break missingId;
      }
      id = R.id.account_details_country_label;
      TextView accountDetailsCountryLabel = rootView.findViewById(id);
      if (accountDetailsCountryLabel == null) {
        break missingId;
      }
      id = R.id.account_details_country_value;
      EditText accountDetailsCountryValue = rootView.findViewById(id);
      if (accountDetailsCountryValue == null) {
        break missingId;
      }
      // The three unpaired views come next: the default label, the edit link and, last,
      // setAsDefault.
      id = R.id.account_details_default_label;
      TextView accountDetailsDefaultLabel = rootView.findViewById(id);
      if (accountDetailsDefaultLabel == null) {
        break missingId;
      }
      id = R.id.account_details_edit_link;
      TextView accountDetailsEditLink = rootView.findViewById(id);
      if (accountDetailsEditLink == null) {
        break missingId;
      }
      id = R.id.account_details_firstName_label;
      TextView accountDetailsFirstNameLabel = rootView.findViewById(id);
      if (accountDetailsFirstNameLabel == null) {
        break missingId;
      }
      id = R.id.account_details_firstName_value;
      EditText accountDetailsFirstNameValue = rootView.findViewById(id);
      if (accountDetailsFirstNameValue == null) {
        break missingId;
      }
      id = R.id.account_details_lastName_label;
      TextView accountDetailsLastNameLabel = rootView.findViewById(id);
      if (accountDetailsLastNameLabel == null) {
        break missingId;
      }
      id = R.id.account_details_lastName_value;
      EditText accountDetailsLastNameValue = rootView.findViewById(id);
      if (accountDetailsLastNameValue == null) {
        break missingId;
      }
      id = R.id.account_details_phone_label;
      TextView accountDetailsPhoneLabel = rootView.findViewById(id);
      if (accountDetailsPhoneLabel == null) {
        break missingId;
      }
      id = R.id.account_details_phone_value;
      EditText accountDetailsPhoneValue = rootView.findViewById(id);
      if (accountDetailsPhoneValue == null) {
        break missingId;
      }
      id = R.id.account_details_province_label;
      TextView accountDetailsProvinceLabel = rootView.findViewById(id);
      if (accountDetailsProvinceLabel == null) {
        break missingId;
      }
      id = R.id.account_details_province_value;
      EditText accountDetailsProvinceValue = rootView.findViewById(id);
      if (accountDetailsProvinceValue == null) {
        break missingId;
      }
      id = R.id.account_details_zip_label;
      TextView accountDetailsZipLabel = rootView.findViewById(id);
      if (accountDetailsZipLabel == null) {
        break missingId;
      }
      id = R.id.account_details_zip_value;
      EditText accountDetailsZipValue = rootView.findViewById(id);
      if (accountDetailsZipValue == null) {
        break missingId;
      }
      // This is the last lookup, and only when it succeeds is every local assigned and the
      // constructor reachable.
      id = R.id.set_as_default;
      TextView setAsDefault = rootView.findViewById(id);
      if (setAsDefault == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout. A different root class
      // passes every lookup and then fails here with ClassCastException.
      return new AddressCardLayoutBinding((RelativeLayout) rootView, accountDetailsAddress1Label,
          accountDetailsAddress1Value, accountDetailsAddress2Label, accountDetailsAddress2Value,
          accountDetailsCityLabel, accountDetailsCityValue, accountDetailsCompanyLabel,
          accountDetailsCompanyValue, accountDetailsCountryLabel, accountDetailsCountryValue,
          accountDetailsDefaultLabel, accountDetailsEditLink, accountDetailsFirstNameLabel,
          accountDetailsFirstNameValue, accountDetailsLastNameLabel, accountDetailsLastNameValue,
          accountDetailsPhoneLabel, accountDetailsPhoneValue, accountDetailsProvinceLabel,
          accountDetailsProvinceValue, accountDetailsZipLabel, accountDetailsZipValue,
          setAsDefault);
    }
    // Example: for a layout lacking account_details_zip_label, lookups succeed through the
    // province value. id is then set to R.id.account_details_zip_label, that lookup returns null,
    // and the message names account_details_zip_label.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, and a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
