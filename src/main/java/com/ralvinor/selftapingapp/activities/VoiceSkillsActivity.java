/*
 * Shows the actor's chosen voice skills as a list and lets the user check some of them for removal
 * from the profile. invalidateData rebuilds the list from the profile and option data held by
 * PreferenceManager. It runs on create, on a "UnionUpdtae" broadcast, and after the profile
 * refetch that follows a successful edit screen. Checking rows switches the toolbar to a count
 * with a delete action, which posts the remaining skill codes through
 * UpdateActorProfileWebservice. The success, error and failure callbacks share the progress dialog
 * and the selected flags kept on the Details objects.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.SkillsAdapter;
import com.ralvinor.selftapingapp.adpter.VoiceSkillsAdapter;
import com.ralvinor.selftapingapp.extention.ViewExtKt;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.service.LoadData;
import com.ralvinor.selftapingapp.webservice.ActorProfileAllWebservice;
import com.ralvinor.selftapingapp.webservice.UpdateActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.VoiceSkills;
import com.ralvinor.selftapingapp.helper.Info;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceSkillsActivity extends AppCompatActivity implements AlertDialogView.AlertDialogViewCallBack, ActorProfileAllWebservice.ActorProfileAllCallBack, VoiceSkillsAdapter.SelectedVoice, SkillsAdapter.SelectedSubEthnicity, UpdateActorProfileWebservice.ActorProfileCallBack {

    @BindView(R.id.toolbarMain)
    Toolbar toolbar;

    @BindView(R.id.imgMediaType)
    ImageView imgMediaType;

    @BindView(R.id.tvDemoDesc)
    TextView tvDemoDesc;

    @BindView(R.id.rvSkills)
    RecyclerView recyclerVoiceSkills;

    @BindView(R.id.main_swipe)
    SwipeRefreshLayout swipeRefreshLayout;



    /**
     * Created on first use and reused by both the refetch and the save; every webservice callback
     * dismisses it if it is showing.
     */
    AlertDialog mProgress;
    ActorProfileResponse actorProfileResponse;
    List<VoiceSkills> voiceSkillsList = new ArrayList<>();
    ActorProfileAllWebservice actorProfileAllWebservice;
    List<ActorProfileAllResponse> actorProfileAllResponse;
    UpdateActorProfileWebservice updateActorProfileWebservice;
    Context mContext;
    PreferenceManager mPreferenceManager;
    RecyclerSectionItemDecoration sectionItemDecoration;

    /**
     * Groups that own at least one of the profile's voice skills; invalidateData uses it to choose
     * between the list and the empty placeholder.
     */
    List<VoiceSkills> tempVoiceSkillsList = new ArrayList<>();
    /**
     * Flat list of the profile's selected Details that backs the adapter; the positions passed to
     * onItemSelected index into it, so it must match what the adapter shows.
     */
    List<Details> tempSkillList = new ArrayList<>();
    SkillsAdapter skillsAdapter;

    /**
     * Rows the user has checked, without duplicates; while it is non-empty the toolbar stays in
     * selection mode.
     */
    List<Details> selectedSkillList = new ArrayList<>();

    private GetAllOptionsResponse getAllOptionsResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_skill_new);
        // Views must be bound before setupToolbar and the RecyclerView calls below touch them.
        ButterKnife.bind(this);
        this.mContext = this;

        IntentFilter intentFilter = new  IntentFilter();
        intentFilter.addAction("UnionUpdtae");
        // Registered here and unregistered in onDestroy, so the list is rebuilt whenever this
        // broadcast arrives while the activity exists.
        this.registerReceiver(broadcastReceiver, intentFilter);

        setupToolbar(false);
        swipeRefreshLayout.setRefreshing(false);
        // Pull-to-refresh stays off; the layout still serves as the anchor view for every
        // snackbar.
        swipeRefreshLayout.setEnabled(false);

        actorProfileAllWebservice = new ActorProfileAllWebservice(this, this);

        ViewExtKt.setMargin(recyclerVoiceSkills, recyclerVoiceSkills, 50, 24, 0, 8);

        mPreferenceManager = new PreferenceManager(this);
        recyclerVoiceSkills.setNestedScrollingEnabled(false);
        recyclerVoiceSkills.setLayoutManager(new LinearLayoutManager(this));

        // Created before invalidateData, because that method clears and refills this adapter.
        skillsAdapter = new SkillsAdapter(this, this, false, new SkillsAdapter.SkillsCallBack() {
            @Override
            public void onItemSelected(int position, boolean isSelected) {
                if (isSelected) {
                    // The contains check keeps a row from being added twice when it is reported
                    // selected again.
                    if (!selectedSkillList.contains(tempSkillList.get(position))) {
                        selectedSkillList.add(tempSkillList.get(position));
                    }
                } else {
                    selectedSkillList.remove(tempSkillList.get(position));
                }

                // The toolbar is redrawn on every change so its title shows the current count; for
                // example, two checked rows give "2 " plus the selected string.
                if (selectedSkillList .size() > 0) {
                    setupToolbar(true);
                } else {
                    setupToolbar(false);
                }
            }

            @Override
            public void onItemClick(int skillId, int positon, List<Details> details) {
                // Opens the detail screen with the whole tapped list and the tapped entry, tagged
                // as coming from "Voice Skills".
                Intent intent = new Intent(mContext, SkillAndUnionDetail.class);
                intent.putExtra("isFrom", "Voice Skills");
                intent.putExtra("fullList", (Serializable) details);
                intent.putExtra("selectedData", details.get(positon));
                intent.putExtra("skillId", skillId);
                startActivity(intent);

            }
        });
        recyclerVoiceSkills.setAdapter(skillsAdapter);



        // Needs mPreferenceManager and skillsAdapter, which are both set above.
        invalidateData();

        // Used only later by saveVoiceData, so creating it after the first fill is enough.
        updateActorProfileWebservice = new UpdateActorProfileWebservice(this, this);
    }

    private  BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent){
            // Any exception thrown while refreshing is printed and swallowed, so the receiver
            // still returns normally.
            try{
                if(intent!=null && intent.getAction().equalsIgnoreCase("UnionUpdtae")){
                    System.out.println("UnionActivity.onReceive");
                    invalidateData();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(broadcastReceiver);
    }

    @OnClick(R.id.tvAdd)
    void EditVoice() {
        Intent intent = new Intent(this, EditVoiceSkillsActivity.class);
        startActivityForResult(intent, Info.ADD_VOICE);
    }

    /**
     * Reached for any finished request, including ADD_VOICE from EditVoice(). Only RESULT_OK refetches
     * the profiles, with a blocking progress dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (mProgress == null) {
                mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
            }
            mProgress.setCancelable(false);
            mProgress.show();
            // The language code follows GlobalApp.selectedLanguage: 1 gives "en", 2 gives "es-ES"
            // and any other value gives "fr-CA". The reply arrives in onActorProfileAllSuccess,
            // Error or Failure.
            if (GlobalApp.selectedLanguage ==1){
                actorProfileAllWebservice.actorProfileAll("en");
            }else if (GlobalApp.selectedLanguage==2){
                actorProfileAllWebservice.actorProfileAll("es-ES");
            }else{
                actorProfileAllWebservice.actorProfileAll("fr-CA");
            }
        }
    }

    /**
     * Rebuilds the list from cached data alone, with no network call; the profile and options
     * returned by PreferenceManager must be non-null.
     */
    void invalidateData() {
        actorProfileResponse = mPreferenceManager.getActorProfile();
        voiceSkillsList = mPreferenceManager.getAllOptions().getVoiceSkills();
        actorProfileAllResponse = mPreferenceManager.getActorProfileAll();
        getAllOptionsResponse = mPreferenceManager.getAllOptions();

        // Removes the section decoration if one is set; a divider decoration is then added on
        // every call.
        if (sectionItemDecoration != null) {
            recyclerVoiceSkills.removeItemDecoration(sectionItemDecoration);
        }
        RecyclerDividerItemDecoration recyclerDividerItemDecoration = new RecyclerDividerItemDecoration(this);
        recyclerVoiceSkills.addItemDecoration(recyclerDividerItemDecoration);
        // The adapter and the group list are both emptied before being refilled, so repeated calls
        // don't stack entries.
        skillsAdapter.clearItems();


        tempVoiceSkillsList.clear();

        // Marks each option whose code appears in the profile, and also its group. Example:
        // profile skills [3, 7], group A with codes 3 and 5, group B with code 7. A's 3, A, B's 7
        // and B become selected. The break leaves only the inner loop, so every group is still
        // searched for each id.
        for (int id: actorProfileResponse.getVoiceSkills()) {
            for (int i = 0; i < voiceSkillsList.size(); i++) {
                for (int j = 0; j < voiceSkillsList.get(i).getSkills().size(); j++) {
                    if (voiceSkillsList.get(i).getSkills().get(j).getCode() == id) {
                        voiceSkillsList.get(i).getSkills().get(j).setSelected(true);
                        voiceSkillsList.get(i).setSelected(true);
                        break;
                    }
                }
            }
        }

        for (VoiceSkills voiceSkills: voiceSkillsList) {
            if (voiceSkills.isSelected()) {
                tempVoiceSkillsList.add(voiceSkills);
            }
        }

        // With no selected group, the list is hidden and the placeholder text and image are shown
        // instead.
        if (tempVoiceSkillsList != null && !tempVoiceSkillsList.isEmpty()) {
            recyclerVoiceSkills.setVisibility(View.VISIBLE);
            tvDemoDesc.setVisibility(View.GONE);
            imgMediaType.setVisibility(View.GONE);
        } else {
            recyclerVoiceSkills.setVisibility(View.GONE);
            tvDemoDesc.setVisibility(View.VISIBLE);
            imgMediaType.setVisibility(View.VISIBLE);
        }


        List<Details> tempSList = new ArrayList<>();
        tempSkillList.clear();

        // Flattens the selected options group by group, in order; in the example above,
        // tempSkillList becomes [3, 7].
        for (int i = 0; i < voiceSkillsList.size(); i++) {
            for (Details details: voiceSkillsList.get(i).getSkills()) {
                if (details.isSelected()) {
                    tempSList.add(details);
                    tempSkillList.add(details);
                }
            }
        }

        // The adapter shows exactly tempSkillList, which keeps its positions aligned with
        // onItemSelected.
        skillsAdapter.addItem(tempSkillList, tempSkillList, 0, false);
    }

    /**
     * Switches between the plain screen toolbar (back arrow, white background) and selection mode
     * (count title, close icon, delete menu). The menu is cleared before inflating, so repeated
     * calls in selection mode keep a single delete item.
     */
    private void setupToolbar(boolean showMenu) {

        if (!showMenu) {
            toolbar.setTitle(R.string.voice_skills);
            if (toolbar.getMenu() != null && toolbar.getMenu().size() > 0) {
                toolbar.getMenu().clear();
            }
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_32));
            toolbar.setNavigationIcon(R.drawable.ic_svg_back);
        } else {
            toolbar.setTitle(selectedSkillList.size() + " " + getResources().getString(R.string.selected));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_close);
            toolbar.setNavigationOnClickListener(v -> {
                clearSelectedData();
            });

            if (toolbar.getMenu() != null && toolbar.getMenu().size() > 0) {
                toolbar.getMenu().clear();
            }

            toolbar.inflateMenu(R.menu.menu_delete);
            toolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.item_delete) {
                    saveVoiceData();
                }
                return false;
            });
        }
    }

    /**
     * Posts the profile's voice skills minus the checked rows. Without a connection it only shows
     * a snackbar and changes nothing.
     */
    void saveVoiceData() {
        if (Utility.isNetworkAvailable(mContext)) {
            if (mProgress == null) {
                mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
            }
            mProgress.setCancelable(false);
            mProgress.show();

            // Inverts every row's selected flag, so the rows whose flag was false before are the
            // ones sent below. The error and failure callbacks invert the flags again to restore
            // them.
            for (Details details: tempSkillList) {
                details.setSelected(!details.isSelected());
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // With an empty list, the body is an empty object with no voiceSkills key.
                if (tempSkillList.size() > 0) {
                    JSONArray skillsArray = new JSONArray();
                    for (Details objSkills: tempSkillList) {
                        if (objSkills.isSelected()){
                            skillsArray.put(objSkills.getCode());
                        }
                    }
                    jsonObject.put("voiceSkills", skillsArray);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same language mapping as onActivityResult; the result arrives in
            // onActorProfileSuccess, Error or Failure.
            if (GlobalApp.selectedLanguage ==1){
                updateActorProfileWebservice.updateProfile(jsonObject,"en");
            }else if (GlobalApp.selectedLanguage==2){
                updateActorProfileWebservice.updateProfile(jsonObject,"es-ES");
            }else{
                updateActorProfileWebservice.updateProfile(jsonObject,"fr-CA");
            }

        } else {
            Snackbar.make(swipeRefreshLayout, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Leaves selection mode without saving. It empties the checked list, resets visible and
     * selected on every row, redraws the adapter and restores the plain toolbar.
     */
    private void clearSelectedData() {
        selectedSkillList.clear();
        skillsAdapter.clearItems();
        for (int i = 0; i < tempSkillList.size(); i++) {
            tempSkillList.get(i).setVisible(false);
            tempSkillList.get(i).setSelected(false);
        }

        skillsAdapter.addItem(tempSkillList, tempSkillList, 0, false);
        skillsAdapter.notifyDataSetChanged();
        setupToolbar(false);
    }



    /**
     * Sets only the title and back navigation, unlike setupToolbar(false), which also resets
     * colours, icon and menu.
     */
    private void setupToolbar() {
        toolbar.setTitle(R.string.voice_skills);
        toolbar.setNavigationOnClickListener(v ->
                onBackPressed());
    }

    /**
     * Headers come from accountList. Self-represented entries show the self_rep string; others
     * show the agency name, or "test" when no agency is set. isSection answers true for every
     * position.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(List<ActorProfileAllResponse> accountList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                System.out.println("VoiceSkillsActivity.isSection" + voiceSkillsList.get(0).getSkills().contains(actorProfileResponse.getVoiceSkills().get(position)));
                return true;
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                if (accountList.get(position).isIsSelfRepresent())
                    return getString(R.string.self_rep);
                else {
                    if (accountList.get(position).getAgency() != null)
                        return accountList.get(position).getAgency().getAgencyName();
                    else
                        return "test";
                }
            }
        };
    }

    @Override
    public void onPositiveClick() {
        for (Details details: selectedSkillList) {
            tempSkillList.remove(details);
        }
        skillsAdapter.clearItems();
        for (int i = 0; i < tempSkillList.size(); i++) {
            tempSkillList.get(i).setVisible(false);
        }

        skillsAdapter.addItem(tempSkillList, tempSkillList, 0, false);
        skillsAdapter.notifyDataSetChanged();

        setupToolbar(false);
    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onActorProfileAllSuccess(List<ActorProfileAllResponse> actorProfileAllResponse) {
        Gson gson = new Gson();
        gson.toJson(actorProfileAllResponse);

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Rebuilds from PreferenceManager rather than from the list passed in.
        invalidateData();
    }

    @Override
    public void onActorProfileAllError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String errorMessage = Utility.getErrorMessage(error);
        // An empty message from Utility.getErrorMessage falls back to the data_error string.
        if (errorMessage == "") {
            errorMessage = getString(R.string.data_error);
        }
        Snackbar.make(swipeRefreshLayout, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileAllFailure(String t) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(swipeRefreshLayout, t, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setChecked(List<VoiceSkills> voiceSkills) {
        // Replaces the contents in place, so the same list object stays referenced.
        voiceSkillsList.clear();
        voiceSkillsList.addAll(voiceSkills);
    }

    @Override
    public void setChecked(int mainPosition, int subParentPosition, List<Details> SubLabels) {

    }

    @Override
    public void onActorProfileSuccess() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // After a saved change, LoadData is started, the checked rows leave the displayed list,
        // and visible and selected are reset on the rows that remain.
        startService(new Intent(this, LoadData.class));

        for (Details details: selectedSkillList) {
            tempSkillList.remove(details);
        }
        skillsAdapter.clearItems();
        for (int i = 0; i < tempSkillList.size(); i++) {
            tempSkillList.get(i).setVisible(false);
            tempSkillList.get(i).setSelected(false);
        }

        skillsAdapter.addItem(tempSkillList, tempSkillList, 0, false);
        skillsAdapter.notifyDataSetChanged();

        setupToolbar(false);
    }

    @Override
    public void onActorProfileError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String errorMessage = Utility.getErrorMessage(error);
        if (errorMessage == "") errorMessage = getString(R.string.data_err_msg);
        // Inverts the flags again, undoing the flip in saveVoiceData so that the rows match their
        // state before the request.
        for (Details details: tempSkillList) {
            details.setSelected(!details.isSelected());
        }
        Snackbar.make(swipeRefreshLayout, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileFailure(String t) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Same restore as in onActorProfileError, so a failed request leaves the flags unchanged.
        for (Details details: tempSkillList) {
            details.setSelected(!details.isSelected());
        }
        Snackbar.make(swipeRefreshLayout, t, Snackbar.LENGTH_LONG).show();
    }
}
