/*
 * Fetches the details of one share, by id, for the stored client id. The result goes to the
 * GetShareDetailCallBack passed to the constructor. getShareDetails enqueues the Retrofit call and
 * returns at once. The anonymous Callback later sends a 2xx body to onGetShareDetalSuccess, a
 * parsed error body to onGetShareDetailError, and anything else to onGetShareDetailFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.ShareDetailModal;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetShareDetailWebservice {

    /**
     * Must be non-null, because every response path calls it directly.
     */
    GetShareDetailCallBack getShareDetailCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface GetShareDetailCallBack {

        public void onGetShareDetalSuccess(ShareDetailModal shareDetailModal);

        public void onGetShareDetailFailure(String responce);

        public void onGetShareDetailError(ResponseError responceError);
    }

    public GetShareDetailWebservice(Context context, GetShareDetailCallBack callBack) {
        getShareDetailCallBack = callBack;
        mContext = context;
    }

    public void getShareDetails(int id, String pageNoSize) {
        // A new PreferenceManager per request supplies the current client id and access code.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The id is forwarded unchanged after the client id, and pageNoSize fills two parameters.
        Call<ShareDetailModal> call = apiInterface.getShareDetail(mPreferenceManager.getClientId(), id,
                "bearer " + mPreferenceManager.getAccessCode(), pageNoSize, pageNoSize);
        call.enqueue(new Callback<ShareDetailModal>() {
            @Override
            public void onResponse(Call<ShareDetailModal> call, Response<ShareDetailModal> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder()
                        .create();

                // A 2xx status leads here, and a null body is handed on as it is.
                if (response.isSuccessful()) {
                    ShareDetailModal shareDetailModal = response.body();

                    getShareDetailCallBack.onGetShareDetalSuccess(shareDetailModal);

                } else {
                    try {
                        // string() consumes the error body, and an empty body parses to a null
                        // ResponseError.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getShareDetailCallBack.onGetShareDetailError(responseError);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Read failures and parse failures report the localized data_err_msg text.
                        getShareDetailCallBack.onGetShareDetailFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareDetailModal> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");

                // Network failures and conversion failures forward t.getMessage(), which can be
                // null.
                getShareDetailCallBack.onGetShareDetailFailure(t.getMessage());
            }
        });

    }

}
