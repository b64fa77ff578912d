/*
 * Switches a resume within a project between private and public by sending a one-key JSON body,
 * and reports through ResumePrvPubCallBack. makeReumePrvPub reads the client id and access code
 * from preferences and enqueues the call. The reply is kept as a raw ResponseBody: on success its
 * text goes unparsed to onResumesPrvPubSuccess, and on an HTTP error Gson parses the error text
 * into ResponseError for onResumesPrvPubError. Transport failures go to onResumesPrvPubFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResumePrvPubWebservice {
    /**
     * Unlike the similar services, these fields are private, so only this class can change them.
     */
    private ResumePrvPubCallBack resumesResumeCallBack;
    private Context mContext;
    private PreferenceManager mPreferenceManager;

    public ResumePrvPubWebservice(Context mContext, ResumePrvPubCallBack newProjectCallBack) {
        this.resumesResumeCallBack = newProjectCallBack;
        this.mContext = mContext;
    }

    /**
     * Sets the visibility of resumeId within projectId; true and false are sent as is.
     */
    public void makeReumePrvPub(int projectId, int resumeId, boolean visibility, String requestId) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            // The body is {"visibility": visibility}.
            jsonObject.put("visibility", visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestParam = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The response type is the raw ResponseBody, so no model is bound, and the client id and
        // access code come from preferences.
        Call<ResponseBody> call = apiInterface.setResumePrivatePublic(mPreferenceManager.getClientId(), projectId, resumeId, requestParam, "bearer " + mPreferenceManager.getAccessCode(), requestId, requestId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                try {
                    Gson gson = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        try {
                            // string() reads the whole body and consumes it, so the text can be
                            // read only once.
                            resumesResumeCallBack.onResumesPrvPubSuccess(Objects.requireNonNull(response.body()).string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ResponseError responseError = null;
                        try {
                            // requireNonNull fails fast on a null error body, and Gson maps the
                            // text onto ResponseError.
                            responseError = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), ResponseError.class);
                            resumesResumeCallBack.onResumesPrvPubError(responseError);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called only for transport-level failures, with the throwable's message, which
                // may be null.
                resumesResumeCallBack.onResumesPrvPubFailure(t.getMessage());
            }
        });
    }


    /**
     * Success receives the reply as plain text rather than a parsed model.
     */
    public interface ResumePrvPubCallBack {
        void onResumesPrvPubSuccess(String response);

        void onResumesPrvPubFailure(String errorMessage);

        void onResumesPrvPubError(ResponseError response);
    }
}
