/*
 * Deletes an agency entry for an actor on the server and reports the outcome through
 * DeleteAgencyCallBack. On a 2xx reply it first broadcasts ACTION_REFRESH_MEDIA through the stored
 * Context, then calls onDeleteAgencySuccess. Other statuses are parsed into ResponseError for
 * onDeleteAgencyError, while call failures and unreadable error bodies go to
 * onDeleteAgencyFailure. The client id and bearer token come from PreferenceManager.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;
import android.content.Intent;

import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAgencyWebservice {
    DeleteAgencyCallBack deleteAgencyCallBack;
    PreferenceManager mPreferenceManager;
    Context mContext;

    public interface DeleteAgencyCallBack {
        void onDeleteAgencySuccess();

        void onDeleteAgencyError(ResponseError responseErrormainProjects);

        void onDeleteAgencyFailure(String getMessage);
    }

    public DeleteAgencyWebservice(Context mContext, DeleteAgencyCallBack deleteAgencyCallBack) {
        this.deleteAgencyCallBack = deleteAgencyCallBack;
        this.mContext = mContext;
    }

    public void deleteAgency(int actorId, String userId) {

        // Created per call so the client id and token reflect what is stored now.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitClient.getClient().create(RetroFitApiInterface.class).deleteAgency(mPreferenceManager.getClientId(), actorId, "bearer " + mPreferenceManager.getAccessCode(), userId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("call = [" + call + "], response = [" + response.isSuccessful() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // The broadcast goes out before the listener is told, so any receiver
                    // registered for this action can refresh apart from the listener.
                    Intent myIntent = new Intent("ACTION_REFRESH_MEDIA");
                    mContext.sendBroadcast(myIntent);
                    deleteAgencyCallBack.onDeleteAgencySuccess();
                } else {
                    try {
                        // Any exception while reading or parsing the error body is reported
                        // through the failure callback.
                        ResponseError responseErrormainProjects = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        deleteAgencyCallBack.onDeleteAgencyError(responseErrormainProjects);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Unlike the other delete services here, the exception's own message is
                        // passed, and it may be null.
                        deleteAgencyCallBack.onDeleteAgencyFailure(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network and conversion failures pass the throwable's message, which may be null.
                deleteAgencyCallBack.onDeleteAgencyFailure(t.getMessage());
            }
        });
    }

}
