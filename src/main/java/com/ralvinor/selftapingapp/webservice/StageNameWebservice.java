/*
 * Saves a first, middle and last name for a user by posting a three-field JSON object, and reports
 * back through RegisterCallBack, passing a RegisterFlowResponse on success. A failed network check
 * returns early, with no request and no callback. Other HTTP codes are parsed into ResponseError
 * for the error method, while a malformed or unreadable error body and a transport failure reach
 * the failure method with a message.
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

public class StageNameWebservice {

    RegisterCallBack registerCallBack;
    Context mContext;

    public StageNameWebservice(Context mContext, RegisterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
        this.mContext = mContext;
    }


    /**
     * userId and id, which is given twice, are passed straight through to saveStageName; no
     * credentials from PreferenceManager are attached.
     */
    public void saveStageName(String userId, String firstName, String middleName, String lastName,String id) {

        if (!Utility.isNetworkAvailable(mContext)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        // A null middleName, for example, removes that key, so the body then holds only firstName
        // and lastName; if put throws, the exception is only printed and the request still goes
        // out.
        try {
            jsonObject.put("firstName", firstName);
            jsonObject.put("middleName", middleName);
            jsonObject.put("lastName", lastName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<RegisterFlowResponse> retrofitCall = apiInterface.saveStageName(userId,body,id,id);

        retrofitCall.enqueue(new Callback<RegisterFlowResponse>() {
            @Override
            public void onResponse(Call<RegisterFlowResponse> call, Response<RegisterFlowResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");

                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful()) {
                    // body() can be null for a 2xx reply without content, and the listener
                    // receives it as is.
                    RegisterFlowResponse getSignUpResponse = response.body();
                    registerCallBack.onRegistrationSuccess(getSignUpResponse);
                } else {
                    try {
                        // The error body can be read only once; if reading it throws, the failure
                        // callback runs.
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
                // Called for exceptions raised before any status arrives; the message can be null.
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
