/*
 * Serializes a registration-flow model with Gson, posts it for a given user and reports the
 * outcome through the RegisterCallBack interface. With no network the method returns before
 * building anything and none of the callbacks run, so callers waiting on a result must handle
 * being offline themselves. A successful reply passes the parsed SaveSignUpModel to the success
 * method. An HTTP error body is parsed into ResponseError for the error method, and an unreadable
 * error body or a transport failure reaches the failure method as a message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.SaveSignUpModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveSignUpWebservice {

    RegisterCallBack registerCallBack;
    Context mContext;

    public SaveSignUpWebservice(Context mContext, RegisterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
        this.mContext = mContext;
    }


    /**
     * userId and id are forwarded to the API method unchanged; id is passed twice, with a literal
     * "1" between the body and the ids.
     */
    public void saveSignUpData(String userId, RegisterFlowResponse signUpModel, String id) {

        if (!Utility.isNetworkAvailable(mContext)) {
            return;
        }

        // Prints the full serialized model to standard output before anything is sent.
        System.out.println("SaveSignUpWebservice.saveSignUpData:---> "+new Gson().toJson(signUpModel));
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

        // Gson with default settings omits null fields, so any unset property of signUpModel is
        // absent from the JSON rather than sent as null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(signUpModel));
        Call<SaveSignUpModel> retrofitCall = apiInterface.saveSignUpData(userId,body,"1",id,id);

        retrofitCall.enqueue(new Callback<SaveSignUpModel>() {
            @Override
            public void onResponse(Call<SaveSignUpModel> call, Response<SaveSignUpModel> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");

                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful()) {
                    SaveSignUpModel getSignUpResponse = response.body();
                    registerCallBack.onSaveSignUpSuccess(getSignUpResponse);
                } else if(response.code()==201){
                    System.out.println("SaveSignUpWebservice.onResponse : 201");
                    SaveSignUpModel getSignUpResponse = response.body();
                    registerCallBack.onSaveSignUpSuccess(getSignUpResponse);
                }else {
                    try {
                        // string() reads and closes the error body, so it can be consumed only
                        // once, here.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        registerCallBack.onSaveSignUpError(responseError);
                    } catch (IOException | JsonParseException e) {
                        // If this throws, the failure callback gets the generic message.
                        e.printStackTrace();
                        registerCallBack.onSaveSignUpFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveSignUpModel> call, Throwable t) {
                // Runs for connection errors and other exceptions raised while making the call;
                // the message passed on may be null.
                registerCallBack.onSaveSignUpFailure(t.getMessage());
            }
        });
    }

    public interface RegisterCallBack {
        void onSaveSignUpSuccess(SaveSignUpModel getSignUpResponse);

        void onSaveSignUpError(ResponseError responseError);

        void onSaveSignUpFailure(String message);
    }

}
