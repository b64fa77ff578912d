/*
 * Sends a password change request and reports the result through ChangePasswordCallBack. A 2xx
 * reply yields the parsed LoginResponse. Any other status yields a ResponseError parsed from the
 * error body. A failed call, or an error body that can't be read, yields a message. The caller
 * builds the service with a Context and a callback, then calls changePassword, which enqueues the
 * request and returns at once. The bearer token comes from the access code held by
 * PreferenceManager, read when each request is built.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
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

public class ChangePasswordWebservice {
    ChangePasswordCallBack changePasswordCallBack;
    PreferenceManager mPreferenceManager;


    Context mContext;

    /**
     * Results arrive here from the Retrofit callback, after changePassword has already returned.
     */
    public interface ChangePasswordCallBack {
        void onChangePasswordSuccess(LoginResponse loginResponse);

        void onChangePasswordError(ResponseError responseErrormainProjects);

        void onChangePasswordFailure(String getMessage);
    }

    public ChangePasswordWebservice(Context mContext,ChangePasswordCallBack changePasswordCallBack) {
        this.changePasswordCallBack = changePasswordCallBack;
        this.mContext = mContext;
    }

    public void changePassword(String oldPassword, String newPassword,String userId) {
        // Built on every call, so the token sent below is whatever is stored at that moment.
        mPreferenceManager = new PreferenceManager(mContext);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldPassword", oldPassword);
            jsonObject.put("newPassword", newPassword);
            // offlineAccess is always sent as true. If a put ever threw, the trace is printed and
            // the request still goes out with the keys added so far.
            jsonObject.put("offlineAccess", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is sent as an application/json body, and the token gets the lowercase
        // prefix "bearer ".
        RetroFitClient.getClient().create(RetroFitApiInterface.class).changePassword(
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()),"bearer "+mPreferenceManager.getAccessCode(),userId,userId).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    LoginResponse loginResponse =response.body();
                    changePasswordCallBack.onChangePasswordSuccess(loginResponse);
                } else {
                    // An unreadable error body is logged, and then the failure callback gets the
                    // generic message.
                    try {
                        // Gson returns null for an empty error body, so onChangePasswordError can
                        // receive null.
                        ResponseError responseErrormainProjects = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        changePasswordCallBack.onChangePasswordError(responseErrormainProjects);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        changePasswordCallBack.onChangePasswordFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // The throwable's message is passed as is and may be null.
                changePasswordCallBack.onChangePasswordFailure(t.getMessage());
            }
        });
    }

}
