/*
 * Shipping address form whose inputs are filled from outside through setupData. setupData wraps
 * the eleven values in an AddressFragmentSetupDataRunnable posted to the activity's UI thread, and
 * fillForm is the method here that writes them into the inputs. The binding created in
 * onCreateView is what fillForm writes to, so filling only works after the view exists.
 */
package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.databinding.FragmentShippingAddressBinding;

/**
 * The shipping address form on fragment_shipping_address. setupData fills it on the UI thread,
 * so it may be called from any thread once the view exists.
 */
public class AddressFragment extends AbsFragment {

    /**
     * Set in onCreateView; fillForm dereferences it.
     */
    private FragmentShippingAddressBinding mViewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentShippingAddressBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    public void setupData(String email, String firstName, String lastName, String company,
                          String address1, String address2, String city, String zip,
                          String province, String country, String phone) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so the fragment must be attached when this is called.
        requireActivity().runOnUiThread(new AddressFragmentSetupDataRunnable(this, email, firstName,
                lastName, company, address1, address2, city, zip, province, country, phone));
    }

    /**
     * Touches views directly, so it has to run on the UI thread. Each value goes to the input of
     * the matching name, and a null value leaves that input empty.
     */
    void fillForm(String email, String firstName, String lastName,
                  String company, String address1, String address2,
                  String city, String zip, String province,
                  String country, String phone) {
        mViewBinding.shippingAddressEmailInput.setText(email);
        mViewBinding.shippingAddressFirstnameInput.setText(firstName);
        mViewBinding.shippingAddressLastnameInput.setText(lastName);
        mViewBinding.shippingAddressCompanyInput.setText(company);
        mViewBinding.shippingAddressAddress1Input.setText(address1);
        mViewBinding.shippingAddressAddress2Input.setText(address2);
        mViewBinding.shippingAddressCityInput.setText(city);
        mViewBinding.shippingAddressZipInput.setText(zip);
        mViewBinding.shippingAddressProvinceInput.setText(province);
        mViewBinding.shippingAddressCountryInput.setText(country);
        mViewBinding.shippingAddressPhoneInput.setText(phone);
    }
}
