/*
 * Shows the special-skill categories from the stored options in a list. When a category is tapped,
 * it opens EditSpacialSkillsActivity with the user's current selections and the full category
 * list. onCreate reads the selections from the "BUNDLE" extra under "ARRAYLIST" and the categories
 * from PreferenceManager. It then flattens every category's skills, and every skill's sub-skills,
 * into two working lists, which a RESULT_OK result for request code 101 can replace. Back
 * navigation, a row tap and a confirmed save each start another screen and finish this one.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.SpacialSkillListAdapter;
import com.ralvinor.selftapingapp.customdialog.PrivatePublicDialog;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webservice.AddSpacialSkillsWebService;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the skills web service's callback and the adapter's row-click listener, so
 * results from either arrive in the methods below.
 */
public class SpacialActivityList extends AppCompatActivity implements AddSpacialSkillsWebService.UpdateCallBack, SpacialSkillListAdapter.click {

    @BindView(R.id.llMain)
    LinearLayout llMain;
    /**
     * Created at most once, in onCreate, over specialSkillsList.
     */
    SpacialSkillListAdapter spacialSkillListAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    AddSpacialSkillsWebService addSpacialSkillsWebService;
    AlertDialog mProgress;
    PreferenceManager mPreferenceManager;
    /**
     * The user's current selections, read from the launching intent and forwarded unchanged to the
     * edit screen in onClick.
     */
    List<SpacialSkillsModel> userSelectedSkillsModelList;

    /**
     * Category tree: each category holds skills, and each skill holds sub-skills; onCreate
     * replaces this empty list with the stored options' list.
     */
    List<GetAllOptionsResponse.SpecialSkills> specialSkillsList = new ArrayList<>();
    /**
     * Every skill of every category in one flat list, rebuilt in onCreate and overwritten in
     * onActivityResult.
     */
    List<GetAllOptionsResponse.Skills> TempskillsList = new ArrayList<>();
    /**
     * Every sub-skill of the skills in TempskillsList, filled after that list and replaced
     * together with it.
     */
    List<GetAllOptionsResponse.SubSkills> TempsubSkillsList = new ArrayList<>();
    @BindView(R.id.recyclerVoiceSkills)
    RecyclerView recyclerVoiceSkills;
    @BindView(R.id.list_item_section_text)
    TextView listItemSectionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spacialskill_list);


        // Must follow setContentView so the annotated views exist for setupToolbar and the
        // RecyclerView setup below.
        ButterKnife.bind(this);
        setupToolbar();
        addSpacialSkillsWebService = new AddSpacialSkillsWebService(this, this);
        mPreferenceManager = new PreferenceManager(this);
        // With nested scrolling off, the list scrolls together with its parent layout rather than
        // on its own.
        recyclerVoiceSkills.setNestedScrollingEnabled(false);
        recyclerVoiceSkills.setLayoutManager(new LinearLayoutManager(this));

        // Categories come from the options held by PreferenceManager, not from a request made in
        // this screen.
        specialSkillsList = mPreferenceManager.getAllOptions().getSpecialSkills();


        Intent intent = getIntent();
        Bundle b = intent.getBundleExtra("BUNDLE");
        // The launching intent must carry a "BUNDLE" extra with the selections under "ARRAYLIST";
        // the cast is unchecked, so a wrong element type only shows when an element is read.
        userSelectedSkillsModelList = (List<SpacialSkillsModel>) b.getSerializable("ARRAYLIST");
        // setCancelable(false) keeps a back press or an outside touch from closing the progress
        // dialog.
        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);

        Typeface typeface = ResourcesCompat.getFont(this, R.font.roboto_medium);
        listItemSectionText.setTypeface(typeface);

        listItemSectionText.setTextColor(ContextCompat.getColor(this, R.color.light_black));

        listItemSectionText.setText(R.string.all_categories);

        // this is passed twice, as context and as the SpacialSkillListAdapter.click listener,
        // which is how row taps reach onClick.
        if (spacialSkillListAdapter == null) {
            spacialSkillListAdapter = new SpacialSkillListAdapter(this, specialSkillsList, null,this);
            recyclerVoiceSkills.setAdapter(spacialSkillListAdapter);
        }


        // Flattens two levels. For example, categories with 3 and 4 skills give 7 entries, and the
        // next loop then appends every sub-skill of those 7 skills in the same order.
        for (int i = 0; i < specialSkillsList.size(); i++) {
            TempskillsList.addAll(specialSkillsList.get(i).getSkills());
        }

        for (int i = 0; i < TempskillsList.size(); i++) {
            TempsubSkillsList.addAll(TempskillsList.get(i).getSubSkills());
        }

    }

    private void setupToolbar() {
        Toolbar str = findViewById(R.id.toolbar);
        str.setTitle(R.string.spacial_skills);
        str.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns to CleintSpacialSkillsActivity; FLAG_ACTIVITY_CLEAR_TOP closes any activities above
     * an existing instance of it in the task instead of stacking another copy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(SpacialActivityList.this, CleintSpacialSkillsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 101 is handled; any other code or a cancelled result
        // leaves the working lists untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // After clearing, both lists are replaced by the result's "skillsList" and
                    // "TempsubSkillsList" extras, and they become null if the intent lacks those
                    // extras.
                    TempskillsList.clear();
                    TempsubSkillsList.clear();
                    TempskillsList = (List<GetAllOptionsResponse.Skills>) data.getSerializableExtra("skillsList");
                    TempsubSkillsList = (List<GetAllOptionsResponse.SubSkills>) data.getSerializableExtra("TempsubSkillsList");
                    break;
            }
        }
    }



    /**
     * Row tap from the adapter: pos is forwarded as "position" together with both lists, so the
     * edit screen receives everything it needs in one bundle.
     */
    @Override
    public void onClick(int pos) {
        Intent intent = new Intent(SpacialActivityList.this, EditSpacialSkillsActivity.class);
        Bundle args = new Bundle();
        // Uses the same "BUNDLE" and "ARRAYLIST" layout that onCreate reads, adding the categories
        // under "ARRAYLIST2".
        args.putSerializable("ARRAYLIST", (Serializable) userSelectedSkillsModelList);
        args.putSerializable("ARRAYLIST2", (Serializable) specialSkillsList);
        args.putInt("position", pos);
        intent.putExtra("BUNDLE", args);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Save succeeded: dismisses the progress dialog if it is showing, then asks through
     * PrivatePublicDialog whether to return; cancelling only closes the dialog and stays on this
     * screen.
     */
    @Override
    public void onSkillSuccess() {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        PrivatePublicDialog alertDialog = new PrivatePublicDialog(SpacialActivityList.this, false, true) {
            @Override
            public void onSubmitClick() {
                // The next screen is requested before this activity finishes and the dialog is
                // dismissed.
                Intent i = new Intent(SpacialActivityList.this, CleintSpacialSkillsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                dismiss();

            }

            @Override
            protected void onCancelClick() {
                dismiss();

            }
        };
        // Non-cancelable, so the user must pick submit or cancel.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onDSkillFailure(String msg) {

    }

    @Override
    public void onSkillError(ResponseError errr) {

    }

    /**
     * Nested callback type for reporting a checked skill and sub-skill by their IDs.
     */
    public interface setChecked {
        void onChecked(String skillID, String SubskillId);
    }
}
