// Stand-in for play-services-identity's UserAddress (returned by Google Pay, a billing service
// that is not served): the shipping or billing address of a paid answer, which only test code
// builds since the stand-in sheet answers unpaid.
package com.google.android.gms.identity.intents.model;

import java.io.Serializable;

public final class UserAddress implements Serializable {

    private final String mName;
    private final String mCompanyName;
    private final String mAddress1;
    private final String mAddress2;
    private final String mLocality;
    private final String mAdministrativeArea;
    private final String mCountryCode;
    private final String mPostalCode;
    private final String mPhoneNumber;

    public UserAddress(String name, String companyName, String address1, String address2, String locality,
                       String administrativeArea, String countryCode, String postalCode, String phoneNumber) {
        mName = name;
        mCompanyName = companyName;
        mAddress1 = address1;
        mAddress2 = address2;
        mLocality = locality;
        mAdministrativeArea = administrativeArea;
        mCountryCode = countryCode;
        mPostalCode = postalCode;
        mPhoneNumber = phoneNumber;
    }

    public String getName() {
        return mName;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getLocality() {
        return mLocality;
    }

    public String getAdministrativeArea() {
        return mAdministrativeArea;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
