/*
 * Fetches the media list for the client id stored in preferences, and reports through
 * MediaCallBack. getMedia sends that client id with the bearer token and the MAC address, enqueues
 * the call and returns at once. A 2xx list goes to onMediaSuccess and a parsed JSON error body to
 * onMediaError. An unreadable error body or a transport failure goes to onMediaFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaWebservice {
    PreferenceManager mPreferenceManager;

    MediaCallBack mediaCallBack;
    Context mContext;

    public interface MediaCallBack {
        void onMediaSuccess(List<MediaResponse> mediaList);

        void onMediaError(ResponseError error);

        void onMediaFailure(String msg);
    }

    public MediaWebservice(Context mContext, MediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
        this.mContext = mContext;
    }

    public void getMedia(String macAddess) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface jobListApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // The client id and access code are both read from preferences each time the call is
        // built. macAddess fills both of the last two parameters.
        Call<List<MediaResponse>> call = jobListApiInterface.getMedia(mPreferenceManager.getClientId(),
                "bearer " + mPreferenceManager.getAccessCode(), macAddess, macAddess);
        call.enqueue(new Callback<List<MediaResponse>>() {
            @Override
            public void onResponse(Call<List<MediaResponse>> call, Response<List<MediaResponse>> response) {
                System.out.println("Media webservice call = [" + call + "], response = [" + response + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // A 2xx with no content gives a null list, which reaches onMediaSuccess
                    // unchanged.
                    List<MediaResponse> mediaResponses = response.body();
                    mediaCallBack.onMediaSuccess(mediaResponses);
                } else {
                    ResponseError mError;
                    String strError;
                    try {
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);
                        mediaCallBack.onMediaError(mError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Reading or parsing problems become the localized data_err_msg, not the
                        // exception text.
                        mediaCallBack.onMediaFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MediaResponse>> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                // getMessage can be null, and the callback receives it as it is.
                mediaCallBack.onMediaFailure(t.getMessage());
            }
        });
    }

}
