/*
 * Shows the skills and sub-skills of one special-skill category so the user can review and edit
 * their selections. onCreate reads the user's selections and the category list from the intent,
 * then LongOperation works off the main thread. It labels each skill and sub-skill that matches a
 * selection with a level taken from its rating, and flattens them into finalSkillList, which
 * invalidateData hands to a new adapter. Tapping an entry opens the detail screen for a result. On
 * return, the selections are fetched again in the chosen language, and onSpacialSkillsSuccess
 * resets the shared lists and runs the task again. Going back, like onSkillSuccess, opens
 * SpacialActivityList with the current selections.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.EditSpacialSkillsAdapter;
import com.ralvinor.selftapingapp.adpter.SpacialMainSkillAdapter;
import com.ralvinor.selftapingapp.adpter.SpacialSkillsAdapter;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.SelectedSkillsModal;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webservice.AddSpacialSkillsWebService;
import com.ralvinor.selftapingapp.webservice.SpacialSkillsWebservice;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditSpacialSkillsActivity extends AppCompatActivity implements AlertDialogView.AlertDialogViewCallBack, AddSpacialSkillsWebService.UpdateCallBack, EditSpacialSkillsAdapter.OnItemClick, SpacialSkillsWebservice.SpacialSkillsCallBack {

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerVoiceSkills)
    RecyclerView recyclerVoiceSkills;
    @BindView(R.id.list_item_section_text)
    TextView listItemSectionText;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;

    Context mContext;
    EditSpacialSkillsAdapter editSpacialSkillsAdapter;
    private String strSelectedlevel;
    int position;
    SpacialSkillsAdapter spacialSkillsAdapter1;
    AddSpacialSkillsWebService addSpacialSkillsWebService;
    PreferenceManager mPreferenceManager;
    AlertDialog mProgress;
    /**
     * The user's current selections, each holding a skill id and a rating string. They are read
     * from the intent at start and replaced by every refetch.
     */
    List<SpacialSkillsModel> userSelectedSkillsModelList;
    /**
     * Request code for the detail screen. onActivityResult refetches only for this code, whatever
     * the result code is.
     */
    int LAUNCH_SECOND_ACTIVITY = 1;
    String skillSelectionLevel = "";
    boolean isSkillSelected;
    public interface setChecked {
        void onChecked(String skillId, String strSelectedlevel);
    }

    private GetAllOptionsResponse getAllOptionsResponse;
    private String skillID;
    /**
     * Every special-skill category. listPos picks the one shown on this screen.
     */
    List<GetAllOptionsResponse.SpecialSkills> specialSkillsList;
    private List<GetAllOptionsResponse.SpecialSkillLevels> specialSkillLevels = new ArrayList<>();
    int listPos;
    private SpacialMainSkillAdapter spacialMainSkillAdapter;
    /**
     * Skills of the shown category. LongOperation fills this list, and it is also passed to the
     * adapter.
     */
    List<GetAllOptionsResponse.Skills> skillsList;
    /**
     * Flat list the adapter shows: the category's skills first, then the sub-skills of those
     * skills in skill order.
     */
    ArrayList<SelectedSkillsModal> finalSkillList = new ArrayList<>();
    List<GetAllOptionsResponse.SubSkills> SubskillsList;
    /**
     * Sub-skills gathered from every skill of the category.
     */
    List<GetAllOptionsResponse.SubSkills> TempsubSkillsList = new ArrayList<>();

    SpacialSkillsWebservice spacialSkillsWebservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_spacial_skills);
        ButterKnife.bind(this);
        mContext = this;

        setupToolbar();

        addSpacialSkillsWebService = new AddSpacialSkillsWebService(EditSpacialSkillsActivity.this, this);
        spacialSkillsWebservice = new SpacialSkillsWebservice(EditSpacialSkillsActivity.this, this);
        mPreferenceManager = new PreferenceManager(EditSpacialSkillsActivity.this);
        recyclerVoiceSkills.setNestedScrollingEnabled(false);
        recyclerVoiceSkills.setLayoutManager(new LinearLayoutManager(this));
        // Non-cancelable progress dialog. LongOperation.onPreExecute shows it and invalidateData
        // or onSkillSuccess dismisses it; one instance is reused for every rerun.
        mProgress = new SpotsDialog.Builder()
                .setContext(mContext)
                .setTheme(R.style.Custom)
                .build();
        mProgress.setCancelable(false);
        //  Recieving bundle
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        // The caller must put both lists in the "BUNDLE" extra. Without the bundle or the
        // "ARRAYLIST2" list, the lines below throw.
        userSelectedSkillsModelList = (List<SpacialSkillsModel>) args.getSerializable("ARRAYLIST");
        specialSkillsList = (List<GetAllOptionsResponse.SpecialSkills>) args.getSerializable("ARRAYLIST2");
        // With no "position" extra, listPos keeps its current value, 0 here, so the first category
        // is shown. The value must be a valid index into specialSkillsList.
        listPos = args.getInt("position", listPos);

        Typeface font = ResourcesCompat.getFont(mContext, R.font.roboto_medium);

        listItemSectionText.setTypeface(font);
        listItemSectionText.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
        listItemSectionText.setText(specialSkillsList.get(listPos).getName());

        getAllOptionsResponse = mPreferenceManager.getAllOptions();

        // The list is built off the main thread, so the screen stays empty until onPostExecute
        // fills it.
        new LongOperation().execute();

    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.spacial_skills);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onClickItem(int position, ArrayList<SelectedSkillsModal> skillsModalList) {

        // Only the tapped entry is sent on. position indexes skillsModalList as the adapter passes
        // it.
        Intent intent = new Intent(EditSpacialSkillsActivity.this, CleintSpacialSkillsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", skillsModalList.get(position));
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY);
    }

    @Override
    public void onSpacialSkillsSuccess(List<SpacialSkillsModel> userSkillList) {

        // The fresh lists here and the clear of finalSkillList below let LongOperation rebuild
        // from empty. Without them, the rerun would append a second copy of every entry.
        skillsList = new ArrayList<>();
        TempsubSkillsList = new ArrayList<>();

        userSelectedSkillsModelList.clear();
        userSelectedSkillsModelList = userSkillList;

        finalSkillList.clear();

        specialSkillsList.clear();
        // Categories are reloaded from the cached options, so from now on listPos indexes this
        // list instead of the one from the intent.
        specialSkillsList = mPreferenceManager.getAllOptions().getSpecialSkills();

        new LongOperation().execute();
    }

    @Override
    public void onSpacialSkillsError(ResponseError serializeObject) {

    }

    @Override
    public void onSpacialSkillsFailure(String failureThrowable) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hands the selections, which may have been refetched, back to SpacialActivityList.
        // CLEAR_TOP brings an existing instance of it to the top instead of stacking a new one.
        Intent i = new Intent(this, SpacialActivityList.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", (Serializable) userSelectedSkillsModelList);
        i.putExtra("BUNDLE", bundle);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }



    public void onSkillItemClick(int position, ArrayList<GetAllOptionsResponse.Skills> skillsList1) {
    }

    /**
     * Dismisses the progress dialog and returns to SpacialActivityList with the current
     * selections, without the CLEAR_TOP flag that back uses.
     */
    public void onSkillSuccess() {

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        Intent i = new Intent(this, SpacialActivityList.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", (Serializable) userSelectedSkillsModelList);
        i.putExtra("BUNDLE", bundle);

        startActivity(i);
        finish();

    }

    public void onSkillError(ResponseError error) {

    }

    public void onDSkillFailure(String message) {

    }

    /**
     * Finishes with RESULT_OK when the dialog's positive button is tapped.
     */
    public void onPositiveClick() {
        setResult(RESULT_OK);
        finish();
    }

    public void onNegativeClick() {

    }

    /**
     * Builds finalSkillList from specialSkillsList, listPos and userSelectedSkillsModelList.
     * onPreExecute shows the progress dialog, and onPostExecute passes the result to
     * invalidateData on the main thread.
     */
    private class LongOperation extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            mProgress.show();
        }

        protected Void doInBackground(Void... paramsss) {

            skillsList = specialSkillsList.get(listPos).getSkills();

            // Collect the sub skills of every skill
            for (int i = 0; i < skillsList.size(); i++) {
                TempsubSkillsList.addAll(skillsList.get(i).getSubSkills());
            }

            // To set the Skill selection level for each skill. -- outer_loop
            for (int i = 0; i < skillsList.size(); i++) {

                // iterate over all recently selected skill values -- inner_loop
                for (int x = 0; x < userSelectedSkillsModelList.size(); x++) {
                    // A selection applies when its skill id equals the skill's id. If several
                    // selections share an id, the last one's rating wins, and skills with no match
                    // are left as they are.
                    if (skillsList.get(i).getId().equals(userSelectedSkillsModelList.get(x).getSkillId())) {
                        // Set skill labels according to selected score
                        if (userSelectedSkillsModelList.get(x).getRating().equals("0")) {
                            skillsList.get(i).setSkillLevel(getString(R.string.good));
                        } else if (userSelectedSkillsModelList.get(x).getRating().equals("50")) {
                            skillsList.get(i).setSkillLevel(getString(R.string.excellent));
                        } else {
                            skillsList.get(i).setSkillLevel(getString(R.string.professional));
                        }
                        skillsList.get(i).setSelected(true);
                    }
                }
            }

            // To set the Skill selection level for each sub skill. -- outer_loop
            for (int iii = 0; iii < TempsubSkillsList.size(); iii++) {

                // iterate over all recently selected skill values -- inner_loop
                for (int xxx = 0; xxx < userSelectedSkillsModelList.size(); xxx++) {
                    // The same matching and rating labels as for skills, applied to sub-skills by
                    // their own ids.
                    if (TempsubSkillsList.get(iii).getId().equals(userSelectedSkillsModelList.get(xxx).getSkillId())) {
                        // Set skill labels according to selected score
                        if (userSelectedSkillsModelList.get(xxx).getRating().equals("0")) {
                            TempsubSkillsList.get(iii).setSkillLevel(getString(R.string.good));
                        } else if (userSelectedSkillsModelList.get(xxx).getRating().equals("50")) {
                            TempsubSkillsList.get(iii).setSkillLevel(getString(R.string.excellent));
                        } else {
                            TempsubSkillsList.get(iii).setSkillLevel(getString(R.string.professional));
                        }
                        TempsubSkillsList.get(iii).setSelected(true);
                    }
                }
            }

            // Skill entries get no parent id; only the sub-skill entries added below set one.
            for (int i = 0; i < skillsList.size(); i++) {

                SelectedSkillsModal skillsModal = new SelectedSkillsModal();
                skillsModal.setName(skillsList.get(i).getName());
                skillsModal.setRating(skillsList.get(i).getSkillLevel());
                skillsModal.setSkillId(skillsList.get(i).getId());
                skillsModal.setSelected(skillsList.get(i).getSelected());
                finalSkillList.add(skillsModal);
            }

            // Example: a category with 2 skills of 3 sub-skills each yields 8 entries, with the
            // skills at 0 and 1 and the sub-skills at 2 to 7.
            for (int i = 0; i < TempsubSkillsList.size(); i++) {

                SelectedSkillsModal skillsModal = new SelectedSkillsModal();
                skillsModal.setName(TempsubSkillsList.get(i).getName());
                skillsModal.setRating(TempsubSkillsList.get(i).getSkillLevel());
                skillsModal.setSkillId(TempsubSkillsList.get(i).getId());
                skillsModal.setSelected(TempsubSkillsList.get(i).getSelected());
                skillsModal.setParentSkillId(TempsubSkillsList.get(i).getParentId());
                finalSkillList.add(skillsModal);
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            invalidateData();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Builds a new adapter over finalSkillList and skillsList instead of updating the old one, so
     * every rerun redraws the whole list.
     */
    void invalidateData() {

        if (mProgress.isShowing()){
            mProgress.dismiss();
        }
        editSpacialSkillsAdapter = new EditSpacialSkillsAdapter(EditSpacialSkillsActivity.this, true, finalSkillList, this, skillsList);

        recyclerVoiceSkills.setAdapter(editSpacialSkillsAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen, saved or cancelled, triggers a refetch, and
        // onSpacialSkillsSuccess then rebuilds the list.
        if(requestCode == LAUNCH_SECOND_ACTIVITY)
        {
            // selectedLanguage 1 maps to "en", 2 maps to "es-ES", and any other value maps to
            // "fr-CA".
            if (GlobalApp.selectedLanguage == 1) {
                spacialSkillsWebservice.getCleintSpacilSkills("en");
            } else if (GlobalApp.selectedLanguage == 2) {
                spacialSkillsWebservice.getCleintSpacilSkills("es-ES");
            } else {
//                            fr-CA for French Canada
                spacialSkillsWebservice.getCleintSpacilSkills("fr-CA");
            }
        }
    }

}
