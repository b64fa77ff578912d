/*
 * Starts a password reset by email or by phone number and reports the result asynchronously to a
 * ForgotPassCallBack. forgotPassword builds a JSON body whose fields depend on isemail, picks the
 * matching endpoint and enqueues the call. Success is decided by the success flag in the parsed
 * body, not by the HTTP status alone. The transport-failure path tries to read the throwable's
 * message as a ResponseError before falling back to a plain failure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.webserviceModel.ForgotPassResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassWebservice {

    ForgotPassCallBack forgotPassCallBack;
    Context mContext;


    public ForgotPassWebservice(Context context, ForgotPassCallBack forgotPassCallBack) {
        this.forgotPassCallBack = forgotPassCallBack;
        this.mContext = context;
    }


    public void forgotPassword(String emailOrPhone, String username, boolean isemail, String tag) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The email branch also sends firstName and a userType of 8; the phone branch sends
            // only the number and an isMobile flag.
            if (isemail) {

                jsonObject.put("email", emailOrPhone);
                jsonObject.put("firstName", username);
                jsonObject.put("userType", 8);

            } else {
                jsonObject.put("phoneNumber", emailOrPhone);
                jsonObject.put("isMobile", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<ForgotPassResponse> forgotPassResponseCall;

        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // isemail selects both the body shape above and the endpoint, so the two choices must stay
        // in step.
        if (isemail) {
            forgotPassResponseCall = rfai.forgotPassword(requestBody, tag, tag);
        } else {
            forgotPassResponseCall = rfai.forgotPasswordByPhone(requestBody, tag, tag);
        }

        forgotPassResponseCall.enqueue(new Callback<ForgotPassResponse>() {
            @Override
            public void onResponse(Call<ForgotPassResponse> call, Response<ForgotPassResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();

                ForgotPassResponse forgotPassResponse = response.body();
                // An unsuccessful response has no body and is reported as a failure
                boolean success = forgotPassResponse != null && forgotPassResponse.success;
                // A 2xx body whose success flag is false is handled the same as a missing body.
                if (success) {
                    forgotPassCallBack.onForgotPassSuccess(forgotPassResponse);
                } else {
                    // These failures carry an empty message, so the listener has no server text to
                    // show; onForgotPassError is never called from this method.
                    forgotPassCallBack.onForgotPassFailure("");
                }

            }

            @Override
            public void onFailure(Call<ForgotPassResponse> call, Throwable t) {

                Gson gson = new Gson();
                ResponseError responseError = null;
                try {
                    // A null message makes Gson return null, and text that is not a JSON object
                    // usually throws; both lead to the failure branch, so only a message holding
                    // ResponseError JSON reaches onForgotPassError.
                    responseError = gson.fromJson(t.getMessage(), ResponseError.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (responseError != null) {
                    forgotPassCallBack.onForgotPassError(responseError);
                } else {
                    // A null message is replaced by an empty string, so the listener gets no null
                    // here.
                    forgotPassCallBack.onForgotPassFailure(t.getMessage() != null ? t.getMessage() : "");
                }
            }
        });
    }


    public interface ForgotPassCallBack {
        void onForgotPassSuccess(ForgotPassResponse forgotPassResponse);

        void onForgotPassError(ResponseError error);

        void onForgotPassFailure(String msg);
    }
}
