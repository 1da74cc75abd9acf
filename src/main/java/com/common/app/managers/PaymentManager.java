package com.common.app.managers;

import android.app.Activity;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.util.Locale;

/**
 * The cart's Google Pay: builds the payment request for the cart total, starts the payment sheet
 * and closes the client when the cart goes. The sheet's answer comes back to the activity's
 * onActivityResult under LOAD_PAYMENT_DATA_REQUEST_CODE.
 */
public class PaymentManager {

    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 110;

    private PaymentsClient mPaymentsClient;
    private PaymentDataRequest mPaymentDataRequest;

    public PaymentManager(Activity activity) {
        mPaymentsClient = Wallet.getPaymentsClient(activity,
                new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_TEST).build());
    }

    /**
     * Asks for the cart total in the shop's currency, with the email and shipping address that the
     * checkout needs.
     */
    public PaymentManager createPaymentDataRequest() {
        DataManager dataManager = DataManager.getInstance();
        TransactionInfo transactionInfo = TransactionInfo.newBuilder()
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(String.format(Locale.US, "%.2f", dataManager.getProductsPrice()))
                .setCurrencyCode(dataManager.getShopCurrency())
                .build();
        mPaymentDataRequest = PaymentDataRequest.newBuilder()
                .setTransactionInfo(transactionInfo)
                .setEmailRequired(true)
                .setShippingAddressRequired(true)
                .build();
        return this;
    }

    public void placePayment(Activity activity) {
        AutoResolveHelper.resolveTask(mPaymentsClient.loadPaymentData(mPaymentDataRequest), activity,
                LOAD_PAYMENT_DATA_REQUEST_CODE);
    }

    public void closeConnection() {
        mPaymentsClient = null;
    }
}
