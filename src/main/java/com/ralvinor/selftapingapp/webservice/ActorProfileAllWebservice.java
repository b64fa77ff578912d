/*
 * Fetches the full profile data for one actor as a list and delivers it to an
 * ActorProfileAllCallBack. The constructor stores the Context and callback. actorProfileAll then
 * builds credentials from PreferenceManager, queues the Retrofit call and returns without waiting.
 * When the reply comes, a 2xx status forwards the list, another status forwards the error body
 * parsed into ResponseError, and a transport problem forwards the exception message. Only one
 * callback method is called per request.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActorProfileAllWebservice {
    Context mContext;
    PreferenceManager mPreferenceManager;
    /**
     * Holds the ActorProfileAllCallBack passed to the constructor; the "All" is dropped from the
     * field name only.
     */
    ActorProfileAllCallBack actorProfileCallBack;

    public ActorProfileAllWebservice(Context mContext,
                                     ActorProfileAllCallBack actorProfileCallBack) {
        this.actorProfileCallBack = actorProfileCallBack;
        this.mContext = mContext;
    }


    /**
     * Takes the actor id as a string and sends it twice after the client id and the "bearer
     * "-prefixed access code. The method returns before any network work is done.
     */
    public void actorProfileAll(String actorId) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<List<ActorProfileAllResponse>> call = rfai.getActorProfileAll(
                mPreferenceManager.getClientId(),
                "bearer " + mPreferenceManager.getAccessCode(),
                actorId, actorId);
        call.enqueue(new Callback<List<ActorProfileAllResponse>>() {
            @Override
            public void onResponse(Call<List<ActorProfileAllResponse>> call, Response<List<ActorProfileAllResponse>> response) {
                // Prints the whole Response, which includes the HTTP status code and message, to
                // standard output.
                System.out.println("call = [" + call + "], response = [" + response + "]");
                // Prints the error body; for a successful reply this is null.
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // Codes 200–299 count as success; a null body, for example on a 204, still goes to
                // onActorProfileAllSuccess.
                if (response.isSuccessful()) {

                    List<ActorProfileAllResponse> actorProfile = response.body();
                    actorProfileCallBack.onActorProfileAllSuccess(actorProfile);

                } else {

                    // An unreadable error body is printed and reported through
                    // onActorProfileAllFailure.
                    try {
                        // The body is consumed by string(), so nothing else may read it
                        // afterwards; a blank body gives a null ResponseError.
                        ResponseError error = gson.fromJson(response.errorBody().string(), ResponseError.class);

                        actorProfileCallBack.onActorProfileAllError(error);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        actorProfileCallBack.onActorProfileAllFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<ActorProfileAllResponse>> call, Throwable t) {
                // Logs the call and the throwable before forwarding the message, which may be
                // null.
                System.out.println("call = [" + call + "], t = [" + t + "]");
                actorProfileCallBack.onActorProfileAllFailure(t.getMessage());
            }
        });


    }


    /**
     * The caller implements these to receive the result of actorProfileAll.
     */
    public interface ActorProfileAllCallBack {
        void onActorProfileAllSuccess(List<ActorProfileAllResponse> actorProfile);

        void onActorProfileAllError(ResponseError responseError);

        void onActorProfileAllFailure(String message);
    }
}
