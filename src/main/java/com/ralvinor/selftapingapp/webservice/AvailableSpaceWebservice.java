/*
 * Asks the backend how much space is available for a job and reports the result to an
 * AvailableCallBack. The constructor saves the Context and callback. getAvailableSpace then queues
 * a Retrofit request and returns before any reply arrives. The request carries the job id, the
 * request origin, a version string, the "bearer "-prefixed access code and the query. A 2xx reply
 * hands over an AvailableSpaceResponse. Another status goes to the error branch, which parses the
 * error body. A transport failure hands over the exception message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.AvailableSpaceResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableSpaceWebservice {
    Context mContext;
    PreferenceManager mPreferenceManager;
    AvailableCallBack availableCallBack;

    public AvailableSpaceWebservice(Context mContext,
                                    AvailableCallBack availableCallBack) {
        this.availableCallBack = availableCallBack;
        this.mContext = mContext;
    }

    /**
     * Arguments are passed in the order received: jobId, initialRequestFrom and version, then the
     * token, then query twice. No client id is sent.
     */
    public void getAvailableSpace(int jobId, String initialRequestFrom, String version, String query) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<AvailableSpaceResponse> call = rfai.getAvailableSpace(
                jobId, initialRequestFrom, version,
                "bearer " + mPreferenceManager.getAccessCode(),
                query, query);
        call.enqueue(new Callback<AvailableSpaceResponse>() {
            @Override
            public void onResponse(Call<AvailableSpaceResponse> call, Response<AvailableSpaceResponse> response) {
                // Prints the Response, which shows the status code, then the error body, which is
                // null on 2xx.
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // Statuses 200–299 lead here; a 2xx reply without a body gives a null
                // AvailableSpaceResponse.
                if (response.isSuccessful()) {

                    AvailableSpaceResponse availableSpace = response.body();
                    availableCallBack.onAvailableSpaceSuccess(availableSpace);

                } else {

                    // Stays null if reading or parsing the error body throws, or if the body is
                    // empty.
                    ResponseError error = null;
                    try {
                        // The error body is consumed by string() and cannot be read a second time.
                        error = gson.fromJson(response.errorBody().string(), ResponseError.class);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        availableCallBack.onAvailableSpaceFailure(mContext.getString(R.string.data_err_msg));
                    }

                    availableCallBack.onAvailableSpaceError(error);

                }
            }

            @Override
            public void onFailure(Call<AvailableSpaceResponse> call, Throwable t) {
                // Receives I/O errors and cancellations; t.getMessage() may be null.
                availableCallBack.onAvailableSpaceFailure(t.getMessage());
            }
        });


    }


    /**
     * Implemented by callers of getAvailableSpace to receive the available-space result, a server
     * error, or a failure message.
     */
    public interface AvailableCallBack {
        void onAvailableSpaceSuccess(AvailableSpaceResponse availableSpace);

        void onAvailableSpaceError(ResponseError responseError);

        void onAvailableSpaceFailure(String message);
    }
}
