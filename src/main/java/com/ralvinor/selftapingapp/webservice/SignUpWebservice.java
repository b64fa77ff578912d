/*
 * Creates an account from an email, a password, a first name and a last name, plus an
 * offlineAccess flag fixed at true, and reports the result through its RegisterCallBack. The body
 * is a JSON object built by hand and sent asynchronously through the shared Retrofit client. When
 * the network check fails the method returns with no request and no callback. A 2xx reply goes to
 * the success method, another code goes to the error method with a parsed ResponseError, and an
 * unreadable error body or a failed call goes to the failure method.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.SignUpResponse;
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

public class SignUpWebservice {

    RegisterCallBack registerCallBack;
    Context mContext;

    public SignUpWebservice(Context mContext, RegisterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
        this.mContext = mContext;
    }


    /**
     * Despite the EditText suffix, each parameter is a plain String copied straight into the body.
     * id fills two argument positions of signUp.
     */
    public void signUp(String emailEditText, String passwordEditText, String firstNameEditText, String lastNameEditText, String id) {

        if (!Utility.isNetworkAvailable(mContext)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        // A null name or password removes that key rather than writing null, following org.json
        // put semantics; the catch only prints, so a partial body would still be sent.
        try {
            jsonObject.put("email", emailEditText);
            jsonObject.put("password", passwordEditText);
            jsonObject.put("firstName", firstNameEditText);
            jsonObject.put("lastName", lastNameEditText);
            // offlineAccess is always true, and callers have no parameter to change it.
            jsonObject.put("offlineAccess", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The request carries only the body and id, with no client id or bearer token.
        Call<SignUpResponse> retrofitCall = apiInterface.signUp(body,id,id);

        retrofitCall.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");

                Gson gson = new GsonBuilder().create();

                // body() is the parsed SignUpResponse, and it can be null for a 2xx reply with no
                // content.
                if (response.isSuccessful()) {
                    SignUpResponse getSignUpResponse = response.body();
                    registerCallBack.onRegistrationSuccess(getSignUpResponse);
                } else {
                    try {
                        // Reading the error body consumes it; if that throws, the failure callback
                        // runs.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        registerCallBack.onRegistrationError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        registerCallBack.onRegistrationFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // The message handed over may be null.
                registerCallBack.onRegistrationFailure(t.getMessage());
            }
        });
    }

    public interface RegisterCallBack {
        void onRegistrationSuccess(SignUpResponse getSignUpResponse);

        void onRegistrationError(ResponseError responseError);

        void onRegistrationFailure(String message);
    }

}
