/*
 * Lists the agents of one agency, filtered by a search value, and reports the outcome to an
 * AgentListingCallBack. The constructor takes a Context and the callback. getAgentListing reads
 * the access code, queues the Retrofit request and returns at once. On reply, a 2xx status passes
 * the agent list to onAgentListingSuccess. Other statuses run the error branch, which parses the
 * error body into ResponseError. A transport failure passes the throwable's message to
 * onAgentListingFailure.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.AgentsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentListingWebService {
    Context mContext;
    PreferenceManager mPreferenceManager;
    AgentListingCallBack agentListingCallBack;

    public AgentListingWebService(Context mContext,
                                  AgentListingCallBack agentListingCallBack) {
        this.agentListingCallBack = agentListingCallBack;
        this.mContext = mContext;
    }

    /**
     * The agency id goes in first as an int, then the "bearer "-prefixed access code, then
     * searchValue in both remaining positions; no client id is sent.
     */
    public void getAgentListing(int agencyId, String searchValue) {

        mPreferenceManager = new PreferenceManager(mContext);
        RetroFitApiInterface rfai = RetroFitClient.getClient().create(RetroFitApiInterface.class);
        Call<List<AgentsResponse>> call = rfai.getAgentListing(
                agencyId,
                "bearer " + mPreferenceManager.getAccessCode(),
                searchValue, searchValue);
        call.enqueue(new Callback<List<AgentsResponse>>() {
            @Override
            public void onResponse(Call<List<AgentsResponse>> call, Response<List<AgentsResponse>> response) {
                // Prints the Response and then its error body, which is null for any 2xx reply.
                System.out.println("call = [" + call + "], response = [" + response + "]");
                System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
                Gson gson = new GsonBuilder().create();
                // Success covers codes 200–299; a null list, for example on a 204, is passed
                // through unchanged.
                if (response.isSuccessful()) {

                    List<AgentsResponse> getAgentList = response.body();
                    agentListingCallBack.onAgentListingSuccess(getAgentList);

                } else {

                    // Declared before the try so it stays null when the read or parse throws.
                    ResponseError error = null;
                    try {
                        // string() consumes the body, and an empty body makes Gson return null.
                        error = gson.fromJson(response.errorBody().string(), ResponseError.class);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        agentListingCallBack.onAgentListingFailure(mContext.getString(R.string.data_err_msg));
                    }

                    agentListingCallBack.onAgentListingError(error);

                }
            }

            @Override
            public void onFailure(Call<List<AgentsResponse>> call, Throwable t) {
                // Reached for network errors and cancellations; the message passed on may be null.
                agentListingCallBack.onAgentListingFailure(t.getMessage());
            }
        });


    }


    /**
     * Implemented by callers of getAgentListing to receive the agent list, a server error, or a
     * failure message.
     */
    public interface AgentListingCallBack {
        void onAgentListingSuccess(List<AgentsResponse> getAgentList);

        void onAgentListingError(ResponseError responseError);

        void onAgentListingFailure(String message);
    }
}
