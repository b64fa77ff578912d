/*
 * Loads a page of auditions for an actor and the detail of one audition, using the stored access
 * code, and reports to one OptionCallBack. Each method stores a fresh PreferenceManager in the
 * shared field, then builds a Retrofit call with a "bearer " token and enqueues it. The two
 * requests use separate success, error and failure methods on the callback, so their results can
 * be told apart. Each maps a 2xx body to success, a parsed ResponseError to error, and an
 * unreadable body or transport failure to failure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.AuditionDetailResponse;
import com.ralvinor.selftapingapp.webserviceModel.AuditionModel;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAuditionWebservice {

    private Context mContext;
    private OptionCallBack optionCallBack;
    /**
     * Overwritten by every request, so it holds the preferences read for the latest call.
     */
    private PreferenceManager mPreferenceManager;

    public GetAuditionWebservice(Context context, OptionCallBack optionCallBack) {
        this.optionCallBack = optionCallBack;
        this.mContext = context;
    }

    /**
     * pageIndex and pageSize are strings passed unchanged, so any paging arithmetic belongs to the
     * caller.
     */
    public void getAudition(String actorId, String pageIndex, String pageSize, String tag) {
        mPreferenceManager = new PreferenceManager(mContext);
        // The tag is supplied for both of the last two parameters of getAuditionList.
        Call<AuditionModel> auditionModelCall = RetroFitClient.getClient().
                create(RetroFitApiInterface.class).
                getAuditionList(actorId, pageIndex, pageSize, "bearer " + mPreferenceManager.getAccessCode(), tag, tag);

        auditionModelCall.enqueue(new Callback<AuditionModel>() {
            @Override
            public void onResponse(Call<AuditionModel> call, Response<AuditionModel> response) {
                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful()) {
                    AuditionModel auditionModel = response.body();
                    optionCallBack.onAuditionSuccess(auditionModel);
                } else {

                    try {
                        // An empty error body makes Gson return null, and that null reaches
                        // onAuditionError.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        optionCallBack.onAuditionError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        optionCallBack.onAuditionFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            @Override
            public void onFailure(Call<AuditionModel> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                // The throwable's message, possibly null, is forwarded as the failure text.
                optionCallBack.onAuditionFailure(t.getMessage());
            }
        });
    }

    /**
     * castingId and actorID are ints here, unlike the string ids that getAudition takes.
     */
    public void getAuditionDetail(int castingId, int actorID, String tag) {
        mPreferenceManager = new PreferenceManager(mContext);

        Call<AuditionDetailResponse> responseCall = RetroFitClient.getClient().create(RetroFitApiInterface.class).
                getAuditionDetail(castingId, actorID, "bearer " + mPreferenceManager.getAccessCode(), tag, tag);

        responseCall.enqueue(new Callback<AuditionDetailResponse>() {
            @Override
            public void onResponse(Call<AuditionDetailResponse> call, Response<AuditionDetailResponse> response) {
                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful()) {
                    AuditionDetailResponse auditionDetailResponse = response.body();
                    optionCallBack.onAuditionDetailSuccess(auditionDetailResponse);
                } else {

                    try {
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        optionCallBack.onAuditionDetailError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // An unreadable or malformed error body becomes the localized data_err_msg
                        // failure.
                        optionCallBack.onAuditionDetailFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            @Override
            public void onFailure(Call<AuditionDetailResponse> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                optionCallBack.onAuditionDetailFailure(t.getMessage());
            }
        });
    }


    public interface OptionCallBack {
        void onAuditionSuccess(AuditionModel auditionModel);

        void onAuditionError(ResponseError error);

        void onAuditionFailure(String msg);

        void onAuditionDetailSuccess(AuditionDetailResponse auditionDetailResponse);

        void onAuditionDetailError(ResponseError error);

        void onAuditionDetailFailure(String msg);
    }
}
