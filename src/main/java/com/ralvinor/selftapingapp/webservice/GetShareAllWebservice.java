/*
 * Retrieves the list of ShareDataModal entries for the stored client id. The list, or an error,
 * goes to the GetShareAllCallBack supplied at construction. getAllShare enqueues one Retrofit call
 * and returns. When it completes, the anonymous Callback calls exactly one listener method:
 * success with the list, error with the parsed ResponseError, or failure with a message.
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

public class GetShareAllWebservice {

    /**
     * Never null-checked, so a callback must be passed to the constructor.
     */
    GetShareAllCallBack getShareAllCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface GetShareAllCallBack {

        public void onGetShareAllSuccess(List<ShareDataModal> shareDataModals);

        public void onGetShareAllFailure(String responce);

        public void onGetShareAllError(ResponseError responceError);
    }

    public GetShareAllWebservice(Context context, GetShareAllCallBack callBack) {
        getShareAllCallBack = callBack;
        mContext = context;
    }

    public void getAllShare(String pageNoSize) {
        // Recreated on every request, so the client id and access code read next are the values
        // stored at that moment.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The client id and bearer-prefixed access code are sent, and pageNoSize fills two
        // separate parameters.
        Call<List<ShareDataModal>> call = apiInterface.getAllShare(mPreferenceManager.getClientId(),
                "bearer " + mPreferenceManager.getAccessCode(), pageNoSize, pageNoSize);
        call.enqueue(new Callback<List<ShareDataModal>>() {
            @Override
            public void onResponse(Call<List<ShareDataModal>> call, Response<List<ShareDataModal>> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder()
                        .create();

                // Only 2xx statuses land here. The list may be null and is passed on unchecked.
                if (response.isSuccessful()) {
                    List<ShareDataModal> shareDataModals = response.body();

                    getShareAllCallBack.onGetShareAllSuccess(shareDataModals);

                } else {
                    try {
                        // Gson yields null for an empty error body.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getShareAllCallBack.onGetShareAllError(responseError);

                    } catch (IOException | JsonParseException e) {
                        // IO problems or JSON problems with the error body become the localized
                        // data_err_msg string.
                        e.printStackTrace();
                        getShareAllCallBack.onGetShareAllFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ShareDataModal>> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // Transport failures report the fixed text "Error" rather than the throwable's
                // message.
                getShareAllCallBack.onGetShareAllFailure("Error");
            }
        });

    }

}
