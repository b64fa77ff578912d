/*
 * Looks up the agents of an agency and delivers the result to an AgentSearchCallBack. Callers
 * construct it with a Context and callback, then call getAgentList with an int identifier and a
 * string. The request is queued through Retrofit with the stored access code. A 2xx reply forwards
 * the parsed list, another status forwards the error body as a ResponseError, and a transport
 * failure forwards a message. Only one of these is called per request.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.AgentListResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentSearchWebservice {
    Context mContext;
    PreferenceManager mPreferenceManager;
    AgentSearchCallBack agentSearchCallBack;

    public AgentSearchWebservice(Context mContext,
                                 AgentSearchCallBack agentSearchCallBack) {
        this.agentSearchCallBack = agentSearchCallBack;
        this.mContext = mContext;
    }

    /**
     * The int query is sent first and the "bearer "-prefixed access code second. The string append
     * is repeated in the last two positions.
     */
    public void getAgentList(int query, String append) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<List<AgentListResponse>> call = rfai.getAgentList(
                query,
                "bearer " + mPreferenceManager.getAccessCode(),
                append, append);
        call.enqueue(new Callback<List<AgentListResponse>>() {
            @Override
            public void onResponse(Call<List<AgentListResponse>> call, Response<List<AgentListResponse>> response) {
                // Prints the parsed body; for a non-2xx reply this is null.
                System.out.println("call = [" + call + "], response = [" + response.body() + "]");
                Gson gson = new GsonBuilder().create();
                // Codes 200–299 count as success; the list can be null, for example on a 204, and
                // is still passed to onAgentSearchSuccess.
                if (response.isSuccessful()) {

                    List<AgentListResponse> actorPhotos = response.body();
                    agentSearchCallBack.onAgentSearchSuccess(actorPhotos);

                } else {

                    // An unreadable error body ends the request with a printed trace and the
                    // failure callback.
                    try {
                        // Reading with string() consumes the error body, so it is available only
                        // once; a blank body gives a null error.
                        ResponseError error = gson.fromJson(response.errorBody().string(), ResponseError.class);

                        agentSearchCallBack.onAgentSearchError(error);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        agentSearchCallBack.onAgentSearchFailure(mContext.getString(R.string.data_err_msg));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<AgentListResponse>> call, Throwable t) {
                // Called when no HTTP reply could be used, such as when offline or after
                // cancellation; the message may be null.
                agentSearchCallBack.onAgentSearchFailure(t.getMessage());
            }
        });


    }


    /**
     * The three methods cover a 2xx list, a readable server error, and any other failure.
     */
    public interface AgentSearchCallBack {
        void onAgentSearchSuccess(List<AgentListResponse> agentList);

        void onAgentSearchError(ResponseError responseError);

        void onAgentSearchFailure(String message);
    }
}
