/*
 * Screen for creating a recording project: the user enters a title and role, picks audio or video,
 * and either turns on switchemail or picks an agent from a list loaded from the server. On create
 * it requests the agent list, drops the agent of the self-represent profile and shows the rest
 * through SwitchAdapter. Saving posts a JSON body through NewProjectWebService. On success it
 * requests page 1 of the project listing, merges it with the cached project data, stores the
 * result and opens the video or audio screen for the first project in the merged list. Every
 * request sends a locale code chosen from GlobalApp.selectedLanguage.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.SwitchAdapter;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.Agent;
import com.ralvinor.selftapingapp.webservice.AgentListingWebService;
import com.ralvinor.selftapingapp.webservice.NewProjectWebService;
import com.ralvinor.selftapingapp.webservice.ProjectListingWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.AgentsResponse;
import com.ralvinor.selftapingapp.webserviceModel.NewProjectResponse;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the callback for all three web services, so their results arrive in the
 * Success, Error and Failure methods below.
 */
public class AddNewProjectActivity extends BaseActivity implements AgentListingWebService.AgentListingCallBack, NewProjectWebService.NewProjectCallBack, ProjectListingWebservice.ProjectListingCallBack {

    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.edtProjectTitle)
    EditText edtProjectTitle;
    @BindView(R.id.edtRole)
    EditText edtRole;
    @BindView(R.id.switchemail)
    Switch switchemail;
    @BindView(R.id.switchVideo)
    Switch switchVideo;
    @BindView(R.id.switchAudio)
    Switch switchAudio;
    @BindView(R.id.lstAgentList)
    RecyclerView lstAgentList;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    private Context mContext;
    private ArrayList<HashMap<String, String>> agentList;
    private PreferenceManager mPreferenceManager;
    private Agent agent;

    private AgentListingWebService agentListingWebService;
    private NewProjectWebService newProjectWebService;
    private ProjectListingWebservice projectListingWebservice;

    /**
     * Agents shown in the list: the server's list minus the self-represent agent. The adapter is
     * built on this same list object.
     */
    private List<AgentsResponse> agentsResponsesList;
    /**
     * Built once on the first save that passes validation and reused after that. It is shown
     * before the create request and dismissed by the error and failure callbacks or by the
     * project-listing callbacks.
     */
    private AlertDialog mProgress;
    SwitchAdapter switchAdapter;
    List<ActorProfileAllResponse> actorProfileAllResponse;
    /**
     * Agent id of the self-represent profile, found at the end of onCreate. It stays 0 if no
     * cached profile is marked self-represent, and onAgentListingSuccess uses it to drop that
     * agent from the fetched list.
     */
    int AgentId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new);
        ButterKnife.bind(this);

        mContext = AddNewProjectActivity.this;
        mPreferenceManager = new PreferenceManager(this);

        txtTitle.setText(getResources().getString(R.string.nr_newrecording));

        projectListingWebservice = new ProjectListingWebservice(this, this);
        newProjectWebService = new NewProjectWebService(this, this);
        agentListingWebService = new AgentListingWebService(this, this);

        // Language 1 maps to "en", 2 to "es-ES" and any other value to "fr-CA". Each request in
        // this class repeats the same mapping.
        if(GlobalApp.selectedLanguage == 1){

            agentListingWebService.getAgentListing(mPreferenceManager.getClientId(),"en");

        }else if(GlobalApp.selectedLanguage == 2){

            agentListingWebService.getAgentListing(mPreferenceManager.getClientId(),"es-ES");


        }else {

            agentListingWebService.getAgentListing(mPreferenceManager.getClientId(),"fr-CA");

        }


        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs only when a network is available; otherwise a toast is shown and
                // nothing is sent.
                if (Utility.isNetworkAvailable(mContext))
                    attemptAddProject();
                else
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
            }
        });

        // The audio and video switches exclude each other: turning one on turns the other off.
        // Both can still be off, and attemptAddProject rejects that case.
        switchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switchVideo.setChecked(false);
                }
            }
        });
        switchVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switchAudio.setChecked(false);
                }
            }
        });

        // Turning switchemail on clears the selected flag of the agent the adapter reports as
        // selected; turning it off calls setSelectedAgentId on the adapter. Until the agent list
        // arrives the adapter is null, so the change only flips the switch.
        switchemail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int i;
                if (switchAdapter == null) {
                    return;
                }
                List<AgentsResponse> agents = switchAdapter.getAgentList();
                if (b) {
                    int agentIdSelf = switchAdapter.getSelectedAgentId();
                    if (agentIdSelf != 0) {
                        for (i = 0; i < agents.size(); i++) {
                            if (agentIdSelf == agents.get(i).getId()) {
                                agents.get(i).setSelected(false);
                                switchAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    } else {
                    switchAdapter.setSelectedAgentId();
                }
            }
        });

        /*Find the agent id of the self-represent profile*/
         mPreferenceManager = new PreferenceManager(this);

        // Reads the cached profiles. If several are marked self-represent, the last one in the
        // list sets AgentId.
        actorProfileAllResponse = mPreferenceManager.getActorProfileAll();
        for (int i=0;i<actorProfileAllResponse.size();i++){
            if (actorProfileAllResponse.get(i).isIsSelfRepresent()) {
                AgentId = actorProfileAllResponse.get(i).getAgentId();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation for leaving this screen.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
        finish();
    }

    /**
     * Checks title, role, then media type in that order, shows a toast for the first one missing
     * and stops. With switchemail on it sends agentIds [0]. Otherwise it needs an adapter agent id
     * above 0, or it shows the select-agent toast. A request that passes shows the progress dialog
     * and calls createNewProject.
     */
    public void attemptAddProject() {

        // Reset errors.
        Utility.hideKeyboard(mContext);
        edtProjectTitle.setError(null);
        edtRole.setError(null);
        // Read the entered values.
        String projectTitle = edtProjectTitle.getText().toString().trim();
        String role = edtRole.getText().toString().trim();

        if (TextUtils.isEmpty(projectTitle)) {

            Toast.makeText(this, getString(R.string.add_project_project_name_error), Toast.LENGTH_LONG).show();


        } else if (TextUtils.isEmpty(role)) {

            Toast.makeText(this, getString(R.string.add_project_role_error), Toast.LENGTH_LONG).show();

        } else if (!switchAudio.isChecked() && !switchVideo.isChecked()) {

            Toast.makeText(this, R.string.err_rec_type, Toast.LENGTH_LONG).show();

        } else {


            if (switchemail.isChecked()) {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("title", projectTitle);
            jsonObject.addProperty("role", role);
            // mediaType is "audio" when the audio switch is on, otherwise "video"; the check above
            // ensures one of them is on.
            jsonObject.addProperty("mediaType", switchAudio.isChecked() ? "audio" : "video");

            JsonArray jsonArray = new JsonArray();
            int SelfId = 0;
                // With switchemail on, the agentIds array holds the single id 0 whatever the
                // adapter has selected.
                jsonArray.add(SelfId);

            jsonObject.add("agentIds", jsonArray);

            if (mProgress == null) {
                mProgress = new SpotsDialog.Builder()
                        .setContext(mContext)
                        .setTheme(R.style.Custom)
                        .build();
            }
            // The user cannot dismiss the dialog; only the callbacks close it.
            mProgress.setCancelable(false);
            mProgress.show();

            if(GlobalApp.selectedLanguage == 1){

                newProjectWebService.createNewProject(mPreferenceManager.getClientId(), jsonObject,"en");

            }else if(GlobalApp.selectedLanguage == 2){

                newProjectWebService.createNewProject(mPreferenceManager.getClientId(), jsonObject,"es-ES");


            }else {

                newProjectWebService.createNewProject(mPreferenceManager.getClientId(), jsonObject,"fr-CA");

            }



            } else {

            // Without an adapter (agent list not loaded yet) the id is 0, so the request is
            // refused with the select-agent toast.
            int agentId = switchAdapter != null ? switchAdapter.getSelectedAgentId() : 0;

            if (agentId <= 0) {
                Toast.makeText(this, getString(R.string.add_project_select_agent), Toast.LENGTH_LONG).show();


            } else {

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("title", projectTitle);
                jsonObject.addProperty("role", role);
                jsonObject.addProperty("mediaType", switchAudio.isChecked() ? "audio" : "video");

                JsonArray jsonArray = new JsonArray();
                if(agentId == -1){

                    jsonArray.add(0);

                }else {

                    jsonArray.add(agentId);

                }

                jsonObject.add("agentIds", jsonArray);

                if (mProgress == null) {
                    mProgress = new SpotsDialog.Builder()
                            .setContext(mContext)
                            .setTheme(R.style.Custom)
                            .build();
                }
                mProgress.setCancelable(false);
                mProgress.show();
                if(GlobalApp.selectedLanguage == 1){

                    newProjectWebService.createNewProject(mPreferenceManager.getClientId(), jsonObject,"en");

                }else if(GlobalApp.selectedLanguage == 2){

                    newProjectWebService.createNewProject(mPreferenceManager.getClientId(), jsonObject,"es-ES");


                }else {

                    newProjectWebService.createNewProject(mPreferenceManager.getClientId(), jsonObject,"fr-CA");

                }

            }
        }

        }
    }

    /**
     * Removes the self-represent agent from the received list, clears each agent's selected flag,
     * and attaches a new SwitchAdapter that is also given switchemail. Example: with AgentId 7 and
     * ids [3, 7, 9], the list becomes [3, 9], all unselected.
     */
    @Override
    public void onAgentListingSuccess(List<AgentsResponse> agentListingResponseList) {

        agentsResponsesList = agentListingResponseList;
        for (int i=0;i<agentsResponsesList.size();i++){
            if (AgentId == agentsResponsesList.get(i).getId()){
                agentsResponsesList.remove(i);
            }
        }



        for (int i = 0; i < agentsResponsesList.size(); i++) {
            agentsResponsesList.get(i).setSelected(false);

        }

        lstAgentList.setLayoutManager(new LinearLayoutManager(this));
        switchAdapter = new SwitchAdapter(this, agentsResponsesList,switchemail);
        lstAgentList.setAdapter(switchAdapter);


    }

    @Override
    public void onAgentListingError(ResponseError responseError) {

    }

    @Override
    public void onAgentListingFailure(String failureMessage) {

    }

    /**
     * The progress dialog stays up here. It is dismissed once the page-1 project listing answers.
     */
    @Override
    public void onNewProjectSuccess(NewProjectResponse apiResponse) {
        System.out.println("AddNewProjectActivity.onNewProjectSuccess");
        if(GlobalApp.selectedLanguage == 1){

            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(),1,"en");

        }else if(GlobalApp.selectedLanguage == 2){

            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(),1,"es-ES");


        }else {

            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(),1,"fr-CA");

        }
    }

    /**
     * Closes the progress dialog. The error is only printed, and the form stays open for another
     * try.
     */
    @Override
    public void onNewProjectSpaceError(ResponseError responseError) {
        System.out.println("responseError = [" + responseError + "]");
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Same handling as the error case: the message is printed, the dialog is closed and the form
     * stays open.
     */
    @Override
    public void onNewProjectFailure(String failureMessage) {
        System.out.println("message = [" + failureMessage + "]");
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Builds the merged list: fetched projects first, then the cached ProjectData projects. It
     * writes the list back into apiResponse and saves it as JSON under "ProjectData", which is
     * where getProjectData reads from next time.
     */
    @Override
    public void onProjectListingSuccess(ProjectListingResponse apiResponse) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        List<ProjectListingResponse.Projects> projectsList = new ArrayList<>();
        projectsList.addAll(apiResponse.getProjects());
        ProjectListingResponse projectListingResponse = mPreferenceManager.getProjectData();
        projectsList.addAll(projectListingResponse.getProjects());
        new ProjectListingResponse();
        apiResponse.setProjects(projectsList);

        Gson gson = new Gson();
        String tabRequestDetails = gson.toJson(apiResponse);
        mPreferenceManager.setStringPreference("ProjectData", tabRequestDetails);

        // The first project of the merged list picks the screen: audition type "1", "2" or "3"
        // opens ManageVideoActivity, anything else opens ManageAudioActivity. The same project is
        // passed as the TapRequestModel extra.
        Intent intent = null;
        if (apiResponse.getProjects().get(0).getAuditionType().equalsIgnoreCase("1") || apiResponse.getProjects().get(0).getAuditionType().equalsIgnoreCase("2") || apiResponse.getProjects().get(0).getAuditionType().equalsIgnoreCase("3")) {
            intent = new Intent(context, ManageVideoActivity.class);
        } else {
            intent = new Intent(context, ManageAudioActivity.class);
        }
        intent.putExtra("TapRequestModel", projectsList.get(0));
        startActivity(intent);
        // Finishing removes this form from the back stack, so going back from the opened screen
        // does not return here.
        finish();


    }

    /**
     * ButterKnife binds this to both buttons. Cancel goes through onBackPressed to get the same
     * animation and finish. The txtSave case does nothing; saving runs from the listener set in
     * onCreate.
     */
    @OnClick({R.id.txtCancel, R.id.txtSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                onBackPressed();
                break;
            case R.id.txtSave:
                break;
        }
    }

    /**
     * Closes the progress dialog. The project was already created, but the screen stays open and
     * nothing is cached.
     */
    @Override
    public void onProjectListingError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

    }

    /**
     * Same as the listing error case: only the progress dialog is closed.
     */
    @Override
    public void onProjectListingFailure(String failureMessage) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
