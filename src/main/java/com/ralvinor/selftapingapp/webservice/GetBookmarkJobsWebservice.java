/*
 * Fetches the jobs the user has bookmarked, as a list of JobsModel.OpenJob, and reports them to a
 * GetBookmarkJobsCallBack. getAllJobs reads the access code from a fresh PreferenceManager, sends
 * it with a "bearer " prefix and enqueues the call. A 2xx list goes to the success method, and a
 * non-2xx body parsed as ResponseError goes to the error method. An unreadable body or a transport
 * failure goes to the failure method.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.JobsModel;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBookmarkJobsWebservice {
    GetBookmarkJobsCallBack getJobsCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;


    public GetBookmarkJobsWebservice(Context context, GetBookmarkJobsCallBack getJobsCallBack) {
        this.getJobsCallBack = getJobsCallBack;
        this.mContext = context;
    }


    /**
     * Despite the name, this requests only bookmarked jobs, through getAllBookmarkedJobs.
     */
    public void getAllJobs(String tag) {
        mPreferenceManager = new PreferenceManager(mContext);
        // The tag is supplied for both of the last two parameters.
        Call<List<JobsModel.OpenJob>> jobsResponseCall = RetroFitClient.getClient().
                create(RetroFitApiInterface.class).getAllBookmarkedJobs("bearer " + mPreferenceManager.getAccessCode(), tag, tag);

        jobsResponseCall.enqueue(new Callback<List<JobsModel.OpenJob>>() {
            @Override
            public void onResponse(Call<List<JobsModel.OpenJob>> call, Response<List<JobsModel.OpenJob>> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    List<JobsModel.OpenJob> jobsResponse = response.body();
                    getJobsCallBack.onGetBookmarkJobsSuccess(jobsResponse);
                } else {

                    try {
                        // An empty error body makes Gson return null, and that null reaches
                        // onGetBookmarkJobsError.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getJobsCallBack.onGetBookmarkJobsError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // An unreadable or malformed error body becomes the localized data_err_msg
                        // failure.
                        getJobsCallBack.onGetBookmarkJobsFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<JobsModel.OpenJob>> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // The throwable is printed but not forwarded; the listener receives the fixed text
                // "Error" for every transport failure.
                getJobsCallBack.onGetBookmarkJobsFailure("Error");
            }
        });

    }


    public interface GetBookmarkJobsCallBack {
        void onGetBookmarkJobsSuccess(List<JobsModel.OpenJob> jobsResponse);

        void onGetBookmarkJobsError(ResponseError error);

        void onGetBookmarkJobsFailure(String msg);

    }
}
