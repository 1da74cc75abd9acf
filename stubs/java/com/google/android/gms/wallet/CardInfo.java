// Stand-in for play-services-wallet's CardInfo (Google Pay is a billing service and is not
// served): the card of a paid answer, with its billing address.
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

import java.io.Serializable;

public final class CardInfo implements Serializable {

    private final UserAddress mBillingAddress;

    public CardInfo(UserAddress billingAddress) {
        mBillingAddress = billingAddress;
    }

    public UserAddress getBillingAddress() {
        return mBillingAddress;
    }
}
