/*
 * Screen for adding a representation: the user picks an existing agency or chooses to add one,
 * then picks an existing agent or enters new agent details, and submits them to a web service.
 * Picks return through onActivityResult from the list screens, which switch between the selected
 * and new layouts and set selectedAgencyId and selectedAgentId, where -1 means new. Text watchers
 * and checkNewAgentFieldFilling gate saving while the new-agent fields show. On save,
 * createAgencyData validates and builds a JSON body, with errors gathered in the shared message
 * field, and the web service callbacks dismiss the progress dialog and either finish with
 * RESULT_OK or show a Snackbar.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.NewClientAgentWebService;
import com.ralvinor.selftapingapp.webserviceModel.AddClientAgentResponse;
import com.ralvinor.selftapingapp.webserviceModel.AgencyListResponse;
import com.ralvinor.selftapingapp.webserviceModel.AgentListResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.helper.Info;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback for both the web service results and the alert dialog buttons;
 * onPositiveClick repeats the same submit path as the save tap.
 */
public class NewRepresentationActivity extends AppCompatActivity implements NewClientAgentWebService.NewClientAgentCallBack, AlertDialogView.AlertDialogViewCallBack {
    Context mContext;
    NewClientAgentWebService newClientAgentWebService;
    AlertDialog mProgress;
    /**
     * Set to true when a pick returns without data, meaning new details will be typed in; nothing
     * in this class sets it back to false, and while it is true, tapping the agency field does not
     * open the agency list.
     */
    boolean isNewAgency = false;
    /**
     * -1 means no existing agency is chosen, so createAgencyData sends a typed agencyName instead
     * of an agencyId.
     */
    int selectedAgencyId = -1;
    /**
     * -1 means no existing agent is chosen, so createAgencyData sends the typed agent fields
     * instead of an agentId.
     */
    int selectedAgentId = -1;
    /**
     * Collects validation errors for one submit attempt: the first error uses a full sentence
     * string, and each later one appends ", " plus a short label, so two errors read as sentence,
     * comma, label.
     */
    String message = "";
    /**
     * The agency picked from the agency list; its id scopes the agent list opened from the agent
     * field.
     */
    AgencyListResponse.RecordsItem recordsItem;
    AgentListResponse agentListResponse;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.edtAgencyName)
    EditText edtAgencyName;
    @BindView(R.id.edtNewAgencyName)
    EditText edtNewAgencyName;
    @BindView(R.id.llSelectedAgency)
    LinearLayout llSelectedAgency;
    @BindView(R.id.llNewAgency)
    LinearLayout llNewAgency;
    @BindView(R.id.edtAgentName)
    EditText edtAgentName;
    @BindView(R.id.edtAgentFullName)
    EditText edtAgentFullName;
    @BindView(R.id.edtAgentContactNumber)
    EditText edtAgentContactNumber;
    @BindView(R.id.edtAgentEmail)
    EditText edtAgentEmail;
    @BindView(R.id.llNewAgent)
    LinearLayout llNewAgent;
    @BindView(R.id.llSelectedAgent)
    LinearLayout llSelectedAgent;
    @BindView(R.id.btnRead)
    Button btnRead;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_representation);
        ButterKnife.bind(this);
        mContext = this;
        // The service receives this activity both as its context and as the listener for its three
        // result callbacks.
        newClientAgentWebService = new NewClientAgentWebService(this, this);
        initView();
        // Hidden and disabled until a form state needs them; onActivityResult and the field
        // watchers turn them back on.
        btnRead.setVisibility(View.GONE);
        txtSave.setEnabled(false);
        Typeface typeface = ResourcesCompat.getFont(mContext, R.font.roboto_medium);
        txtTitle.setTypeface(typeface);

        // Puts btnRead at 48% of the display height from the top; the new-agency and new-agent
        // layouts move it to 30%.
        setButtonMargin(48);

        myToolbar.setNavigationIcon(R.drawable.ic_back_new);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                Utility.hideKeyboard(mContext);
            }
        });
    }

    /**
     * Multiplying before dividing keeps integer precision: with a 2000 px display and 48, margin
     * is 96000/100 = 960 px, whereas 48/100 first would give 0. The existing LayoutParams object
     * is changed in place.
     */
    private void setButtonMargin(int percentage) {
        int displayHeight = Utility.getDisHeight(this);

        int margin =  (percentage * displayHeight)/100;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnRead.getLayoutParams();
        params.setMargins(0,margin, 0, 0);
    }

    void initView() {
        txtTitle.setText(R.string.lbl_add_rep);
        // These two fields are not typeable; they act as tap targets that open the agency and
        // agent picker screens.
        edtAgentName.setFocusable(false);
        edtAgentName.setClickable(true);
        edtAgencyName.setFocusable(false);
        edtAgencyName.setClickable(true);
        llNewAgent.setVisibility(View.GONE);
        llSelectedAgent.setVisibility(View.GONE);

        // Enables btnRead once the user has scrolled to the end: with content bottom 1500, view
        // height 1000 and scrollY 500, 1500 <= 1500 holds and the button turns on.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null) {
                    boolean bottom = scrollView.getChildAt(0).getBottom() <= (scrollView.getHeight() + scrollView.getScrollY());
                    if (bottom) {
                        btnRead.setEnabled(true);
                        btnRead.setTextColor(ContextCompat.getColor(NewRepresentationActivity.this, R.color.white));
                    }
                }
            }
        });

        edtAgencyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("NewRepresentationActivity.onClick");
                // Once the user has chosen to add a new agency, tapping this field does nothing.
                if (!isNewAgency) {
                    Intent intent = new Intent(NewRepresentationActivity.this, AgencyListActivity.class);
                    startActivityForResult(intent, Info.AGENCY_SELECTION);
                }
            }
        });
        edtAgentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recordsItem must already be set by an agency pick (request AGENCY_SELECTION), because its
                // id scopes the agent list.
                Intent intent = new Intent(NewRepresentationActivity.this, AgentListActivity.class);
                intent.putExtra("agencyId", recordsItem.getAgencyId());
                startActivityForResult(intent, Info.AGENT_SELECTION);
            }
        });
        // Each of the four watchers re-checks the form only while the new-agent section is
        // showing; in the picked-agent state, saving is controlled by onActivityResult instead.
        edtNewAgencyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (llNewAgent.getVisibility() == View.VISIBLE) {
                    // checkNewAgentFieldFilling runs once for each of the two setters; each run
                    // also resets the button alpha and the save text color.
                    btnRead.setEnabled(checkNewAgentFieldFilling());
                    txtSave.setEnabled(checkNewAgentFieldFilling());
                }
            }
        });
        edtAgentFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (llNewAgent.getVisibility() == View.VISIBLE) {
                    btnRead.setEnabled(checkNewAgentFieldFilling());
                    txtSave.setEnabled(checkNewAgentFieldFilling());
                }
            }
        });
        edtAgentContactNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (llNewAgent.getVisibility() == View.VISIBLE) {
                    btnRead.setEnabled(checkNewAgentFieldFilling());
                    txtSave.setEnabled(checkNewAgentFieldFilling());
                }
            }
        });
        edtAgentEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (llNewAgent.getVisibility() == View.VISIBLE) {
                    btnRead.setEnabled(checkNewAgentFieldFilling());
                    txtSave.setEnabled(checkNewAgentFieldFilling());
                }
            }
        });
    }

    /**
     * Returns true only when every required field is non-blank after trimming; a field of only
     * spaces counts as empty. As side effects it dims btnRead and greys the save label on failure,
     * and brightens both on success.
     */
    private boolean checkNewAgentFieldFilling() {
        // Starts dimmed so that every early return leaves the button faded; only the full pass
        // raises it to 0.9.
        btnRead.setAlpha(0.2f);
        // The agency check reads the typed new-agency name when that section is visible, otherwise
        // the name filled in from the picked agency.
        if (llNewAgency.getVisibility() == View.VISIBLE) {
            if (edtNewAgencyName.getText().toString().trim().length() <= 0) {
                txtSave.setTextColor(getResources().getColor(R.color.gray_heder_textcolor));
                return false;
            }
        } else {
            if (edtAgencyName.getText().toString().trim().length() <= 0) {
                txtSave.setTextColor(getResources().getColor(R.color.gray_heder_textcolor));
                return false;
            }
        }
        // The agent fields are checked in order, and the first blank one stops the check.
        if (edtAgentFullName.getText().toString().trim().length() <= 0) {
            txtSave.setTextColor(getResources().getColor(R.color.gray_heder_textcolor));
            return false;
        } else if (edtAgentContactNumber.getText().toString().trim().length() <= 0) {
            txtSave.setTextColor(getResources().getColor(R.color.gray_heder_textcolor));
            return false;
        } else if (edtAgentEmail.getText().toString().trim().length() <= 0) {
            txtSave.setTextColor(getResources().getColor(R.color.gray_heder_textcolor));
            return false;
        }
        btnRead.setAlpha(0.9f);
        txtSave.setTextColor(getResources().getColor(R.color.colorPrimary));
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Info.AGENCY_SELECTION && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK without the agencyData extra means the user asked to add a new agency
            // rather than choosing one from the list.
            if (data.hasExtra("agencyData")) {
                recordsItem = (AgencyListResponse.RecordsItem) data.getExtras().get("agencyData");
                edtAgencyName.setText(recordsItem.getName());
                llNewAgency.setVisibility(View.GONE);
                llSelectedAgency.setVisibility(View.VISIBLE);
                llNewAgent.setVisibility(View.GONE);
                llSelectedAgent.setVisibility(View.VISIBLE);
                selectedAgencyId = recordsItem.getAgencyId();

                // After an existing agency is picked, an agent must still be chosen, so saving
                // stays disabled until the agent pick returns.
                btnRead.setVisibility(View.GONE);
                txtSave.setEnabled(false);
                txtSave.setTextColor(getResources().getColor(R.color.gray_heder_textcolor));
            } else {
                isNewAgency = true;
                llNewAgency.setVisibility(View.VISIBLE);
                llSelectedAgency.setVisibility(View.GONE);
                llNewAgent.setVisibility(View.VISIBLE);
                llSelectedAgent.setVisibility(View.GONE);
                btnRead.setEnabled(false);
                txtSave.setEnabled(false);
                txtSave.setTextColor(getResources().getColor(R.color.gray_heder_textcolor));
                btnRead.setAlpha(0.2f);
                // The taller new-agency and new-agent form moves the button up to 30% of the
                // display height.
                setButtonMargin(30);
                selectedAgencyId = -1;
            }
            // Any agency change clears the previous agent choice, because agents belong to an
            // agency.
            agentListResponse = null;
            selectedAgentId = -1;
            edtAgentName.setText("");

        } else if (requestCode == Info.AGENT_SELECTION && resultCode == Activity.RESULT_OK) {
            // Saving is enabled up front for any successful agent pick; the branch without
            // agentData disables it again until the typed fields pass.
            txtSave.setTextColor(getResources().getColor(R.color.colorPrimary));
            txtSave.setEnabled(true);
            btnRead.setAlpha(0.9f);
            if (data.hasExtra("agentData")) {
                // If the extra is not an AgentListResponse, the exception is printed and the
                // earlier agent values stay as they were.
                try {
                    agentListResponse = (AgentListResponse) data.getExtras().get("agentData");
                    edtAgentName.setText(String.format("%s %s", agentListResponse.getFirstName(), agentListResponse.getLastName()));
                    llNewAgent.setVisibility(View.GONE);
                    llSelectedAgent.setVisibility(View.VISIBLE);
                    selectedAgentId = agentListResponse.getAgentId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtSave.setEnabled(false);
                txtSave.setTextColor(getResources().getColor(R.color.gray_heder_textcolor));
                btnRead.setEnabled(false);
                btnRead.setAlpha(0.2f);
                // Choosing a new agent also sets isNewAgency, which stops the agency field from
                // reopening the agency list.
                isNewAgency = true;
                selectedAgentId = -1;
                llNewAgent.setVisibility(View.VISIBLE);
                llSelectedAgent.setVisibility(View.GONE);
                setButtonMargin(30);
            }
        }
    }

    @OnClick(R.id.txtSave)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtSave:
                // While new-agent fields show, an incomplete form stops the save here; with a
                // picked agent, it goes straight on to createAgencyData's checks.
                if (llNewAgent.getVisibility() == View.VISIBLE) {
                    btnRead.setEnabled(checkNewAgentFieldFilling());
                    txtSave.setEnabled(checkNewAgentFieldFilling());
                    if (!checkNewAgentFieldFilling()) {
                        break;
                    }
                }
                // Cleared so errors from an earlier attempt are not repeated in this attempt's
                // Snackbar.
                message = "";
                if (Utility.isNetworkAvailable(this)) {
                    // A null result means validation failed and a Snackbar is already showing;
                    // each call rebuilds the JSON from the current field values.
                    if (createAgencyData() != null) {
                        // The progress dialog is built once and reused across attempts.
                        if (mProgress == null) {
                            mProgress = new SpotsDialog.Builder()
                                    .setContext(mContext)
                                    .setTheme(R.style.Custom)
                                    .build();
                        }

                        mProgress.setCancelable(false);
                        mProgress.show();
                        mProgress.setMessage(getString(R.string.adding_rep));

                        // Language code for the request: 1 sends "en", 2 sends "es-ES", and any
                        // other value sends "fr-CA".
                        if(GlobalApp.selectedLanguage == 1){
                            newClientAgentWebService.createNewClientAgent(createAgencyData(), "en");
                        }else if(GlobalApp.selectedLanguage ==2){
                            newClientAgentWebService.createNewClientAgent(createAgencyData(), "es-ES");
                        }else{
                            newClientAgentWebService.createNewClientAgent(createAgencyData(), "fr-CA");
                        }

                    }
                } else {
                    Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Returns the request body, or null after showing the gathered messages. The agency part holds
     * agencyId when one was picked, else agencyName when the new-agency field passes. The agent
     * part holds agentId when one was picked, else name, phone and email when those fields pass.
     * Note that both validate methods return true for invalid input.
     */
    JSONObject createAgencyData() {
        JSONObject jsonObject = new JSONObject();
        boolean agencyValid = false;
        // agentValid starts true because a picked agent needs no check; agencyValid starts false
        // and is set only on one of the two passing paths.
        boolean agentValid = true;
        try {
            if (selectedAgencyId == -1) {
                // validateAgencyData returns true for a failure, so the negation means the typed
                // agency name is present.
                if (!validateAgencyData()) {
                    jsonObject.put("agencyName", edtNewAgencyName.getText().toString().trim());
                    agencyValid = true;
                }
            } else {
                jsonObject.put("agencyId", selectedAgencyId);
                agencyValid = true;
            }

            if (selectedAgentId == -1) {
                if (validateAgentData()) {
                    agentValid = false;
                } else {
                    jsonObject.put("agentFirstName", edtAgentFullName.getText().toString().trim());
                    jsonObject.put("agentLastName", edtAgentFullName.getText().toString().trim());
                    jsonObject.put("phone", edtAgentContactNumber.getText().toString().trim());
                    jsonObject.put("email", edtAgentEmail.getText().toString().trim());
                }
            } else {
                jsonObject.put("agentId", selectedAgentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // invalid input: show the collected validation messages
        if (!agencyValid || !agentValid) {
            Snackbar.make(llMain, message, Snackbar.LENGTH_LONG).show();
            return null;
        } else {
            return jsonObject;
        }
    }

    /**
     * Returns true when the agency input is invalid and appends its error to message. Hidden
     * new-agency fields while no agency id is set mean no agency was chosen at all.
     */
    boolean validateAgencyData() {
        if (llNewAgency.getVisibility() == View.GONE) {

            String msg = "";
            if (message.equalsIgnoreCase("")) {
                msg = getString(R.string.err_rep_enter_agency);
            } else {
                msg = ", " + getString(R.string.agency);
            }
            message = message + msg;
            return true;
        }

        // Clears any earlier field error before this check.
        edtNewAgencyName.setError(null);
        boolean cancel = false;

        String name = edtNewAgencyName.getText().toString().trim();

        String msg = "";
        if (TextUtils.isEmpty(name)) {
            if (message.equalsIgnoreCase("")) {
                msg = getString(R.string.err_agency_name);
            } else {
                msg = ", " + getString(R.string.agency_name);
            }
            message = message + msg;
            cancel = true;
        }
        return cancel;
    }

    /**
     * Returns true when the agent input is invalid. Unlike checkNewAgentFieldFilling, it checks
     * all three fields and collects every error: with name and email empty and message empty,
     * message becomes the name sentence, ", " and the email label.
     */
    boolean validateAgentData() {
        // Hidden new-agent fields while no agent id is set mean no agent was chosen at all.
        if (llNewAgent.getVisibility() == View.GONE) {
            String msg = "";
            if (message.equalsIgnoreCase("")) {
                msg = getString(R.string.err_gent);
            } else {
                msg = ", " + getString(R.string.lbl_agent);
            }
            message = message + msg;
            return true;
        }

        // Clears any earlier errors on all three fields before the checks below.
        edtAgentFullName.setError(null);
        edtAgentContactNumber.setError(null);
        edtAgentEmail.setError(null);

        boolean cancel = false;

        String fullName = edtAgentFullName.getText().toString().trim();
        String contactNUmber = edtAgentContactNumber.getText().toString().trim();
        String email = edtAgentEmail.getText().toString().trim();

        String msg = "";
        if (TextUtils.isEmpty(fullName)) {

            if (message.equalsIgnoreCase("")) {
                msg = getString(R.string.err_gent_fname);
            } else {
                msg = ", " + getString(R.string.agent_first_name);
            }
            message = message + msg;
            cancel = true;
        }

        if (TextUtils.isEmpty(contactNUmber)) {
            if (message.equalsIgnoreCase("")) {
                msg = getString(R.string.err_agent_cont_no);
            } else {
                msg = ", " + getString(R.string.agent_contact_number);
            }
            message = message + msg;
            cancel = true;
        }

        if (TextUtils.isEmpty(email)) {
            if (message.equalsIgnoreCase("")) {
                msg = getString(R.string.err_agent_email);
            } else {
                msg = ", " + getString(R.string.agent_email);
            }
            message = message + msg;
            cancel = true;
        }

        return cancel;
    }

    /**
     * Success ends this screen with RESULT_OK so the caller can react to the new representation.
     */
    @Override
    public void onNewClientAgentSuccess(AddClientAgentResponse response) {
        // The null and isShowing checks are needed because the dialog is created only on the first
        // submit.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onNewClientAgentSpaceError(ResponseError response) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String message = Utility.getErrorMessage(response);
        if (message.equals("")) message = getString(R.string.data_err_msg);
        Snackbar.make(llMain, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onNewClientAgentFailure(String error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Shows the failure text passed in by the web service as is.
        Snackbar.make(llMain, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onPositiveClick() {
        if (Utility.isNetworkAvailable(this)) {
            if (createAgencyData() != null) {
                if (mProgress == null) {
                    mProgress = new SpotsDialog.Builder()
                            .setContext(mContext)
                            .setTheme(R.style.Custom)
                            .build();
                }

                mProgress.setCancelable(false);
                mProgress.show();
                mProgress.setMessage(getString(R.string.adding_rep));

                if(GlobalApp.selectedLanguage == 1){
                    newClientAgentWebService.createNewClientAgent(createAgencyData(), "en");
                }else if(GlobalApp.selectedLanguage ==2){
                    newClientAgentWebService.createNewClientAgent(createAgencyData(), "es-ES");
                }else{
                    newClientAgentWebService.createNewClientAgent(createAgencyData(), "fr-CA");
                }

            }
        } else {
            Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNegativeClick() {

    }
}
