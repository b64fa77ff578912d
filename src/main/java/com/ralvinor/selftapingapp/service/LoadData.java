/*
 * Background service that fetches reference data in the language picked by
 * GlobalApp.selectedLanguage and caches each response as JSON in preferences. The intent's extras
 * choose the work: "actorProfile" refreshes only the actor profile list, "getStatus" fetches the
 * status, and anything else requests options, actor profile and profile list together. The shared
 * count field tracks success callbacks, so the "UnionUpdtae" broadcast goes out when the third
 * success since the last reset arrives. A status whose references hash differs from the stored one
 * restarts the service with no extras, which takes the full-reload path.
 */
package com.ralvinor.selftapingapp.service;

import android.app.IntentService;
import android.content.Intent;

import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webservice.ActorProfileAllWebservice;
import com.ralvinor.selftapingapp.webservice.ActorProfileWebservice;
import com.ralvinor.selftapingapp.webservice.GetAllOptionsWebservice;
import com.ralvinor.selftapingapp.webservice.GetStatusWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.StatusResponse;
import com.google.gson.Gson;

import java.util.List;

public class LoadData extends IntentService implements
        GetAllOptionsWebservice.GetAllOptionsCallBack,
        ActorProfileWebservice.ActorProfileCallBack,
        ActorProfileAllWebservice.ActorProfileAllCallBack,
        GetStatusWebservice.StatusCallBack {

    PreferenceManager mPreferenceManager;
    int count = 0;
    ActorProfileAllWebservice actorProfileAllWebservice;
    GetStatusWebservice getStatusWebservice;

    public LoadData() {
        super("LoadData");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Created before any request is issued, because every success callback writes through it.
        mPreferenceManager = new PreferenceManager(this);
        // Reset for each intent so the three-success countdown starts fresh for this batch of
        // requests.
        count=0;
        if (intent.hasExtra("actorProfile")){
            actorProfileAllWebservice = new ActorProfileAllWebservice(this,this);
            // Language codes map as 1 to "en", 2 to "es-ES", and any other value to "fr-CA"; the
            // same mapping repeats in each branch.
            if (GlobalApp.selectedLanguage==1){
                actorProfileAllWebservice.actorProfileAll("en");
            }else if (GlobalApp.selectedLanguage==2){
                actorProfileAllWebservice.actorProfileAll("es-ES");
            }else {
                actorProfileAllWebservice.actorProfileAll("fr-CA");
            }
        }
        else if (intent.hasExtra("getStatus")){
            getStatusWebservice = new GetStatusWebservice(this,this);
            if (GlobalApp.selectedLanguage==1){
                getStatusWebservice.getStatus("en");
            }else if (GlobalApp.selectedLanguage==2){
                getStatusWebservice.getStatus("es-ES");
            }else {
                getStatusWebservice.getStatus("fr-CA");
            }
        }
        else {
            GetAllOptionsWebservice allOptionsWebservice = new GetAllOptionsWebservice(this, this);
            ActorProfileWebservice actorProfileWebservice = new ActorProfileWebservice(this, this);
            actorProfileAllWebservice = new ActorProfileAllWebservice(this, this);

            if (GlobalApp.selectedLanguage == 1) {
                allOptionsWebservice.getAllOptions("en");
                actorProfileWebservice.actorProfile("en");
                actorProfileAllWebservice.actorProfileAll("en");

            } else if (GlobalApp.selectedLanguage == 2) {
                allOptionsWebservice.getAllOptions("es-ES");
                actorProfileWebservice.actorProfile("es-ES");
                actorProfileAllWebservice.actorProfileAll("es-ES");

            } else {
                allOptionsWebservice.getAllOptions("fr-CA");
                actorProfileWebservice.actorProfile("fr-CA");
                actorProfileAllWebservice.actorProfileAll("fr-CA");

            }
        }


    }


    /**
     * Stores the options under "ALL_OPTIONS_Data" and advances the shared countdown. The same
     * count-or-broadcast block appears in the other two data callbacks, so whichever of the three
     * finishes last sees count equal to 2, resets it and broadcasts. Example: options, then
     * profile, then profile list move count from 0 to 1 to 2, and the list callback sends the
     * broadcast.
     */
    @Override
    public void onGetAllOptionsSuccess(GetAllOptionsResponse getAllOptionsResponse) {

        String next_all_opt = new Gson().toJson(getAllOptionsResponse);
        mPreferenceManager.setStringPreference("ALL_OPTIONS_Data", next_all_opt);
        System.out.println("LoadData.onGetAllOptionsSuccess count before: "+count);
        if (count==2){
            count=0;
            sendBroadcast(new Intent("UnionUpdtae"));
        }else {
            count = count+1;
        }
        System.out.println("LoadData.onGetAllOptionsSuccess count : "+count);

    }

    /**
     * Saves the single actor profile under "ActorProfile" and takes part in the same three-step
     * countdown.
     */
    @Override
    public void onActorProfileSuccess(ActorProfileResponse actorProfileResponse) {
        String actorProfile = new Gson().toJson(actorProfileResponse);
        mPreferenceManager.setStringPreference("ActorProfile", actorProfile);
        System.out.println("LoadData.onActorProfileSuccess actorProfileResponse : " + new Gson().toJson(actorProfile));

        System.out.println("LoadData.onActorProfileSuccess count before: "+count);
        if (count==2){
            count=0;
            sendBroadcast(new Intent("UnionUpdtae"));
        }else {
            count = count+1;
        }
        System.out.println("LoadData.onActorProfileSuccess count : "+count);

    }

    /**
     * Failure and error callbacks only log or do nothing and never touch count, so a batch with a
     * failed request does not reach the broadcast.
     */
    @Override
    public void onGetAllOptionsFailure(String error) {

    }

    @Override
    public void onGetAllOptionsError(ResponseError responseError) {

    }

    @Override
    public void onActorProfileError(ResponseError responseError) {
        System.out.println("LoadData.onActorProfileError: "+new Gson().toJson(responseError));
    }

    @Override
    public void onActorProfileFailure(String error) {
        System.out.println("LoadData.onActorProfileFailure: "+error);
    }

    /**
     * Stores the list under "ActorProfileAll". When the service was started with the
     * "actorProfile" extra, this is the only callback in the batch, so count goes from 0 to 1.
     */
    @Override
    public void onActorProfileAllSuccess(List<ActorProfileAllResponse> actorProfileAllResponse) {
        String actorProfileAll = new Gson().toJson(actorProfileAllResponse);
        mPreferenceManager.setStringPreference("ActorProfileAll", actorProfileAll);
        System.out.println("LoadData.onActorProfileAllSuccess count before: "+count);
        if (count==2){
            count=0;
            sendBroadcast(new Intent("UnionUpdtae"));
        }else {
            count = count+1;
        }
        System.out.println("LoadData.onActorProfileAllSuccess count : "+count);
    }

    @Override
    public void onActorProfileAllError(ResponseError responseError) {

    }

    @Override
    public void onActorProfileAllFailure(String error) {

    }

    /**
     * Caches the status under "Status" before comparing hashes, so the stored copy is current even
     * when no reload follows.
     */
    @Override
    public void onStatusSuccess(StatusResponse statusResponse) {
        String allStatus = new Gson().toJson(statusResponse);
        mPreferenceManager.setStringPreference("Status", allStatus);

        // Reload all data when the stored references hash is outdated
        String refHash = mPreferenceManager.getRefHas();
        if(!refHash.equals(statusResponse.getReferencesHash())){
            // An intent with no extras falls through to the last branch of onHandleIntent, which
            // fetches options, actor profile and profile list again.
            Intent i = new Intent(this, LoadData.class);
            startService(i);
        }
    }

    @Override
    public void onStatusError(ResponseError responseError) {

    }

    @Override
    public void onStatusFailure(String error) {

    }
}
