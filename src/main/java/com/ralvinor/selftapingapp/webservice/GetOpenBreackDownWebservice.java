/*
 * Requests the OpenBreackDown data for the client id held in preferences and reports it to the
 * GetOpenBreackDownCallback supplied at construction. getOpenBreackDown builds and enqueues the
 * Retrofit call and returns immediately. The anonymous Callback then calls exactly one of the
 * three listener methods. Which one depends on whether the status was 2xx, whether the error body
 * could be parsed, or whether the call itself failed.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.OpenBreackDown;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOpenBreackDownWebservice {

    /**
     * Must be set through the constructor, because it is used without a null check.
     */
    GetOpenBreackDownCallback getOpenBreackDownCallback;
    Context mContext;
    PreferenceManager mPreferenceManager;

    public interface GetOpenBreackDownCallback {

        public void onGetOpenBreckDownSuccess(OpenBreackDown openBreackDownModel);

        public void onGetOpenBreckDownFailure(String responce);

        public void onGetOpenBreckDownError(ResponseError responceError);
    }

    public GetOpenBreackDownWebservice(Context context, GetOpenBreackDownCallback callBack) {
        getOpenBreackDownCallback = callBack;
        mContext = context;
    }

    public void getOpenBreackDown(String pageNoSize) {
        // Each call creates a new PreferenceManager and overwrites the field, so the latest stored
        // client id and access code are used.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // Sends the client id, the bearer-prefixed access code, and pageNoSize for two parameters.
        Call<OpenBreackDown> call = apiInterface.getOpenBreackDown(mPreferenceManager.getClientId(),
                "bearer " + mPreferenceManager.getAccessCode(), pageNoSize, pageNoSize);
        call.enqueue(new Callback<OpenBreackDown>() {
            @Override
            public void onResponse(Call<OpenBreackDown> call, Response<OpenBreackDown> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder()
                        .create();

                // Success is any 2xx status. A null body reaches the listener as it is.
                if (response.isSuccessful()) {
                    OpenBreackDown openBreackDownModel = response.body();

                    getOpenBreackDownCallback.onGetOpenBreckDownSuccess(openBreackDownModel);

                } else {
                    try {
                        // string() consumes the error body, and an empty body yields a null
                        // ResponseError.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getOpenBreackDownCallback.onGetOpenBreckDownError(responseError);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // An unreadable or malformed error body is reported with the localized
                        // data_err_msg text.
                        getOpenBreackDownCallback.onGetOpenBreckDownFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<OpenBreackDown> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");

                // Network failures and conversion failures forward t.getMessage(), which can be
                // null.
                getOpenBreackDownCallback.onGetOpenBreckDownFailure(t.getMessage());
            }
        });

    }
}
