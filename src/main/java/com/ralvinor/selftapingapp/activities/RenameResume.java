/*
 * Lets the user rename one resume. The screen is filled from a ResumeResponse passed in the
 * launching intent, and on save the trimmed text is sent through RenameResumeWebservice together
 * with the resume's roster id, resume id and visibility. The webservice answers through one of
 * three callbacks on this activity, and each of them closes the progress dialog. Success sets
 * RESULT_OK and closes the screen, while error and failure show a snackbar and leave the screen
 * open for a retry. View fields are only filled by ButterKnife.bind, so onCreate binds before it
 * touches any of them.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.RenameResumeWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

public class RenameResume extends AppCompatActivity implements RenameResumeWebservice.ResumesResumeCallBack {

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.edtRenameResumes)
    EditText edtRenameResumes;
    ResumeResponse resume_data;
    RenameResumeWebservice renameResumeWebservice;
    private AlertDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename_resume);
        ButterKnife.bind(this);
        txtTitle.setText(R.string.rename_file);
        // The launching intent must carry a ResumeResponse under "resume_data", and its current
        // name prefills the edit field.
        resume_data = (ResumeResponse) getIntent().getExtras().get("resume_data");
        edtRenameResumes.setText(resume_data.getName());
        // This activity is passed as both the context and the callback that receives the rename
        // result.
        renameResumeWebservice = new RenameResumeWebservice(this, this);
    }

    @OnClick({R.id.txtCancel, R.id.txtSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                onBackPressed();
                break;
            case R.id.txtSave:
                // The network check comes first, so an offline tap shows only the snackbar at the
                // else branch and never validates the field.
                if (Utility.isNetworkAvailable(this)) {
                    Utility.hideKeyboard(this);
                    // Clears any earlier error so that a valid retry no longer shows it.
                    edtRenameResumes.setError(null);
                    // A whitespace-only name counts as empty: "   " trims to "" and gets the
                    // resume_name_err error instead of a request.
                    if (!TextUtils.isEmpty(edtRenameResumes.getText().toString().trim())) {
                        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
                        // With cancelable off, back cannot close the dialog; one of the callbacks
                        // below must dismiss it.
                        mProgress.setCancelable(false);
                        mProgress.show();
                        // The language code picks the locale tag sent with the request: 1 sends
                        // "en", 2 sends "es-ES", and any other value sends "fr-CA".
                        if (GlobalApp.selectedLanguage == 1) {
                            renameResumeWebservice.renameActorsResumes(resume_data.getRosterId(), resume_data.getResumeId(), edtRenameResumes.getText().toString().trim(), resume_data.getVisibility(), "en");
                        } else if (GlobalApp.selectedLanguage == 2)
                            renameResumeWebservice.renameActorsResumes(resume_data.getRosterId(), resume_data.getResumeId(), edtRenameResumes.getText().toString().trim(), resume_data.getVisibility(), "es-ES");
                        else
                            renameResumeWebservice.renameActorsResumes(resume_data.getRosterId(), resume_data.getResumeId(), edtRenameResumes.getText().toString().trim(), resume_data.getVisibility(), "fr-CA");
                    } else {
                        edtRenameResumes.setError(getString(R.string.resume_name_err));
                    }
                } else {
                    Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving, both for cancel and after a successful rename.
        Utility.hideKeyboard(this);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResumesRenameSuccess(ResumeResponse body) {
        // mProgress is only created on a save attempt, hence the null check before dismissing.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The result is set before the screen closes so the calling activity receives RESULT_OK
        // when this one finishes.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onResumesRenameError(ResponseError message) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Shows the server's error text; the typed name stays in the field so the user can retry.
        Snackbar.make(llMain, message.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResumesRenameFailure(String message) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(llMain, message, Snackbar.LENGTH_LONG).show();
    }
}
