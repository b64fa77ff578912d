/*
 * Deletes an actor's headshot on the server and reports the outcome through DeletePhotosCallBack.
 * On a 2xx reply it broadcasts ACTION_REFRESH_MEDIA through the stored Context before calling
 * onDeletePhotosSuccess. Other statuses are parsed into ResponseError for onDeletePhotosError,
 * while transport failures and unreadable error bodies reach onDeletePhotosFailure with a message.
 * The client id and bearer token come from a PreferenceManager built on each call.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;
import android.content.Intent;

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

public class DeletePhotosWebservice {
    DeletePhotosCallBack deletePhotosCallBack;
    PreferenceManager mPreferenceManager;
    Context mContext;

    public interface DeletePhotosCallBack {
        void onDeletePhotosSuccess();

        void onDeletePhotosError(ResponseError responseErrormainProjects);

        void onDeletePhotosFailure(String getMessage);
    }

    public DeletePhotosWebservice(Context mContext, DeletePhotosCallBack deletePhotosCallBack) {
        this.deletePhotosCallBack = deletePhotosCallBack;
        this.mContext = mContext;
    }

    /**
     * Enqueues the headshot delete and returns before any callback runs.
     */
    public void deletePhoto(int actorId, String userId) {

        // Rebuilt per call so stored credentials are read fresh.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitClient.getClient().create(RetroFitApiInterface.class).deleteHeadShot(mPreferenceManager.getClientId(), actorId, "bearer " + mPreferenceManager.getAccessCode(), userId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // Broadcast before the listener is told, so receivers registered for this
                    // action refresh whatever the listener does.
                    Intent myIntent = new Intent("ACTION_REFRESH_MEDIA");
                    mContext.sendBroadcast(myIntent);
                    deletePhotosCallBack.onDeletePhotosSuccess();
                } else {
                    try {
                        // An unreadable error body is logged, and then the failure callback gets the
                        // generic message.
                        ResponseError responseErrormainProjects = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        deletePhotosCallBack.onDeletePhotosError(responseErrormainProjects);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Unreadable error bodies report the app's data_err_msg string rather than
                        // the exception text.
                        deletePhotosCallBack.onDeletePhotosFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable's message is passed as is and may be null.
                deletePhotosCallBack.onDeletePhotosFailure(t.getMessage());
            }
        });
    }

}
