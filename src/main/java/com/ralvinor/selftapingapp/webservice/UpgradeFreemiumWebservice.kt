/*
 * Sends an upgrade request through Retrofit asynchronously and reports the outcome to a callback
 * supplied by the caller. The caller builds the service with a context and that callback, then
 * calls upgrade. The bearer token is read from the access code stored in PreferenceManager. The
 * outcome arrives on one callback method: success with the raw body, error with a parsed
 * ResponseError, or failure with the exception's message.
 */
package com.ralvinor.selftapingapp.webservice

import android.content.Context

import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.model.UpgradeFreemiumRequest
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.google.gson.GsonBuilder

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpgradeFreemiumWebservice(var mContext: Context, var callBack: UpgradeFreemiumAccountCallBack) {

    /**
     * If reading the error body throws an IOException, none of these methods is called for that
     * request.
     */
    interface UpgradeFreemiumAccountCallBack{
        fun onUpgradeSuccess(response: ResponseBody?)
        fun onUpgradeError(responseError: ResponseError?)
        fun onUpgradeFailure(message: String?)
    }




    fun upgrade(requestModel: UpgradeFreemiumRequest,header: String) {
        var call: Call<ResponseBody> = RetroFitClient.getClient().create(RetroFitApiInterface::class.java)
            .upgradeToFreemium("bearer " + PreferenceManager(mContext).accessCode,requestModel,header,header)
        call.enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                val gson = GsonBuilder().create()
                // Only a 2xx status counts as success, and the body passed on may still be null.
                if (response.isSuccessful) {
                    var response = response.body()
                    callBack.onUpgradeSuccess(response)
                } else {
                    try {
                        // A non-2xx error body is expected to be JSON matching ResponseError and
                        // is parsed with Gson.
                        val errorResponse =
                            gson.fromJson(response.errorBody()!!.string(), ResponseError::class.java)
                        callBack.onUpgradeError(errorResponse)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // Retrofit calls this when no HTTP response was produced, such as on a network error.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callBack.onUpgradeFailure(t.message)
            }
        })


    }
}
