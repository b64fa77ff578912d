/*
 * Requests a device's submitted jobs over Retrofit and reports the result through
 * GetSubmittedJobsCallBack. The request sends a date window, two fixed string arguments, the
 * stored bearer token and the MAC address. getAllJobs enqueues the call and returns immediately. A
 * 2xx body goes to the success method, a parsed JSON error to the error method, and an unreadable
 * error body or a transport failure to the failure method. getCurrentDate stands alone and formats
 * today's date shifted by a number of years.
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

public class GetSubmittedJobsWebservice {
    PreferenceManager mPreferenceManager;

    GetSubmittedJobsCallBack getJobsCallBack;
    Context mContext;

    public interface GetSubmittedJobsCallBack {
        void onGetSubmittedJobsSuccess(DraftJobsModel draftJobsModel);

        void onGetSubmittedJobsError(ResponseError error);

        void onGetSubmittedJobsFailure(String msg);
    }

    public GetSubmittedJobsWebservice(Context mContext, GetSubmittedJobsCallBack getJobsCallBack) {
        this.getJobsCallBack = getJobsCallBack;
        this.mContext = mContext;
    }

    public void getAllJobs(String macAddress) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface jobListApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // The window bounds come from Utility.getCurrentDate with -1 and 1. The token is read from
        // preferences each time a request is built, so a token stored after construction is still
        // used. macAddress fills two parameters.
        Call<DraftJobsModel> call = jobListApiInterface.getAllSubmittedJobs(Utility.getCurrentDate(-1), Utility.getCurrentDate(1),
                "0", "30", "bearer " + mPreferenceManager.getAccessCode(), macAddress,
                macAddress);
        call.enqueue(new Callback<DraftJobsModel>() {
            @Override
            public void onResponse(Call<DraftJobsModel> call, Response<DraftJobsModel> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                // errorBody() is only printed here through toString, so the body is not consumed
                // before the read in the error branch.
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    DraftJobsModel submittedJobsModel = response.body();
                    getJobsCallBack.onGetSubmittedJobsSuccess(submittedJobsModel);
                } else {
                    ResponseError mError;
                    String strError;
                    try {
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);
                        getJobsCallBack.onGetSubmittedJobsError(mError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Reading or parsing problems are reported as the localized data_err_msg,
                        // not as the exception.
                        getJobsCallBack.onGetSubmittedJobsFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<DraftJobsModel> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // Transport failures report the fixed text "Error" instead of the throwable's
                // message.
                getJobsCallBack.onGetSubmittedJobsFailure("Error");
            }
        });
    }


    /**
     * Returns today's date moved by the given number of years, formatted dd-MM-yyyy. An argument
     * of -1 gives the same day and month one year earlier, and 1 gives them one year later.
     */
    public String getCurrentDate(int date) {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String strCurDate = dateFormat.format(currentTime);
        Calendar strDate = Calendar.getInstance();
        try {
            // Formatting and then parsing with the same day-level pattern drops the time of day,
            // leaving midnight of the current date. If parse threw, strDate would keep the current
            // time, and the formatted date part would still be the same.
            strDate.setTime(dateFormat.parse(strCurDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Negative values move back in time. Calendar clamps the day when needed, so 29 February
        // becomes 28 February in a non-leap target year.
        strDate.add(Calendar.YEAR, date);
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String formCurrentDate = dateFormat.format(strDate.getTime());
        return formCurrentDate;
    }

}
