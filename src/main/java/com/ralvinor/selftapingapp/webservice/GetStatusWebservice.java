/*
 * Fetches a status record for a project id over Retrofit and reports the outcome through the
 * StatusCallBack given at construction. getStatus builds the call, enqueues it and returns at
 * once. The response handler sends a 2xx body to onStatusSuccess and a parsed JSON error body to
 * onStatusError. An unreadable error body or a transport failure goes to onStatusFailure. The
 * request carries no bearer token.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.StatusResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetStatusWebservice {
    PreferenceManager mPreferenceManager;

    StatusCallBack statusCallBack;
    Context mContext;

    /**
     * Success carries the parsed body, error carries the server's JSON error payload, and failure
     * carries a message string meant for display.
     */
    public interface StatusCallBack {
        void onStatusSuccess(StatusResponse response);

        void onStatusError(ResponseError error);

        void onStatusFailure(String msg);
    }

    public GetStatusWebservice(Context mContext, StatusCallBack statusCallBack) {
        this.statusCallBack = statusCallBack;
        this.mContext = mContext;
    }

    public void getStatus(String projectId) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface jobListApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // projectId fills both string parameters of the interface method.
        Call<StatusResponse> call = jobListApiInterface.getStatus(
                projectId, projectId);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                Gson gson = new GsonBuilder().create();
                // isSuccessful is true for HTTP 2xx codes. For a 2xx with no content, body() is
                // null and that null is passed on unchanged.
                if (response.isSuccessful()) {
                    StatusResponse responseObj = response.body();
                    statusCallBack.onStatusSuccess(responseObj);
                } else {
                    ResponseError mError;
                    String strError;
                    try {
                        // The whole error body is read as a string. An OkHttp ResponseBody can be
                        // consumed only once, so this is its single read. Text that does not fit
                        // ResponseError raises JsonParseException and lands in the catch.
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);
                        statusCallBack.onStatusError(mError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Reports the localized data_err_msg resource, not the exception text.
                        statusCallBack.onStatusFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                // The throwable's message is passed as it is and can be null.
                statusCallBack.onStatusFailure(t.getMessage());
            }
        });
    }

}
