// Stand-in for play-services-wallet's PaymentsClient (Google Pay is a billing service and is not
// served): the payment sheet answers unpaid, as if the user paid nothing. Only test code sets
// paidWith, which makes the sheet answer paid with that PaymentData.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    /** Set by test code alone; null (unpaid) everywhere else. */
    public static PaymentData paidWith = null;

    PaymentsClient() {
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (paidWith == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        return Tasks.forResult(paidWith);
    }
}
