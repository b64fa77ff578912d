/*
 * Fetches the list of SpacialSkillsModel entries for the current client and hands it to a
 * SpacialSkillsCallBack. The client id and access code come from a PreferenceManager that is
 * created on each call and kept in a field. The call has no request body. Depending on whether the
 * reply was 2xx, another code or an exception, the list, a ResponseError or a message string
 * reaches one of the three listener methods.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpacialSkillsWebservice {

    /**
     * Named for an actor profile, but it holds the skills listener; every reply path calls it
     * without a null check.
     */
    SpacialSkillsCallBack actorProfileCallBack;
    Context mContext;
    /**
     * Reassigned on each getCleintSpacilSkills call, so it reflects the latest request.
     */
    PreferenceManager mPreferenceManager;

    public SpacialSkillsWebservice(Context mContext, SpacialSkillsCallBack actorProfileCallBack) {
        this.actorProfileCallBack = actorProfileCallBack;
        this.mContext = mContext;
    }


    /**
     * No network check is made, so an offline device ends up in onFailure. id is passed twice,
     * before the client id and the "bearer "-prefixed access code.
     */
    public void getCleintSpacilSkills(String id) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<List<SpacialSkillsModel>> retrofitCall = apiInterface.getSpacialSkills(id,id,mPreferenceManager.getClientId(),"bearer " + mPreferenceManager.getAccessCode());

        retrofitCall.enqueue(new Callback<List<SpacialSkillsModel>>() {
            @Override
            public void onResponse(Call<List<SpacialSkillsModel>> call, Response<List<SpacialSkillsModel>> response) {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");

                Gson gson = new GsonBuilder().create();

                if (response.isSuccessful() ) {
                    // The list may be null for a 2xx reply without content, and empty when the
                    // server returns an empty array.
                    List<SpacialSkillsModel> spacialSkills = response.body();
                    actorProfileCallBack.onSpacialSkillsSuccess(spacialSkills);
                } else {
                    try {
                        // string() consumes the error body; if it throws, the failure callback runs.
                        ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                        actorProfileCallBack.onSpacialSkillsError(responseError);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        actorProfileCallBack.onSpacialSkillsFailure(mContext.getString(R.string.data_err_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SpacialSkillsModel>> call, Throwable t) {
                System.out.println("call = [" + call + "], t = [" + t + "]");
                // getMessage may be null, so listeners must not assume a readable message.
                actorProfileCallBack.onSpacialSkillsFailure(t.getMessage());
            }
        });
    }

    public interface SpacialSkillsCallBack {
        void onSpacialSkillsSuccess(List<SpacialSkillsModel> actorSpacialSkills);

        void onSpacialSkillsError(ResponseError responseError);

        void onSpacialSkillsFailure(String message);
    }

}
