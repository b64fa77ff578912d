/*
 * Fetches the list of share entries for a recording registration and reports through
 * GetRecordingShareCallBack. getRecordingShare reads the client id and access code from
 * preferences, enqueues the call, and returns at once. A successful reply delivers the parsed
 * list. A readable error body goes as a ResponseError to the error method. Transport failures and
 * unreadable error bodies go to the failure method as text.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.ShareDataModal;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordingRequestShareWebservice {
    GetRecordingShareCallBack getRecordingShareCallBack;
    Context mContext;
    /**
     * Recreated on every getRecordingShare call and used for both the client id and the access
     * code.
     */
    PreferenceManager mPreferenceManager;

    public RecordingRequestShareWebservice(Context mContext, GetRecordingShareCallBack getRecordingShareCallBack) {
        this.getRecordingShareCallBack = getRecordingShareCallBack;
        this.mContext = mContext;
    }

    /**
     * registrationId selects the registration whose shares are listed, and requestKey fills two
     * argument positions.
     */
    public void getRecordingShare(String registrationId, String requestKey) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The access code is sent behind a "bearer " prefix, and the client id comes from stored
        // preferences rather than from a parameter.
        Call<List<ShareDataModal>> call = apiInterface.getRecordingShare(mPreferenceManager.getClientId(), "bearer " + mPreferenceManager.getAccessCode(), registrationId, requestKey, requestKey);

        call.enqueue(new Callback<List<ShareDataModal>>() {
            @Override
            public void onResponse(Call<List<ShareDataModal>> call, Response<List<ShareDataModal>> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");


                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // The reply body is a JSON array, and Gson turns it into this List of
                    // ShareDataModal.
                    List<ShareDataModal> responseModal = response.body();
                    getRecordingShareCallBack.onGetRecordingShareAllSuccess(responseModal);
                } else {
                    // If reading the error body throws, the failure callback gets the generic
                    // message.
                    ResponseError responseError = null;
                    try {
                        responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getRecordingShareCallBack.onGetRecordingShareAllError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        getRecordingShareCallBack.onGetRecordingShareAllFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ShareDataModal>> call, Throwable t) {
                // The call and throwable are printed before the listener is told, and the message
                // handed over may be null.
                System.out.println("call = [" + call + "], t = [" + t + "]");
                getRecordingShareCallBack.onGetRecordingShareAllFailure(t.getMessage());
            }
        });

    }

    /**
     * Success receives the whole list, Error the parsed server error, and Failure a text message.
     */
    public interface GetRecordingShareCallBack {
        void onGetRecordingShareAllSuccess(List<ShareDataModal> response);

        void onGetRecordingShareAllFailure(String errorMessage);

        void onGetRecordingShareAllError(ResponseError registerFlowResponse);
    }
}
