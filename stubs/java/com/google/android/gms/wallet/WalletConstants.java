// Stand-in for play-services-wallet's WalletConstants (Google Pay is a billing service and is not
// served): the constants the payment request uses.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;
    public static final int TOTAL_PRICE_STATUS_FINAL = 3;
}
