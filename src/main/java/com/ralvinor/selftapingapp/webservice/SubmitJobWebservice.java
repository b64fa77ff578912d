/*
 * Submits a SubmittedJobRequest either as a draft or as a final job, chosen by a status string,
 * and reports the SubmittedJobResponse or an error through SubmitJobCallBack. Both endpoints get
 * the same bearer access code, request object and id, and the request object is passed to the API
 * method as is rather than built into a RequestBody here. A 2xx reply goes to the success method
 * and other codes go to the error method with a parsed ResponseError. A read error, a parse error
 * or a transport failure goes to the failure method with a message.
 */
package com.ralvinor.selftapingapp.webservice;

import android.content.Context;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.SubmittedJobRequest;
import com.ralvinor.selftapingapp.model.SubmittedJobResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitJobWebservice {
	
	SubmitJobCallBack submitJobCallBack;
	Context mContext;
	/**
	 * Created anew on each submitJob call.
	 */
	PreferenceManager mPreferenceManager;
	
	public SubmitJobWebservice(Context mContext, SubmitJobCallBack submitJobCallBack){
		this.submitJobCallBack = submitJobCallBack;
		this.mContext = mContext;		
	}
	
	
	public void submitJob(String status, SubmittedJobRequest submittedJobRequest, String id){

        mPreferenceManager = new PreferenceManager(mContext);
		RetroFitApiInterface apiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);

		Call<SubmittedJobResponse> retrofitCall;
		// The match ignores case, so "Draft" and "DRAFT" go to submitDraft, while "submitted", an
		// empty string or any other value goes to submitJob; a null status throws before any
		// request is made.
		if (status.equalsIgnoreCase("draft")){
			retrofitCall = apiInterface.submitDraft("bearer "+mPreferenceManager.getAccessCode(),submittedJobRequest,id,id);
		}else{
			retrofitCall = apiInterface.submitJob("bearer "+mPreferenceManager.getAccessCode(),submittedJobRequest,id,id);
		}

		retrofitCall.enqueue(new Callback<SubmittedJobResponse>() {
			@Override
			public void onResponse(Call<SubmittedJobResponse> call, Response<SubmittedJobResponse> response) {
				// Printing errorBody() uses its toString and does not read it, so the error body
				// is still available for parsing below.
				System.out.println("call = [" + call + "], response = [" + response.errorBody() + "]");
				System.out.println("call = [" + call + "], response = [" + response.body() + "]");

				Gson gson = new GsonBuilder().create();

				if (response.isSuccessful()) {
					SubmittedJobResponse getSignUpResponse = response.body();
					submitJobCallBack.onSubmitJobSuccess(getSignUpResponse);
				} else {
					try {
						// string() consumes the error body; if it throws, the failure callback runs.
						ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
						submitJobCallBack.onSubmitJobError(responseError);
					} catch (IOException | JsonParseException e) {
						e.printStackTrace();
						submitJobCallBack.onSubmitJobFailure(mContext.getString(R.string.data_err_msg));
					}
				}
			}

			@Override
			public void onFailure(Call<SubmittedJobResponse> call, Throwable t) {
				// The message passed on may be null.
				submitJobCallBack.onSubmitJobFailure(t.getMessage());
			}
		});
	}
	
	public interface SubmitJobCallBack{
		void onSubmitJobSuccess(SubmittedJobResponse submittedJobResponse);
		void onSubmitJobError(ResponseError responseError);
		void onSubmitJobFailure(String message);
	}

}
