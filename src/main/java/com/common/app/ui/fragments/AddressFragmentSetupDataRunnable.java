/*
 * Defers an address form fill: the constructor only stores a fragment and eleven address strings,
 * and run() later hands them all to AddressFragment.fillForm in one call.
 */
package com.common.app.ui.fragments;

/**
 * Holds an AddressFragment and the address that setupData was given. When run, it fills the
 * fragment's form with that address.
 */
public final class AddressFragmentSetupDataRunnable implements Runnable {
    public final AddressFragment addressFragment;
    public final String email;
    public final String country;
    public final String phone;
    public final String firstName;
    public final String lastName;
    public final String company;
    public final String address1;
    public final String address2;
    public final String city;
    public final String zip;
    public final String province;

    /**
     * Parameter order matches the fillForm argument order, not the field declaration order, where
     * country and phone come second; every argument is a String, so swapped arguments still
     * compile.
     */
    public AddressFragmentSetupDataRunnable(AddressFragment addressFragment, String email, String firstName, String lastName, String company, String address1, String address2, String city, String zip, String province, String country, String phone) {
        this.addressFragment = addressFragment;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.company = company;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.zip = zip;
        this.province = province;
        this.country = country;
        this.phone = phone;
    }

    @Override
    public final void run() {
        // Passes the fields in constructor order; null values go straight through to fillForm
        // unchanged.
        this.addressFragment.fillForm(this.email, this.firstName, this.lastName, this.company, this.address1, this.address2, this.city, this.zip, this.province, this.country, this.phone);
    }
}
