/*
 * Renames a resume within a project and sets its visibility, sending a JSON body and reporting
 * through ResumesResumeCallBack. renameActorsResumes builds the body, reads the client id and
 * access code from preferences, and enqueues the call. A success reply goes to
 * onResumesRenameSuccess. A readable error body is parsed by Gson into ResponseError for
 * onResumesRenameError. Transport failures and unreadable error bodies go to
 * onResumesRenameFailure as text.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenameResumeWebservice {
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    ResumesResumeCallBack resumesResumeCallBack;
    Context mContext;
    /**
     * Assigned on each renameActorsResumes call from the stored context, then read for the client
     * id and access code.
     */
    PreferenceManager mPreferenceManager;

    public RenameResumeWebservice(Context mContext, ResumesResumeCallBack newProjectCallBack) {
        this.resumesResumeCallBack = newProjectCallBack;
        this.mContext = mContext;
    }

    /**
     * Sets the title and visibility of resumeId within projectId. For example, title "Intro" with
     * visibility true sends visible and visibility both true, title "Intro", and displayOrder 99.
     */
    public void renameActorsResumes(int projectId, int resumeId, String title, boolean visibility, String requestId) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            // The same flag is written under both "visible" and "visibility", so the body carries
            // it twice.
            jsonObject.put("visible", visibility);
            jsonObject.put("visibility", visibility);
            jsonObject.put("title", title);
            // displayOrder is always 99, whatever arguments are passed.
            jsonObject.put("displayOrder", 99);
        } catch (JSONException e) {
            // Only printed, so the request is still sent with whatever keys were added before the
            // exception.
            e.printStackTrace();
        }
        // The assembled object is serialized to text and sent as an application/json body.
        RequestBody requestParam = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The path values are the stored client id, projectId and resumeId. The access code goes
        // behind a "bearer " prefix, and requestId fills two positions.
        Call<ResumeResponse> call = apiInterface.renameActorResumes(mPreferenceManager.getClientId(), projectId, resumeId, "bearer " + mPreferenceManager.getAccessCode(), requestParam, requestId, requestId);
        call.enqueue(new Callback<ResumeResponse>() {
            @Override
            public void onResponse(Call<ResumeResponse> call, Response<ResumeResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    ResumeResponse responseModal = response.body();
                    resumesResumeCallBack.onResumesRenameSuccess(responseModal);
                } else {
                    ResponseError responseError = null;
                    try {
                        responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        // Called only when reading and parsing the error text did not throw;
                        // otherwise the catch below reports a generic failure.
                        resumesResumeCallBack.onResumesRenameError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        resumesResumeCallBack.onResumesRenameFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResumeResponse> call, Throwable t) {
                // Transport failures pass on the throwable's message, which may be null.
                resumesResumeCallBack.onResumesRenameFailure(t.getMessage());
            }
        });
    }

    private RequestBody createPartFromString(String value) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), value);
    }

    /**
     * Success gets the parsed ResumeResponse, Error the server error object, and Failure a text
     * message.
     */
    public interface ResumesResumeCallBack {
        void onResumesRenameSuccess(ResumeResponse response);

        void onResumesRenameFailure(String errorMessage);

        void onResumesRenameError(ResponseError response);
    }
}
