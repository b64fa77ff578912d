/*
 * Uploads an image file as a multipart part named "formFile" and reports the result to an
 * UploadHeadShotCallBack. The upload either replaces an existing headshot or adds a new one.
 * uploadHeadShot reads the client id and access code from a fresh PreferenceManager, wraps the
 * file at the given path, picks the endpoint from headshotId and enqueues the call. A successful
 * reply hands the parsed UploadHeadshotResponse to the caller. Other replies become a
 * ResponseError or a failure message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.UploadHeadshotResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadHeadShotWebservice {

    Context mContext;
    PreferenceManager mPreferenceManager;

    UploadHeadShotCallBack uploadHeadShotCallBack;

    public UploadHeadShotWebservice(Context context, UploadHeadShotCallBack callback) {
        this.uploadHeadShotCallBack = callback;
        this.mContext = context;
    }

    /**
     * filePathPath should name a readable file; it is only wrapped here, and its contents are read
     * later.
     */
    public void uploadHeadShot(String filePathPath, int headshotId, String actorApplicatonKey) {
        mPreferenceManager = new PreferenceManager(mContext);

        RetroFitApiInterface mRetroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // The file is not opened here; OkHttp streams it while writing the request, so a missing
        // or unreadable file shows up later through onFailure.
        File file = new File(filePathPath);

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("formFile", file.getName(), requestFile);

        Call<UploadHeadshotResponse> headshotCall = null;
        // -1 means there is no existing headshot. For example, headshotId 12 calls updateHeadShot
        // for headshot 12, while -1 calls uploadHeadShot to add a new one.
        if (headshotId != -1) {
            headshotCall = mRetroFitApiInterface.updateHeadShot(mPreferenceManager.getClientId(), headshotId,
                    "bearer " + mPreferenceManager.getAccessCode(), body, actorApplicatonKey, actorApplicatonKey);
        } else {
            headshotCall = mRetroFitApiInterface.uploadHeadShot(mPreferenceManager.getClientId(),
                    "bearer " + mPreferenceManager.getAccessCode(), body, actorApplicatonKey, actorApplicatonKey);
        }
        headshotCall.enqueue(new Callback<UploadHeadshotResponse>() {
            @Override
            public void onResponse(Call<UploadHeadshotResponse> call, Response<UploadHeadshotResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                // On a non-2xx reply body() is null, so this line prints null there.
                System.out.println("call = [" + call + "], response = [" + response.body() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    UploadHeadshotResponse uploadHeadshotResponse = response.body();
                    uploadHeadShotCallBack.onUploadHeadShotSuccess(uploadHeadshotResponse);
                } else {
                    try {
                        // If reading or parsing the error body throws, the failure callback runs.
                        ResponseError pojo = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        uploadHeadShotCallBack.onUploadHeadShotError(pojo);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        uploadHeadShotCallBack.onUploadHeadShotFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadHeadshotResponse> call, Throwable t) {
                // Transport errors, including a file that can't be read while sending, arrive
                // here; the message can be null.
                uploadHeadShotCallBack.onUploadHeadShotFailure(t.getMessage());
            }
        });
    }


    /**
     * Implemented by the caller; uploadHeadShot reports through one of these three methods.
     */
    public interface UploadHeadShotCallBack {
        void onUploadHeadShotSuccess(UploadHeadshotResponse uploadHeadshotResponse);

        void onUploadHeadShotError(ResponseError responseError);

        void onUploadHeadShotFailure(String failureMessage);
    }


}
