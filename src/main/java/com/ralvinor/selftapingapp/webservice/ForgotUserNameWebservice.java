/*
 * Asks the server to send a forgotten username to an email address and reports the outcome to a
 * ForgotUserNameCallBack. forgotUserName posts {"email": ...} with no access code or tag and
 * enqueues the call. A 2xx response passes the raw ResponseBody through unread, and a non-2xx body
 * is parsed into ResponseError. Transport failures become localized timeout or offline messages
 * instead of the throwable's own text.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotUserNameWebservice {

    private ForgotUserNameCallBack forgotCallBack;
    private Context mContext;

    public ForgotUserNameWebservice(Context context, ForgotUserNameCallBack forgotCallBack) {
        this.forgotCallBack = forgotCallBack;
        this.mContext = context;
    }

    public void forgotUserName(String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null email leaves the body as {}, because org.json drops null values.
            jsonObject.put("email", email);

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                (jsonObject.toString()));


        Call<ResponseBody> responseBodyCall = RetroFitClient.getClient().
                create(RetroFitApiInterface.class).
                forgotUserName(body);

        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    // The body is handed over unread, so the listener is the one that must read
                    // and close it.
                    forgotCallBack.onForgotUserSuccess(responseBody);
                } else {
                    ResponseError responseError = null;
                    try {
                        // The catch covers any exception, including one thrown by
                        // onForgotUserError itself; in that case the listener also receives a
                        // failure call.
                        responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        forgotCallBack.onForgotUserError(responseError);
                    } catch (Exception e) {
                        e.printStackTrace();
                        forgotCallBack.onForgotUserFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Socket and connect timeouts both map to connection_timeout; any other throwable,
                // whatever its cause, is reported as connection_appear_offline.
                if (t instanceof SocketTimeoutException) {
                    forgotCallBack.onForgotUserFailure(mContext.getString(R.string.connection_timeout));
                } else if (t instanceof ConnectTimeoutException) {
                    forgotCallBack.onForgotUserFailure(mContext.getString(R.string.connection_timeout));
                } else {
                    forgotCallBack.onForgotUserFailure(mContext.getString(R.string.connection_appear_offline));
                }
            }
        });
    }

    /**
     * forgot userName interface callback
     */
    public interface ForgotUserNameCallBack {

        /**
         * Receives the unparsed body of a 2xx response.
         */
        void onForgotUserSuccess(ResponseBody responseBody);

        void onForgotUserError(ResponseError error);

        void onForgotUserFailure(String msg);
    }
}
