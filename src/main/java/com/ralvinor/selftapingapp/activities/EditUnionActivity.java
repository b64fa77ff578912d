/*
 * Lets the actor choose their unions from the cached option list and save them to their profile.
 * initView turns every union option into a UnionModel, pre-checked when its code is in the cached
 * actor profile, and hands them to UnionAdapter. The adapter filters by the toolbar search and
 * reports changes through setChecked. The save button sends the checked ids as a "unionIds" JSON
 * array with the app's language code. Success restarts LoadData and shows a dialog whose OK
 * finishes with RESULT_OK; errors and failures show a Snackbar.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.UnionAdapter;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.UnionModel;
import com.ralvinor.selftapingapp.service.LoadData;
import com.ralvinor.selftapingapp.webservice.UpdateActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditUnionActivity extends AppCompatActivity implements UnionAdapter.SelectedUnion,
        UpdateActorProfileWebservice.ActorProfileCallBack, AlertDialogView.AlertDialogViewCallBack {
    UnionAdapter unionAdapter;
    @BindView(R.id.unionRecycler)
    RecyclerView unionRecycler;
    /**
     * One entry per union option, in option order. setChecked copies the adapter's list into it,
     * and saveData replaces it with the adapter's selected list.
     */
    List<UnionModel> unionModelList = new ArrayList<>();
    @BindView(R.id.llMain)
    ConstraintLayout llMain;

    PreferenceManager mPreferenceManager;
    GetAllOptionsResponse getAllOptionsResponse;
    ActorProfileResponse actorProfileResponse;
    List<Details> unionsListMap = new ArrayList<>();
    /**
     * Union codes already on the actor's profile. It stays an empty list when the profile has
     * none, so contains() below still works.
     */
    List<Integer> selectedUnion = new ArrayList<>();
    UpdateActorProfileWebservice updateActorProfileWebservice;
    AlertDialog mProgress;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_edit);
        ButterKnife.bind(EditUnionActivity.this);
        setupToolbar();
        initView();

    }

    private void initView() {
        mPreferenceManager = new PreferenceManager(EditUnionActivity.this);
        updateActorProfileWebservice = new UpdateActorProfileWebservice(this, this);
        getAllOptionsResponse = mPreferenceManager.getAllOptions();
        actorProfileResponse = mPreferenceManager.getActorProfile();
        unionsListMap.clear();
        unionsListMap = getAllOptionsResponse.getUnions();
        if (actorProfileResponse.getUnionIds() != null) {
            selectedUnion = actorProfileResponse.getUnionIds();
        }
        for (Details details : unionsListMap) {
            UnionModel unionModel = new UnionModel();

            unionModel.setUnionId(String.valueOf(details.getCode()));
            unionModel.setUnionName(details.getDescription());
            // Example: profile ids [3, 7] against option codes 1, 3, 5 and 7 check only the
            // entries for 3 and 7.
            if (selectedUnion.contains(details.getCode())) {
                unionModel.setSelected(true);
            } else {
                unionModel.setSelected(false);
            }
            unionModelList.add(unionModel);
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView.ItemDecoration itemDecoration = new RecyclerDividerItemDecoration(this);
        unionRecycler.setLayoutManager(new LinearLayoutManager(EditUnionActivity.this));
        unionRecycler.addItemDecoration(itemDecoration);
        unionAdapter = new UnionAdapter(EditUnionActivity.this, EditUnionActivity.this);
        unionRecycler.setAdapter(unionAdapter);
        // The adapter gets the full list once; search filtering happens inside the adapter.
        unionAdapter.addItem(unionModelList);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.unions);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.inflateMenu(R.menu.menu_union);
        //  Options
        MenuItem item = toolbar.getMenu().findItem(R.id.item_save);
        MenuItem item1 = toolbar.getMenu().findItem(R.id.item_search);
        // Custom action layout in your menu:
        TextView tvCaption = item.getActionView().findViewById(R.id.tvCaption);
        tvCaption.setText(R.string.save);
        tvCaption.setOnClickListener(v -> saveData());
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) toolbar.getMenu().findItem(R.id.item_search).getActionView();
        // Search metadata is attached only when the search service is available. The maximum width
        // lets the open search field span the toolbar.
        if (null != searchManager)
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        Utility.tintMenuIcon(EditUnionActivity.this, item1, R.color.grey_txt_color_31);
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                unionAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                unionAdapter.getFilter().filter(query);
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // if the search view is open, close it instead of leaving
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Sends the checked union ids to the profile service, or shows a Snackbar when there is no
     * network. A new progress dialog is built for every save and dismissed by the response
     * callbacks.
     */
    void saveData() {
        // The adapter's selected unions are sent, those hidden by a search too.
        unionModelList = unionAdapter.getSelectedUnionList();
        if (Utility.isNetworkAvailable(EditUnionActivity.this)) {
            mProgress = new SpotsDialog.Builder()
                    .setContext(this)
                    .setTheme(R.style.Custom)
                    .build();
            mProgress.setCancelable(false);
            mProgress.show();
            JSONObject jsonElement = new JSONObject();
            try {
                // With an empty list no "unionIds" key is added, so an empty object is sent. With
                // entries but none checked, an empty array is sent.
                if (unionModelList.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < unionModelList.size(); i++) {
                        if (unionModelList.get(i).isSelected()) {

                            jsonArray.put(unionModelList.get(i).getUnionId());
                        }
                    }
                    jsonElement.put("unionIds", jsonArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // selectedLanguage 1 maps to "en", 2 maps to "es-ES", and any other value maps to
            // "fr-CA".
            if (GlobalApp.selectedLanguage == 1) {
                updateActorProfileWebservice.updateProfile(jsonElement, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                updateActorProfileWebservice.updateProfile(jsonElement, "es-ES");
            } else {
//                            fr-CA for French Canada
                updateActorProfileWebservice.updateProfile(jsonElement, "fr-CA");
            }
        } else {
            // Offline, nothing is sent and no progress dialog is shown.
            Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void setChecked(List<UnionModel> unionModelList) {
        // Clearing first and copying keeps this activity's own list instance and avoids appending
        // duplicates on repeated callbacks.
        this.unionModelList.clear();
        this.unionModelList.addAll(unionModelList);
    }

    //Alert Dialog
    @Override
    public void onPositiveClick() {
        // Reached from the success dialog's OK button, which returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onNegativeClick() {

    }

    //Response
    @Override
    public void onActorProfileSuccess() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The LoadData service is started before the success dialog is shown.
        Intent i = new Intent(this, LoadData.class);
        startService(i);
        String message = getString(R.string.profile_updated_msg);
        // The empty last argument is the dialog's second button text.
        new AlertDialogView(EditUnionActivity.this, this).createDialog(getString(R.string.congo), message,
                getString(R.string.ok), "");
    }

    @Override
    public void onActorProfileError(ResponseError serializeObject) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String errorMessage = Utility.getErrorMessage(serializeObject);
        // Falls back to a generic data error when the response has no usable message.
        if ("".equals(errorMessage)) {
            errorMessage = getString(R.string.data_err_msg);
        }
        Snackbar.make(llMain, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileFailure(String failureThrowable) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The failure text is shown exactly as the web service passes it.
        Snackbar.make(llMain, failureThrowable, Snackbar.LENGTH_LONG).show();
    }
}
