/*
 * Fetches every profile entry for one media id under the client id stored in preferences, and
 * reports through MultipleProfileAllCallBack. multipleProfileAll sends the client id, bearer token
 * and media id, enqueues the call and returns at once. A 2xx list goes to the success method and a
 * parsed JSON error body to the error method. An unreadable error body or a transport failure goes
 * to the failure method.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultipleProfileAllWebservice {
    PreferenceManager mPreferenceManager;

    MultipleProfileAllCallBack actorProfileCallBack;
    Context mContext;

    public interface MultipleProfileAllCallBack {
        void onMultipleProfileAllSuccess(List<MultipleProfileResponse> actorProfiles);

        void onMultipleProfileAllError(ResponseError error);

        void onMultipleProfileAllFailure(String msg);
    }

    public MultipleProfileAllWebservice(Context mContext, MultipleProfileAllCallBack actorProfileCallBack) {
        this.actorProfileCallBack = actorProfileCallBack;
        this.mContext = mContext;
    }

    public void multipleProfileAll(String mediaId) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface multipleProfileApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // The client id and access code are read from preferences at call time. mediaId fills both
        // of the last two parameters.
        Call<List<MultipleProfileResponse>> call = multipleProfileApiInterface.getMultipleProfileAll(mPreferenceManager.getClientId(),
                "bearer " + mPreferenceManager.getAccessCode(), mediaId, mediaId);
        call.enqueue(new Callback<List<MultipleProfileResponse>>() {
            @Override
            public void onResponse(Call<List<MultipleProfileResponse>> call, Response<List<MultipleProfileResponse>> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                // errorBody() is only printed through toString, so the body stays unread for the
                // error branch below.
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // A 2xx with no content yields a null list, which is passed to the success
                    // method unchanged.
                    List<MultipleProfileResponse> studioProfileResponses = response.body();
                    actorProfileCallBack.onMultipleProfileAllSuccess(studioProfileResponses);
                } else {
                    ResponseError mError;
                    String strError;
                    try {
                        // The error body can be consumed only once. Text that does not fit
                        // ResponseError raises JsonParseException and leads to the failure path.
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);
                        actorProfileCallBack.onMultipleProfileAllError(mError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // The localized data_err_msg is reported instead of the exception text.
                        actorProfileCallBack.onMultipleProfileAllFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MultipleProfileResponse>> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // The throwable's message can be null and is forwarded unchanged.
                actorProfileCallBack.onMultipleProfileAllFailure(t.getMessage());
            }
        });
    }

}
