/*
 * Requests the details of one job, identified by a project id and a project details id, and hands
 * the outcome to the GetJobDetailsCallBack passed to the constructor. getJobDetails enqueues the
 * Retrofit call and returns at once. The response later reaches the anonymous Callback, which
 * calls exactly one listener method: success with the body, error with the parsed ResponseError,
 * or failure with a message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.JobDetailsModel;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetJobDetailsWebservice {

    /**
     * Must be non-null, because every response path calls it without a check.
     */
    GetJobDetailsCallBack getJobDetailsCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface GetJobDetailsCallBack {

        public void onGetJobDetailsSuccess(JobDetailsModel jobDetailsModel);

        public void onGetJobDetailsFailure(String responce);

        public void onGetJobDetailsError(ResponseError responceError);
    }

    public GetJobDetailsWebservice(Context context, GetJobDetailsCallBack callBack) {
        getJobDetailsCallBack = callBack;
        mContext = context;
    }

    public void getJobDetails(int projectId,int projectDetailsId, String pageNoSize) {
        // A fresh PreferenceManager per request reads the access code stored at that moment.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // Both ids are forwarded unchanged, and pageNoSize is supplied for two separate
        // parameters.
        Call<JobDetailsModel> call = apiInterface.getJobDetails(projectId, projectDetailsId,
                "bearer " + mPreferenceManager.getAccessCode(), pageNoSize, pageNoSize);
        call.enqueue(new Callback<JobDetailsModel>() {
            @Override
            public void onResponse(Call<JobDetailsModel> call, Response<JobDetailsModel> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder()
                        .create();

                // Only a 2xx status takes this branch. The body is not null-checked before the
                // listener receives it.
                if (response.isSuccessful()) {
                    JobDetailsModel jobDetailsModel = response.body();

                    getJobDetailsCallBack.onGetJobDetailsSuccess(jobDetailsModel);

                } else {
                    try {
                        // string() consumes the error body, so it is read only once, here. An
                        // empty body parses to a null ResponseError.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getJobDetailsCallBack.onGetJobDetailsError(responseError);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // An unreadable or malformed error body becomes the localized data_err_msg
                        // text.
                        getJobDetailsCallBack.onGetJobDetailsFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<JobDetailsModel> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // Network failures and conversion failures report the fixed string "Error".
                getJobDetailsCallBack.onGetJobDetailsFailure("Error");
            }
        });

    }

}
