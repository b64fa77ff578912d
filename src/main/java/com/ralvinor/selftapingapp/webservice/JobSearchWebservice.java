/*
 * Runs a job search over Retrofit and keeps the outcome in a LiveData. The LiveData holds the
 * latest JobListResponse, or null after a non-2xx response or a transport failure. Callers observe
 * it through getIntData either before or after calling getJobList. onJobSearchSuccess is not
 * invoked here, so a successful result reaches callers only through the LiveData. The callback is
 * reached only on the error and failure paths.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.JobListResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes search results through getIntData() and reports errors and failures to JobSearchCallBack when one is given.
 */
public class JobSearchWebservice {
    PreferenceManager mPreferenceManager;

    JobSearchCallBack jobSearchCallBack;
    Context mContext;
    /**
     * Created once per instance, so repeated getJobList calls overwrite the same holder. postValue
     * hands values to the main thread, so when several posts come close together observers may see
     * only the last one.
     */
    private MutableLiveData<JobListResponse> data = new MutableLiveData<JobListResponse>();

    public LiveData<JobListResponse> getIntData() {

        return data;
    }
    public interface JobSearchCallBack {
        void onJobSearchSuccess(JobListResponse jobListResponse);

        void onJobSearchError(ResponseError error);

        void onJobSearchFailure(String msg);
    }

    public JobSearchWebservice(Context mContext, JobSearchCallBack jobSearchCallBack) {
        this.jobSearchCallBack = jobSearchCallBack;
        this.mContext=mContext;
    }   public JobSearchWebservice(Context mContext) {
        this.mContext=mContext;
    }

    public void getJobList(String searchString, String pageSize) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface jobListApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // pageSize fills both of the last two parameters. The bearer token is read from
        // preferences each time a search is built.
        Call<JobListResponse> call = jobListApiInterface.getJobList(searchString, "bearer " + mPreferenceManager.getAccessCode(),
               pageSize, pageSize);
        call.enqueue(new Callback<JobListResponse>() {
            @Override
            public void onResponse(Call<JobListResponse> call, Response<JobListResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // A 2xx with no content posts null, which looks the same to observers as an
                    // error.
                    data.postValue(response.body());
                    JobListResponse responseObj = response.body();
                } else {
                    ResponseError mError;
                    String strError;
                    // Null is posted before the error body is parsed, so observers see the
                    // unsuccessful outcome even if parsing throws.
                    data.postValue(null);
                    try {
                        // On an error status or a failure, null is posted and the callback, if
                        // any, is told.
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);
                        if (jobSearchCallBack != null) {
                            jobSearchCallBack.onJobSearchError(mError);
                        }
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        jobSearchCallBack.onJobSearchFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<JobListResponse> call, Throwable t) {
                // Posting null first lets LiveData-only users, created with the single-argument
                // constructor, see the failure as well.
                data.postValue(null);
                if (jobSearchCallBack != null) {
                    jobSearchCallBack.onJobSearchFailure(t.getMessage());
                }
            }
        });
    }

}
