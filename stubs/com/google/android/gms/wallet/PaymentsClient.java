// Stand-in for com.google.android.gms.wallet.PaymentsClient (play-services-wallet, not served).
// Billing is not rebuilt: the client answers unpaid. isReadyToPay completes with false and
// loadPaymentData fails as a declined payment, so no card is charged. Only a test's own
// call to setTestPaymentResult makes it ready and lets loadPaymentData return that payment data;
// nothing in the app or the stand-ins calls it.
package com.google.android.gms.wallet;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    @Nullable
    private static volatile String testPaymentResult;

    PaymentsClient() {
    }

    /**
     * For tests only: the payment data JSON the next payment sheets return, or null (the default)
     * for the unpaid answer.
     */
    public static void setTestPaymentResult(@Nullable String paymentDataJson) {
        testPaymentResult = paymentDataJson;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(testPaymentResult != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String result = testPaymentResult;
        if (result == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                    "The payment was declined: payments are not available in this build")));
        }
        return Tasks.forResult(PaymentData.fromJson(result));
    }
}
