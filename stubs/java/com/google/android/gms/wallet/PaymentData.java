// Stand-in for play-services-wallet's PaymentData (Google Pay is a billing service and is not
// served): what a paid payment sheet answers. The stand-in sheet answers unpaid, so only test
// code builds one.
package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.identity.intents.model.UserAddress;

import java.io.Serializable;

public final class PaymentData implements Serializable {

    private static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String mEmail;
    private final CardInfo mCardInfo;
    private final PaymentMethodToken mPaymentMethodToken;
    private final UserAddress mShippingAddress;

    public PaymentData(String email, CardInfo cardInfo, PaymentMethodToken paymentMethodToken, UserAddress shippingAddress) {
        mEmail = email;
        mCardInfo = cardInfo;
        mPaymentMethodToken = paymentMethodToken;
        mShippingAddress = shippingAddress;
    }

    public static PaymentData getFromIntent(Intent data) {
        return data == null ? null : (PaymentData) data.getSerializableExtra(EXTRA_PAYMENT_DATA);
    }

    void putInto(Intent data) {
        data.putExtra(EXTRA_PAYMENT_DATA, this);
    }

    public String getEmail() {
        return mEmail;
    }

    public CardInfo getCardInfo() {
        return mCardInfo;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return mPaymentMethodToken;
    }

    public UserAddress getShippingAddress() {
        return mShippingAddress;
    }
}
