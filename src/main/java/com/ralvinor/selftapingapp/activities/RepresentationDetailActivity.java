/*
 * Shows one representation entry of an actor profile and lets the user delete it. onCreate reads a
 * MultipleProfileResponse and a rep count from the launching intent's extras and loads the stored
 * UserMe. initView then fills either the self-represented layout, with the user's own phone and
 * email, or the agent layout, with the agent's name, an optional phone and the agency name.
 * Tapping delete while a network is available asks for confirmation. Confirming shows a
 * non-cancelable progress dialog and calls DeleteAgencyWebservice with the roster id and a
 * language tag. The three callbacks dismiss that dialog and either finish with RESULT_OK or show a
 * Snackbar.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.DeleteAgencyWebservice;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.UserMe;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

public class RepresentationDetailActivity extends AppCompatActivity implements DeleteAgencyWebservice.DeleteAgencyCallBack {
    @BindView(R.id.llAgentContact)
    LinearLayout llAgentContact;
    private DeleteAgencyWebservice deleteAgencyWebservice;
    /**
     * Profile entry passed in by the caller; initView, the confirmation message and the delete
     * request all read from it, so it must be non-null once onCreate has run.
     */
    private MultipleProfileResponse actorProfileAllResponse;
    /**
     * Stored user data; only the self-represented branch of initView reads it, for phone and
     * email.
     */
    private UserMe userMe;
    @BindView(R.id.txtSubtitle)
    TextView txtSubtitle;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.llAgency)
    LinearLayout llAgency;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    Context mContext;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.txtAgentName)
    TextView txtAgentName;
    @BindView(R.id.txtAgentContactNumber)
    TextView txtAgentContactNumber;
    @BindView(R.id.txtAgencyName)
    TextView txtAgencyName;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    private int repCount;
    /**
     * Null until the user confirms a delete, which is why every callback checks it before
     * dismissing.
     */
    private AlertDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_representation_detail);
        ButterKnife.bind(this);
        mContext = this;
        // getExtras() must be non-null and hold a Serializable under "actorProfileAllResponse",
        // otherwise onCreate throws here.
        actorProfileAllResponse = (MultipleProfileResponse) getIntent().getExtras().getSerializable("actorProfileAllResponse");

        repCount = getIntent().getExtras().getInt("repCount");
        PreferenceManager preferenceManager = new PreferenceManager(this);
        userMe = preferenceManager.getUserData();
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initView();
        // The activity is passed as both context and callback, so the request's outcome arrives in
        // the onDeleteAgency methods below; it is built after initView because only the delete
        // button uses it.
        deleteAgencyWebservice = new DeleteAgencyWebservice(this, this);
    }

    void initView() {
        txtTitle.setText(R.string.representation);
        // Self-represented case: the agency row is hidden, the subtitle and email row are shown,
        // and a fixed label replaces an agent name.
        if (actorProfileAllResponse.isSelfRepresent()) {
            llAgency.setVisibility(View.GONE);
            llAgentContact.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.VISIBLE);
            txtSubtitle.setVisibility(View.VISIBLE);
            txtAgentName.setText(getString(R.string.self_represented));
            txtAgentContactNumber.setText(userMe.getPhone());
            txtEmail.setText(userMe.getEmail());
        } else {
            // Agent case: getAgent() and getAgency() must both be non-null here; the email row and
            // subtitle are hidden.
            llAgency.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.GONE);
            llAgentContact.setVisibility(View.VISIBLE);
            txtSubtitle.setVisibility(View.GONE);
            txtAgentName.setText(String.format("%s %s", actorProfileAllResponse.getAgent().getFirstName(),
                    actorProfileAllResponse.getAgent().getLastName()));
            // A null or empty agent phone hides the whole number view instead of leaving a blank
            // line; for example a phone of "" makes txtAgentContactNumber GONE.
            if (actorProfileAllResponse.getAgent().getPhone() != null && !actorProfileAllResponse.getAgent().getPhone().equals(""))
                txtAgentContactNumber.setText(actorProfileAllResponse.getAgent().getPhone());
            else
                txtAgentContactNumber.setVisibility(View.GONE);
            txtAgencyName.setText(actorProfileAllResponse.getAgency().getAgencyName());
        }
    }

    @OnClick(R.id.btn_delete)
    public void onViewClicked() {
        // Connectivity is checked before the dialog, so when offline no confirmation appears and a
        // Snackbar on llMain explains instead.
        if (Utility.isNetworkAvailable(this)) {
            boolean flag = actorProfileAllResponse.isSelfRepresent();
            AlertDialogView alertDialogView = new AlertDialogView(this, new AlertDialogView.AlertDialogViewCallBack() {
                @Override
                public void onPositiveClick() {
                    // The progress dialog is non-cancelable, so it stays up until one of the
                    // callbacks dismisses it.
                    mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
                    mProgress.setCancelable(false);
                    mProgress.show();
                    // Language tag mapping: selectedLanguage 1 sends "en", 2 sends "es-ES", and
                    // any other value, such as 0 or 3, sends "fr-CA".
                    if (GlobalApp.selectedLanguage == 1)
                        deleteAgencyWebservice.deleteAgency(actorProfileAllResponse.getRosterId(), "en");
                    else if (GlobalApp.selectedLanguage == 2)
                        deleteAgencyWebservice.deleteAgency(actorProfileAllResponse.getRosterId(), "es-ES");
                    else
                        deleteAgencyWebservice.deleteAgency(actorProfileAllResponse.getRosterId(), "fr-CA");
                }

                @Override
                public void onNegativeClick() {

                }
            });
            // The message depends on flag: a fixed string for self-representation, otherwise
            // delete_with_string formatted with the agent's first and last name.
            alertDialogView.createDialog(getString(R.string.warning_lbl), flag ? getString(R.string.self_rep_delete) : String.format(getString(R.string.delete_with_string), actorProfileAllResponse.getAgent().getFirstName(), actorProfileAllResponse.getAgent().getLastName()), getString(R.string.delete), getString(R.string.cancel));

        } else {
            Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDeleteAgencySuccess() {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // RESULT_OK tells the launching screen the entry was removed, so it can refresh before
        // this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteAgencyError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // Utility.getErrorMessage turns the server's error object into the text shown in the
        // Snackbar.
        String msg = Utility.getErrorMessage(responseError);
        if (msg == "")
            msg = "Unable to delete data";

        Snackbar.make(llMain, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteAgencyFailure(String error) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // On a transport failure the raw error string is shown as is.
        Snackbar.make(llMain, error, Snackbar.LENGTH_LONG).show();
    }
}
