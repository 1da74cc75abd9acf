// Stand-in for play-services-wallet's PaymentDataRequest (Google Pay is a billing service and is
// not served): what the payment sheet is asked for.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {

    TransactionInfo transactionInfo;
    boolean emailRequired;
    boolean shippingAddressRequired;

    private PaymentDataRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentDataRequest mRequest = new PaymentDataRequest();

        public Builder setTransactionInfo(TransactionInfo transactionInfo) {
            mRequest.transactionInfo = transactionInfo;
            return this;
        }

        public Builder setEmailRequired(boolean emailRequired) {
            mRequest.emailRequired = emailRequired;
            return this;
        }

        public Builder setShippingAddressRequired(boolean shippingAddressRequired) {
            mRequest.shippingAddressRequired = shippingAddressRequired;
            return this;
        }

        public PaymentDataRequest build() {
            return mRequest;
        }
    }
}
