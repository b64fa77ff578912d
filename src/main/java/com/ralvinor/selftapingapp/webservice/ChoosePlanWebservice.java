/*
 * Fetches a user's plan information from the server and reports each result through
 * ChoosePlanCallBack. That callback has separate success, error and failure methods for plan
 * lists, cancellation and the existing plan. getExistingPlanDetail does the most: besides calling
 * back, it stores the reply as JSON in preferences and compares its period end with the current
 * time. It then either enables the global Constant.IS_SUBSCRIBE_ENABLE flag or starts
 * downgradeSubscription. The four request methods share one PreferenceManager field, created by
 * whichever runs first, and every request is enqueued, so results come back after the calling
 * method returns.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;
import android.util.Log;

import com.ralvinor.selftapingapp.helper.Constant;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.ChoosePlanModelItem;
import com.ralvinor.selftapingapp.webserviceModel.ExistingPlanDetail;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChoosePlanWebservice {
    ChoosePlanCallBack callBack;
    /**
     * Created lazily by the first request method called and reused after that; it needs the
     * Context set by the constructor.
     */
    PreferenceManager mPreferenceManager;
    Context mContext;

    public interface ChoosePlanCallBack {
        void onPlanSuccess(ArrayList<ChoosePlanModelItem> arrayList);

        void onPlanError(ResponseError responseError);

        void onPlanFailure(String getMessage);


        void onCancelPlanSuccess(ResponseBody responseBody);

        void onCancelPlanError(ResponseError responseError);

        void onCancelPlanFailure(String getMessage);


        void onExistingPlanSuccess(ExistingPlanDetail existingPlanDetail);

        void onExistingPlanError(ResponseError responseError);

        void onExistingPlanFailure(String getMessage);
    }

    public ChoosePlanWebservice(Context mContext, ChoosePlanCallBack callBack) {
        this.callBack = callBack;
        this.mContext = mContext;
    }

    public void getExistingPlanDetail(String userId) {

        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(mContext);
        }
        // The bearer token is read from preferences now, so a token saved later won't apply to
        // this call.
        RetroFitClient.getClient().create(RetroFitApiInterface.class).getExistingPlanDetails(userId, userId, "bearer " + mPreferenceManager.getAccessCode()).enqueue(new Callback<ExistingPlanDetail>() {
            @Override
            public void onResponse(Call<ExistingPlanDetail> call, Response<ExistingPlanDetail> response) {
                Gson gson = new GsonBuilder().create();
                // A 2xx reply with no body goes to the else branch, where errorBody() is null. The
                // resulting exception is caught and printed, and no callback runs.
                if (response.isSuccessful() && response.body() != null) {
                    ExistingPlanDetail existingPlanDetail = response.body();
                    // The null check lets this request run with no listener, and the preference
                    // write and expiry check below still happen.
                    if(callBack!=null) {
                        callBack.onExistingPlanSuccess(existingPlanDetail);
                    }
                    // The whole reply is saved under "subscriptiondetail" after the callback has
                    // run, so a listener reading that key during onExistingPlanSuccess sees the
                    // previous value.
                    String json =new Gson().toJson(response.body());
                    mPreferenceManager.setStringPreference("subscriptiondetail",json);
                     // The pattern has no zone, so the time is read in the device's default zone.
                     // parse ignores trailing text such as fractional seconds or a zone suffix.
                     SimpleDateFormat format= new  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                     Date date=null;
                    try {
                         // A null or badly formed period end throws here, and the catch leaves
                         // date null.
                         date=format.parse(response.body().getCurrentPeriodEnd());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.e("date", ""+date);
                    // An expired period triggers a downgrade; an unparsable end date is skipped
                    if (date != null) {
                        // An end strictly before now starts the downgrade request; an end equal to
                        // or after now sets the flag. This class never sets the flag back to
                        // false.
                        if(date.getTime()< System.currentTimeMillis()){
                            downgradeSubscription();
                        }else{
                            Constant.IS_SUBSCRIBE_ENABLE=true;
                        }
                    }
                } else {
                    // An empty error body makes Gson return null, which reaches
                    // onExistingPlanError. Anything thrown while reading or parsing is only
                    // printed.
                    try {
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        if(callBack!=null) {
                            callBack.onExistingPlanError(responseError);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExistingPlanDetail> call, Throwable t) {
                if(callBack!=null) {
                    callBack.onExistingPlanFailure(t.getMessage());
                }
            }
        });

    }

    /**
     * Sends the cancel request with the bearer token and userId. A 2xx reply passes its raw body,
     * possibly null, to onCancelPlanSuccess.
     */
    public void cancelSubscription(String userId) {

        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(mContext);
        }
        RetroFitClient.getClient().create(RetroFitApiInterface.class).cancelSubscription("bearer " + mPreferenceManager.getAccessCode(), userId, userId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new GsonBuilder().create();
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            callBack.onCancelPlanSuccess(body);
                        } else {
                            try {
                                ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                                callBack.onCancelPlanError(responseError);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callBack.onCancelPlanFailure(t.getMessage());
                    }
                });
    }

    /**
     * Started by getExistingPlanDetail when the period end has passed, and also callable directly.
     * It sends only the bearer token and calls no ChoosePlanCallBack method, whatever the outcome.
     */
    public void downgradeSubscription() {

        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(mContext);
        }
        RetroFitClient.getClient().create(RetroFitApiInterface.class).downgradeSubscription( "bearer " + mPreferenceManager.getAccessCode())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new GsonBuilder().create();
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                        } else {
                            try {
                                ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * Sends userId twice plus planType, with no bearer token, unlike the other requests here. A
     * 2xx reply hands the parsed list to onPlanSuccess.
     */
    public void getPlanDetails(String userId, String planType) {

        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(mContext);
        }
        RetroFitClient.getClient().create(RetroFitApiInterface.class).getPlanDetails(userId, userId, planType)
                .enqueue(new Callback<ArrayList<ChoosePlanModelItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ChoosePlanModelItem>> call, Response<ArrayList<ChoosePlanModelItem>> response) {
                        Gson gson = new GsonBuilder().create();
                        if (response.isSuccessful()) {
                            ArrayList<ChoosePlanModelItem> arrayList = response.body();
                            callBack.onPlanSuccess(arrayList);
                        } else {
                            try {
                                // If reading the error body throws IOException, the trace is
                                // printed and no callback runs.
                                ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                                callBack.onPlanError(responseError);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ChoosePlanModelItem>> call, Throwable t) {
                        callBack.onPlanFailure(t.getMessage());
                    }
                });
    }
}
