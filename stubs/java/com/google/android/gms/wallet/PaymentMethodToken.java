// Stand-in for play-services-wallet's PaymentMethodToken (Google Pay is a billing service and is
// not served): the payment token of a paid answer.
package com.google.android.gms.wallet;

import java.io.Serializable;

public final class PaymentMethodToken implements Serializable {

    private final String mToken;

    public PaymentMethodToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
