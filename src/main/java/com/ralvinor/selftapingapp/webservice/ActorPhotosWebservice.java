/*
 * Requests the photo list for one actor and reports the outcome through an ActorPhotosCallBack.
 * The caller supplies a Context and a callback to the constructor, then calls getActorsPhoto,
 * which queues the request with Retrofit and returns at once. The result arrives later in exactly
 * one callback method. A 2xx reply hands over the parsed list. Another HTTP status hands over the
 * server's error body parsed as ResponseError. A transport or conversion failure hands over a
 * message string.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActorPhotosWebservice {
    Context mContext;
    PreferenceManager mPreferenceManager;
    /**
     * Receives every outcome of getActorsPhoto; it is set once in the constructor and never
     * checked for null.
     */
    ActorPhotosCallBack actorPhotosCallBack;

    public ActorPhotosWebservice(Context mContext,
                                 ActorPhotosCallBack actorPhotosCallBack) {
        this.actorPhotosCallBack = actorPhotosCallBack;
        this.mContext = mContext;
    }

    /**
     * Reads the client id and access code from preferences on each call, so a token stored after
     * construction is still used. The access code is sent with a "bearer " prefix; for example,
     * abc becomes "bearer abc". The actor id is passed twice.
     */
    public void getActorsPhoto(String actorId) {

        // A new PreferenceManager is built per request and replaces any earlier one held in the
        // field.
        mPreferenceManager = new PreferenceManager(mContext);
        // A new API proxy is created from the shared client on every request.
        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<List<PhotosResponse>> call = rfai.getActorPhotos(
                mPreferenceManager.getClientId(),
                "bearer " + mPreferenceManager.getAccessCode(),
                actorId,actorId);
        call.enqueue(new Callback<List<PhotosResponse>>() {
            @Override
            public void onResponse(Call<List<PhotosResponse>> call, Response<List<PhotosResponse>> response) {
                // Runs for every reply, so on success it prints null, because Retrofit gives no
                // error body for 2xx.
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // True only for HTTP 200–299; the body can still be null, for example on a 204,
                // and is passed on unchanged.
                if (response.isSuccessful()) {

                    List<PhotosResponse> actorPhotos = response.body();
                    actorPhotosCallBack.onActorPhotosSuccess(actorPhotos);

                } else {

                    // If reading the error body throws, the exception is printed and the
                    // failure callback gets the generic message.
                    try {
                        // string() consumes the error body, so it can be read only once; an empty
                        // body makes Gson return null, which reaches onActorPhotosError.
                        ResponseError error = gson.fromJson(response.errorBody().string(), ResponseError.class);

                        actorPhotosCallBack.onActorPhotosError(error);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        actorPhotosCallBack.onActorPhotosFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<PhotosResponse>> call, Throwable t) {
                // Also reached for cancellations and unparsable success bodies; getMessage can be
                // null and is forwarded as is.
                actorPhotosCallBack.onActorPhotosFailure(t.getMessage());
            }
        });


    }


    public interface ActorPhotosCallBack {
        void onActorPhotosSuccess(List<PhotosResponse> photosResponse);

        void onActorPhotosError(ResponseError responseError);

        void onActorPhotosFailure(String message);
    }
}
