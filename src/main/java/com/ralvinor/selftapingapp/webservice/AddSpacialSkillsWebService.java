/*
 * Sends a JSON array of special skills for one id to the backend and reports the result through an
 * UpdateCallBack. A caller constructs it with a Context and a callback, then calls updateSkill
 * with the array and the id. The array is serialised into a JSON request body and sent with the
 * client id and access code. The Retrofit request is queued. A 2xx reply triggers onSkillSuccess
 * with no data, a non-2xx reply yields a parsed ResponseError, and a transport failure yields a
 * message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSpacialSkillsWebService {
    Context mContext;
    PreferenceManager mPreferenceManager;
    /**
     * Holds the UpdateCallBack given to the constructor; every outcome of updateSkill is reported
     * to it.
     */
    UpdateCallBack deleteMediaCallBack;

    public AddSpacialSkillsWebService(Context mContext,
                                      UpdateCallBack deleteMediaCallBack) {
        this.deleteMediaCallBack = deleteMediaCallBack;
        this.mContext = mContext;
    }

    /**
     * Serialises the whole array in one body; for example, a JSONArray holding "Singing" is sent
     * as ["Singing"]. Id is passed twice after the body. The method returns before the request
     * completes.
     */
    public void updateSkill(JSONArray jsonArray, String Id) {

        mPreferenceManager = new PreferenceManager(mContext);

        RetroFitApiInterface rfai =
                RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // The media type names no charset, so OkHttp encodes the string as UTF-8.
        RequestBody sendApplyJobRequestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonArray.toString());

        Call<ResponseBody> call = rfai.addSpacialSkills
                (
                        mPreferenceManager.getClientId(),
                        "bearer " + mPreferenceManager.getAccessCode(),
                        sendApplyJobRequestBody,
                        Id, Id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // The content of a successful reply is ignored; only the status decides that
                // onSkillSuccess runs.
                if (response.isSuccessful()) {

                    deleteMediaCallBack.onSkillSuccess();
                } else {

                    // When the error body cannot be read, a stack trace is printed and
                    // onDSkillFailure gets the generic message.
                    try {
                        // string() drains the error body; an empty body makes Gson return null,
                        // which is then passed to onSkillError.
                        ResponseError error = gson.fromJson(response.errorBody().string(), ResponseError.class);

                        deleteMediaCallBack.onSkillError(error);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        deleteMediaCallBack.onDSkillFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Receives connection errors and cancellations; the message can be null.
                deleteMediaCallBack.onDSkillFailure(t.getMessage());
            }
        });


    }


    /**
     * Callers implement this to learn whether updateSkill succeeded, failed with a server error,
     * or failed to reach the server.
     */
    public interface UpdateCallBack {
        void onSkillSuccess();

        void onSkillError(ResponseError responseError);

        void onDSkillFailure(String message);
    }
}
