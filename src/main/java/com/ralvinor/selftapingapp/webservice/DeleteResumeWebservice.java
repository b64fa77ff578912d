/*
 * Deletes one resume, identified by actorId and resumeId, on the server and reports the outcome
 * through DeleteResumeCallBack. A 2xx reply calls onDeleteResumeSuccess with no payload. Other
 * statuses are parsed into ResponseError for onDeleteResumeError, while transport failures and
 * unreadable error bodies go to onDeleteResumeFailure. The client id and bearer token are read
 * from a PreferenceManager built on each call, and the enqueued request reports back after
 * deleteResume returns.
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

public class DeleteResumeWebservice {
    DeleteResumeCallBack deleteResumeCallBack;
    PreferenceManager mPreferenceManager;

    Context mContext;



    public interface DeleteResumeCallBack {
        void onDeleteResumeSuccess();

        void onDeleteResumeError(ResponseError responseErrormainProjects);

        void onDeleteResumeFailure(String getMessage);
    }

    public DeleteResumeWebservice(Context mContext,DeleteResumeCallBack deleteResumeCallBack) {
        this.deleteResumeCallBack = deleteResumeCallBack;
        this.mContext = mContext;
    }

    public void deleteResume(int actorId, int resumeId,String userId) {

        // Rebuilt per call so credentials are read from current preferences.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitClient.getClient().create(RetroFitApiInterface.class).deleteActorResumes(mPreferenceManager.getClientId(), actorId, resumeId, "bearer " + mPreferenceManager.getAccessCode(),userId,userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // Success sends no refresh broadcast, so only the listener hears of it.
                if (response.isSuccessful()) {
                    deleteResumeCallBack.onDeleteResumeSuccess();
                } else {
                    try {
                        // An unreadable error body is logged, and then the failure callback gets the
                        // generic message.
                        ResponseError responseErrormainProjects = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        // Gson returns null for an empty error body, so this can receive null.
                        deleteResumeCallBack.onDeleteResumeError(responseErrormainProjects);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Unreadable error bodies yield the app's data_err_msg string, not the
                        // exception text.
                        deleteResumeCallBack.onDeleteResumeFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable's message is passed as is and may be null.
                deleteResumeCallBack.onDeleteResumeFailure(t.getMessage());
            }
        });
    }

}
