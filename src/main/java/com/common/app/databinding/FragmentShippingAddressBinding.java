/*
 * Binds the shipping-address form layout: a LinearLayout root holding eleven EditText inputs (two
 * address lines, city, company, country, email, first name, last name, phone, province, zip), a
 * TextView label, and two LinearLayouts found by ID. inflate reads the layout without attaching
 * it, optionally adds the root to the parent, then calls bind. bind resolves all fourteen children
 * by ID in a fixed order, stops at the first absent one, and either returns a binding that holds
 * every child with the root or throws naming the missing ID.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class FragmentShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after its layout ID as it stands.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Like every EditText field here, this is only a reference into the inflated tree; reading or
   * writing the entered text goes through the view itself.
   */
  @NonNull
  public final EditText shippingAddressAddress1Input;

  @NonNull
  public final EditText shippingAddressAddress2Input;

  @NonNull
  public final EditText shippingAddressCityInput;

  @NonNull
  public final EditText shippingAddressCompanyInput;

  @NonNull
  public final EditText shippingAddressCountryInput;

  @NonNull
  public final EditText shippingAddressEmailInput;

  @NonNull
  public final EditText shippingAddressFirstnameInput;

  @NonNull
  public final LinearLayout shippingAddressInputFields;

  @NonNull
  public final TextView shippingAddressLabel;

  @NonNull
  public final EditText shippingAddressLastnameInput;

  @NonNull
  public final EditText shippingAddressPhoneInput;

  @NonNull
  public final EditText shippingAddressProvinceInput;

  @NonNull
  public final EditText shippingAddressZipInput;

  /**
   * Parameters follow field declaration order, which is alphabetical by ID. Because eleven of them
   * share the EditText type, swapping two of them here or at the call in bind still compiles and
   * silently binds the wrong input to a field.
   */
  private FragmentShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout6, @NonNull EditText shippingAddressAddress1Input,
      @NonNull EditText shippingAddressAddress2Input, @NonNull EditText shippingAddressCityInput,
      @NonNull EditText shippingAddressCompanyInput, @NonNull EditText shippingAddressCountryInput,
      @NonNull EditText shippingAddressEmailInput, @NonNull EditText shippingAddressFirstnameInput,
      @NonNull LinearLayout shippingAddressInputFields, @NonNull TextView shippingAddressLabel,
      @NonNull EditText shippingAddressLastnameInput, @NonNull EditText shippingAddressPhoneInput,
      @NonNull EditText shippingAddressProvinceInput, @NonNull EditText shippingAddressZipInput) {
    // Each assignment must match its parameter by name; with so many EditText parameters, a
    // crossed assignment would not be caught by the compiler.
    this.rootView = rootView;
    this.linearLayout6 = linearLayout6;
    this.shippingAddressAddress1Input = shippingAddressAddress1Input;
    this.shippingAddressAddress2Input = shippingAddressAddress2Input;
    this.shippingAddressCityInput = shippingAddressCityInput;
    this.shippingAddressCompanyInput = shippingAddressCompanyInput;
    this.shippingAddressCountryInput = shippingAddressCountryInput;
    this.shippingAddressEmailInput = shippingAddressEmailInput;
    this.shippingAddressFirstnameInput = shippingAddressFirstnameInput;
    this.shippingAddressInputFields = shippingAddressInputFields;
    this.shippingAddressLabel = shippingAddressLabel;
    this.shippingAddressLastnameInput = shippingAddressLastnameInput;
    this.shippingAddressPhoneInput = shippingAddressPhoneInput;
    this.shippingAddressProvinceInput = shippingAddressProvinceInput;
    this.shippingAddressZipInput = shippingAddressZipInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no container: the root is inflated detached and without parent layout params.
   */
  public static FragmentShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; a true attachToParent
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in the order below, each storing its ID in id first. The first null
    // breaks out, so if only the zip input is absent, the thirteen earlier lookups succeed and the
    // exception names the zip input.
    missingId: {
      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.shipping_address_address1_input;
      // The cast throws ClassCastException if the view under this ID is not an EditText, for
      // example a plain TextView.
      EditText shippingAddressAddress1Input = (EditText) rootView.findViewById(id);
      if (shippingAddressAddress1Input == null) {
        break missingId;
      }

      id = R.id.shipping_address_address2_input;
      EditText shippingAddressAddress2Input = (EditText) rootView.findViewById(id);
      if (shippingAddressAddress2Input == null) {
        break missingId;
      }

      id = R.id.shipping_address_city_input;
      EditText shippingAddressCityInput = (EditText) rootView.findViewById(id);
      if (shippingAddressCityInput == null) {
        break missingId;
      }

      id = R.id.shipping_address_company_input;
      EditText shippingAddressCompanyInput = (EditText) rootView.findViewById(id);
      if (shippingAddressCompanyInput == null) {
        break missingId;
      }

      id = R.id.shipping_address_country_input;
      EditText shippingAddressCountryInput = (EditText) rootView.findViewById(id);
      if (shippingAddressCountryInput == null) {
        break missingId;
      }

      id = R.id.shipping_address_email_input;
      EditText shippingAddressEmailInput = (EditText) rootView.findViewById(id);
      if (shippingAddressEmailInput == null) {
        break missingId;
      }

      id = R.id.shipping_address_firstname_input;
      EditText shippingAddressFirstnameInput = (EditText) rootView.findViewById(id);
      if (shippingAddressFirstnameInput == null) {
        break missingId;
      }

      id = R.id.shipping_address_input_fields;
      LinearLayout shippingAddressInputFields = (LinearLayout) rootView.findViewById(id);
      if (shippingAddressInputFields == null) {
        break missingId;
      }

      id = R.id.shipping_address_label;
      // Cast to TextView, so any TextView subclass under this ID, EditText included, passes the
      // cast.
      TextView shippingAddressLabel = (TextView) rootView.findViewById(id);
      if (shippingAddressLabel == null) {
        break missingId;
      }

      id = R.id.shipping_address_lastname_input;
      EditText shippingAddressLastnameInput = (EditText) rootView.findViewById(id);
      if (shippingAddressLastnameInput == null) {
        break missingId;
      }

      id = R.id.shipping_address_phone_input;
      EditText shippingAddressPhoneInput = (EditText) rootView.findViewById(id);
      if (shippingAddressPhoneInput == null) {
        break missingId;
      }

      id = R.id.shipping_address_province_input;
      EditText shippingAddressProvinceInput = (EditText) rootView.findViewById(id);
      if (shippingAddressProvinceInput == null) {
        break missingId;
      }

      id = R.id.shipping_address_zip_input;
      EditText shippingAddressZipInput = (EditText) rootView.findViewById(id);
      if (shippingAddressZipInput == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order; the root is cast to LinearLayout only
      // here, after all children were found.
      return new FragmentShippingAddressBinding((LinearLayout) rootView, linearLayout6,
          shippingAddressAddress1Input, shippingAddressAddress2Input, shippingAddressCityInput,
          shippingAddressCompanyInput, shippingAddressCountryInput, shippingAddressEmailInput,
          shippingAddressFirstnameInput, shippingAddressInputFields, shippingAddressLabel,
          shippingAddressLastnameInput, shippingAddressPhoneInput, shippingAddressProvinceInput,
          shippingAddressZipInput);
    }
    // Reached only through a break; id names the first child in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
