/*
 * Sends an actor's profile JSON to the server under the stored client id and bearer access code,
 * then reports the outcome to an ActorProfileCallBack. updateProfile builds a fresh
 * PreferenceManager, serializes the given object as the request body and enqueues the call. The
 * body of a successful reply is not read, so success carries no data. Non-2xx replies become a
 * parsed ResponseError, and an unreadable error body or a transport failure becomes a failure
 * message.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateActorProfileWebservice {

    Context mContext;
    PreferenceManager mPreferenceManager;

    ActorProfileCallBack actorProfileCallBack;

    public UpdateActorProfileWebservice(Context context, ActorProfileCallBack callback) {
        this.actorProfileCallBack = callback;
        this.mContext = context;
    }


    public void updateProfile(JSONObject jsonObject, String actorApplicatonKey) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface mRetroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The caller's JSONObject is sent as given, with no field added or checked.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The access code gets a "bearer " prefix here, so a stored code "abc" is sent as "bearer
        // abc". The same application key is passed for both of the last two arguments.
        Call<ResponseBody> bodyCall = mRetroFitApiInterface.updateActorProfile(mPreferenceManager.getClientId(), body,
                "bearer " + mPreferenceManager.getAccessCode(), actorApplicatonKey, actorApplicatonKey);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // This prints the error body object, not its text, so the body is still unread
                // when the parse below reads it.
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    actorProfileCallBack.onActorProfileSuccess();
                } else {
                    try {
                        // Only non-2xx replies get here. If reading the error body throws, the
                        // failure callback runs.
                        ResponseError pojo = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        actorProfileCallBack.onActorProfileError(pojo);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        actorProfileCallBack.onActorProfileFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network and timeout errors arrive here with the throwable's message, which can
                // be null.
                actorProfileCallBack.onActorProfileFailure(t.getMessage());
            }
        });
    }

    /**
     * Implemented by the caller; updateProfile reports through one of these three methods.
     */
    public interface ActorProfileCallBack {
        void onActorProfileSuccess();

        void onActorProfileError(ResponseError responseError);

        void onActorProfileFailure(String failureMessage);
    }
}
