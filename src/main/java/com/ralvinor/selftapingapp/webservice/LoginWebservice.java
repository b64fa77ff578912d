/*
 * Signs a user in by sending a JSON body with login, password and an offlineAccess flag, together
 * with the MAC address, and reports through LoginCallBack. login builds the body, enqueues the
 * call and returns at once. A 2xx body goes to onLoginSuccess and a parsed error body to
 * onLoginError. Every other outcome goes to onLoginFailure with a localized message chosen by the
 * kind of failure. No stored token is sent.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWebservice {

    private Context mContext;
    private LoginCallBack loginCallBack;

    public interface LoginCallBack {
        void onLoginSuccess(LoginResponse loginResponse);

        void onLoginError(ResponseError responseError);

        void onLoginFailure(String msg);
    }

    public LoginWebservice(Context mContext, LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
        this.mContext = mContext;
    }

    public void login(String contactNumber, String password, String macAddress) {
        // With fixed keys and string or boolean values, put does not throw here. If it did, the
        // catch would leave a partly filled object that is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login", contactNumber);
            jsonObject.put("password", password);
            jsonObject.put("offlineAccess", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RetroFitApiInterface loginApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The JSON text is sent with content type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // macAddress fills both of the last two parameters.
        Call<LoginResponse> call = loginApiInterface.login(body, macAddress, macAddress);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    LoginResponse responseObj = response.body();
                    // A 2xx with no content gives a null body, which is passed to onLoginSuccess
                    // unchanged.
                    loginCallBack.onLoginSuccess(responseObj);
                } else {
                    ResponseError mError;
                    String strError;
                    try {
                        strError = response.errorBody().string();
                        mError = gson.fromJson(strError, ResponseError.class);
                        loginCallBack.onLoginError(mError);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginCallBack.onLoginFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Socket timeouts and connect timeouts both map to connection_timeout. Every other
                // throwable, such as an unknown host or a refused connection, is reported as the
                // offline message. The raw cause is never passed to the callback.
                if (t instanceof SocketTimeoutException) {
                    loginCallBack.onLoginFailure(mContext.getString(R.string.connection_timeout));
                } else if (t instanceof ConnectTimeoutException) {
                    loginCallBack.onLoginFailure(mContext.getString(R.string.connection_timeout));
                } else {
                    loginCallBack.onLoginFailure(mContext.getString(R.string.connection_appear_offline));
                }
            }

        });
    }

}
