/*
 * Loads and saves an actor's film-center settings through the shared Retrofit client, delivering
 * results asynchronously to one FilmCenterCallBack. getFilmCenter fetches a list of
 * FilmCenterResponse, and saveFilmCenter posts a nested JSON object. Each request runs only when
 * Utility.isNetworkAvailable returns true; otherwise the method returns without calling the
 * callback at all. Both requests report errors through the same onRegistrationError and
 * onRegistrationFailure methods, so those calls don't reveal which request failed. Neither method
 * passes an access code.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webserviceModel.FilmCenterResponse;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilmCenterWebservice {

    /**
     * Despite its name, this is the FilmCenterCallBack that receives the results of both requests.
     */
    FilmCenterCallBack registerCallBack;
    Context mContext;

    public FilmCenterWebservice(Context context, FilmCenterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
        this.mContext = context;
    }


    public void getFilmCenter(String id) {
        // With no network the request is skipped silently, so a caller waiting on the callback
        // gets no signal.
        if (Utility.isNetworkAvailable(mContext)) {
            Call<ArrayList<FilmCenterResponse>> filmCenterResponseCall = RetroFitClient.getClient().
                    create(RetroFitApiInterface.class).
                    getFilmCenter(id, id);

            filmCenterResponseCall.enqueue(new Callback<ArrayList<FilmCenterResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<FilmCenterResponse>> call, Response<ArrayList<FilmCenterResponse>> response) {
                    System.out.println("call = [" + call + "], response = [" + response + "]");
                    System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                    Gson gson = new GsonBuilder().create();

                    if (response.isSuccessful()) {
                        ArrayList<FilmCenterResponse> filmCenterResponse = response.body();
                        registerCallBack.onFilmCenterListSuccess(filmCenterResponse);
                    } else {

                        try {
                            // A non-2xx error body is read once and parsed as ResponseError; an
                            // empty body makes Gson return null, and that null is passed on.
                            ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                            registerCallBack.onRegistrationError(responseError);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                            // An unreadable or malformed error body becomes the localized
                            // data_err_msg failure instead.
                            registerCallBack.onRegistrationFailure(mContext.getString(R.string.data_err_msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<FilmCenterResponse>> call, Throwable t) {
                    // Transport failures pass on the throwable's message, which may be null.
                    registerCallBack.onRegistrationFailure(t.getMessage());
                }
            });
        }

    }


    /**
     * Wraps the eight values in an "actorFilmCenter" object and posts it for actorId; for example
     * provinceId 3 and onCamera true become
     * {"actorFilmCenter":{"onCamera":true,"provinceId":3,...}}.
     */
    public void saveFilmCenter(String actorId, String country, String province, String city, boolean onCamera, boolean voice, int provinceId, int countryId, int cityId, String tag) {
        if (Utility.isNetworkAvailable(mContext)) {
            JSONObject jsonObject = new JSONObject();
            JSONObject filmCenterObject = new JSONObject();
            try {
                // A null country, province or city is dropped from the JSON by org.json rather
                // than sent as a null value.
                filmCenterObject.put("country", country);
                filmCenterObject.put("province", province);
                filmCenterObject.put("city", city);
                filmCenterObject.put("onCamera", onCamera);
                filmCenterObject.put("voice", voice);
                filmCenterObject.put("provinceId", provinceId);
                filmCenterObject.put("countryId", countryId);
                filmCenterObject.put("cityId", cityId);

                jsonObject.put("actorFilmCenter", filmCenterObject);
            } catch (JSONException e) {
                // The request is still sent after a JSONException; because the wrapper is added
                // last, the body would then be an empty object {}.
                e.printStackTrace();
            }

            // The JSON text is sent as an application/json body, and tag is supplied for both of
            // the last two parameters.
            Call<RegisterFlowResponse> filmCenterSaveCall = RetroFitClient.getClient()
                    .create(RetroFitApiInterface.class)
                    .saveFilmCenter(actorId,
                            RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()),
                            tag, tag);

            filmCenterSaveCall.enqueue(new Callback<RegisterFlowResponse>() {
                @Override
                public void onResponse(Call<RegisterFlowResponse> call, Response<RegisterFlowResponse> response) {
                    System.out.println("call = [" + call + "], response = [" + response + "]");
                    System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                    Gson gson = new GsonBuilder().create();

                    if (response.isSuccessful()) {
                        RegisterFlowResponse filmCenterSaveResponse = response.body();
                        // A successful save hands the parsed RegisterFlowResponse to
                        // onFilmCenterSuccess, a different method from the list result.
                        registerCallBack.onFilmCenterSuccess(filmCenterSaveResponse);
                    } else {

                        try {
                            ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                            registerCallBack.onRegistrationError(responseError);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                            registerCallBack.onRegistrationFailure(mContext.getString(R.string.data_err_msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<RegisterFlowResponse> call, Throwable t) {
                    registerCallBack.onRegistrationFailure(t.getMessage());
                }
            });
        }
    }


    /**
     * Implementers must provide both success methods even if they use only one request, because
     * the error and failure methods are shared.
     */
    public interface FilmCenterCallBack {
        void onFilmCenterSuccess(RegisterFlowResponse filmCenterSaveResponse);

        void onFilmCenterListSuccess(ArrayList<FilmCenterResponse> filmCenterResponse);

        void onRegistrationError(ResponseError error);

        void onRegistrationFailure(String msg);
    }


}
