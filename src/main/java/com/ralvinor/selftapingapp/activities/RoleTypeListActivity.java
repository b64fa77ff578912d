/*
 * Shows the role types from the stored reference data as a list and returns the user's choice when
 * they go back. initView loads the PreferenceManager data and any incoming "roleTypeIds" before
 * setupRecyclerView hands both to the adapter. The adapter reports changes through setChecked,
 * which replaces the contents of unionModelList. onBackPressed then reads the selected flags from
 * that list to build the returned ids and names.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.RoleTypeAdapter;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.model.ReferenceOptionsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick role types and returns the selection to the caller.
 */
public class RoleTypeListActivity extends AppCompatActivity implements RoleTypeAdapter.SelectedRole {

    PreferenceManager mPreferenceManager;

    @BindView(R.id.llMain)
    ConstraintLayout llMain;
    List<ReferenceOptionsModel.RoleType> unionModelList = new ArrayList<>();
    /**
     * Ids to pre-select. This stays an empty list when the caller sends no "roleTypeIds" extra,
     * and onBackPressed rebuilds it from the selected flags.
     */
    List<Integer> selectedUnion = new ArrayList<>();
    ReferenceOptionsModel referenceOptionsModel;

    @BindView(R.id.unionRecycler)
    RecyclerView unionRecycler;
    RoleTypeAdapter unionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_edit);
        ButterKnife.bind(this);
        setupToolbar();
        initView();
    }

    private void initView() {
        mPreferenceManager = new PreferenceManager(this);
        referenceOptionsModel = mPreferenceManager.getRefereceData();
        if (getIntent().hasExtra("roleTypeIds")) {
            selectedUnion = getIntent().getIntegerArrayListExtra("roleTypeIds");
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(this);
        unionRecycler.setLayoutManager(new LinearLayoutManager(this));
        unionRecycler.addItemDecoration(dividerItemDecoration);
        // The activity is passed for both arguments. Because it implements
        // RoleTypeAdapter.SelectedRole, the adapter can push changes back through setChecked.
        unionAdapter = new RoleTypeAdapter(this, this);
        unionRecycler.setAdapter(unionAdapter);
        // Clearing before addAll keeps a repeat call from duplicating rows.
        unionModelList.clear();
        unionModelList.addAll(referenceOptionsModel.getRoleTypes());
        unionAdapter.addItem(unionModelList, selectedUnion);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.role_type);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // The ids are rebuilt from the flags in unionModelList, so the result reflects the latest
        // setChecked list rather than the incoming ids.
        selectedUnion = new ArrayList<>();
        String unionData = "";
        for (int i = 0; i < unionModelList.size(); i++) {
            if (unionModelList.get(i).isSelected()) {
                selectedUnion.add(unionModelList.get(i).getId());
                // Each name gets a comma and space in front, so selecting Lead and Extra gives ",
                // Lead, Extra". With nothing selected, the string stays empty and the id list is
                // empty.
                unionData += (", " + unionModelList.get(i).getName());
            }
        }
        Intent intent = new Intent();
        // The cast holds because selectedUnion was just assigned a new ArrayList above.
        intent.putIntegerArrayListExtra("roleTypeIds", (ArrayList<Integer>) selectedUnion);
        intent.putExtra("roleTypeData", unionData);
        // The result is set before finishing. Any back press, including the toolbar arrow, returns
        // RESULT_OK with both extras.
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
        System.out.println("RoleTypeListActivity.onBackPressed : " + selectedUnion.size());
    }

    @Override
    public void setChecked(List<ReferenceOptionsModel.RoleType> unions) {
        // Only the contents are replaced, not the reference, because onBackPressed reads this same
        // list.
        unionModelList.clear();
        unionModelList.addAll(unions);
    }
}
