/*
 * Posts a share request that the caller builds as JSON, along with the client id and bearer access
 * code from PreferenceManager, and delivers the reply to a SendShareCallBack. The call runs
 * asynchronously through enqueue, so sendShare returns before any callback fires. A 2xx status
 * yields the parsed ShareDetailModal, and any other status yields a ResponseError parsed from the
 * error body, or null when there is none. An I/O or JSON parse error while reading that body ends
 * in the failure method, as a transport failure does.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendShareWebService {
    private SendShareCallBack sendShareCallBack;
    private Context mContext;

    public SendShareWebService(Context mContext, SendShareCallBack sendShareCallBack) {
        this.sendShareCallBack = sendShareCallBack;
        this.mContext = mContext;
    }

    public void sendShare(JSONObject jsonObject,String id) {

        PreferenceManager mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // This method makes no network check, so an offline device reaches onFailure rather than
        // returning silently.
        Call<ShareDetailModal> retrofitCall = apiInterface.sendShare(mPreferenceManager.getClientId(), body, "bearer " + mPreferenceManager.getAccessCode(),id,id);

        retrofitCall.enqueue(new Callback<ShareDetailModal>() {
            @Override
            public void onResponse(Call<ShareDetailModal> call, Response<ShareDetailModal> response) {
                System.out.println("Send share webservice call = [" + call + "], response = [" + response + "]");

                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful() ) {
                    ShareDetailModal sendShare = response.body();
                    sendShareCallBack.onSendShareSuccess(sendShare);
                } else {
                    try {
                        // A null error body gives onSendShareError(null) rather than a failure, so
                        // listeners must accept null.
                        ResponseError responseError = response.errorBody() != null ? gson.fromJson(response.errorBody().string(), ResponseError.class) : null;
                        sendShareCallBack.onSendShareError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // The user-facing text comes from the data_err_msg string resource, which
                        // is why the stored Context is needed here.
                        sendShareCallBack.onSendShareFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareDetailModal> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                // Passes only the throwable's message on, and that message can be null.
                sendShareCallBack.onSendShareFailure(t.getMessage());
            }
        });
    }

    public interface SendShareCallBack {
        void onSendShareSuccess(ShareDetailModal shareDetailModal);

        void onSendShareError(ResponseError responseError);

        void onSendShareFailure(String message);
    }
}
