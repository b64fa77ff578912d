/*
 * Registers an account from an email and password by building a two-field JSON body, posting it
 * and reporting through RegisterCallBack. When Utility reports no network, nothing is sent and no
 * callback runs. A 2xx reply passes a parsed RegisterFlowResponse, another code passes a
 * ResponseError parsed from the error body, and a message string is passed when that body cannot
 * be read or parsed or when the request itself fails.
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

public class SignUpNewWebservice {

    RegisterCallBack registerCallBack;
    Context mContext;

    public SignUpNewWebservice(Context mContext, RegisterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
        this.mContext = mContext;
    }


    /**
     * Returns immediately, and the result arrives later on the callback given at construction. id
     * is forwarded in two argument positions of signUpNew.
     */
    public void signUp(String email, String password, String id) {

        if (!Utility.isNetworkAvailable(mContext)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        // Android's org.json put removes a key whose value is null, so a null email or password
        // leaves that field out of the body instead of sending null.
        try {
            jsonObject.put("email", email);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Only the body and id are passed; no client id or bearer token from PreferenceManager is
        // attached to this call.
        Call<RegisterFlowResponse> retrofitCall = apiInterface.signUpNew(body,id,id);

        retrofitCall.enqueue(new Callback<RegisterFlowResponse>() {
            @Override
            public void onResponse(Call<RegisterFlowResponse> call, Response<RegisterFlowResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");

                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful()) {
                    RegisterFlowResponse getSignUpResponse = response.body();
                    registerCallBack.onRegistrationSuccess(getSignUpResponse);
                } else {
                    try {
                        // string() consumes the error body; if it throws, the failure callback runs.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        registerCallBack.onRegistrationError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        registerCallBack.onRegistrationFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterFlowResponse> call, Throwable t) {
                // Transport errors arrive here with no HTTP status, and getMessage may be null.
                registerCallBack.onRegistrationFailure(t.getMessage());
            }
        });
    }

    public interface RegisterCallBack {
        void onRegistrationSuccess(RegisterFlowResponse getSignUpResponse);

        void onRegistrationError(ResponseError responseError);

        void onRegistrationFailure(String message);
    }

}
