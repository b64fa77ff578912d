/*
 * Shows the actor's saved unions in a list and lets the user remove some of them. On creation it
 * binds views, sets a plain toolbar, registers a broadcast receiver and fills the list. To fill
 * it, it matches every union option from stored preferences against the union ids in the stored
 * actor profile. Selecting items through the adapter's setChecked callback switches the toolbar
 * into a delete mode, and confirming sends the remaining union ids to the profile update service.
 * That service's callbacks dismiss the progress dialog and reset the selection, and the list is
 * rebuilt when the edit screen returns OK or the update broadcast arrives.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.UnionListAdapter;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.UnionModel;
import com.ralvinor.selftapingapp.service.LoadData;
import com.ralvinor.selftapingapp.webservice.ActorProfileWebservice;
import com.ralvinor.selftapingapp.webservice.UpdateActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the adapter's selection listener and the profile update callback, so
 * updateActorProfileWebservice is built with this activity before any delete can be confirmed.
 */
public class UnionActivity extends AppCompatActivity implements UnionListAdapter.SelectedSubEthnicity, UpdateActorProfileWebservice.ActorProfileCallBack {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.groupDemo)
    Group groupSkills;
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvSkills)
    RecyclerView unionRecycler;

    UnionListAdapter unionAdapter;
    Context mContext;
    PreferenceManager mPreferenceManager;
    UpdateActorProfileWebservice updateActorProfileWebservice;
    ActorProfileWebservice actorProfileWebservice;
    ActorProfileResponse actorProfileResponse;
    GetAllOptionsResponse getAllOptionsResponse;
    AlertDialog mProgress;

    /**
     * Unions currently shown; rebuilt by setupUnionData and used as the source for the delete list
     * and the detail screen.
     */
    List<UnionModel> unionModelList = new ArrayList<>();
    /**
     * Items marked for removal; grows by one per setChecked call and is emptied only by
     * clearSelectedData.
     */
    List<UnionModel> deleteModelList = new ArrayList<>();
    /**
     * Union ids stored on the actor profile; replaced by the profile's own list whenever it has
     * one.
     */
    List<Integer> selectedUnion = new ArrayList<>();
    /**
     * All union options with code and description; reassigned from stored options on each reload.
     */
    List<Details> unionsListMap = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union);

        ButterKnife.bind(this);
        mContext = this;
        setupToolbar(false);
        // Pull-to-refresh is turned off, so reloads come from onActivityResult and the broadcast
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        initView();
    }

    /**
     * false gives the plain title with back navigation; true gives selection mode with a count
     * title, a close icon that clears the selection, and the delete menu. The menu is cleared
     * before inflating so repeated true calls never stack delete items.
     */
    private void setupToolbar(boolean check) {
        if (!check) {
            toolbar.setTitle(getString(R.string.unions));
            if (toolbar.getMenu() != null && toolbar.getMenu().size() > 0) {
                toolbar.getMenu().clear();
            }
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_32));
            toolbar.setNavigationIcon(R.drawable.ic_svg_back);
        } else {
            // Title shows the running count, e.g. three marked items give "3 " followed by the
            // selected text.
            toolbar.setTitle(deleteModelList.size() + " " + getResources().getString(R.string.selected));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_close);
            toolbar.setNavigationOnClickListener(v -> clearSelectedData());
            if (toolbar.getMenu() != null && toolbar.getMenu().size() > 0) {
                toolbar.getMenu().clear();
            }
            toolbar.inflateMenu(R.menu.menu_delete);
            toolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.item_delete) {
                    if (Utility.isNetworkAvailable(mContext)) {
                        LinkedList<UnionModel> list = new LinkedList<>();
                        System.out.println("unionModelList on delete:-- " + unionModelList.size());
                        // Collect the unions that remain after removing the selected ones
                        for (int i = 0; i < unionModelList.size(); i++) {
                            // An item is added once for every delete entry with a different id,
                            // and only while its own selected flag is false; e.g. with two marked
                            // entries, an unselected union matching neither is added twice.
                            for (int j = 0; j < deleteModelList.size(); j++) {
                                if (!unionModelList.get(i).isSelected()) {
                                    if (!unionModelList.get(i).getUnionId().equals(deleteModelList.get(j).getUnionId())) {
                                        list.add(unionModelList.get(i));
                                    }
                                }
                            }
                        }
                        // The HashSet collapses those repeats of the same object, and the rebuilt
                        // list takes the set's order, not the original one.
                        HashSet<UnionModel> hashSet = new HashSet<>(list);
                        list.clear();
                        list.addAll(hashSet);
                        System.out.println("Final List:-- " + new Gson().toJson(list));
                        // Nothing is sent until the warning dialog is confirmed; cancelling leaves
                        // the selection as it is.
                        AlertDialogView.AlertDialogViewCallBack callBack = new AlertDialogView.AlertDialogViewCallBack() {
                            @Override
                            public void onPositiveClick() {
                                updateUnionData(list);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        };
                        AlertDialogView dialogView = new AlertDialogView(mContext, callBack);
                        dialogView.createDialog(getString(R.string.warning_lbl), getString(R.string.resume_del_alert), getString(R.string.delete), getString(R.string.cancel));
                    } else {
                        Snackbar.make(toolbar, getString(R.string.check_internet), Snackbar.LENGTH_LONG)
                                .show();
                    }
                }
                // Returning false reports the menu click as not consumed.
                return false;
            });
        }
    }

    /**
     * Sends the given unions' ids under unionIds as the profile's full union list; an empty list
     * sends an empty array. The non-cancelable progress dialog stays until one of the three
     * profile callbacks dismisses it.
     */
    void updateUnionData(LinkedList<UnionModel> list) {

        if (Utility.isNetworkAvailable(this)) {
            mProgress = new SpotsDialog.Builder()
                    .setContext(this)
                    .setTheme(R.style.Custom)
                    .build();

            mProgress.setCancelable(false);
            mProgress.show();
            JSONObject param = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                if (list.size() > 0) {
                    for (int option = 0; option < list.size(); option++) {
                        array.put(list.get(option).getUnionId());
                    }
                }
                param.put("unionIds", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Language 1 maps to en, 2 to es-ES, and any other value to fr-CA.
            if (GlobalApp.selectedLanguage == 1) {
                updateActorProfileWebservice.updateProfile(param, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                updateActorProfileWebservice.updateProfile(param, "es-ES");
            } else {
                updateActorProfileWebservice.updateProfile(param, "fr-CA");
            }
        } else {
            Snackbar.make(toolbar, getString(R.string.check_internet), Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Leaves selection mode: empties the marked list, resets the visible and selected flags on
     * every shown union, refills the adapter and restores the plain toolbar.
     */
    private void clearSelectedData() {
        deleteModelList.clear();
        unionAdapter.clearItems();
        for (int i = 0; i < unionModelList.size(); i++) {
            unionModelList.get(i).setVisible(false);
            unionModelList.get(i).setSelected(false);
        }
        unionAdapter.addItem(unionModelList);
        unionAdapter.notifyDataSetChanged();
        setupToolbar(false);
    }

    /**
     * The receiver registered here is unregistered in onDestroy, so the two calls must stay
     * paired.
     */
    private void initView() {
        mPreferenceManager = new PreferenceManager(this);
        updateActorProfileWebservice = new UpdateActorProfileWebservice(this, this);

        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one checked in onReceive.
        intentFilter.addAction("UnionUpdtae");
        registerReceiver(broadcastReceiver, intentFilter);
        setupRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(mContext).unregisterReceiver(broadcastReceiver);
    }

    private void setupRecyclerView() {
        RecyclerDividerItemDecoration decoration = new RecyclerDividerItemDecoration(this);
        unionRecycler.setLayoutManager(new LinearLayoutManager(this));
        unionRecycler.addItemDecoration(decoration);
        unionAdapter = new UnionListAdapter(this, this);
        unionRecycler.setAdapter(unionAdapter);
        setupUnionData();
    }

    /**
     * Keeps only the options whose code appears in the profile's union ids, in the options' order;
     * e.g. option codes 1, 2, 3 with profile ids [3, 1] show unions 1 then 3. If nothing matches,
     * the empty-state group is shown instead of the list.
     */
    private void setupUnionData() {
        unionsListMap.clear();
        selectedUnion.clear();
        getAllOptionsResponse = mPreferenceManager.getAllOptions();
        actorProfileResponse = mPreferenceManager.getActorProfile();

        unionsListMap = getAllOptionsResponse.getUnions();
        if (actorProfileResponse.getUnionIds() != null) {
            selectedUnion = actorProfileResponse.getUnionIds();
        }

        unionModelList.clear();
        for (Details model : unionsListMap) {
            UnionModel unionModel = new UnionModel();
            // Ids are stored as strings, while the membership test below uses the raw code.
            unionModel.setUnionId(String.valueOf(model.getCode()));
            unionModel.setUnionName(model.getDescription());
            if (selectedUnion.contains(model.getCode())) {
                unionModelList.add(unionModel);
            }
        }

        // Both branches refill the adapter, so an empty result also removes old rows.
        if (unionModelList.size() > 0) {
            unionRecycler.setVisibility(View.VISIBLE);
            groupSkills.setVisibility(View.GONE);
            unionAdapter.clearItems();
            unionAdapter.addItem(unionModelList);
        } else {
            unionRecycler.setVisibility(View.GONE);
            groupSkills.setVisibility(View.VISIBLE);
            unionAdapter.clearItems();
            unionAdapter.addItem(unionModelList);
        }
        System.out.println("unionModelList : " + new Gson().toJson(unionModelList));
    }

    /**
     * Opens the edit screen; an OK result reloads the list in onActivityResult.
     */
    @OnClick(R.id.tvAdd)
    void AddUnion() {
        Intent intent = new Intent(this, EditUnionActivity.class);
        startActivityForResult(intent, 10041);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child activity returning OK triggers a reload.
        if (resultCode == RESULT_OK) {
            setupUnionData();
        }
    }

    /**
     * Each call appends the item and redraws the toolbar count; marking the same item twice adds
     * it twice.
     */
    @Override
    public void setChecked(int position, UnionModel data) {
        System.out.println("UnionActivity.setChecked");
        deleteModelList.add(data);
        setupToolbar(true);
    }

    /**
     * Passes the whole shown list and the tapped item to the detail screen, tagged as coming from
     * My union.
     */
    @Override
    public void onItemClick(int pos, List<UnionModel> dataModelList) {
        Intent intent;
        intent = new Intent(UnionActivity.this, SkillAndUnionDetail.class);
        intent.putExtra("isFrom", "My union");
        intent.putExtra("fullList", (Serializable) unionModelList);
        intent.putExtra("selectedData", dataModelList.get(pos));
        startActivity(intent);
    }

    /**
     * Reloads from stored data when the union update action arrives; any exception is printed and
     * ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && (intent.getAction().equalsIgnoreCase("UnionUpdtae"))) {
                    System.out.println("UnionActivity.onReceive");
                    setupUnionData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On success the selection is reset and the LoadData service is started.
     */
    @Override
    public void onActorProfileSuccess() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        clearSelectedData();
        startService(new Intent(this, LoadData.class));
    }

    /**
     * An empty error message falls back to the generic data error text.
     */
    @Override
    public void onActorProfileError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String err = Utility.getErrorMessage(error);
        Snackbar.make(toolbar, "".equals(err) ? getString(R.string.data_err_msg) : err, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onActorProfileFailure(String errorString) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The failure text is shown exactly as received.
        Snackbar.make(toolbar, errorString, Snackbar.LENGTH_LONG)
                .show();
    }
}
