/*
 * Fetches the draft jobs list through Retrofit and reports the outcome to the
 * GetDraftsJobsCallBack given at construction. getAllJobs builds the call, enqueues it and returns
 * at once. When the call completes, the anonymous Callback calls exactly one listener method:
 * success with the body, error with a parsed ResponseError, or failure with a message.
 * getCurrentDate is a separate helper that returns a dd-MM-yyyy string shifted by whole years.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.DraftJobsModel;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDraftsJobsWebservice {

    /**
     * Called once per request with no null check, so it must be set through the constructor before
     * a response arrives.
     */
    GetDraftsJobsCallBack getJobsCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface GetDraftsJobsCallBack {

        public void onGetDraftsJobsSuccess(DraftJobsModel draftJobsModel);

        public void onGetDraftsJobsFailure(String responce);

        public void onGetDraftsJobsError(ResponseError responceError);
    }

    public GetDraftsJobsWebservice(Context context, GetDraftsJobsCallBack callBack) {
        getJobsCallBack = callBack;
        mContext = context;
    }

    public void getAllJobs(String pageNoSize) {
        // Rebuilt on each request, so the access code read below is the one stored at call time.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The two date bounds come from Utility, not from the local getCurrentDate. The literals
        // "0" and "30" are the same on every call, and pageNoSize fills two separate parameters.
        Call<DraftJobsModel> call = apiInterface.getAllDraftsJobs(Utility.getCurrentDate(-1),
                Utility.getCurrentDate(1), "0", "30", "bearer " + mPreferenceManager.getAccessCode(), pageNoSize, pageNoSize);
        call.enqueue(new Callback<DraftJobsModel>() {
            @Override
            public void onResponse(Call<DraftJobsModel> call, Response<DraftJobsModel> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder()
                        .create();

                // isSuccessful covers HTTP status codes 200 to 299. The body is passed on
                // unchecked, so the listener must cope with null.
                if (response.isSuccessful()) {
                    DraftJobsModel jobsModel = response.body();

                    getJobsCallBack.onGetDraftsJobsSuccess(jobsModel);

                } else {
                    try {
                        // An error body that can be read but is empty makes Gson return null, so
                        // onGetDraftsJobsError can receive null.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getJobsCallBack.onGetDraftsJobsError(responseError);

                    } catch (IOException | JsonParseException e) {
                        // Read or parse problems fall back to the localized data_err_msg string,
                        // not the fixed "Error" used for transport failures.
                        e.printStackTrace();
                        getJobsCallBack.onGetDraftsJobsFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<DraftJobsModel> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // Transport failures, and conversion errors on a success body, report the fixed
                // text "Error" rather than the throwable's message.
                getJobsCallBack.onGetDraftsJobsFailure("Error");
            }
        });

    }

    public String getCurrentDate(int yearCount) {
        Date date = Calendar.getInstance().getTime();

        // Formatting to a day-only pattern and parsing back drops the time of day, so the result
        // depends only on today's date.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = sdf.format(date);

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A yearCount of -1 gives the same day and month one year earlier. A 29th of February
        // becomes the 28th when the target year is not a leap year.
        c.add(Calendar.YEAR, yearCount);  // number of years to add
        strDate = sdf.format(c.getTime());

        return strDate;
    }

}
