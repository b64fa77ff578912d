/*
 * Fetches the option lists from the server without an access code and reports them to a
 * GetAllOptionsCallBack. getAllOptions enqueues the call and returns at once. On a 2xx response
 * the parsed GetAllOptionsResponse goes to the success method, and a non-2xx body parsed into
 * ResponseError goes to the error method. An unreadable body or a transport failure goes to the
 * failure method.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAllOptionsWebservice {

    GetAllOptionsCallBack getAllOptionsCallBack;
    Context mContext;


    public GetAllOptionsWebservice(Context context, GetAllOptionsCallBack getAllOptionsCallBack) {
        this.getAllOptionsCallBack = getAllOptionsCallBack;
        this.mContext = context;
    }


    public void getAllOptions(String tag) {
        // The tag is supplied for both parameters of getAllOptions.
        Call<GetAllOptionsResponse> getAllOptionsResponseCall = RetroFitClient.getClient().create(RetroFitApiInterface.class).
                getAllOptions(tag, tag);

        getAllOptionsResponseCall.enqueue(new Callback<GetAllOptionsResponse>() {
            @Override
            public void onResponse(Call<GetAllOptionsResponse> call, Response<GetAllOptionsResponse> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                if (response.isSuccessful()) {
                    GetAllOptionsResponse getAllOptionsResponse = response.body();
                    getAllOptionsCallBack.onGetAllOptionsSuccess(getAllOptionsResponse);
                } else {

                    try {
                        // Only IOException and JsonSyntaxException are caught here; an empty error
                        // body parses to null, which is passed to the error method.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        getAllOptionsCallBack.onGetAllOptionsError(responseError);
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                        getAllOptionsCallBack.onGetAllOptionsFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllOptionsResponse> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // This failure passes the throwable's own message, which may be null, unlike the
                // localized text used for bad error bodies.
                getAllOptionsCallBack.onGetAllOptionsFailure(t.getMessage());
            }
        });

    }

    public interface GetAllOptionsCallBack {
        void onGetAllOptionsSuccess(GetAllOptionsResponse objGetAllOptionsResponse);

        void onGetAllOptionsError(ResponseError error);

        void onGetAllOptionsFailure(String msg);

    }
}
