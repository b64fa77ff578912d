/*
 * Searches agencies and publishes each successful result to a LiveData that callers observe. The
 * callback is optional: the single-argument constructor leaves it null, and the calls to it on
 * HTTP errors and transport failures are guarded. getActorsPhoto queues a Retrofit request using
 * the stored access code and returns. When a 2xx reply arrives, the body is posted to the
 * LiveData. Because one LiveData instance lives for the whole object, each later search replaces
 * the value observers see.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.AgencyListResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgencySearchWebservice {
    Context mContext;
    PreferenceManager mPreferenceManager;
    AgencySearchCallBack agencySearchCallBack;
    /**
     * Created once per instance and shared by every search made through it, so observers always
     * see the latest successful result.
     */
    private MutableLiveData<AgencyListResponse> data = new MutableLiveData<AgencyListResponse>();

    /**
     * Exposes the data as read-only LiveData so only this class can post new values.
     */
    public LiveData<AgencyListResponse> getIntData(){
        return data;
    }

    /**
     * Leaves agencySearchCallBack null; results are then available only through getIntData.
     */
    public AgencySearchWebservice(Context mContext) {
        this.mContext = mContext;
    }

    public AgencySearchWebservice(Context mContext,
                                  AgencySearchCallBack agencySearchCallBack) {
        this.agencySearchCallBack = agencySearchCallBack;
        this.mContext = mContext;
    }

    /**
     * Despite the name, this sends an agency search: query is passed first, then the "bearer
     * "-prefixed access code, then append twice. No client id is sent.
     */
    public void getActorsPhoto(String query, String append) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<AgencyListResponse> call = rfai.getAgencyList(
                query,
                "bearer " + mPreferenceManager.getAccessCode(),
                append,append);
        call.enqueue(new Callback<AgencyListResponse>() {
            @Override
            public void onResponse(Call<AgencyListResponse> call, Response<AgencyListResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {


                        // postValue can be called from any thread and is delivered on the main
                        // thread. If several values are posted before it runs, observers get only
                        // the last one. A null body from a 2xx reply is posted as null.
                        data.postValue(response.body());

                    AgencyListResponse agencyListResponse = response.body();

                } else {

                    // The parsed error is passed to the callback, if one was given; LiveData
                    // observers see no change when a request fails with an HTTP error.
                    try {
                        // Consumes the error body; an empty body gives a null ResponseError.
                        ResponseError error = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        if (agencySearchCallBack != null) {
                            agencySearchCallBack.onAgencySearchError(error);
                        }
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        agencySearchCallBack.onAgencySearchFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            // Transport failures are passed to the callback, if one was given, and the LiveData keeps its previous value.
            @Override
            public void onFailure(Call<AgencyListResponse> call, Throwable t) {
                if (agencySearchCallBack != null) {
                    agencySearchCallBack.onAgencySearchFailure(t.getMessage());
                }
            }
        });


    }


    /**
     * Optional listener for agency searches; it is used only when passed to the two-argument
     * constructor.
     */
    public interface AgencySearchCallBack {
        void onAgencySearchSuccess(AgencyListResponse agencyList);

        void onAgencySearchError(ResponseError responseError);

        void onAgencySearchFailure(String message);
    }
}
