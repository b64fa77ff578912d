/*
 * Stores a context and a FbConnectOrRegisterCallBack, whose three methods separate a parsed
 * LoginResponse, a server ResponseError and a plain failure message; the class as shown sends no
 * request and calls none of them.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

public class FbConnectOrRegister {

    FbConnectOrRegisterCallBack fbConnectOrRegisterCallBack;
    Context mContext;

    public FbConnectOrRegister(Context context, FbConnectOrRegisterCallBack fbConnectOrRegisterCallBack) {
        this.fbConnectOrRegisterCallBack = fbConnectOrRegisterCallBack;
        this.mContext = context;
    }




    public interface FbConnectOrRegisterCallBack {
        void onConnectionSuccess(LoginResponse loginResponse);

        void onConnectionError(ResponseError error);

        void onConnectionFailure(String msg);

    }
}
