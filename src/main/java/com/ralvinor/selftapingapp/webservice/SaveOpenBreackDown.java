/*
 * Sends a JSON object built by the caller to the server through the Retrofit interface, then turns
 * the asynchronous reply into one of three callback calls on the listener given to the
 * constructor. Each save reads the client id and access code fresh from PreferenceManager, so
 * values stored there after construction still take effect. A 2xx reply carries the parsed
 * OpenBreackDown, another HTTP code carries a ResponseError, and a transport failure carries the
 * throwable's message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.OpenBreackDown;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a breakdown as JSON and reports through one of three callback methods; if reading an error
 * body throws, the failure callback runs.
 */
public class SaveOpenBreackDown {
    /**
     * Listener that receives the outcome; every response path calls it without a null check, so it
     * must be non-null.
     */
    private SaveOpenBreackDownCallBack sendShareCallBack;
    private Context mContext;

    public SaveOpenBreackDown(Context mContext, SaveOpenBreackDownCallBack sendShareCallBack) {
        this.sendShareCallBack = sendShareCallBack;
        this.mContext = mContext;
    }



    /**
     * Returns at once because the request runs in the background through enqueue. jsonObject is
     * sent as is through toString, and id is passed in two argument positions of the API method.
     */
    public void saveBreackdown(JSONObject jsonObject,String id) {

        PreferenceManager mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The stored access code is prefixed with "bearer ", so a stored code "abc" is sent as
        // "bearer abc".
        Call<OpenBreackDown> retrofitCall = apiInterface.saveOpenBreackDown(mPreferenceManager.getClientId(), body, "bearer " + mPreferenceManager.getAccessCode(),id,id);

        retrofitCall.enqueue(new Callback<OpenBreackDown>() {
            @Override
            public void onResponse(Call<OpenBreackDown> call, Response<OpenBreackDown> response) {
                System.out.println("Send share webservice call = [" + call + "], response = [" + response + "]");

                Gson gson = new GsonBuilder().create();

                // isSuccessful is true for codes 200 to 299, so a 201 or 204 also lands here;
                // body() can then be null, as with a 204 that has no content.
                if (response.isSuccessful() ) {
                    OpenBreackDown sendShare = response.body();
                    sendShareCallBack.onSendShareSuccess(sendShare);
                } else {
                    try {
                        // With no error body the error callback still runs, passing null, so
                        // listeners must handle a null ResponseError.
                        ResponseError responseError = response.errorBody() != null ? gson.fromJson(response.errorBody().string(), ResponseError.class) : null;
                        sendShareCallBack.onSendShareError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        sendShareCallBack.onSendShareFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<OpenBreackDown> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                // getMessage can be null for a throwable created without a message.
                sendShareCallBack.onSendShareFailure(t.getMessage());
            }
        });
    }

    public interface SaveOpenBreackDownCallBack {
        void onSendShareSuccess(OpenBreackDown shareDetailModal);

        void onSendShareError(ResponseError responseError);

        void onSendShareFailure(String message);
    }
}
