/*
 * Fetches video direction data for a piece of media over Retrofit and reports it through this
 * file's own StatusCallBack. getVideoDirection passes the caller's media, client, render-mode,
 * submission and job arguments together with the stored bearer token. It then enqueues the call
 * and returns at once. A 2xx body reaches onStatusSuccess and a parsed JSON error reaches
 * onStatusError. An unreadable error body or a transport failure reaches onStatusFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.VideoDirectionRespose;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetVideoDirectionWebservice {
    PreferenceManager mPreferenceManager;

    StatusCallBack statusCallBack;
    Context mContext;

    public interface StatusCallBack {
        void onStatusSuccess(VideoDirectionRespose response);

        void onStatusError(ResponseError error);

        void onStatusFailure(String msg);
    }

    public GetVideoDirectionWebservice(Context mContext, StatusCallBack statusCallBack) {
        this.statusCallBack = statusCallBack;
        this.mContext = mContext;
    }

    /**
     * All arguments are forwarded unchanged. The method only builds and enqueues the call, so
     * results arrive later through statusCallBack.
     */
    public void getVideoDirection(int mediaType, String mediaId, String clientId, String selfTapeRenderMode,
                                  String forSubmission, String jobId) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface jobListApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // The third argument is fixed to false, and jobId fills both of the last two parameters.
        // The access code is read from preferences at call time.
        Call<VideoDirectionRespose> call = jobListApiInterface.getVideoDirection(
                mediaType, mediaId, false, clientId, selfTapeRenderMode, forSubmission, "bearer " + mPreferenceManager.getAccessCode(),
                jobId, jobId);
        call.enqueue(new Callback<VideoDirectionRespose>() {
            @Override
            public void onResponse(Call<VideoDirectionRespose> call, Response<VideoDirectionRespose> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                Gson gson = new GsonBuilder().create();
                // A 2xx with no content gives a null body, and that null goes to onStatusSuccess
                // unchanged.
                if (response.isSuccessful()) {
                    VideoDirectionRespose responseObj = response.body();
                    statusCallBack.onStatusSuccess(responseObj);
                } else {
                    ResponseError mError;
                    String strError;
                    try {
                        // The error body can be read only once. Text that does not fit
                        // ResponseError raises JsonParseException, which leads to the failure
                        // path.
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);
                        statusCallBack.onStatusError(mError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // The localized data_err_msg is sent instead of the exception text.
                        statusCallBack.onStatusFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoDirectionRespose> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                // getMessage can be null, and the callback receives it as it is.
                statusCallBack.onStatusFailure(t.getMessage());
            }
        });
    }

}
