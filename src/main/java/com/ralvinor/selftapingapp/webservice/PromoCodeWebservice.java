/*
 * Checks a promo code for a client and reports through ChoosePlanCallBack. getPromoDetails
 * enqueues the call without sending any access token and returns at once. A success reply hands
 * VerifyPromoResponse to onPromoApplySuccess. A readable error body is parsed by Gson into a
 * ResponseError for onPromoError, and a transport failure sends the exception message to
 * onPromoFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.VerifyPromoResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoCodeWebservice {
    /**
     * Set once in the constructor, and all three outcomes of getPromoDetails are delivered to it.
     */
    ChoosePlanCallBack callBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public PromoCodeWebservice(Context mContext, ChoosePlanCallBack choosePlanCallBack) {
        this.callBack = choosePlanCallBack;
        this.mContext = mContext;
    }

    public void getPromoDetails(String clientId, String promoCode) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // clientId fills two argument positions, and promoCode is the code being checked.
        Call<VerifyPromoResponse> call = apiInterface.verifyPromoCodeDetail(clientId, clientId, promoCode);
        call.enqueue(new Callback<VerifyPromoResponse>() {
            @Override
            public void onResponse(Call<VerifyPromoResponse> call, Response<VerifyPromoResponse> response) {
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    VerifyPromoResponse responseModal = response.body();
                    callBack.onPromoApplySuccess(responseModal);
                } else {
                    ResponseError responseError = null;
                    try {
                        // The error text is read with string() and mapped onto ResponseError.
                        // onPromoError runs only after that read completes.
                        responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        callBack.onPromoError(responseError);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyPromoResponse> call, Throwable t) {
                // Transport-level failures pass on the throwable's message, which may be null.
                callBack.onPromoFailure(t.getMessage());
            }
        });
    }

    /**
     * Success receives the parsed promo details, Error the server's error object, and Failure a
     * plain message.
     */
    public interface ChoosePlanCallBack {
        void onPromoApplySuccess(VerifyPromoResponse response);

        void onPromoFailure(String errorMessage);

        void onPromoError(ResponseError response);
    }
}
