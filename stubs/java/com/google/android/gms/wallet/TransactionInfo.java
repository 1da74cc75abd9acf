// Stand-in for play-services-wallet's TransactionInfo (Google Pay is a billing service and is not
// served): the price a payment request asks for.
package com.google.android.gms.wallet;

public final class TransactionInfo {

    String totalPrice;
    int totalPriceStatus;
    String currencyCode;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final TransactionInfo mInfo = new TransactionInfo();

        public Builder setTotalPrice(String totalPrice) {
            mInfo.totalPrice = totalPrice;
            return this;
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            mInfo.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            mInfo.currencyCode = currencyCode;
            return this;
        }

        public TransactionInfo build() {
            return mInfo;
        }
    }
}
