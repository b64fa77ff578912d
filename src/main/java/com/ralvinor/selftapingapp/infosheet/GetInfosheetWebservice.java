/*
 * Wraps four asynchronous Retrofit requests: fetch the info sheet, save it, add or update a
 * conflict, and delete a conflict. Each request reports back through its own listener interface,
 * all four given to the constructor. Every request method first rebuilds a PreferenceManager from
 * the stored Context and sends its access code after "bearer " as the token. It passes the profile
 * owner string for both of the last two parameters, then enqueues the call. Each outcome goes to
 * one of three callbacks: Success for an accepted reply, Error with the error body parsed by Gson
 * into ResponseError, or Failure with the Throwable's message when no HTTP reply arrives.
 */
package com.ralvinor.selftapingapp.infosheet;

import android.content.Context;

import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.infosheet.model.InfosheetResponse;
import com.ralvinor.selftapingapp.infosheet.model.addConflict.AddConflictResponse;
import com.ralvinor.selftapingapp.webservice.RetroFitApiInterface;
import com.ralvinor.selftapingapp.webservice.RetroFitClient;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetInfosheetWebservice {

    /**
     * Null until a request method runs; each of the four methods reassigns it before reading the
     * access code.
     */
    private PreferenceManager mPreferenceManager;
    private Context mContext;
    private OptionCallBack optionCallBack;
    private OptionAddCallBack optionAddCallBack;
    private OptionDeleteCallBack optionDeleteCallBack;
    private OptionSaveDataCallBack optionSaveDataCallBack;

    /**
     * Stores the listeners and context only, with no network work here. A listener may be null
     * only if its operation is never called, because each response handler calls its listener
     * without a null check.
     */
    public GetInfosheetWebservice(Context context, OptionCallBack optionCallBack, OptionAddCallBack optionAddCallBack, OptionDeleteCallBack optionDeleteCallBack , OptionSaveDataCallBack optionSaveDataCallBack) {
        this.optionAddCallBack = optionAddCallBack;
        this.optionCallBack = optionCallBack;
        this.optionDeleteCallBack = optionDeleteCallBack;
        this.optionSaveDataCallBack = optionSaveDataCallBack;
        this.mContext = context;
    }

    /**
     * Receives the outcome of getInfosheetDetail. At most one method fires per request; none fires
     * if the error body cannot be read or parsed.
     */
    public interface OptionCallBack {
        void onInfosheetSuccess(InfosheetResponse infosheetResponse);

        void onInfosheetError(ResponseError responseError);

        /**
         * Gets Throwable.getMessage(), which can be null, so implementations should not assume
         * text.
         */
        void onInfosheetFailure(String responseError);
    }

    /**
     * Receives the outcome of setInfosheetDetail; success hands over the raw ResponseBody unread.
     */
    public interface OptionSaveDataCallBack {
        void onSaveDataSuccess(ResponseBody responseBody);

        void onSaveDataError(ResponseError responseError);

        void onaSaveDataFailure(String responseError);
    }

    /**
     * Serves both the create and the update path of addConflict, since both return
     * AddConflictResponse.
     */
    public interface OptionAddCallBack {
        void onaddConflictSuccess(AddConflictResponse addConflictResponse);

        void onaddConflictError(ResponseError responseError);

        void onaddConflictFailure(String responseError);
    }

    /**
     * Receives the outcome of deleteConflict, whose success test is stricter than the other three
     * operations.
     */
    public interface OptionDeleteCallBack {
        void onDeleteConflictSuccess(ResponseBody responseBody);

        void onDeleteConflictError(ResponseError responseError);

        void onDeleteConflictFailure(String responseError);
    }

    /*GET INFOSHEET RESPONSE*/
    public void getInfosheetDetail(int profileDetailId,String mProfileOwner) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface retroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The access code is read at call time, so a token stored after construction is still
        // used.
        Call<InfosheetResponse> call = retroFitApiInterface.getInfosheetDetail(profileDetailId, "bearer " + mPreferenceManager.getAccessCode(),mProfileOwner,mProfileOwner);

        call.enqueue(new Callback<InfosheetResponse>() {
            @Override
            public void onResponse(Call<InfosheetResponse> call, Response<InfosheetResponse> response) {
                Gson gson = new GsonBuilder().create();
                ResponseError mResponseError = null;
                // isSuccessful covers any 2xx status; the parsed body is forwarded as-is and may
                // be null.
                if (response.isSuccessful()) {
                    InfosheetResponse infosheetResponse = response.body();
                    optionCallBack.onInfosheetSuccess(infosheetResponse);
                } else {
                    try {
                        // errorBody() can be read once; if reading throws IOException or Gson
                        // throws JsonParseException, only a stack trace is printed and the
                        // listener hears nothing.
                        mResponseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        optionCallBack.onInfosheetError(mResponseError);
                    } catch (IOException | JsonParseException e) {
                        // handle failure to read error
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<InfosheetResponse> call, Throwable t) {
                // Transport-level failures such as no connection or timeout land here, not in
                // onResponse.
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                optionCallBack.onInfosheetFailure(t.getMessage());
            }
        });
    }

    /*UPDATE INFOSHEET DATA*/
    public void setInfosheetDetail(InfosheetResponse infosheetResponse,String mProfileOwner) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface retroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // The whole InfosheetResponse object is sent back as the request body, so the server gets
        // the same model shape that getInfosheetDetail returned.
        Call<ResponseBody> call =  retroFitApiInterface.updateInfosheetData(infosheetResponse, "bearer " + mPreferenceManager.getAccessCode(),mProfileOwner,mProfileOwner);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new GsonBuilder().create();
                ResponseError mResponseError;
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    optionSaveDataCallBack.onSaveDataSuccess(responseBody);
                } else {
                    try {
                        // Same error handling as the fetch: a parse or read failure is swallowed,
                        // so onSaveDataError is skipped.
                        mResponseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        optionSaveDataCallBack.onSaveDataError(mResponseError);
                    } catch (IOException | JsonParseException e) {
                        // handle failure to read error
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                // The listener method is named onaSaveDataFailure; implementations must match that
                // spelling.
                optionSaveDataCallBack.onaSaveDataFailure(t.getMessage());
            }
        });
    }

    //add Conflict
    public void addConflict(boolean campCheck  , JSONObject mJsonObject,String profileOwner) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface retroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        // mJsonObject must not be null; its toString() form becomes the JSON body, e.g. {"id":5}
        // is sent verbatim.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mJsonObject.toString());
        Call<AddConflictResponse> call;
        // campCheck false goes to addConflict (create) and true goes to updateConflict. Both share
        // body, headers and callback, so callers tell them apart only by the flag they passed.
        if (!campCheck)
            call = retroFitApiInterface.addConflict(body, "bearer " + mPreferenceManager.getAccessCode(),profileOwner,profileOwner);
        else
            call = retroFitApiInterface.updateConflict(body, "bearer " + mPreferenceManager.getAccessCode(),profileOwner,profileOwner);


        call.enqueue(new Callback<AddConflictResponse>() {
            @Override
            public void onResponse(Call<AddConflictResponse> call, Response<AddConflictResponse> response) {
                Gson gson = new GsonBuilder().create();
                ResponseError mResponseError = null;
                if (response.isSuccessful()) {
                    AddConflictResponse addConflictResponse = response.body();
                    optionAddCallBack.onaddConflictSuccess(addConflictResponse);
                } else {
                    try {
                        mResponseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        optionAddCallBack.onaddConflictError(mResponseError);
                    } catch (IOException | JsonParseException e) {
                        // handle failure to read error
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddConflictResponse> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                optionAddCallBack.onaddConflictFailure(t.getMessage());
            }
        });
    }


    /*DELETE CONFLICT*/
    public void deleteConflict(int conflictId,String profileOwner) {
        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface retroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "" + conflictId);
        // The id goes out as text, e.g. 42 becomes "42".
        Call<ResponseBody> call =  retroFitApiInterface.deleteConflict(conflictId+"", "bearer " + mPreferenceManager.getAccessCode(),profileOwner,profileOwner);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new GsonBuilder().create();
                ResponseError mResponseError = null;

                // Unlike the other methods, only status 204 counts as success. Retrofit yields a
                // null body for 204, so onDeleteConflictSuccess receives null.
                if (response.code() == 204) {
                    ResponseBody deleteResponse = response.body();
                    optionDeleteCallBack.onDeleteConflictSuccess(deleteResponse);
                } else {
                    try {
                        mResponseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        optionDeleteCallBack.onDeleteConflictError(mResponseError);
                    } catch (IOException | JsonParseException e) {
                        // handle failure to read error
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("Media call = [" + call + "], t = [" + t + "]");
                optionDeleteCallBack.onDeleteConflictFailure(t.getMessage());
            }
        });
    }


}
