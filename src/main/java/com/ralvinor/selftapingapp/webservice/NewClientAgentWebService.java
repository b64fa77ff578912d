/*
 * Sends a JSON body to the server to add a client agent under the client id stored in preferences,
 * and reports the outcome through NewClientAgentCallBack. The constructor stores the context and
 * listener. createNewClientAgent builds and enqueues the request, so it returns at once and the
 * result arrives later in onResponse or onFailure. A successful reply first broadcasts
 * ACTION_REFRESH_MEDIA and then hands the parsed body to the success method. An HTTP error reply
 * has its body parsed with Gson into a ResponseError, and a transport failure passes on the
 * exception message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;
import android.content.Intent;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.AddClientAgentResponse;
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

public class NewClientAgentWebService {
    /**
     * Listener that receives the outcome of createNewClientAgent; set once in the constructor and
     * called from both onResponse and onFailure.
     */
    NewClientAgentCallBack newProjectCallBack;
    Context mContext;
    /**
     * Created anew on each createNewClientAgent call, so it stays null until the first request is
     * made.
     */
    PreferenceManager mPreferenceManager;

    public NewClientAgentWebService(Context mContext, NewClientAgentCallBack newProjectCallBack) {
        this.newProjectCallBack = newProjectCallBack;
        this.mContext = mContext;
    }

    public void createNewClientAgent(JSONObject params, String requestkey) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // The params object is serialized with toString and sent as an application/json body.
        RequestBody requestParam = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // The client id and the access code both come from preferences. The access code is sent
        // behind a "bearer " prefix, and requestkey is passed in two argument positions.
        Call<AddClientAgentResponse> call = apiInterface.addClientAgent(mPreferenceManager.getClientId(), requestParam, "bearer " + mPreferenceManager.getAccessCode(), requestkey, requestkey);
        call.enqueue(new Callback<AddClientAgentResponse>() {
            @Override
            public void onResponse(Call<AddClientAgentResponse> call, Response<AddClientAgentResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    // The broadcast is sent before the listener is called, so receivers of
                    // ACTION_REFRESH_MEDIA hear of the new agent first.
                    Intent intent = new Intent("ACTION_REFRESH_MEDIA");
                    mContext.sendBroadcast(intent);
                    AddClientAgentResponse responseModal = response.body();
                    newProjectCallBack.onNewClientAgentSuccess(responseModal);
                } else {
                    ResponseError responseError = null;
                    try {
                        // errorBody().string() reads the raw error text, and Gson maps it onto
                        // ResponseError.
                        responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        newProjectCallBack.onNewClientAgentFailure(mContext.getString(R.string.data_err_msg));
                    }
                    newProjectCallBack.onNewClientAgentSpaceError(responseError);
                }
            }

            @Override
            public void onFailure(Call<AddClientAgentResponse> call, Throwable t) {
                // Reached when no HTTP response was produced, such as on a network or conversion
                // failure. t.getMessage() can be null.
                newProjectCallBack.onNewClientAgentFailure(t.getMessage());
            }
        });
    }


    public interface NewClientAgentCallBack {
        void onNewClientAgentSuccess(AddClientAgentResponse response);

        void onNewClientAgentFailure(String errorMessage);

        void onNewClientAgentSpaceError(ResponseError response);
    }
}
