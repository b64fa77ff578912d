/*
 * Logs the current session out over Retrofit, sending the stored bearer token and the MAC address,
 * and reports through LogoutCallBack. logout enqueues the call and returns at once. Any 2xx status
 * counts as success, and onLogoutSuccess carries no data. A parsed JSON error goes to
 * onLogoutError, and an unreadable error body or a transport failure goes to onLogoutFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutWebservice {
    PreferenceManager mPreferenceManager;

    LogoutCallBack logoutCallBack;
    Context mContext;

    public interface LogoutCallBack {
        void onLogoutSuccess();

        void onLogoutError(ResponseError error);

        void onLogoutFailure(String msg);
    }

    public LogoutWebservice(Context mContext, LogoutCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
        this.mContext = mContext;
    }

    public void logout(String mac_address) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface logoutApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The access code is read from preferences when the call is built. mac_address fills both
        // of the last two parameters.
        Call<ResponseBody> call = logoutApiInterface.logout("bearer " + mPreferenceManager.getAccessCode(), mac_address, mac_address);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // The response body is not read on success. Only the 2xx status decides the
                    // outcome.
                    logoutCallBack.onLogoutSuccess();
                } else {
                    ResponseError mError;
                    String strError;
                    try {
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);
                        logoutCallBack.onLogoutError(mError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Reading or parsing problems are reported with the localized
                        // data_err_msg.
                        logoutCallBack.onLogoutFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable's message can be null and is passed on unchanged.
                logoutCallBack.onLogoutFailure(t.getMessage());
            }
        });
    }

}
