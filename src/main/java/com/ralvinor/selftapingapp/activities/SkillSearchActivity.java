/*
 * Lists special skills grouped by category, taken from the options cached in PreferenceManager.
 * Skills the user already has, passed in the intent bundle, are marked as selected and labelled
 * with a level. A search bar can replace the toolbar: text of two or more characters filters the
 * adapter, and shorter text restores the full list. Tapping a skill opens the detail screen for
 * result. On return, the user's skills are fetched again, and onSpacialSkillsSuccess marks them
 * again and refills the adapter. userSelectedSkillsModelList and allSkills are shared by every
 * marking pass.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.SkillSearchAdapter;
import com.ralvinor.selftapingapp.extention.ActivityExtKt;
import com.ralvinor.selftapingapp.extention.ToastExtKt;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.SelectedSkillsModal;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webservice.SpacialSkillsWebservice;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import java.util.ArrayList;
import java.util.List;

public class SkillSearchActivity extends AppCompatActivity implements SpacialSkillsWebservice.SpacialSkillsCallBack {
    /**
     * The search bar; it and toolbar are shown one at a time.
     */
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    SkillSearchAdapter searchAdapter;
    @BindView(R.id.list_skills)
    RecyclerView listSkills;
    @BindView(R.id.search)
    EditText searchJob;
    @BindView(R.id.iv_cross)
    ImageView ivCross;
    @BindView(R.id.llNoAgencyMsg)
    LinearLayout llNoAgencyMsg;
    @BindView(R.id.llNoJobsResult)
    LinearLayout llNoJobsResult;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.searchToolbar)
    RelativeLayout searchToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.frame_progress)
    FrameLayout frameProgress;
    List<GetAllOptionsResponse.SpecialSkills> specialSkillsList;
    @BindView(R.id.tvAgentAgencySearchMessage)
    TextView tvAgentAgencySearchMessage;


    //Global var
    List<SpacialSkillsModel> userSelectedSkillsModelList;
    Context mContext;
    PreferenceManager mPreferenceManager;
    /**
     * Categories whose skills the marking loops update in place before they go to the adapter.
     */
    ArrayList<GetAllOptionsResponse.SpecialSkills> allSkills = new ArrayList<>();

    SpacialSkillsWebservice spacialSkillsWebservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchlist);
        ButterKnife.bind(this);
        mContext = this;
        setupToolbar();
        initView();
        // showHideList is only called here, with true, so the list shows and the empty message
        // stays hidden.
        showHideList(true);
    }

    private void initView() {
        mPreferenceManager = new PreferenceManager(mContext);
        spacialSkillsWebservice = new SpacialSkillsWebservice(SkillSearchActivity.this, SkillSearchActivity.this);
        // The cast needs getSpecialSkills to return an ArrayList at runtime; any other List type
        // throws ClassCastException.
        allSkills = (ArrayList<GetAllOptionsResponse.SpecialSkills>) mPreferenceManager.getAllOptions().getSpecialSkills();
        frameProgress.setVisibility(View.GONE);
        searchJob.addTextChangedListener(textWatcher);
        ActivityExtKt.hideInputMethod(SkillSearchActivity.this);
        // The intent must carry a bundle "BUNDLE" holding "ARRAYLIST"; without the bundle this
        // call throws NullPointerException.
        userSelectedSkillsModelList = (List<SpacialSkillsModel>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        specialSkillsList = mPreferenceManager.getAllOptions().getSpecialSkills();
        setupAdapter();
        tvAgentAgencySearchMessage.setText(R.string.msgTypeSearch);

    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.spacial_skills);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.inflateMenu(R.menu.menu_search);
        // The search item swaps the toolbar for the search bar and moves focus to the text field.
        toolbar.getMenu().findItem(R.id.item_search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                myToolbar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                searchJob.setEnabled(true);
                searchJob.setFocusableInTouchMode(true);
                searchJob.requestFocus();
                return true;
            }
        });
    }

    /**
     * Back first closes an open search bar; only a second back, with the search bar hidden, leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (myToolbar.getVisibility() == View.VISIBLE) {
            myToolbar.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            ActivityExtKt.hideInputMethod(SkillSearchActivity.this);
        } else {
            // The result has to be set before the activity finishes
            Intent returnIntent = new Intent();
            // The caller gets RESULT_OK with "isBack" set to true.
            returnIntent.putExtra("isBack", true);
            setResult(Activity.RESULT_OK, returnIntent);
            super.onBackPressed();
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private void showHideList(Boolean isList) {
        if (isList) {
            listSkills.setVisibility(View.VISIBLE);
            llNoAgencyMsg.setVisibility(View.GONE);
        } else {
            listSkills.setVisibility(View.GONE);
            llNoAgencyMsg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Marks each skill whose id is in the user's list, then loads the adapter. A rating of "0"
     * gives the good label, "50" excellent, and any other value professional, e.g. id "7" rated
     * "50" becomes excellent and selected. Unmatched skills keep their current level and
     * selection.
     */
    private void setupAdapter() {
        for (int i = 0; i < allSkills.size(); i++) {
            for (int j = 0; j < allSkills.get(i).getSkills().size(); j++) {
                for (int k = 0; k < userSelectedSkillsModelList.size(); k++) {
                    if (allSkills.get(i).getSkills().get(j).getId().equals(userSelectedSkillsModelList.get(k).getSkillId())) {
                        if (userSelectedSkillsModelList.get(k).getRating().equals("0")) {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.good));
                        } else if (userSelectedSkillsModelList.get(k).getRating().equals("50")) {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.excellent));
                        } else {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.professional));
                        }
                        allSkills.get(i).getSkills().get(j).setSelected(true);
                    }

                }

            }
        }


        searchAdapter = new SkillSearchAdapter(mContext, new SkillSearchAdapter.OnSkillItemClick() {
            @Override
            public void onSkillClickItem(int position, ArrayList<GetAllOptionsResponse.Skills> allSkillsss) {
                // The rating sent to the detail screen is the level label text, not the numeric
                // rating.
                ToastExtKt.toast(allSkillsss.get(position).getName(), true);
                SelectedSkillsModal selectedSkillsModal = new SelectedSkillsModal();
                selectedSkillsModal.setName(allSkillsss.get(position).getName());

                selectedSkillsModal.setSkillId(allSkillsss.get(position).getId());
                selectedSkillsModal.setRating(allSkillsss.get(position).getSkillLevel());

                Intent i = new Intent(mContext, CleintSpacialSkillsDetailActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("ARRAYLIST", selectedSkillsModal);
                i.putExtra("BUNDLE", args);
                // Request code 989 is the one onActivityResult checks before fetching the skills
                // again.
                startActivityForResult(i, 989);

            }
        });
        listSkills.setNestedScrollingEnabled(false);
        listSkills.setHasFixedSize(true);
        listSkills.setLayoutManager(new LinearLayoutManager(this));
        listSkills.setAdapter(searchAdapter);
        // Clearing first keeps entries from appearing twice when the adapter already holds items.
        searchAdapter.clearItems();
        searchAdapter.addItem(allSkills);

    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Typing "a" shows the whole list again; typing "ac" passes "ac" to the adapter's
            // filter.
            if (editable.length() >= 2) {
                searchAdapter.getFilter().filter(editable.toString());
            } else {
                searchAdapter.clearItems();
                ArrayList<GetAllOptionsResponse.SpecialSkills> skillList = getSkillList();
                searchAdapter.addItem(skillList);
            }
        }
    };

    /**
     * Reads the cached options again and applies the same marking as setupAdapter, for each reset
     * of the search text.
     */
    ArrayList<GetAllOptionsResponse.SpecialSkills> getSkillList() {
        ArrayList<GetAllOptionsResponse.SpecialSkills> allSkills = (ArrayList<GetAllOptionsResponse.SpecialSkills>) mPreferenceManager.getAllOptions().getSpecialSkills();
        for (int i = 0; i < allSkills.size(); i++) {

            for (int j = 0; j < allSkills.get(i).getSkills().size(); j++) {

                for (int k = 0; k < userSelectedSkillsModelList.size(); k++) {

                    if (allSkills.get(i).getSkills().get(j).getId().equals(userSelectedSkillsModelList.get(k).getSkillId())) {
                        if (userSelectedSkillsModelList.get(k).getRating().equals("0")) {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.good));
                        } else if (userSelectedSkillsModelList.get(k).getRating().equals("50")) {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.excellent));
                        } else {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.professional));
                        }
                        allSkills.get(i).getSkills().get(j).setSelected(true);
                    }

                }

            }


        }
        return allSkills;


    }

    @OnClick({R.id.iv_back, R.id.iv_cross})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                myToolbar.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                ActivityExtKt.hideInputMethod(SkillSearchActivity.this);
                break;
            case R.id.iv_cross:
                // The watcher is removed while the text is cleared, so setText("") does not
                // trigger a reload; the list is reloaded once here and the watcher is added back.
                searchJob.removeTextChangedListener(textWatcher);
                searchJob.setText("");
                searchAdapter.clearItems();
                searchAdapter.addItem(getSkillList());
                searchJob.addTextChangedListener(textWatcher);
                break;

        }
    }

    /**
     * Hides the keyboard when a touch ends outside the focused text field. The event is still
     * dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (view instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);

            // Turns screen coordinates into parent coordinates, e.g. a field at screen x 100 with
            // left 20 and a tap at raw x 50 gives x = -30, which is outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including cancel, fetches the user's skills again, using the same
        // language mapping: 1 "en", 2 "es-ES", else "fr-CA".
        if (requestCode == 989) {
            if (GlobalApp.selectedLanguage == 1) {
                spacialSkillsWebservice.getCleintSpacilSkills("en");
            } else if (GlobalApp.selectedLanguage == 2) {
                spacialSkillsWebservice.getCleintSpacilSkills("es-ES");
            } else {
                spacialSkillsWebservice.getCleintSpacilSkills("fr-CA");
            }
        }
    }

    @Override
    public void onSpacialSkillsSuccess(List<SpacialSkillsModel> spacialSkillsModelList) {
        // The old list is emptied, then replaced by the response list, which all later marking
        // passes use.
        userSelectedSkillsModelList.clear();
        userSelectedSkillsModelList = spacialSkillsModelList;
        specialSkillsList.clear();
        allSkills.clear();

        // The cached options are read again so marking starts from the stored data, not the
        // previously marked objects.
        allSkills = (ArrayList<GetAllOptionsResponse.SpecialSkills>) mPreferenceManager.getAllOptions().getSpecialSkills();
        specialSkillsList = mPreferenceManager.getAllOptions().getSpecialSkills();
        for (int i = 0; i < allSkills.size(); i++) {
            for (int j = 0; j < allSkills.get(i).getSkills().size(); j++) {
                for (int k = 0; k < userSelectedSkillsModelList.size(); k++) {
                    if (allSkills.get(i).getSkills().get(j).getId().equals(userSelectedSkillsModelList.get(k).getSkillId())) {
                        if (userSelectedSkillsModelList.get(k).getRating().equals("0")) {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.good));
                        } else if (userSelectedSkillsModelList.get(k).getRating().equals("50")) {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.excellent));
                        } else {
                            allSkills.get(i).getSkills().get(j).setSkillLevel(getString(R.string.professional));
                        }
                        allSkills.get(i).getSkills().get(j).setSelected(true);
                    }

                }

            }
        }

        searchAdapter.clearItems();
        searchAdapter.addItem(allSkills);

    }

    /**
     * Errors and failures leave the list as it was and show no message.
     */
    @Override
    public void onSpacialSkillsError(ResponseError responseError) {

    }

    @Override
    public void onSpacialSkillsFailure(String msg) {

    }
}
