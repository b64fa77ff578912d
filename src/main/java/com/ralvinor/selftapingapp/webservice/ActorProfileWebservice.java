/*
 * Loads a single actor profile object and passes the result to an ActorProfileCallBack. A caller
 * constructs it with a Context and a callback, then calls actorProfile. That method reads the
 * client id and access code, queues the Retrofit request and returns immediately. In the response
 * handler, a 2xx reply delivers the ActorProfileResponse. Any other status delivers the error body
 * as a ResponseError. A failed transport delivers a message instead.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActorProfileWebservice {
    Context mContext;
    PreferenceManager mPreferenceManager;
    ActorProfileCallBack actorProfileCallBack;

    public ActorProfileWebservice(Context mContext,
                                  ActorProfileCallBack actorProfileCallBack) {
        this.actorProfileCallBack = actorProfileCallBack;
        this.mContext = mContext;
    }


    /**
     * Sends the actor id in both of the last two arguments; the access code goes out as "bearer "
     * plus the stored value, for example "bearer xyz".
     */
    public void actorProfile(String actorId) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<ActorProfileResponse> call = rfai.getActorProfile(
                mPreferenceManager.getClientId(),
                "bearer " + mPreferenceManager.getAccessCode(),
                actorId, actorId);
        call.enqueue(new Callback<ActorProfileResponse>() {
            @Override
            public void onResponse(Call<ActorProfileResponse> call, Response<ActorProfileResponse> response) {
                // Both debug prints run on every reply; the second shows null when the status is
                // 2xx.
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // A 2xx status with an empty body gives a null profile, which is still passed to
                // onActorProfileSuccess.
                if (response.isSuccessful()) {

                    ActorProfileResponse actorProfile = response.body();
                    actorProfileCallBack.onActorProfileSuccess(actorProfile);

                } else {

                    // Failing to read or parse the error body is reported as the generic data
                    // error string instead of a ResponseError.
                    try {
                        // Consumes the error body; an empty string makes Gson return null, so
                        // onActorProfileError can receive null.
                        ResponseError error = gson.fromJson(response.errorBody().string(), ResponseError.class);

                        actorProfileCallBack.onActorProfileError(error);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        actorProfileCallBack.onActorProfileFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            @Override
            public void onFailure(Call<ActorProfileResponse> call, Throwable t) {
                // Covers network errors, cancellation and bodies that fail conversion; the message
                // can be null.
                actorProfileCallBack.onActorProfileFailure(t.getMessage());
            }
        });


    }


    /**
     * Receives the result of actorProfile: success with the profile, error with a parsed
     * ResponseError, or failure with a message.
     */
    public interface ActorProfileCallBack {
        void onActorProfileSuccess(ActorProfileResponse actorProfileResponse);

        void onActorProfileError(ResponseError responseError);

        void onActorProfileFailure(String message);
    }
}
