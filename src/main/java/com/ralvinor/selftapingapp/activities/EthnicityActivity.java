/*
 * Shows the cached ethnicity options as a checkable list and sends the chosen ones back to the
 * caller. On entry, `onCreate` reads the preselected ids from the intent and loads the option tree
 * from PreferenceManager. It marks every top-level and sub-ethnicity whose id matches, then hands
 * the list to EthnicityAdapter. The adapter reports changes through setChecked, which replaces the
 * contents of ethnicitiesList. Back navigation from the toolbar or the system turns the selection
 * flags into parallel lists of descriptions and ids and returns them as the activity result.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.EthnicityAdapter;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.List;

public class EthnicityActivity extends AppCompatActivity implements EthnicityAdapter.SelectedEthnicity {

    @BindView(R.id.recyclerEthnicity)
    RecyclerView recyclerEthnicity;
    /**
     * Receives this activity twice, once as context and once as the SelectedEthnicity listener
     * that setChecked implements.
     */
    EthnicityAdapter ethnicityAdapter;

    /**
     * Master option list. Its selection flags are the only input onBackPressed reads when building
     * the result.
     */
    List<GetAllOptionsResponse.Ethnicities> ethnicitiesList = new ArrayList<>();
    ArrayList<String> selectedEthnicityDescription = new ArrayList<>();
    /**
     * Holds the caller's preselected ids on entry and the chosen ids on exit. The empty default
     * keeps the contains checks below valid when the caller passes no ids.
     */
    ArrayList<Integer> selectedEthnicityId = new ArrayList<>();
    PreferenceManager mPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_ethnicity);
        ButterKnife.bind(this);

        if (getIntent().hasExtra("ethnicityIdsList"))
            selectedEthnicityId = getIntent().getExtras().getIntegerArrayList("ethnicityIdsList");

        mPreferenceManager = new PreferenceManager(this);
        setupToolbar();

        recyclerEthnicity.setLayoutManager(new LinearLayoutManager(this));
        ethnicityAdapter = new EthnicityAdapter(this,this);
        recyclerEthnicity.setAdapter(ethnicityAdapter);

        //for adding item decorator (divider)
        RecyclerDividerItemDecoration itemDecoration = new RecyclerDividerItemDecoration(this);
        recyclerEthnicity.addItemDecoration(itemDecoration);

        // Empties the adapter before the single addItem call at the end of onCreate.
        ethnicityAdapter.clearItems();

        ethnicitiesList = mPreferenceManager.getAllOptions().getEthnicities();

        // A sub-ethnicity is matched by its own id, independent of its parent, so a child can
        // start selected while its parent does not. A null sub list is skipped.
        for (int i = 0; i < ethnicitiesList.size() ; i++) {
            if (selectedEthnicityId.contains(ethnicitiesList.get(i).getEthnicityId()))
                ethnicitiesList.get(i).setSelected(true);

            if (ethnicitiesList.get(i).getSub_ethnicities() != null) {
                for (int j = 0; j < ethnicitiesList.get(i).getSub_ethnicities().size(); j++) {
                    if (selectedEthnicityId.contains(ethnicitiesList.get(i).getSub_ethnicities().get(j).getEthnicityId()))
                        ethnicitiesList.get(i).getSub_ethnicities().get(j).setSelected(true);
                }
            }
        }
        ethnicityAdapter.addItem(ethnicitiesList);
    }


    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.ethnisities);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clearing first drops the ids read from the intent, so the result reflects only the
        // current flags.
        selectedEthnicityDescription.clear();
        selectedEthnicityId.clear();
        for (GetAllOptionsResponse.Ethnicities ethnicity : ethnicitiesList) {
            if (ethnicity.isSelected()) {
                selectedEthnicityDescription.add(ethnicity.getDescription());
                selectedEthnicityId.add(ethnicity.getEthnicityId());
            }

            if (ethnicity.getSub_ethnicities() != null) {
                // Walks each parent's children right after the parent itself, so results keep list
                // order, with a parent ahead of its selected children.
                for (GetAllOptionsResponse.Ethnicities.SubEthnicities subEthnicities : ethnicity.getSub_ethnicities()) {
                    if (subEthnicities.isSelected()) {
                        // A child is labelled with its parent's name as a prefix. For example, a
                        // selected parent "A" with selected child "B" yields descriptions ["A", "A
                        // - B"] and ids [A's id, B's id].
                        selectedEthnicityDescription.add(ethnicity.getDescription() + " - " + subEthnicities.getDescription());
                        selectedEthnicityId.add(subEthnicities.getEthnicityId());
                    }
                }
            }
        }
        // Results go out under ethnicityDescription and ethnicityId, not under the
        // ethnicityIdsList key read on entry.
        Intent intent = new Intent();
        intent.putExtra("ethnicityDescription", selectedEthnicityDescription);
        intent.putExtra("ethnicityId", selectedEthnicityId);
        setResult(RESULT_OK, intent);
        // The result is set before super.onBackPressed, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void setChecked(List<GetAllOptionsResponse.Ethnicities> list) {
        ethnicitiesList.clear();
        ethnicitiesList.addAll(list);

    }
}
