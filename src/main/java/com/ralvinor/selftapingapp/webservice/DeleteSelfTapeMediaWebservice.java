/*
 * Deletes one self-tape media item on the server and reports the outcome asynchronously to the
 * DeleteSelfTapeMediaCallBack given to the constructor. deleteSelfTapeMedia reads the client id
 * and access code from PreferenceManager, then builds and enqueues the Retrofit call, so it
 * returns before any result arrives. A 2xx response leads to the success method. A non-2xx body
 * parsed into ResponseError goes to the error method. An unreadable error body or a transport
 * failure goes to the failure method.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteSelfTapeMediaWebservice {

    PreferenceManager mPreferenceManager;
    DeleteSelfTapeMediaCallBack deleteSelfTapeMediaCallBack;
    Context mContext;


    public DeleteSelfTapeMediaWebservice(Context context, DeleteSelfTapeMediaCallBack deleteSelfTapeMediaCallBack) {
        this.deleteSelfTapeMediaCallBack = deleteSelfTapeMediaCallBack;
        this.mContext = context;
    }

    public void deleteSelfTapeMedia(String mediaId, String selfTapeId,String auditionId, final boolean issubmited, String tag) {

        // A new PreferenceManager is made on each call, so credentials saved after this object was
        // constructed are still used.
        mPreferenceManager = new PreferenceManager(mContext);
        // The access code is sent with a "bearer " prefix, and tag is supplied for both of the
        // last two parameters.
        Call<ResponseBody> responseBodyCall = RetroFitClient.getClient().
                create(RetroFitApiInterface.class).
                deleteSelfTapeMedia(mPreferenceManager.getClientId(), mediaId, selfTapeId,auditionId, "bearer " + mPreferenceManager.getAccessCode(),
                        tag, tag);

        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // issubmited is not sent to the server; it is final so the anonymous callback
                    // can hand it back unchanged on success.
                    deleteSelfTapeMediaCallBack.onDeleteSelfTapeMediaSuccess(issubmited);
                } else {
                    try {
                        // The error body is read once here; Gson returns null for an empty body,
                        // and that null is then passed to the error method.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        deleteSelfTapeMediaCallBack.onDeleteSelfTapeMediaError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        deleteSelfTapeMediaCallBack.onDeleteSelfTapeMediaFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable's message can be null, so the failure method may receive null.
                deleteSelfTapeMediaCallBack.onDeleteSelfTapeMediaFailure(t.getMessage());
            }
        });
    }


    public interface DeleteSelfTapeMediaCallBack {
        void onDeleteSelfTapeMediaSuccess(boolean isSubmit);

        void onDeleteSelfTapeMediaError(ResponseError error);

        void onDeleteSelfTapeMediaFailure(String msg);

    }
}
