/*
 * Fetches a list of projects for an assignment and reports through ProjectListingCallBack.
 * getProjectListing reads the access code from preferences, enqueues the call, and returns at
 * once. A successful reply hands the parsed ProjectListingResponse to onProjectListingSuccess. An
 * HTTP error reply is parsed by Gson into a ResponseError for onProjectListingError, and a
 * transport failure sends the exception message to onProjectListingFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectListingWebservice {
    ProjectListingCallBack projectListingCallBack;
    Context mContext;
    /**
     * Recreated on each getProjectListing call and read only for the access code.
     */
    PreferenceManager mPreferenceManager;

    public ProjectListingWebservice(Context mContext, ProjectListingCallBack projectListingCallBack) {
        this.projectListingCallBack = projectListingCallBack;
        this.mContext = mContext;
    }

    /**
     * Requests projects for assignmentId. requestId is an int here and is passed alongside
     * assignmentId.
     */
    public void getProjectListing(int assignmentId, int requestId, String requestkey) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // Arguments are assignmentId, requestId, the fixed value 10, the access code behind a
        // "bearer " prefix, and requestkey in two positions.
        Call<ProjectListingResponse> call = apiInterface.getProjectListing(assignmentId, requestId, 10, "bearer " + mPreferenceManager.getAccessCode(), requestkey, requestkey);
        call.enqueue(new Callback<ProjectListingResponse>() {
            @Override
            public void onResponse(Call<ProjectListingResponse> call, Response<ProjectListingResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");

                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    ProjectListingResponse responseModal = response.body();
                    projectListingCallBack.onProjectListingSuccess(responseModal);
                    System.out.println("receiver =true ");
                } else {
                    ResponseError error = null;
                    try {
                        // The raw error text is read once and mapped onto ResponseError by Gson.
                        error = gson.fromJson(response.errorBody().string(), ResponseError.class);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        projectListingCallBack.onProjectListingFailure(mContext.getString(R.string.data_err_msg));
                        System.out.println("receiver = error false ");

                    }
                    projectListingCallBack.onProjectListingError(error);
                }
            }

            @Override
            public void onFailure(Call<ProjectListingResponse> call, Throwable t) {
                // Reached only when no HTTP response arrived, and the message may be null.
                projectListingCallBack.onProjectListingFailure(t.getMessage());
            }
        });
    }

    /**
     * Error carries the parsed server error, while Failure carries plain text, either from the
     * exception or from the data_err_msg string resource.
     */
    public interface ProjectListingCallBack {
        void onProjectListingSuccess(ProjectListingResponse response);

        void onProjectListingFailure(String errorMessage);

        void onProjectListingError(ResponseError response);
    }
}
