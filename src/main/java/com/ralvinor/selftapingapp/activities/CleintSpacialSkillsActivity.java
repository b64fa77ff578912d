/*
 * Shows the user's chosen special skills as one flat list grouped under catalog categories, and
 * lets the user open a skill, add skills, or delete several at once. The user's skills are fetched
 * for the current language (1 is "en", 2 is "es-ES", anything else is "fr-CA"). This fetch runs on
 * create, on a "SKILLS_UPDATED" broadcast, on return from the detail screen and after a delete.
 * Each success callback empties the working lists and calls invalidateData, which matches the
 * returned skill ids against the catalog from PreferenceManager and builds a new adapter. A long
 * press starts an action mode for multi-select; its delete item asks for confirmation and sends
 * the selected ids with rating -1, and the update callback then reloads the list.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.SpacialSkillsAdapterNew;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.SelectedSkillsModal;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webservice.AddSpacialSkillsWebService;
import com.ralvinor.selftapingapp.webservice.SpacialSkillsWebservice;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CleintSpacialSkillsActivity extends AppCompatActivity implements SpacialSkillsWebservice.SpacialSkillsCallBack, SpacialSkillsAdapterNew.OnItemClick, AddSpacialSkillsWebService.UpdateCallBack
{
    PreferenceManager mPreferenceManager;
    SpacialSkillsWebservice spacialSkillsWebservice;
    RecyclerSectionItemDecoration sectionItemDecoration;
    AddSpacialSkillsWebService addSpacialSkillsWebService;
    AlertDialog mProgress;
    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvSkills)
    RecyclerView rvSkills;
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout main_swipe;
    @BindView(R.id.tvDemoDesc)
    TextView tvDemoDesc;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.imgMediaType)
    ImageView imgMediaType;


    //SPECIAL SKILL VARIABLE
    List<GetAllOptionsResponse.SpecialSkills> allspecialSkillsList = new ArrayList<>();
    List<GetAllOptionsResponse.SubSkills> specialSubSkillsList = new ArrayList<>();
    List<GetAllOptionsResponse.SpecialSkills> TempspecialSkillsList = new ArrayList<>();
    List<GetAllOptionsResponse.SubSkills> TempspecialSubSkillsList = new ArrayList<>();
    private SpacialSkillsAdapterNew spacialMainSkillAdapter;

    /**
     * Rows returned by the skills request, each with a skill id and a rating string; the field is
     * replaced on every successful load.
     */
    List<SpacialSkillsModel> userSkillList = new ArrayList<>();

    /**
     * True while the action mode is open; onClickItem then toggles selection instead of opening
     * the detail screen.
     */
    boolean isMultiSelect = false;
    ActionMode mActionMode;
    Menu context_menu;
    /**
     * Rows the adapter shows: each matched skill followed by its matched sub-skills, category by
     * category. It is rebuilt by invalidateData and emptied before each rebuild.
     */
    ArrayList<SelectedSkillsModal> listSelectedSkills = new ArrayList<>();
    /**
     * Rows checked in action mode. The field is replaced by a new list when the mode starts and
     * ends, so refreshAdapter must hand the current list to the adapter again.
     */
    ArrayList<SelectedSkillsModal> multilistSelectedSkills = new ArrayList<>();
    ArrayList<SelectedSkillsModal> SelectedlistSelectedSkills = new ArrayList<>();
    /**
     * Request code for the detail screen; onActivityResult reloads only for this code.
     */
    int LAUNCH_SECOND_ACTIVITY = 1;

    /**
     * Every skill of every catalog category and every sub-skill of those skills, flattened.
     * invalidateData only appends to these lists, so they must be cleared before each call.
     */
    List<GetAllOptionsResponse.Skills> TempskillsList = new ArrayList<>();
    List<GetAllOptionsResponse.SubSkills> TempsubSkillsList = new ArrayList<>();
    List<GetAllOptionsResponse.SpecialSkills> newspecialSkillsList = new ArrayList<>();
    /**
     * Categories that have at least one matched skill, kept in first-match order. A category is
     * added once per matched skill, and the set keeps only one copy.
     */
    LinkedHashSet<GetAllOptionsResponse.SpecialSkills> filterspecialSkillsList = new LinkedHashSet<>();


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            // The filter registered in onCreate holds only this action, so the check passes for
            // every broadcast this receiver gets.
            if (action.equalsIgnoreCase("SKILLS_UPDATED")) {
                if ((GlobalApp.selectedLanguage) == 1) {
                    spacialSkillsWebservice.getCleintSpacilSkills("en");
                } else if ((GlobalApp.selectedLanguage) == 2) {
                    spacialSkillsWebservice.getCleintSpacilSkills("es-ES");
                } else {
                    spacialSkillsWebservice.getCleintSpacilSkills("fr-CA");
                }
            }
        }
    };


    /**
     * Views are bound before the toolbar and swipe layout are used. The progress dialog is shown
     * before the request and is dismissed by whichever of the three skills callbacks runs.
     * Swipe-to-refresh is disabled, so reloads come only from the paths named above. The receiver
     * is registered after the web service exists because onReceive calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spacial_skills_new);
        ButterKnife.bind(this);
        setupToolbar();
        main_swipe.setRefreshing(false);
        main_swipe.setEnabled(false);
        mContext = this;
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        mProgress.show();
        mPreferenceManager = new PreferenceManager(this);
        spacialSkillsWebservice = new SpacialSkillsWebservice(this, this);
        addSpacialSkillsWebService = new AddSpacialSkillsWebService(this, this);
        if ((GlobalApp.selectedLanguage) == 1) {
            spacialSkillsWebservice.getCleintSpacilSkills("en");
        } else if ((GlobalApp.selectedLanguage) == 2) {
            spacialSkillsWebservice.getCleintSpacilSkills("es-ES");
        } else {
            spacialSkillsWebservice.getCleintSpacilSkills("fr-CA");
        }

        rvSkills.setNestedScrollingEnabled(false);
        rvSkills.setLayoutManager(new LinearLayoutManager(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction("SKILLS_UPDATED");
        registerReceiver(receiver, filter);
    }

    /**
     * Builds the displayed rows from the catalog and userSkillList in three passes. First it marks
     * and rates directly matched skills and sub-skills. Next it adds the parents of matched
     * sub-skills. Last it trims each category to its matched skills, and each matched skill to its
     * matched sub-skills. It calls setters on the catalog objects returned by getAllOptions.
     */
    void invalidateData() {
        allspecialSkillsList = mPreferenceManager.getAllOptions().getSpecialSkills();
        // An empty user list shows the demo text and image instead of the list.
        if (userSkillList.size() > 0) {
            tvDemoDesc.setVisibility(View.GONE);
            imgMediaType.setVisibility(View.GONE);
            rvSkills.setVisibility(View.VISIBLE);
        } else {
            tvDemoDesc.setVisibility(View.VISIBLE);
            imgMediaType.setVisibility(View.VISIBLE);
            rvSkills.setVisibility(View.GONE);
        }

        for (int i = 0; i < allspecialSkillsList.size(); i++) {

            TempskillsList.addAll(allspecialSkillsList.get(i).getSkills());

        }
        for (int i = 0; i < TempskillsList.size(); i++) {


            TempsubSkillsList.addAll(TempskillsList.get(i).getSubSkills());
        }

        List<GetAllOptionsResponse.Skills> skillsMatched = new ArrayList<>();
        List<GetAllOptionsResponse.SubSkills> subSkillsMatched = new ArrayList<>();
        LinkedHashSet<GetAllOptionsResponse.Skills> filterSkillList = new LinkedHashSet<>();

        // Maps the rating string to a level label: "0" gives good, "50" gives excellent, and any
        // other value (for example "100") gives professional. Each direct match is also added to
        // filterSkillList.
        for (int i = 0; i < TempskillsList.size(); i++) {
            for (int j = 0; j < userSkillList.size(); j++) {
                if (TempskillsList.get(i).getId().equals(userSkillList.get(j).getSkillId())) {
                    TempskillsList.get(i).setSelected(true);
                    if (userSkillList.get(j).getRating().equals("0"))
                        TempskillsList.get(i).setSkillLevel(getString(R.string.good));
                    else if (userSkillList.get(j).getRating().equals("50"))
                        TempskillsList.get(i).setSkillLevel(getString(R.string.excellent));
                    else
                        TempskillsList.get(i).setSkillLevel(getString(R.string.professional));
                    filterSkillList.add(TempskillsList.get(i));
                }
            }
        }
        // The same id match and rating mapping for sub-skills, collected into subSkillsMatched.
        for (int i = 0; i < TempsubSkillsList.size(); i++) {
            for (int j = 0; j < userSkillList.size(); j++) {
                if (TempsubSkillsList.get(i).getId().equals(userSkillList.get(j).getSkillId())) {
                    TempsubSkillsList.get(i).setSelected(true);
                    if (userSkillList.get(j).getRating().equals("0"))
                        TempsubSkillsList.get(i).setSkillLevel(getString(R.string.good));
                    else if (userSkillList.get(j).getRating().equals("50"))
                        TempsubSkillsList.get(i).setSkillLevel(getString(R.string.excellent));
                    else
                        TempsubSkillsList.get(i).setSkillLevel(getString(R.string.professional));
                    subSkillsMatched.add(TempsubSkillsList.get(i));
                }
            }
        }

        // Adds the parent skill of every matched sub-skill, so a skill appears even when only one
        // of its sub-skills was chosen. For example, a user with sub-skill 20 whose parentId is 7,
        // but not skill 7 itself, still gets skill 7 listed. The set keeps one copy when both a
        // skill and its sub-skill match.
        for (int i = 0; i < TempskillsList.size(); i++) {
            for (int j = 0; j < subSkillsMatched.size(); j++) {
                if (TempskillsList.get(i).getId().equals(subSkillsMatched.get(j).getParentId())) {
                    filterSkillList.add(TempskillsList.get(i));
                }
            }
        }
        // Order here is the direct matches in catalog order, followed by parents that were added
        // only through sub-skills.
        skillsMatched = new ArrayList<>(filterSkillList);
        // For each category, ss collects the matched skills whose parentId is the category id. A
        // category with no match keeps its full skill list but is never added to
        // filterspecialSkillsList, so it is not shown. For example, category 3 with skills 10 and
        // 11, where the user has skill 11 and its sub-skill 20, ends up listing only skill 11,
        // with sub-skills [20].
        for (int i = 0; i < allspecialSkillsList.size(); i++) {
            List<GetAllOptionsResponse.Skills> ss = new ArrayList<>();

            for (int j = 0; j < skillsMatched.size(); j++) {
                List<GetAllOptionsResponse.SubSkills> matchedSubSkills = new ArrayList<>();
                // Each catalog category's skills are replaced by only its matched skills. Each
                // matched skill's sub-skills are replaced by matchedSubSkills, which is filled just after it is
                // attached.
                if (allspecialSkillsList.get(i).getId().equals(skillsMatched.get(j).getParentId())) {

                    ss.add(skillsMatched.get(j));
                    allspecialSkillsList.get(i).setSkills(ss);
                    skillsMatched.get(j).setSubSkills(matchedSubSkills);
                    filterspecialSkillsList.add(allspecialSkillsList.get(i));
                }
                for (int k = 0; k < subSkillsMatched.size(); k++) {
                    if (skillsMatched.get(j).getId().equals(subSkillsMatched.get(k).getParentId())) {
                        matchedSubSkills.add(subSkillsMatched.get(k));
                    }
                }
            }
        }
        // Flattens the kept categories into rows, each skill followed by its sub-skills. The row
        // rating is the level label. A parent added only through a sub-skill match gets no level
        // from this pass, and a null rating makes onClickItem show a toast instead of opening the
        // detail screen.
        newspecialSkillsList = new ArrayList<>(filterspecialSkillsList);
        for (int i = 0; i < newspecialSkillsList.size(); i++) {
            for (int j = 0; j < newspecialSkillsList.get(i).getSkills().size(); j++) {
                SelectedSkillsModal model = new SelectedSkillsModal();
                model.setName(newspecialSkillsList.get(i).getSkills().get(j).getName());
                model.setSkillId(newspecialSkillsList.get(i).getSkills().get(j).getId());
                model.setRating(newspecialSkillsList.get(i).getSkills().get(j).getSkillLevel());
                listSelectedSkills.add(model);
                for (int k = 0; k < newspecialSkillsList.get(i).getSkills().get(j).getSubSkills().size(); k++) {
                    SelectedSkillsModal model1 = new SelectedSkillsModal();
                    if (newspecialSkillsList.get(i).getSkills().get(j).getSubSkills().size() > 0) {
                        model1.setName(newspecialSkillsList.get(i).getSkills().get(j).getSubSkills().get(k).getName());
                        model1.setSkillId(newspecialSkillsList.get(i).getSkills().get(j).getSubSkills().get(k).getId());
                        model1.setRating(newspecialSkillsList.get(i).getSkills().get(j).getSubSkills().get(k).getSkillLevel());
                        listSelectedSkills.add(model1);
                    }
                }
            }
        }


        // A new adapter is built on each load and replaces the previous one. This activity is
        // passed as the click listener, along with the current multi-select list.
        spacialMainSkillAdapter = new SpacialSkillsAdapterNew(CleintSpacialSkillsActivity.this, null, false, listSelectedSkills, userSkillList, -1, this, multilistSelectedSkills);

        rvSkills.setAdapter(spacialMainSkillAdapter);

    }


    /**
     * Toggles the row at position in the selection, using the list's contains and remove. The
     * title shows the count, for example "2 selected". Removing the last row finishes the mode,
     * and onDestroyActionMode then resets the selection state. Nothing happens when no action mode
     * is open.
     */
    public void multi_select(int position) {
        if (mActionMode != null) {
            if (multilistSelectedSkills.contains(listSelectedSkills.get(position))) {
                multilistSelectedSkills.remove(listSelectedSkills.get(position));
            } else {
                multilistSelectedSkills.add(listSelectedSkills.get(position));
            }

            if (multilistSelectedSkills.size() > 0) {
                mActionMode.setTitle("" + multilistSelectedSkills.size() + " " + getResources().getString(R.string.selected));
            } else {
                mActionMode.finish();
            }
            refreshAdapter();

        }
    }

    /**
     * Reassigns both lists before notifying the adapter, because multilistSelectedSkills is
     * replaced by a new object when the mode starts and ends.
     */
    public void refreshAdapter() {
        spacialMainSkillAdapter.multilistSelectedSkills = multilistSelectedSkills;
        spacialMainSkillAdapter.specialSkillsList = listSelectedSkills;
        spacialMainSkillAdapter.notifyDataSetChanged();
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.spacial_skills);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    /**
     * Opens the skill search screen with the current userSkillList under "ARRAYLIST" inside the
     * "BUNDLE" extra. It is started without a request code, so coming back does not go through
     * onActivityResult.
     */
    @OnClick(R.id.tvAdd)
    void EditVoice() {
        Intent intent = new Intent(CleintSpacialSkillsActivity.this, SkillSearchActivity.class);
        Bundle bundleBack = new Bundle();
        bundleBack.putSerializable("ARRAYLIST", (Serializable) userSkillList);
        intent.putExtra("BUNDLE", bundleBack);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }

    /**
     * Reloads whenever the detail screen returns, whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_SECOND_ACTIVITY) {
            if ((GlobalApp.selectedLanguage) == 1) {
                spacialSkillsWebservice.getCleintSpacilSkills("en");
            } else if ((GlobalApp.selectedLanguage) == 2) {
                spacialSkillsWebservice.getCleintSpacilSkills("es-ES");
            } else {
                spacialSkillsWebservice.getCleintSpacilSkills("fr-CA");
            }
        }
    }

    /**
     * Any exception from unregisterReceiver is caught and ignored, so teardown continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Empties every working collection first, because invalidateData only appends to them. The old
     * userSkillList is cleared before the field takes the new list.
     */
    @Override
    public void onSpacialSkillsSuccess(List<SpacialSkillsModel> userSkillList) {
        Log.d("test", "skill response");
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        allspecialSkillsList.clear();
        TempspecialSkillsList.clear();
        TempspecialSubSkillsList.clear();
        TempskillsList.clear();
        TempsubSkillsList.clear();
        listSelectedSkills.clear();
        filterspecialSkillsList.clear();
        this.userSkillList.clear();
        this.userSkillList = userSkillList;
        invalidateData();
    }

    /**
     * On an error response only the progress dialog closes; the list keeps its previous content.
     */
    @Override
    public void onSpacialSkillsError(ResponseError responseError) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onSpacialSkillsFailure(String errorMessage) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Works on the list the adapter passes in, not the field. A row is opened in the detail screen
     * only when it has a rating, and the result comes back through onActivityResult.
     */
    @Override
    public void onClickItem(int position, ArrayList<SelectedSkillsModal> listSelectedSkills) {
        if (isMultiSelect) {
            multi_select(position);
        } else {
            if (listSelectedSkills.get(position).getRating()!=null) {
                Intent intent = new Intent(CleintSpacialSkillsActivity.this, CleintSpacialSkillsDetailActivity.class);
                Bundle bundleBack = new Bundle();
                bundleBack.putSerializable("ARRAYLIST", (Serializable) listSelectedSkills.get(position));
                intent.putExtra("BUNDLE", bundleBack);
                startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY);
            }else {
                Toast.makeText(this, "Rating Not Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The first long press starts the action mode with an empty selection and hides the toolbar;
     * later long presses only toggle rows. A position of -1 starts the mode without selecting
     * anything.
     */
    @Override
    public void onlongClickItem(int position , ArrayList<SelectedSkillsModal> listSelectedSkills) {

        if (!isMultiSelect) {
            multilistSelectedSkills = new ArrayList<>();
            isMultiSelect = true;

            if (mActionMode == null) {
                toolbar.setVisibility(View.GONE);
                mActionMode = startActionMode(mActionModeCallback);
            }
        }

        if (position > -1) {
            multi_select(position);
        }

    }


    /**
     * Action mode shown during multi-select. Its only handled item is delete, and closing it in
     * any way resets the selection and brings the toolbar back.
     */
    public ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {


        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);

            // Keeps the inflated menu in context_menu.
            context_menu = menu;

            return true;

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                // Delete needs a network connection; without one, only a snackbar appears. The
                // confirm dialog calls deleteSkill on its positive button, and cancel does
                // nothing.
                case R.id.item_delete:
                    AlertDialogView alertDialogView;
                    if (Utility.isNetworkAvailable(CleintSpacialSkillsActivity.this)) {
                        alertDialogView = new AlertDialogView(CleintSpacialSkillsActivity.this, new AlertDialogView.AlertDialogViewCallBack() {
                            @Override
                            public void onPositiveClick() {
                                deleteSkill();
                            }

                            @Override
                            public void onNegativeClick() {

                            }

                        });
                        alertDialogView.createDialog(getString(R.string.warning_lbl), getString(R.string.resume_del_alert), getString(R.string.delete), getString(R.string.cancel));

                    } else {
                        Snackbar.make(main_swipe, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();

                    }
                    // The item counts as handled whether or not the dialog was shown.
                    return true;
            }
            return false;
        }

        // Runs after finish() from multi_select or onSkillSuccess, and when the user dismisses the
        // mode.
        @Override
        public void onDestroyActionMode(ActionMode mode) {


            mActionMode = null;
            isMultiSelect = false;
            multilistSelectedSkills = new ArrayList<SelectedSkillsModal>();
            refreshAdapter();
            toolbar.setVisibility(View.VISIBLE);
        }

    };


    /**
     * Sends one update carrying every selected row as an object with that row's skill id,
     * "hasGear" 0 and "rating" -1. For example, two selected rows give an array of two such
     * objects in selection order. The progress dialog is rebuilt only if it is null. A
     * JSONException is printed and no request is sent.
     */
    public void deleteSkill() {
        if (mProgress == null) {
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        }
        mProgress.setCancelable(false);
        mProgress.show();

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < multilistSelectedSkills.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("skillId", multilistSelectedSkills.get(i).getSkillId());
                object.put("hasGear", 0);
                object.put("rating", -1);
                jsonArray.put(object);
            }
            if ((GlobalApp.selectedLanguage) == 1) {
                addSpacialSkillsWebService.updateSkill(jsonArray,"en");
            } else if ((GlobalApp.selectedLanguage) == 2) {
                addSpacialSkillsWebService.updateSkill(jsonArray,"es-ES");
            } else {
                addSpacialSkillsWebService.updateSkill(jsonArray,"fr-CA");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Closes the progress dialog, ends the action mode (which clears the selection) and reloads
     * the list. The visibility set here is reset by invalidateData from the new skill count.
     */
    @Override
    public void onSkillSuccess() {
        mProgress.hide();
        mActionMode.finish();

        tvDemoDesc.setVisibility(View.VISIBLE);
        imgMediaType.setVisibility(View.VISIBLE);
        if ((GlobalApp.selectedLanguage) == 1) {
            spacialSkillsWebservice.getCleintSpacilSkills("en");
        } else if ((GlobalApp.selectedLanguage) == 2) {
            spacialSkillsWebservice.getCleintSpacilSkills("es-ES");
        } else {
            spacialSkillsWebservice.getCleintSpacilSkills("fr-CA");
        }
    }

    /**
     * Only the progress dialog closes, so the action mode and its selection stay open.
     */
    @Override
    public void onSkillError(ResponseError responseError) {

        mProgress.hide();
    }

    /**
     * Same as onSkillError: only the progress dialog closes.
     */
    @Override
    public void onDSkillFailure(String errorMessage) {
        mProgress.hide();
    }
}
