/*
 * Edits a resume's name and its access setting and saves them through RenameResumeWebservice.
 * onCreate takes a ResumeResponse from the "resume_data" extra, prefills the name field and the
 * access switch, builds the toolbar with a save action and then listens for switch changes.
 * Turning the switch on needs confirmation in a dialog, while turning it off updates isPrivate at
 * once. Saving requires a non-blank name and a network. It then shows a progress dialog and sends
 * the roster id, resume id, trimmed name, isPrivate and a language tag. The callbacks dismiss the
 * dialog and either return RESULT_OK or show a Snackbar.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.customdialog.TwoButtonConfirmDialog;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.AvailableSpaceWebservice;
import com.ralvinor.selftapingapp.webservice.RenameResumeWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dmax.dialog.SpotsDialog;

public class ResumeDetailsActivity extends BaseActivity implements RenameResumeWebservice.ResumesResumeCallBack {

    @BindView(R.id.toolbar)
    Toolbar myToolbar;

    @BindView(R.id.edtShareNote)
    TextInputEditText edtShareNote;
    @BindView(R.id.tvAccessType)
    TextView tvAccessType;
    @BindView(R.id.swAccessType)
    SwitchCompat swAccessType;
    @BindView(R.id.linlaygone)
    LinearLayout linlaygone;
    @BindView(R.id.txt_status)
    TextView txtStatus;

    @BindView(R.id.tvHeaderName)
    TextView tvHeaderName;
    int id;
    String title;
    ResumeResponse resume_data;
    String filepath;
    AvailableSpaceWebservice availableSpaceWebservice;
    RenameResumeWebservice renameResumeWebservice;
    /**
     * Access flag sent on save; it starts true, is copied from the resume's isVisible() and is
     * then changed only by the switch listener.
     */
    boolean isPrivate = true;
    PreferenceManager mPreferenceManager;
    @BindView(R.id.tlName)
    TextInputLayout tlName;
    Context mContext;
    private AlertDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_details_new);

        ButterKnife.bind(this);
        mContext = this;
        mPreferenceManager = new PreferenceManager(ResumeDetailsActivity.this);
        renameResumeWebservice = new RenameResumeWebservice(mContext, ResumeDetailsActivity.this);

        // All prefilling depends on this extra; without it the views keep their layout defaults.
        if (getIntent().hasExtra("resume_data")) {
            resume_data = (ResumeResponse) getIntent().getExtras().get("resume_data");
            isPrivate = resume_data.isVisible();
            edtShareNote.setText(resume_data.getName());
            linlaygone.setVisibility(View.GONE);
            tvAccessType.setText(R.string.private_lbl);
            // The switch is set before its listener is registered below, so this initial state
            // does not open the confirmation dialog.
            swAccessType.setChecked(isPrivate);
            tlName.setHint(getString(R.string.resume_name));
            // Puts the cursor after the prefilled name.
            edtShareNote.setSelection(edtShareNote.getText().toString().length());
            tvHeaderName.setText(R.string.resume_name);
            txtStatus.setText(R.string.resume_access);
        }

        setupToolbar();
        clearCookies(mContext);

        swAccessType.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Switching on sets isPrivate to true only once the user continues in the dialog.
            if (isChecked) {
                TwoButtonConfirmDialog dialog = new TwoButtonConfirmDialog(mContext) {
                    @Override
                    public void onContinueClickListner() {
                        isPrivate = true;
                        dismiss();
                    }

                    @Override
                    protected void onCancelClick() {
                        // Unchecking re-enters this listener with isChecked false, which sets
                        // isPrivate to false without opening a second dialog.
                        swAccessType.setChecked(false);
                        dismiss();
                    }
                };
                // Non-cancelable, so the user must pick one of the two buttons and the switch and
                // isPrivate cannot drift apart.
                dialog.setCancelable(false);
                dialog.show();

            } else {
                isPrivate = false;
            }
        });


    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.resume_setting);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.menu_save);
        // The save caption is a TextView inside the menu item's action view, so clicks are handled
        // on that view directly.
        TextView tvSave = (TextView) toolbar.getMenu().findItem(R.id.item_save).getActionView().findViewById(R.id.tvCaption);
        tvSave.setText(R.string.save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard(context);
                // Names made only of spaces are rejected: "   " passes isEmpty() but trims to "".
                if (!edtShareNote.getText().toString().isEmpty() && !edtShareNote.getText().toString().trim().equals("")) {

                    if (Utility.isNetworkAvailable(mContext)) {
                        Utility.hideKeyboard(mContext);
                        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
                        mProgress.setCancelable(false);
                        mProgress.show();
                        // Same mapping as elsewhere: 1 sends "en", 2 sends "es-ES", and any other
                        // value sends "fr-CA".
                        if (GlobalApp.selectedLanguage == 1)
                            renameResumeWebservice.renameActorsResumes(resume_data.getRosterId(), resume_data.getResumeId(), edtShareNote.getText().toString().trim(), isPrivate, "en");
                            else if (GlobalApp.selectedLanguage == 2)
                                 renameResumeWebservice.renameActorsResumes(resume_data.getRosterId(), resume_data.getResumeId(), edtShareNote.getText().toString().trim(), isPrivate, "es-ES");
                            else
                                renameResumeWebservice.renameActorsResumes(resume_data.getRosterId(), resume_data.getResumeId(), edtShareNote.getText().toString().trim(), isPrivate, "fr-CA");
                    } else {
                        // The offline message is anchored to the save caption view.
                        Snackbar.make(tvSave, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                    }


                } else {
                    Toast.makeText(context, "please enter title", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onResumesRenameSuccess(ResumeResponse resumeReponse) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // The result is set before leaving, so the caller receives RESULT_OK when onBackPressed
        // finishes this screen.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onResumesRenameError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // Server errors are shown with the message carried in the ResponseError.
        Snackbar.make(tvAccessType, responseError.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResumesRenameFailure(String error) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        Snackbar.make(tvAccessType, error, Snackbar.LENGTH_LONG).show();

    }
}
