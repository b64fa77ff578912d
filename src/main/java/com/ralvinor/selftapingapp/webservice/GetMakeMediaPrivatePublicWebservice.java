/*
 * Calls setVideoPrivate with the stored client id, a media id, an isPrivate flag, a JSON request
 * body and an apiKey. The outcome goes to the MediaMakeCallBack supplied at construction.
 * getMediaDetails builds the request, enqueues it and returns. The anonymous Callback then calls
 * exactly one listener method, once the server answers or the call fails.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMakeMediaPrivatePublicWebservice {

    /**
     * Must be non-null, because no response path checks it.
     */
    MediaMakeCallBack mediaDetailsCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface MediaMakeCallBack {

        public void onMediaMakeSuccess(String message);

        public void onMediaMakeFailure(String responce);

        public void onMediaMakeError(ResponseError responceError);
    }

    public GetMakeMediaPrivatePublicWebservice(Context context, MediaMakeCallBack callBack) {
        mediaDetailsCallBack = callBack;
        mContext = context;
    }

    public void getMediaDetails(int mediaId, boolean isPrivate, JSONObject jsonObject, String apiKey) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // The JSONObject is serialized with toString and sent as an application/json body. A null
        // jsonObject throws here, before any request is made.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The client id comes from PreferenceManager, and apiKey fills two parameters.
        Call<Void> call = apiInterface.setVideoPrivate(mPreferenceManager.getClientId(),mediaId, isPrivate, requestBody,
                "bearer " + mPreferenceManager.getAccessCode(), apiKey, apiKey);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                Gson gson = new GsonBuilder().create();
                // The call declares a Void body, so success carries no data and the listener gets
                // an empty string.
                if (response.isSuccessful()) {
                    mediaDetailsCallBack.onMediaMakeSuccess("");
                } else {
                    try {
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        mediaDetailsCallBack.onMediaMakeError(responseError);

                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaDetailsCallBack.onMediaMakeFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                System.out.println("onFailure Media call = [" + call + "], t = [" + t + "]");

                // t.getMessage() can be null, so the listener may receive null here.
                mediaDetailsCallBack.onMediaMakeFailure(t.getMessage());
            }
        });

    }
}
