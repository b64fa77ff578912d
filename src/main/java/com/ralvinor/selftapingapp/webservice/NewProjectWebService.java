/*
 * Creates a new project for a given client by sending a JSON body, and reports the outcome through
 * NewProjectCallBack. createNewProject enqueues the call and returns at once. A successful reply
 * delivers the parsed NewProjectResponse to onNewProjectSuccess. An HTTP error reply has its error
 * body parsed by Gson into a ResponseError for onNewProjectSpaceError, and a transport failure
 * sends the exception message to onNewProjectFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.NewProjectResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewProjectWebService {
    NewProjectCallBack newProjectCallBack;
    Context mContext;
    /**
     * Rebuilt from the context on every createNewProject call and used only for the access code.
     */
    PreferenceManager mPreferenceManager;

    public NewProjectWebService(Context mContext, NewProjectCallBack newProjectCallBack) {
        this.newProjectCallBack = newProjectCallBack;
        this.mContext = mContext;
    }

    /**
     * The client id is taken as a parameter rather than from preferences, while the access code
     * still comes from stored preferences.
     */
    public void createNewProject(int clientId, JsonObject params, String requestkey) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // params is a Gson JsonObject, and its toString yields the JSON text sent as the
        // application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());

        // The access code is prefixed with "bearer ", and requestkey fills two argument positions
        // of the interface method.
        Call<NewProjectResponse> call = apiInterface.createNewProject(clientId, requestBody, "bearer " + mPreferenceManager.getAccessCode(), requestkey, requestkey);
        call.enqueue(new Callback<NewProjectResponse>() {
            @Override
            public void onResponse(Call<NewProjectResponse> call, Response<NewProjectResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    NewProjectResponse responseModal = response.body();
                    newProjectCallBack.onNewProjectSuccess(responseModal);
                } else {
                    ResponseError responseError = null;
                    try {
                        // The error text is read once with string() and mapped onto ResponseError
                        // by Gson.
                        responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        newProjectCallBack.onNewProjectFailure(mContext.getString(R.string.data_err_msg));
                    }
                    newProjectCallBack.onNewProjectSpaceError(responseError);
                }
            }

            @Override
            public void onFailure(Call<NewProjectResponse> call, Throwable t) {
                // Only transport-level problems land here, and their message, which can be null,
                // is passed through as is.
                newProjectCallBack.onNewProjectFailure(t.getMessage());
            }
        });
    }

    public interface NewProjectCallBack {
        void onNewProjectSuccess(NewProjectResponse response);

        void onNewProjectFailure(String errorMessage);

        void onNewProjectSpaceError(ResponseError response);
    }
}
