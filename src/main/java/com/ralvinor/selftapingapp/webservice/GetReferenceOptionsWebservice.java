/*
 * Fetches reference options using the stored access code and an appKey. The resulting
 * ReferenceOptionsModel, or an error, goes to the OptionCallBack given at construction.
 * getRefereceOption enqueues the call and returns, and the anonymous Callback later calls exactly
 * one listener method.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.ReferenceOptionsModel;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReferenceOptionsWebservice {

    /**
     * Used on every response path without a null check.
     */
    OptionCallBack optionCallBack;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface OptionCallBack {

        public void onOptionSuccess(ReferenceOptionsModel referenceOptionsModel);

        public void onOptionFailure(String responce);

        public void onOptionError(ResponseError responceError);
    }

    public GetReferenceOptionsWebservice(Context context, OptionCallBack callBack) {
        optionCallBack = callBack;
        mContext = context;
    }

    public void getRefereceOption(String appKey) {
        // A new PreferenceManager per call reads the current access code.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // No client id is sent here. appKey fills two parameters after the bearer-prefixed access
        // code.
        Call<ReferenceOptionsModel> call = apiInterface.getRefereceOption("bearer " + mPreferenceManager.getAccessCode(), appKey, appKey);
        call.enqueue(new Callback<ReferenceOptionsModel>() {
            @Override
            public void onResponse(Call<ReferenceOptionsModel> call, Response<ReferenceOptionsModel> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                Gson gson = new GsonBuilder().create();
                // A 2xx status takes this path, and the body, possibly null, is passed on
                // unchecked.
                if (response.isSuccessful()) {
                    ReferenceOptionsModel option = response.body();
                    optionCallBack.onOptionSuccess(option);
                } else {
                    try {
                        // Parsing an empty error body returns null, so onOptionError can receive
                        // null.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        optionCallBack.onOptionError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Read failures and parse failures fall back to the localized data_err_msg
                        // text.
                        optionCallBack.onOptionFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ReferenceOptionsModel> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                // Transport failures pass the throwable's message, which may be null.
                optionCallBack.onOptionFailure(t.getMessage());
            }
        });
    }

}
