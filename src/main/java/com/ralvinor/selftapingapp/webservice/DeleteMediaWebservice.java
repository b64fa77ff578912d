/*
 * Deletes media for an actor on the server, passing isPermanent through to the request, and
 * reports the outcome through DeleteMediaCallBack. A 2xx reply calls onDeleteMediaSuccess with no
 * payload. Other statuses are parsed into ResponseError for onDeleteMediaError, while transport
 * failures and unreadable error bodies reach onDeleteMediaFailure. The client id and bearer token
 * are read from a PreferenceManager created on each call.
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

public class DeleteMediaWebservice {
    DeleteMediaCallBack deleteMediaCallBack;
    PreferenceManager mPreferenceManager;
    Context mContext;

    public interface DeleteMediaCallBack {
        void onDeleteMediaSuccess();

        void onDeleteMediaError(ResponseError responseErrormainProjects);

        void onDeleteMediaFailure(String getMessage);
    }

    public DeleteMediaWebservice(Context mContext, DeleteMediaCallBack deleteMediaCallBack) {
        this.deleteMediaCallBack = deleteMediaCallBack;
        this.mContext = mContext;
    }

    /**
     * Enqueues the request and returns at once; on success the reply body is not read.
     */
    public void deleteMedia(int actorId, boolean isPermanent, String userId) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitClient.getClient().create(RetroFitApiInterface.class).deleteMedia(mPreferenceManager.getClientId(), actorId, isPermanent, "bearer " + mPreferenceManager.getAccessCode(), userId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Prints to standard output; errorBody() is null on a 2xx reply.
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // No refresh broadcast is sent here, unlike the photo and agency deletes, so the
                // listener is the only party told of the delete.
                if (response.isSuccessful()) {
                    deleteMediaCallBack.onDeleteMediaSuccess();
                } else {
                    // An unreadable error body is logged, and then the failure callback gets the
                    // generic message.
                    try {
                        // Gson returns null for an empty error body, so onDeleteMediaError can
                        // receive null.
                        ResponseError responseErrormainProjects = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        deleteMediaCallBack.onDeleteMediaError(responseErrormainProjects);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        deleteMediaCallBack.onDeleteMediaFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The message from a transport failure may be null.
                deleteMediaCallBack.onDeleteMediaFailure(t.getMessage());
            }
        });
    }

}
