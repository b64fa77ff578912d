/*
 * Requests the list of contact methods for a user and reports the result through
 * GetMethodContactCallBack. A 2xx reply yields the parsed Details list; any other status yields a
 * ResponseError parsed from the error body. A failed call, or an error body that can't be read,
 * yields a message. The request carries the stored client id and bearer token from
 * PreferenceManager and is enqueued, so the callback runs after getMethodOfContact returns.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactMethodsWebservice {
    GetMethodContactCallBack getMethodContactCallBack;
    PreferenceManager mPreferenceManager;
    Context mContext;

    public interface GetMethodContactCallBack {
        void onGetMethodSuccess(List<Details> DetailsList);

        void onGetMethodError(ResponseError responseErrormainProjects);

        void onMethodFailure(String getMessage);
    }

    public ContactMethodsWebservice(Context mContext, GetMethodContactCallBack getMethodContactCallBack) {
        this.getMethodContactCallBack = getMethodContactCallBack;
        this.mContext = mContext;
    }

    public void getMethodOfContact(String userId) {


        // Rebuilt on each call so the client id and token are read from current preferences.
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitClient.getClient().create(RetroFitApiInterface.class).getContactMethods(mPreferenceManager.getClientId(), "bearer " + mPreferenceManager.getAccessCode(), userId, userId).enqueue(new Callback<List<Details>>() {
            @Override
            public void onResponse(Call<List<Details>> call, Response<List<Details>> response) {
                // Both lines print to standard output; on a 2xx reply errorBody() is null and
                // prints as "null".
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    List<Details> detailsData = response.body();
                    // The list is passed on unchanged, and on a 2xx reply with no body it is null.
                    getMethodContactCallBack.onGetMethodSuccess(detailsData);
                } else {
                    // An unreadable error body is logged, and then the failure callback gets the
                    // generic message.
                    try {
                        // Gson returns null for an empty error body, so onGetMethodError can
                        // receive null.
                        ResponseError responseErrormainProjects = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getMethodContactCallBack.onGetMethodError(responseErrormainProjects);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        getMethodContactCallBack.onMethodFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Details>> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // Transport failures pass the throwable's message, which may be null.
                getMethodContactCallBack.onMethodFailure(t.getMessage());
            }
        });
    }

}
