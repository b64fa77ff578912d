/*
 * Fetches the current user's details with an access code given by the caller and reports the
 * outcome to a UserMeCallBack. getUserDetails enqueues one call. A 2xx reply goes to
 * onUserMeSuccess and status 401 goes to userIsFreemium. Any other status goes to onUserMeError
 * with a parsed ResponseError. onUserMeFailure runs when the error body can't be read or the
 * request itself fails.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.UserMe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserMeWebService {

    /**
     * Used only to look up the failure message string.
     */
    Context mContext;

    UserMeCallBack userMeCallBack;

    public UserMeWebService(Context context, UserMeCallBack callback) {
        this.userMeCallBack = callback;
        this.mContext = context;
    }

    /**
     * The access code comes from the argument, not from PreferenceManager, so no stored state is
     * read here.
     */
    public void getUserDetails(String accessCode, String actorApplicatonKey) {
        RetroFitApiInterface mRetroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<UserMe> userMeCall = mRetroFitApiInterface.getUserDetails("bearer " + accessCode, actorApplicatonKey, actorApplicatonKey);
        userMeCall.enqueue(new Callback<UserMe>() {
            @Override
            public void onResponse(Call<UserMe> call, Response<UserMe> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    UserMe userMe = response.body();
                    userMeCallBack.onUserMeSuccess(userMe);
                } else if (response.code() == 401) {
                    userMeCallBack.userIsFreemium();
                } else {
                    try {
                        // Any other non-2xx reply is parsed as ResponseError. If reading it
                        // throws, the failure callback runs.
                        ResponseError pojo = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        userMeCallBack.onUserMeError(pojo);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        userMeCallBack.onUserMeFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<UserMe> call, Throwable t) {
                // Transport errors arrive here; the message can be null.
                userMeCallBack.onUserMeFailure(t.getMessage());
            }
        });
    }

    public interface UserMeCallBack {
        void onUserMeSuccess(UserMe userMe);

        void onUserMeError(ResponseError responseError);

        void onUserMeFailure(String failureMessage);

        /**
         * Called for a 401 reply, with no error details passed along.
         */
        void userIsFreemium();
    }
}
