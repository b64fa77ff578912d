/*
 * Retrieves the resume entries for one actor and routes the outcome to an ActorResumesCallBack.
 * After construction with a Context and callback, getActorsResumes reads the credentials, queues
 * the Retrofit call and returns. A later response chooses one of three callbacks. A 2xx reply
 * gives the list, another status gives the server error parsed into ResponseError, and a transport
 * failure gives the throwable's message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActorResumesWebservice {
    Context mContext;
    PreferenceManager mPreferenceManager;
    ActorResumesCallBack actorResumesCallBack;

    public ActorResumesWebservice(Context mContext,
                                  ActorResumesCallBack actorResumesCallBack) {
        this.actorResumesCallBack = actorResumesCallBack;
        this.mContext = mContext;
    }

    /**
     * Credentials are read from PreferenceManager for each request. The access code is sent as
     * "bearer " plus the stored code, and the actor id is passed in both trailing positions.
     */
    public void getActorsResumes(String actorId) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<List<ResumeResponse>> call = rfai.getActorResumes(
                mPreferenceManager.getClientId(),
                "bearer " + mPreferenceManager.getAccessCode(),
                actorId,actorId);
        call.enqueue(new Callback<List<ResumeResponse>>() {
            @Override
            public void onResponse(Call<List<ResumeResponse>> call, Response<List<ResumeResponse>> response) {
                // Prints the error body on every reply, so for a 2xx reply it prints null.
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // Any 200–299 status counts as success; the list may be null, for example on a
                // 204, and is forwarded unchanged.
                if (response.isSuccessful()) {

                    List<ResumeResponse> actorResumes = response.body();
                    actorResumesCallBack.onActorResumesSuccess(actorResumes);

                } else {

                    // If string() or the parse throws, the failure callback gets the generic
                    // message.
                    try {
                        // The error body can be read only once because string() consumes it; if it
                        // is empty, Gson gives null and onActorResumesError receives null.
                        ResponseError error = gson.fromJson(response.errorBody().string(), ResponseError.class);

                        actorResumesCallBack.onActorResumesError(error);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        actorResumesCallBack.onActorResumesFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<ResumeResponse>> call, Throwable t) {
                // Called when no HTTP reply was usable, for example when offline or cancelled; the
                // message string may be null.
                actorResumesCallBack.onActorResumesFailure(t.getMessage());
            }
        });


    }


    /**
     * The three methods map to a 2xx reply, a non-2xx reply with a readable body, and all other
     * failures.
     */
    public interface ActorResumesCallBack {
        void onActorResumesSuccess(List<ResumeResponse> actorResumesResponse);

        void onActorResumesError(ResponseError responseError);

        void onActorResumesFailure(String message);
    }
}
