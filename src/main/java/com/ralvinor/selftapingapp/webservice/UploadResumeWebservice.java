/*
 * Uploads a résumé file to the server and reports the result to an ActorResumesUploadCallBack.
 * Visibility, title, client id and roster id go along as extra multipart text parts.
 * uploadActorsResumes reads the client id and access code from a fresh PreferenceManager, builds
 * the file part and a map of text parts with createPartFromString, and enqueues the call. All the
 * building and enqueueing sits in one try block. An IllegalArgumentException there is printed and
 * the method returns without calling back. Replies are split into success with a parsed
 * ResumeResponse, a parsed ResponseError, or a failure message.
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

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadResumeWebservice {

    /**
     * This media type is used for the file part and for every text part.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    Context mContext;
    PreferenceManager mPreferenceManager;

    ActorResumesUploadCallBack actorResumesUploadCallBack;

    public UploadResumeWebservice(Context context, ActorResumesUploadCallBack callback) {
        this.actorResumesUploadCallBack = callback;
        this.mContext = context;
    }

    /**
     * filePath is already a File; its contents are read only when the request is written.
     */
    public void uploadActorsResumes(int rosterId, File filePath, boolean visibility, String title, String actorApplicatonKey) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface mRetroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // create RequestBody instance from file
        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), filePath);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("formFile", filePath.getName(), requestFile);

            // add another part within the multipart request
            RequestBody visibilityPart = createPartFromString(String.valueOf(visibility));
            // Values are turned into text first with String.valueOf, so visibility true becomes
            // the part "true" and rosterId 7 becomes "7".
            RequestBody titlePart = createPartFromString(title);
            RequestBody clientPart = createPartFromString(String.valueOf(mPreferenceManager.getClientId()));
            RequestBody rosterIdPart = createPartFromString(String.valueOf(rosterId));
            // Each key is put once, so each field name maps to one part; a HashMap keeps no order,
            // so the parts are not in a fixed order.
            Map<String, RequestBody> params = new HashMap<>();
            params.put("visibility", visibilityPart);
            params.put("title", titlePart);
            params.put("clientId", clientPart);
            params.put("rosterId", rosterIdPart);

            // The client id and roster id are sent twice: as entries in the map and as separate
            // arguments to this call.
            Call<ResumeResponse> resumeCall = mRetroFitApiInterface.uploadActorResumes(mPreferenceManager.getClientId(), rosterId,
                    "bearer " + mPreferenceManager.getAccessCode(), body, params, actorApplicatonKey, actorApplicatonKey);
            resumeCall.enqueue(new Callback<ResumeResponse>() {
                @Override
                public void onResponse(Call<ResumeResponse> call, Response<ResumeResponse> response) {
                    System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                    Gson gson = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        ResumeResponse resumeResponse = response.body();
                        actorResumesUploadCallBack.onActorResumesUploadSuccess(resumeResponse);
                    } else {
                        try {
                            // If reading or parsing the error body throws, the failure callback runs.
                            ResponseError pojo = gson.fromJson(response.errorBody().string(), ResponseError.class);
                            actorResumesUploadCallBack.onActorResumesUploadError(pojo);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                            actorResumesUploadCallBack.onActorResumesUploadFailure(mContext.getString(R.string.data_err_msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResumeResponse> call, Throwable t) {
                    // Transport errors arrive here; the message passed on can be null.
                    actorResumesUploadCallBack.onActorResumesUploadFailure(t.getMessage());
                }
            });
        } catch (IllegalArgumentException e) {

            // When this branch runs, no callback method is called, so the caller gets no result
            // for this upload.
            e.printStackTrace();

        }
    }

    /**
     * Wraps a plain string as a request body with the multipart media type; for example "true"
     * becomes a four-byte body.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Implemented by the caller, which gets one of these three outcomes when the call is enqueued.
     */
    public interface ActorResumesUploadCallBack {
        void onActorResumesUploadSuccess(ResumeResponse resumeResponse);

        void onActorResumesUploadError(ResponseError responseError);

        void onActorResumesUploadFailure(String failureMessage);
    }
}
