/*
 * Lets an actor pick voice skills from a grouped list and save them to their profile. onCreate
 * reads the actor profile and the option groups from PreferenceManager. invalidateData then marks
 * the profile's saved skill codes as selected in voiceSkillsList and fills the adapter. The
 * adapter reports selection changes through setChecked, and the toolbar's Save caption sends every
 * selected code through UpdateActorProfileWebservice, whose callbacks close the progress dialog. A
 * search mode swaps the toolbar for a text field and filters skills by description, and the
 * toolbar's visibility is what tells the text watcher whether search mode is on.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.VoiceSkillsAdapter;
import com.ralvinor.selftapingapp.extention.ActivityExtKt;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditVoiceSkillsActivity extends AppCompatActivity implements ActorProfileAllWebservice.ActorProfileAllCallBack,
        VoiceSkillsAdapter.SelectedVoice, UpdateActorProfileWebservice.ActorProfileCallBack,
        AlertDialogView.AlertDialogViewCallBack {
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarMain)
    Toolbar toolbarMain;

    /**
     * Built anew on each save; every webservice callback dismisses it if it is still showing.
     */
    AlertDialog mProgress;
    @BindView(R.id.rvSkills)
    RecyclerView recyclerVoiceSkills;

    RecyclerSectionItemDecoration sectionItemDecoration;
    /**
     * onActorProfileAllSuccess replaces this list's contents in place, so the list read from
     * preferences must not be null by then.
     */
    List<ActorProfileAllResponse> actorProfileAllResponse;
    ActorProfileResponse actorProfileResponse;
    /**
     * Option groups with their skills; the adapter and saveVoiceData read the selected flags from
     * here. onCreate replaces this initial empty list with the one from preferences.
     */
    List<VoiceSkills> voiceSkillsList = new ArrayList<>();
    private VoiceSkillsAdapter voiceSkillsAdapter;

    PreferenceManager mPreferenceManager;
    UpdateActorProfileWebservice updateActorProfileWebservice;
    private GetAllOptionsResponse getAllOptionsResponse;

    @BindView(R.id.tvDemoReelTitle)
    TextView tvDemoReelTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvDemoDesc)
    TextView tvDemoDesc;
    @BindView(R.id.imgMediaType)
    ImageView imgMediaType;
    @BindView(R.id.containerSearch)
    LinearLayout containerSearch;
    @BindView(R.id.searchDefault)
    LinearLayout searchDefault;
    @BindView(R.id.listContainer)
    ConstraintLayout listContainer;

    @BindView(R.id.containerToolbar)
    FrameLayout containerToolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_skill_new);
        ButterKnife.bind(this);

        // Hides the demo-reel title, description, media icon and add label, leaving only the
        // search toolbar and the skill list.
        tvAdd.setVisibility(View.GONE);
        tvDemoReelTitle.setVisibility(View.GONE);
        tvDemoDesc.setVisibility(View.GONE);
        imgMediaType.setVisibility(View.GONE);
        containerToolbar.setVisibility(View.VISIBLE);

        toolbarMain.setVisibility(View.GONE);
        mPreferenceManager = new PreferenceManager(this);

        // The swipe layout stays disabled, but it is still the anchor for every Snackbar on this
        // screen.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        setupToolbar();

        recyclerVoiceSkills.setNestedScrollingEnabled(false);
        recyclerVoiceSkills.setLayoutManager(new LinearLayoutManager(this));
        voiceSkillsAdapter = new VoiceSkillsAdapter(this, this, true);
        recyclerVoiceSkills.setAdapter(voiceSkillsAdapter);
        // getAllOptions() must not return null here, since its voice skills are read from it
        // directly.
        actorProfileResponse = mPreferenceManager.getActorProfile();
        voiceSkillsList = mPreferenceManager.getAllOptions().getVoiceSkills();
        actorProfileAllResponse = mPreferenceManager.getActorProfileAll();
        getAllOptionsResponse = mPreferenceManager.getAllOptions();
        ViewExtKt.setMargin(listContainer, listContainer, 0, 0, 0, 0);
        ViewCompat.setElevation(listContainer, 0);
        updateActorProfileWebservice = new UpdateActorProfileWebservice(this, this);

        // Runs last, because it needs the adapter, the profile and the option groups all set.
        invalidateData();
    }

    /**
     * Builds the toolbar with search and save items and wires up the search panel. The Save item's
     * action view holds the tvCaption text view that starts saving.
     */
    private void setupToolbar() {
        toolbar.setTitle(R.string.voice_skills);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.inflateMenu(R.menu.menu_search);
        toolbar.inflateMenu(R.menu.menu_save);
        MenuItem itemSave = toolbar.getMenu().findItem(R.id.item_save);
        MenuItem itemSearch = toolbar.getMenu().findItem(R.id.item_search);
        TextView tvCaption = itemSave.getActionView().findViewById(R.id.tvCaption);
        tvCaption.setText(R.string.save);

        // Entering search mode hides the toolbar; the text watcher below treats a hidden toolbar
        // as meaning search mode is on.
        itemSearch.setOnMenuItemClickListener(menuItem -> {
            containerSearch.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            etSearch.requestFocus();
            listContainer.setVisibility(View.GONE);
            searchDefault.setVisibility(View.VISIBLE);

            return true;
        });

        // The toolbar is shown before the text is cleared, so the watcher's empty-text branch does
        // nothing. The list is then shown explicitly with the full unfiltered groups.
        ivBack.setOnClickListener(view -> {
            containerSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ActivityExtKt.hideInputMethod(this);
            etSearch.setText("");
            listContainer.setVisibility(View.VISIBLE);
            searchDefault.setVisibility(View.GONE);
            voiceSkillsAdapter.clearItems();
            voiceSkillsAdapter.addItem(voiceSkillsList, voiceSkillsList, false);
            voiceSkillsAdapter.notifyDataSetChanged();
        });

        // Stays in search mode: with the toolbar still hidden, setText("") makes the watcher hide
        // the list and show the default panel. Meanwhile the adapter is reset to the full groups
        // behind it.
        ivCancel.setOnClickListener(view -> {
            etSearch.setText("");
            tvMessage.setText(getString(R.string.msgTypeSearch));
            searchDefault.setVisibility(View.VISIBLE);
            voiceSkillsAdapter.clearItems();
            voiceSkillsAdapter.addItem(voiceSkillsList, voiceSkillsList, false);
            voiceSkillsAdapter.notifyDataSetChanged();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering starts once at least two characters are typed
                if (s.toString().length() >= 2) {
                    listContainer.setVisibility(View.VISIBLE);
                    searchDefault.setVisibility(View.GONE);
                    filter(s.toString());
                } else {
                    // Below two characters the list is hidden only in search mode; with the
                    // toolbar visible nothing changes. For example, deleting back to "b" while
                    // searching shows the default panel again.
                    if (toolbar.getVisibility() == View.GONE) {
                        listContainer.setVisibility(View.GONE);
                        searchDefault.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        tvCaption.setOnClickListener(view -> {
            saveVoiceData();
        });
    }

    /**
     * Matches each skill description case-insensitively as a substring. innerSkills gets every
     * matching skill, and voiceSkillsListFilter gets each group holding a match, once, checked
     * with contains. For example, "ba" matching "Bass" and "Baritone" in one group gives one group
     * and two skills.
     */
    void filter(String text) {
        List<VoiceSkills> voiceSkillsListFilter = new ArrayList<>();
        List<VoiceSkills> searchFilter = new ArrayList<>();
        List<Details> innerSkills = new ArrayList<>();

        for (VoiceSkills list : voiceSkillsList) {
            for (Details detail : list.getSkills()) {
                if (detail.getDescription().toLowerCase().contains(text.toLowerCase())) {
                    innerSkills.add(detail);
                    if (!voiceSkillsListFilter.contains(list)) {
                        voiceSkillsListFilter.add(list);
                    }
                }
            }
        }

        if (innerSkills.size() > 0) {
            voiceSkillsAdapter.clearItems();
            voiceSkillsAdapter.updateList(voiceSkillsListFilter, innerSkills, true);
            voiceSkillsAdapter.notifyDataSetChanged();
        } else {
            // With no match, the list is hidden and the default panel shows the no-result message
            // instead.
            tvMessage.setText(getString(R.string.no_search_result));
            listContainer.setVisibility(View.GONE);
            searchDefault.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Rebuilds the adapter contents from voiceSkillsList after marking the profile's saved skill
     * codes as selected.
     */
    void invalidateData() {
        if (sectionItemDecoration != null) {
            recyclerVoiceSkills.removeItemDecoration(sectionItemDecoration);
        }
        RecyclerDividerItemDecoration recyclerDividerItemDecoration =
                new RecyclerDividerItemDecoration(this);
        recyclerVoiceSkills.addItemDecoration(recyclerDividerItemDecoration);
        voiceSkillsAdapter.clearItems();

        // Mark the skills saved in the actor profile as selected
        for (int skill : actorProfileResponse.getVoiceSkills()) {
            for (int lookUp = 0; lookUp < voiceSkillsList.size(); lookUp++) {
                for (int i = 0; i < voiceSkillsList.get(lookUp).getSkills().size(); i++) {
                    // For each saved code every group is scanned, and a matching skill and its
                    // group are both flagged. Flags are only set to true here, so a group stays
                    // flagged once any of its skills matched.
                    if (voiceSkillsList.get(lookUp).getSkills().get(i).getCode() == skill) {
                        voiceSkillsList.get(lookUp).getSkills().get(i)
                                .setSelected(true);
                        voiceSkillsList.get(lookUp).setSelected(true);
                    }
                }
            }


        }
        // Passes the same list as both arguments, like the calls that restore the full list after
        // a search.
        voiceSkillsAdapter.addItem(voiceSkillsList, voiceSkillsList, false);
    }


    /**
     * Sends the codes of all selected skills across every group as the voiceSkills array. Without
     * a network it only shows a Snackbar.
     */
    void saveVoiceData() {
        if (Utility.isNetworkAvailable(this)) {
            mProgress = new SpotsDialog.Builder()
                    .setContext(this)
                    .setTheme(R.style.Custom)
                    .build();
            // Not cancelable, so the user waits until a webservice callback dismisses it.
            mProgress.setCancelable(false);
            mProgress.show();
            JSONObject obj = new JSONObject();
            try {
                // With an empty voiceSkillsList no key is added, and an empty JSON object is still
                // sent.
                if (voiceSkillsList.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (VoiceSkills skills : this.voiceSkillsList) {
                        for (Details details : skills.getSkills()) {
                            if (details.isSelected()) {
                                jsonArray.put(details.getCode());
                            }
                        }
                    }
                    obj.put("voiceSkills", jsonArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Maps the app language to the locale tag sent with the request: 1 gives en, 2 gives
            // es-ES, and any other value gives fr-CA.
            if (GlobalApp.selectedLanguage == 1) {
                updateActorProfileWebservice.updateProfile(obj, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                updateActorProfileWebservice.updateProfile(obj, "es-ES");
            } else {
                updateActorProfileWebservice.updateProfile(obj, "fr-CA");
            }
        } else {
            Snackbar.make(swipeRefreshLayout, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Caches the response as JSON under the ActorProfileAll preference, replaces the in-memory
     * list's contents and rebuilds the skill list.
     */
    @Override
    public void onActorProfileAllSuccess(List<ActorProfileAllResponse> actorProfileAllResponse) {
        String strProfileAll = new Gson().toJson(actorProfileAllResponse);
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        System.out.println("ProfileFragment.onActorProfileAllSuccess JSON : " + strProfileAll);
        mPreferenceManager.setStringPreference("ActorProfileAll", strProfileAll);
        this.actorProfileAllResponse.clear();
        this.actorProfileAllResponse.addAll(actorProfileAllResponse);
        invalidateData();
    }


    @Override
    public void onActorProfileAllError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String error_msg = Utility.getErrorMessage(error);
        error_msg = error_msg == "" ? getString(R.string.data_error) : error_msg;
        Snackbar.make(swipeRefreshLayout, error_msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileAllFailure(String failureMsg) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(swipeRefreshLayout, failureMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setChecked(List<VoiceSkills> innerVoiceSkillsList) {
        voiceSkillsList.clear();
        voiceSkillsList.addAll(innerVoiceSkillsList);
    }

    @Override
    public void onActorProfileSuccess() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        startService(new Intent(this, LoadData.class));
        new AlertDialogView(this, this).createDialog(getString(R.string.congo)
                , getString(R.string.profile_updated_msg), getString(R.string.ok), "");
    }

    @Override
    public void onActorProfileError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String error_msg = Utility.getErrorMessage(error);
        error_msg = error_msg == "" ? getString(R.string.data_err_msg) : error_msg;
        Snackbar.make(swipeRefreshLayout, error_msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileFailure(String failureMsg) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(swipeRefreshLayout, failureMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onPositiveClick() {
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onNegativeClick() {

    }


}
