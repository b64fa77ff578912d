/*
 * Fetches the details of one media item by id and isPrivate flag, for the stored client id. The
 * outcome goes to the MediaDetailsCallBack set in the constructor. getMediaDetails enqueues a
 * Retrofit call and returns. The anonymous Callback later calls exactly one listener method:
 * success with the MediaDetails body, error with the parsed ResponseError, or failure with a
 * message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.MediaDetails;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMediaDetailsWebservice {

    /**
     * Invoked from every response path without a null check.
     */
    MediaDetailsCallBack mediaDetailsCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface MediaDetailsCallBack {

        public void onMediaDetailsSuccess(MediaDetails openBreackDownModel);

        public void onMediaDetailsFailure(String responce);

        public void onMediaDetailsError(ResponseError responceError);
    }

    public GetMediaDetailsWebservice(Context context, MediaDetailsCallBack callBack) {
        mediaDetailsCallBack = callBack;
        mContext = context;
    }

    public void getMediaDetails(int id, boolean isPrivate, String pageNoSize) {
        // Created per request, so the client id and access code read next are the current stored
        // values.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // pageNoSize is passed twice, to two separate parameters.
        Call<MediaDetails> call = apiInterface.getMediaDetails(mPreferenceManager.getClientId(),id, isPrivate,
                "bearer " + mPreferenceManager.getAccessCode(), pageNoSize, pageNoSize);
        call.enqueue(new Callback<MediaDetails>() {
            @Override
            public void onResponse(Call<MediaDetails> call, Response<MediaDetails> response) {
                System.out.println("Media webservice call = [" + call + "], response = [" + response + "]");
                Gson gson = new GsonBuilder().create();
                // A 2xx status leads here. The body may be null and is passed on unchecked.
                if (response.isSuccessful()) {
                    MediaDetails openBreackDownModel = response.body();
                    mediaDetailsCallBack.onMediaDetailsSuccess(openBreackDownModel);

                } else {
                    try {
                        // An empty error body parses to null, so onMediaDetailsError can receive
                        // null.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        mediaDetailsCallBack.onMediaDetailsError(responseError);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Read errors and JSON errors use the localized data_err_msg string.
                        mediaDetailsCallBack.onMediaDetailsFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<MediaDetails> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");

                // Transport failures forward the throwable's message, which may be null.
                mediaDetailsCallBack.onMediaDetailsFailure(t.getMessage());
            }
        });

    }
}
