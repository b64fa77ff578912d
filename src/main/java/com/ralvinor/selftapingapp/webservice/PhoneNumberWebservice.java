/*
 * Adds and verifies a phone number for an account during registration, and reports through
 * RegisterCallBack. Both methods first check network availability and return with no callback at
 * all when it is missing. Each builds a JSON body holding only the phone number and sends it with
 * requestId in two argument positions and without any access token, then enqueues the call.
 * Success and readable error replies go to onRegistrationSuccess and onRegistrationError.
 * Transport failures and unreadable error bodies go to onRegistrationFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneNumberWebservice {
    /**
     * Shared by addPhoneNumber and verifyPhoneNumber; both report through the same three methods
     * with the same response types.
     */
    RegisterCallBack registerCallBack;
    Context mContext;

    public PhoneNumberWebservice(Context mContext, RegisterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
        this.mContext = mContext;
    }

    /**
     * Registers phoneNumber for the account named by accountId. The result arrives later through
     * registerCallBack.
     */
    public void addPhoneNumber(String accountId, String phoneNumber, String requestId) {
        // Without a network this returns immediately and no callback ever runs, so a caller
        // waiting for a result must check connectivity itself.
        if (!Utility.isNetworkAvailable(mContext)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The body becomes {"phone": phoneNumber}. JSONException is a checked exception, which
            // is why the catch is there.
            jsonObject.put("phone", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // accountId identifies the account. No bearer access code is sent with this request,
        // unlike the token-based services.
        Call<RegisterFlowResponse> call = apiInterface.addPhoneNumber(accountId, RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()), requestId, requestId);
        call.enqueue(new Callback<RegisterFlowResponse>() {
            @Override
            public void onResponse(Call<RegisterFlowResponse> call, Response<RegisterFlowResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    RegisterFlowResponse responseModal = response.body();
                    registerCallBack.onRegistrationSuccess(responseModal);
                } else {
                    // The error callback runs only if the error body can be read; otherwise the
                    // failure callback gets the generic message.
                    ResponseError responseError = null;
                    try {
                        responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        registerCallBack.onRegistrationError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        registerCallBack.onRegistrationFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterFlowResponse> call, Throwable t) {
                // Network or conversion failures reach the failure callback with the throwable's
                // message, which can be null.
                registerCallBack.onRegistrationFailure(t.getMessage());
            }
        });

    }

    /**
     * Confirms phoneNumber for the account using the code the user received. verificationCode is
     * passed as its own argument and is not put in the JSON body.
     */
    public void verifyPhoneNumber(String accountId, String phoneNumber, String verificationCode, String requestId) {
        // As in addPhoneNumber, missing connectivity ends the method silently with no callback.
        if (!Utility.isNetworkAvailable(mContext)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The call is enqueued without keeping a reference, so this class has no way to cancel it
        // later.
        apiInterface.verifyPhoneNumber(accountId, verificationCode, RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()), requestId, requestId).enqueue(new Callback<RegisterFlowResponse>() {
            @Override
            public void onResponse(Call<RegisterFlowResponse> call, Response<RegisterFlowResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    RegisterFlowResponse responseModal = response.body();
                    registerCallBack.onRegistrationSuccess(responseModal);
                } else {
                    // As with adding a number, an unreadable error body ends the request with the
                    // failure callback.
                    ResponseError responseError = null;
                    try {
                        responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        registerCallBack.onRegistrationError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        registerCallBack.onRegistrationFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterFlowResponse> call, Throwable t) {
                // Transport failures report the throwable's message, exactly as in addPhoneNumber.
                registerCallBack.onRegistrationFailure(t.getMessage());
            }
        });

    }

    /**
     * onRegistrationError carries the server's parsed error object, while onRegistrationFailure
     * carries only a text message.
     */
    public interface RegisterCallBack {
        void onRegistrationSuccess(RegisterFlowResponse registerFlowResponse);

        void onRegistrationFailure(String errorMessage);

        void onRegistrationError(ResponseError registerFlowResponse);
    }


}
