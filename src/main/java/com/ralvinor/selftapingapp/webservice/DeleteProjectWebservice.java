/*
 * Deletes a project on the server by projectId and projectType and reports the outcome through
 * DeleteProjectCallBack. A 2xx reply calls onDeleteProjectSuccess with no payload. Other statuses
 * are parsed into ResponseError for onDeleteProjectError, while transport failures and unreadable
 * error bodies go to onDeleteProjectFailure. The client id and bearer token come from a
 * PreferenceManager created on each call, and the request is enqueued, so results arrive after
 * deleteProject returns.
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

public class DeleteProjectWebservice {
    DeleteProjectCallBack deleteProjectCallBack;
    PreferenceManager mPreferenceManager;
    Context mContext;

    public interface DeleteProjectCallBack {
        void onDeleteProjectSuccess();

        void onDeleteProjectError(ResponseError responseErrormainProjects);

        void onDeleteProjectFailure(String getMessage);
    }

    public DeleteProjectWebservice(Context mContext, DeleteProjectCallBack deleteProjectCallBack) {
        this.deleteProjectCallBack = deleteProjectCallBack;
        this.mContext = mContext;
    }

    public void deleteProject(String projectId, String projectType, String userId) {
        // Created per call, so the token sent is whatever is stored at this moment.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitClient.getClient().create(RetroFitApiInterface.class).deleteProject(mPreferenceManager.getClientId(), projectId, projectType, "bearer " + mPreferenceManager.getAccessCode(), userId, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // No refresh broadcast is sent, so the listener is the only party told of the
                // delete.
                if (response.isSuccessful()) {
                    deleteProjectCallBack.onDeleteProjectSuccess();
                } else {
                    try {
                        // An unreadable error body is logged, and then the failure callback gets the
                        // generic message.
                        ResponseError responseErrormainProjects = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        // Gson returns null for an empty error body, so this can receive null.
                        deleteProjectCallBack.onDeleteProjectError(responseErrormainProjects);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Unreadable error bodies report the app's data_err_msg string rather than
                        // the exception text.
                        deleteProjectCallBack.onDeleteProjectFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The transport failure's message is passed as is and may be null.
                deleteProjectCallBack.onDeleteProjectFailure(t.getMessage());
            }
        });
    }

}
