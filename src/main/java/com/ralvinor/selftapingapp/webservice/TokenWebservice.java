/*
 * Builds a JSON token request, sends it asynchronously through the shared Retrofit client and
 * reports the outcome to a TokenCallBack. The constructor only stores the context, the callback
 * and a mode value. refreshToken reads stored session data from PreferenceManager and enqueues the
 * call. Whether that mode value is null chooses both the shape of the body and the endpoint. A
 * reply leads to one of three callbacks: success with the parsed LoginResponse, error with a
 * parsed ResponseError, or failure with a message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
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

public class TokenWebservice {

    /**
     * Needed both to build PreferenceManager and to look up the failure message string.
     */
    Context mContext;
    PreferenceManager mPreferenceManager;

    TokenCallBack tokenCallBack;
    /**
     * Used only as a mode switch in null checks: any non-null value selects the session-key
     * exchange and null selects the refresh-token flow.
     */
    String baseactivity;

    public TokenWebservice(Context context, TokenCallBack callback, String baseActivity) {
        this.tokenCallBack = callback;
        this.mContext = context;
        this.baseactivity = baseActivity;
    }

    public void refreshToken(String clientId, String refreshToken, String actorApplicatonKey) {
        // A fresh PreferenceManager is built on each call, so the body holds the values stored at
        // the moment of the request.
        mPreferenceManager = new PreferenceManager(mContext);

        JSONObject data = new JSONObject();
        // This test must stay in step with the endpoint choice below, since each endpoint is
        // paired with its own body shape.
        if (baseactivity != null) {
            try {
                data.put("k", mPreferenceManager.getWebSessionKey());
                data.put("appKey", "AndroidApp");

            } catch (JSONException e) {
                // Only the exception is printed; whatever keys were already put are still sent.
                e.printStackTrace();
            }
        } else {
            try {
                data.put("userName", mPreferenceManager.getClientId());
                // Reading the refresh token needs saved login data in preferences.
                data.put("refreshToken", mPreferenceManager.getLoginData().getRefreshToken());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RetroFitApiInterface mRetroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The JSONObject is serialized once here, so later changes to data would not reach the
        // request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toString());

        Call<LoginResponse> tokenCall = null;
        // session-key exchange when started from a base activity, refresh-token flow otherwise
        if (baseactivity != null) {
            tokenCall = mRetroFitApiInterface.token2(body, actorApplicatonKey, actorApplicatonKey);
        } else {
            tokenCall = mRetroFitApiInterface.token(body, actorApplicatonKey, actorApplicatonKey);
        }
        // enqueue returns at once, and results arrive only through the callback below.
        tokenCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // isSuccessful covers status 200 to 299; a 204 reply can leave body() null, and
                // that null is passed on as it is.
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    tokenCallBack.onTokenSuccess(loginResponse);
                } else {
                    try {
                        // Non-2xx replies are parsed as ResponseError. If reading the error body
                        // throws, the exception is printed and the failure callback runs.
                        ResponseError pojo = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        tokenCallBack.onTokenError(pojo);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        tokenCallBack.onTokenFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Transport problems such as no network or a timeout arrive here; t.getMessage()
                // can be null.
                tokenCallBack.onTokenFailure(t.getMessage());
            }
        });
    }

    /**
     * Implemented by the caller to receive the single outcome of refreshToken.
     */
    public interface TokenCallBack {
        void onTokenSuccess(LoginResponse loginResponse);

        void onTokenError(ResponseError responseError);

        void onTokenFailure(String failureMessage);
    }
}
