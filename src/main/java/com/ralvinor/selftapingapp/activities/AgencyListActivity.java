/*
 * Searches agencies by name and returns the chosen one to the caller. Typing at least two
 * characters in either the SearchView or the EditText sends a query through
 * AgencySearchWebservice, using a language code picked from GlobalApp.selectedLanguage. Results
 * arrive through the service's LiveData, observed here, which rebuilds agencyName and
 * recordsItems. agencyName carries an extra first row for "other, not listed", so list position i
 * maps to recordsItems index i - 1. dispatchTouchEvent hides the keyboard when the user taps
 * outside the focused text field.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.AgencytListSearchAdapter;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.webservice.AgencySearchWebservice;
import com.ralvinor.selftapingapp.webserviceModel.AgencyListResponse;

import java.util.ArrayList;
import java.util.List;

public class AgencyListActivity extends AppCompatActivity implements LifecycleOwner {

    @BindView(R.id.listAgency)
    ListView listAgency;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * These lists run in parallel with an offset of one: agencyName holds the "other" label at
     * index 0, so for k ≥ 1 agencyName.get(k) names recordsItems.get(k - 1).
     */
    List<AgencyListResponse.RecordsItem> recordsItems = new ArrayList<>();
    List<String> agencyName = new ArrayList<>();
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.searchAgency)
    SearchView searchAgency;
    @BindView(R.id.llNoAgencyMsg)
    LinearLayout llNoAgencyMsg;
    @BindView(R.id.tvAgentAgencySearchMessage)
    TextView tvAgentAgencySearchMessage;
    Context mContext;
    AgencySearchWebservice agencySearchWebservice;
    AgencytListSearchAdapter itemsAdapter;
    private LifecycleRegistry mLifecycleRegistry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agencylist);
        mContext = this;
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        ButterKnife.bind(this);
        agencySearchWebservice = new AgencySearchWebservice(AgencyListActivity.this);
        // The list starts hidden with the search hint shown, and stays that way until a query of
        // at least two characters arrives.
        showHideAgencyList(false);
        itemsAdapter = new AgencytListSearchAdapter(AgencyListActivity.this, agencyName);
        listAgency.setAdapter(itemsAdapter);
        searchAgency.setIconifiedByDefault(false);
        searchAgency.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Queries shorter than two characters hide the list and make no call. Language 1
                // maps to "en", 2 to "es-ES", and any other value to "fr-CA". Returning true marks
                // the change as handled.
                if (newText.length() >= 2) {
                    if (GlobalApp.selectedLanguage == 1) {
                        agencySearchWebservice.getActorsPhoto(newText, "en");
                    } else if (GlobalApp.selectedLanguage == 2) {
                        agencySearchWebservice.getActorsPhoto(newText, "es-ES");
                    } else {
                        agencySearchWebservice.getActorsPhoto(newText, "fr-CA");
                    }
                    showHideAgencyList(true);
                } else {
                    showHideAgencyList(false);
                }
                return true;
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The same two-character rule and language mapping as the SearchView, so typing in
                // either field triggers an identical search call.
                if (charSequence.length() >= 2) {
                    if (GlobalApp.selectedLanguage == 1) {
                        agencySearchWebservice.getActorsPhoto(charSequence.toString(), "en");
                    } else if (GlobalApp.selectedLanguage == 2) {
                        agencySearchWebservice.getActorsPhoto(charSequence.toString(), "es-ES");
                    } else {
                        agencySearchWebservice.getActorsPhoto(charSequence.toString(), "fr-CA");
                    }
                    showHideAgencyList(true);
                } else {
                    showHideAgencyList(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listAgency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent returnIntent = new Intent();
                // Position 0 is the "other, not listed" row. It returns RESULT_OK with no
                // "agencyData" extra, so the missing extra stands for that choice. Other rows map
                // to i - 1; for example, tapping the third row (i = 2) returns
                // recordsItems.get(1).
                if (i == 0) {
                    System.out.println("AgencyListActivity.onItemClick getName");
                } else {
                    returnIntent.putExtra("agencyData", recordsItems.get(i - 1));
                    System.out.println("AgencyListActivity.onItemClick getName" + recordsItems.get(i - 1).getName());
                }
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        // Each response replaces all content: the adapter and both lists are cleared, the "other"
        // label goes first, then the record names follow in response order. Any exception is
        // printed and the lists stay as far as the update got.
        agencySearchWebservice.getIntData().observe(AgencyListActivity.this, new Observer<AgencyListResponse>() {
            @Override
            public void onChanged(AgencyListResponse agencyListResponse) {
                try {
                    itemsAdapter.clear();
                    agencyName.clear();
                    recordsItems.clear();
                    agencyName.add(getString(R.string.other_not_listed));
                    recordsItems.addAll(agencyListResponse.getRecords());
                    for (AgencyListResponse.RecordsItem agencyRecord : agencyListResponse.getRecords()) {
                        agencyName.add(agencyRecord.getName());
                    }
                    itemsAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        tvAgentAgencySearchMessage.setText(R.string.agency_search_msg);
        // Shrinks the SearchView to 85% of its layout height using integer arithmetic; for
        // example, 120 px becomes 102.
        int height = searchAgency.getLayoutParams().height;
        searchAgency.getLayoutParams().height = (height * 85) / 100;
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    private void showHideAgencyList(boolean isShowAgency) {
        if (isShowAgency) {
            listAgency.setVisibility(View.VISIBLE);
            llNoAgencyMsg.setVisibility(View.GONE);
        } else {
            listAgency.setVisibility(View.GONE);
            llNoAgencyMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focus is read before dispatch to see whether an EditText was being edited, then read again
     * afterwards because the touch may have moved it. The raw touch point is shifted into the
     * focused view's parent coordinates. An ACTION_UP outside that view's bounds closes the soft
     * keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        return ret;
    }
}
