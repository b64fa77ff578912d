/*
 * Loads the open jobs list and reports the result to the GetJobsCallBack given at construction.
 * The list is filtered by job ids, job type ids, location, search text, start and end dates, and
 * two flags. getAllJobs enqueues one Retrofit call and returns. The anonymous Callback then calls
 * exactly one listener method with the body, a parsed ResponseError, or the fixed text "Error".
 * getCurrentDate is a separate helper that returns today's date as dd-MM-yyyy shifted by whole
 * years.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.JobsModel;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetJobsWebservice {

    /**
     * Called from the Retrofit callback without a null check, so a callback must be supplied.
     */
    GetJobsCallBack getJobsCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface GetJobsCallBack {

        public void onGetJobsSuccess(JobsModel jobsModel);

        public void onGetJobsFailure(String responce);

        public void onGetJobsError(ResponseError responceError);
    }

    public GetJobsWebservice(Context context, GetJobsCallBack callBack) {
        getJobsCallBack = callBack;
        mContext = context;
    }

    /**
     * The arguments are reordered when passed to getAllOpenJobs. Country, state and city go as
     * city, country, state. isLastDate and isFeatured are swapped. endDate and startDate go as
     * startDate, endDate.
     */
    public void getAllJobs(String pageNoSize, List<Integer> jobIds, List<Integer> jobTypeIds, String endDate, String startDate, String search, boolean isLastDate, boolean isFeatured, String country, String state, String city) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // Besides the caller's filters, every call sends two date bounds from
        // Utility.getCurrentDate and the fixed literals "0" and "20". pageNoSize fills two
        // parameters.
        Call<JobsModel> call = apiInterface.getAllOpenJobs(jobIds, jobTypeIds, Utility.getCurrentDate(-1), Utility.getCurrentDate(1),
                "0", "20", city, country, state,
                isFeatured, isLastDate, search, startDate, endDate, "bearer " + mPreferenceManager.getAccessCode(), pageNoSize, pageNoSize);
        call.enqueue(new Callback<JobsModel>() {
            @Override
            public void onResponse(Call<JobsModel> call, Response<JobsModel> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder()
                        .create();

                // A status from 200 to 299 reaches here, and a null body is passed through
                // unchanged.
                if (response.isSuccessful()) {
                    JobsModel jobsModel = response.body();

                    getJobsCallBack.onGetJobsSuccess(jobsModel);

                } else {
                    try {
                        // An unreadable or malformed error body is reported as a failure.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getJobsCallBack.onGetJobsError(responseError);

                    } catch (IOException e) {
                        // Both catch blocks send the fixed text "Error", not a string resource.
                        e.printStackTrace();
                        getJobsCallBack.onGetJobsFailure("Error");
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        getJobsCallBack.onGetJobsFailure("Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<JobsModel> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // Transport failures and success-body conversion errors also report "Error", so
                // the listener cannot tell them apart from an unreadable error body.
                getJobsCallBack.onGetJobsFailure("Error");
            }
        });

    }

    public String getCurrentDate(int yearCount) {
        Date date = Calendar.getInstance().getTime();

        // The round trip through this day-only pattern discards the time of day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = sdf.format(date);

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.YEAR, yearCount);  // number of years to add
        // A yearCount of 1 gives the same day and month one year later. A 29th of February becomes
        // the 28th if the target year is not a leap year.
        strDate = sdf.format(c.getTime());

        return strDate;
    }

}
