/*
 * Shows the agents of one agency in a list, lets the user filter it by typing, and returns the
 * chosen agent to the caller as an activity result. onCreate reads the agency id, shows a spinner
 * and starts the web request. The web service answers through one of three callbacks, and
 * onAgentSearchSuccess fills agentListResponses, the unfiltered name list agentNameTemp and the
 * displayed list agentName. Both search widgets rebuild agentName from agentNameTemp on every text
 * change. A row tap maps the shown name back to its response object.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.AgentListSearchAdapter;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.webservice.AgentSearchWebservice;
import com.ralvinor.selftapingapp.webserviceModel.AgentListResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class AgentListActivity extends AppCompatActivity implements AgentSearchWebservice.AgentSearchCallBack {
    @BindView(R.id.listAgency)
    ListView listAgency;
    @BindView(R.id.searchAgency)
    SearchView searchAgency;
    @BindView(R.id.llNoAgencyMsg)
    LinearLayout llNoAgencyMsg;
    @BindView(R.id.tvAgentAgencySearchMessage)
    TextView tvAgentAgencySearchMessage;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    Context mContext;
    AlertDialog mProgress;
    AgentSearchWebservice agentSearchWebservice;
    AgentListSearchAdapter itemsAdapter;
    boolean isSearchTextEntered = false;
    int agencyId;
    /**
     * Full response objects, kept so that a tapped display name can be mapped back to the object
     * put into the result intent.
     */
    List<AgentListResponse> agentListResponses = new ArrayList<>();
    /**
     * Rows the adapter shows, passed to it directly, so edits here appear after
     * notifyDataSetChanged; once loaded, its first row is an action label followed by names.
     */
    List<String> agentName = new ArrayList<>();
    /**
     * Unfiltered "first last" names without the label row; the filters only read it, and only
     * onAgentSearchSuccess refills it.
     */
    List<String> agentNameTemp = new ArrayList<>();
    String isJob = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agencylist);
        ButterKnife.bind(this);
        mContext = this;
        // Cancelable, so the user can dismiss the spinner with back while the request is still
        // running.
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        mProgress.setCancelable(true);
        // The caller must put "agencyId" into the intent extras, since getExtras() is dereferenced
        // without a check.
        agencyId = getIntent().getExtras().getInt("agencyId");
        agentSearchWebservice = new AgentSearchWebservice(this, this);
        // The list is visible from the start and stays empty until the success callback fills it.
        showHideAgencyList(true);
        itemsAdapter = new AgentListSearchAdapter(this, agentName);
        listAgency.setAdapter(itemsAdapter);
        // Shown before the request starts; each of the three callbacks hides it again.
        mProgress.show();
        // Maps the language setting to a locale tag: 1 gives "en", 2 gives "es-ES", and any other
        // value gives "fr-CA".
        if (GlobalApp.selectedLanguage == 1) {
            agentSearchWebservice.getAgentList(agencyId, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            agentSearchWebservice.getAgentList(agencyId, "es-ES");
        } else {
            agentSearchWebservice.getAgentList(agencyId, "fr-CA");
        }
        searchAgency.setIconifiedByDefault(false);
        initView();
        tvAgentAgencySearchMessage.setText(R.string.agent_search_msg);

        // for search view height set
        int height = searchAgency.getLayoutParams().height;
        // Integer arithmetic on the layout height, for example 120 px becomes 102 and 121 px also
        // becomes 102 because 10285 / 100 truncates.
        searchAgency.getLayoutParams().height = (height * 85) / 100;
    }

    /**
     * Switches between the list and the no-agency message; every call in this class passes true.
     */
    private void showHideAgencyList(boolean isAgencyListVisible) {
        if (isAgencyListVisible) {
            listAgency.setVisibility(View.VISIBLE);
            llNoAgencyMsg.setVisibility(View.GONE);
        } else {
            listAgency.setVisibility(View.GONE);
            llNoAgencyMsg.setVisibility(View.VISIBLE);
        }

    }

    void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchAgency.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                System.out.println("AgencyListActivity.onQueryTextChange");
                // The shown list is rebuilt from scratch on every change rather than narrowed from
                // the previous result.
                agentName.clear();
                // Case-insensitive substring match, e.g. query "an" against ["Ana Diaz", "John
                // Smith"] gives [label, "Ana Diaz"]; the label row stays even when no name
                // matches.
                if (s.length() >= 1) {
                    agentName.add(getString(R.string.add_new_agent));
                    for (int i = 0; i < agentNameTemp.size(); i++) {
                        if (agentNameTemp.get(i).toLowerCase().contains(s.toLowerCase())) {
                            agentName.add(agentNameTemp.get(i));
                        }

                    }
                    showHideAgencyList(true);
                } else {
                    agentName.add(getString(R.string.add_new_agent));
                    agentName.addAll(agentNameTemp);
                }
                itemsAdapter.notifyDataSetChanged();
                // Returning true tells the SearchView the change was handled here.
                return true;
            }

        });
        // Same filtering as the SearchView listener, except that a non-empty query puts the
        // other_not_listed label at the top instead of add_new_agent.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                System.out.println("AgencyListActivity.onQueryTextChange");
                agentName.clear();

                if (s.length() >= 1) {
                    agentName.add(getString(R.string.other_not_listed));
                    for (int j = 0; j < agentNameTemp.size(); j++) {
                        if (agentNameTemp.get(j).toLowerCase().contains(s.toString().toLowerCase())) {
                            agentName.add(agentNameTemp.get(j));

                        }

                    }

                    showHideAgencyList(true);
                } else {
                    agentName.add(getString(R.string.add_new_agent));
                    agentName.addAll(agentNameTemp);
                }
                itemsAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listAgency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // A row equal to the add_new_agent label returns no "agentData" extra; any other
                // row is matched by rebuilding "first last" for each response, and the first match
                // wins, so two agents with the same full name resolve to the earlier one.
                if (!adapterView.getAdapter().getItem(i).equals(getString(R.string.add_new_agent))) {
                    for (AgentListResponse agentListResponse : agentListResponses) {
                        if ((agentListResponse.getFirstName() + " " + agentListResponse.getLastName()).equals(adapterView.getAdapter().getItem(i))) {
                            intent.putExtra("agentData", agentListResponse);
                            break;
                        }
                    }
                } else {
                    System.out.println("AgencyListActivity.onItemClick getName");

                }
                // RESULT_OK is sent whether or not an agent matched, so the caller has to check
                // for the "agentData" extra.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /*
     * Hides the soft keyboard when a touch ends outside the focused EditText.
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is read before dispatch, so the check below only runs when an EditText was focused
        // as the touch began.
        View view = getCurrentFocus();
        // The touched view handles the event first and may take focus, before the keyboard
        // decision below.
        boolean ret = super.dispatchTouchEvent(event);

        if (view instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen position into the focused view's parent coordinates: a view
            // at screen x 100 with left 20, touched at raw x 50, gives x = 50 + 20 - 100 = -30,
            // which is below 20, so the touch is outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            // Only a finger lift outside the view's bounds hides the keyboard; down and move
            // events are ignored.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
                    .getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            }
        }
        return ret;
    }


    @Override
    public void onAgentSearchSuccess(List<AgentListResponse> responseArrayList) {
        mProgress.hide();
        Log.d(">> ", "onAgentSearchSuccess");
        // All lists are cleared before refilling, so a repeated response replaces the old data
        // instead of appending to it.
        itemsAdapter.clear();
        agentName.clear();
        agentNameTemp.clear();
        agentListResponses.clear();
        agentListResponses.addAll(responseArrayList);
        for (AgentListResponse agentList : responseArrayList) {
            agentName.add(agentList.getFirstName() + " " + agentList.getLastName());
        }
        // The names are copied before the label is inserted at index 0, so the filter source never
        // contains the label row.
        agentNameTemp.addAll(agentName);
        agentName.add(0, getString(R.string.add_new_agent));
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAgentSearchError(ResponseError error) {
        Log.d(">> ", "onAgentSearchError");
        mProgress.hide();
    }

    @Override
    public void onAgentSearchFailure(String message) {
        Log.d(">> ", "onAgentSearchFailure");
        mProgress.hide();
    }
}
