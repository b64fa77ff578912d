/*
 * Sends a bookmark state for a project and client to the server and reports the result to a
 * JobsBookmarkCallBack. updateBookmark takes the project id, client id and bookmark flag from the
 * caller, adds the stored bearer access code and enqueues the call with no request body. The body
 * of a successful reply is ignored, so success carries no data. Other replies go to the error or
 * failure callback.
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

public class UpdateBookmarkWebservice {

    Context mContext;
    PreferenceManager mPreferenceManager;

    JobsBookmarkCallBack jobsBookmarkCallBack;

    public UpdateBookmarkWebservice(Context context, JobsBookmarkCallBack callback) {
        this.jobsBookmarkCallBack = callback;
        this.mContext = context;
    }

    /**
     * bookmarked is passed through unchanged to the interface method, so the caller supplies the
     * state to send.
     */
    public void updateBookmark(int projectId, int clientId, boolean bookmarked, String actorApplicatonKey) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface mRetroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // Here the client id comes from the argument, while only the access code is read from
        // PreferenceManager.
        Call<ResponseBody> bodyCall = mRetroFitApiInterface.updateBookmark(projectId, clientId, bookmarked, "bearer " + mPreferenceManager.getAccessCode(), actorApplicatonKey, actorApplicatonKey);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Prints the error body object without reading its text, so the parse below still
                // gets the full body.
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    jobsBookmarkCallBack.onBookmarkSuccess();
                } else {
                    try {
                        // If reading or parsing the error body throws, the exception is printed
                        // and the failure callback runs.
                        ResponseError pojo = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        jobsBookmarkCallBack.onBookmarkError(pojo);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        jobsBookmarkCallBack.onBookmarkFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors arrive here; the message passed on can be null.
                jobsBookmarkCallBack.onBookmarkFailure(t.getMessage());
            }
        });
    }

    /**
     * Implemented by the caller; updateBookmark reports through one of these three methods.
     */
    public interface JobsBookmarkCallBack {
        void onBookmarkSuccess();

        void onBookmarkError(ResponseError responseError);

        void onBookmarkFailure(String failureMessage);
    }
}
