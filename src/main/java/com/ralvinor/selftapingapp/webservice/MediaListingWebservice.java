/*
 * Fetches a list of media entries for a media type, media id, project and client, and reports
 * through MediaListingCallBack. getMediaListing enqueues the call with the stored bearer token and
 * returns at once. A 2xx list goes to onMediaListingSuccess. Every non-2xx response goes to
 * onProjectListingError, even when its error body cannot be read or parsed. Transport failures go
 * to onProjectListingFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.MediaListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaListingWebservice {
    PreferenceManager mPreferenceManager;

    MediaListingCallBack mediaListingCallBack;
    Context mContext;

    public interface MediaListingCallBack {
        void onMediaListingSuccess(List<MediaListingResponse> mediaListing);

        void onProjectListingError(ResponseError error);

        void onProjectListingFailure(String msg);
    }

    public MediaListingWebservice(Context mContext, MediaListingCallBack mediaListingCallBack) {
        this.mediaListingCallBack = mediaListingCallBack;
        this.mContext = mContext;
    }

    public void getMediaListing(int mediaType, String mediaId, String projectId, String clientId) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface jobListApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // clientId fills both of the last two parameters. The access code is read from preferences
        // at call time.
        Call<List<MediaListingResponse>> call = jobListApiInterface.getMediaListing(mediaType, mediaId, projectId,
                "bearer " + mPreferenceManager.getAccessCode(), clientId, clientId);
        call.enqueue(new Callback<List<MediaListingResponse>>() {
            @Override
            public void onResponse(Call<List<MediaListingResponse>> call, Response<List<MediaListingResponse>> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful()) {
                    // A 2xx with no content yields a null list, which is passed to the callback
                    // unchanged.
                    List<MediaListingResponse> mediaListingResponses = response.body();
                    mediaListingCallBack.onMediaListingSuccess(mediaListingResponses);
                } else {
                    // Starts as null so that, if reading or parsing the error body throws,
                    // onProjectListingError is still called with null. Callers must accept a null
                    // ResponseError.
                    ResponseError mError = null;
                    String strError;
                    try {
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                    }
                    mediaListingCallBack.onProjectListingError(mError);
                }
            }

            @Override
            public void onFailure(Call<List<MediaListingResponse>> call, Throwable t) {
                // Transport failures report the fixed text "Error" instead of the throwable's
                // message.
                mediaListingCallBack.onProjectListingFailure("Error");
            }
        });
    }

}
