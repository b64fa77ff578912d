/*
 * Shows one special skill of the client with a three-level star rating and lets the user change
 * the level or delete the skill. onCreate reads the skill from the launching intent, paints the
 * stars and attaches the tap handlers. Each level tap rewrites the skill's rating and sets isEdit,
 * so that leaving the screen afterwards sends the new level to AddSpacialSkillsWebService. The
 * delete button, after a confirmation dialog, sends the same kind of request with rating -1. While
 * a request is pending the screen stays open, and only the service callbacks close it and report
 * the outcome to the caller.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.SelectedSkillsModal;
import com.ralvinor.selftapingapp.webservice.AddSpacialSkillsWebService;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UpdateCallBack so that replies to both save and delete requests come back to this
 * activity.
 */
public class CleintSpacialSkillsDetailActivity extends AppCompatActivity implements AddSpacialSkillsWebService.UpdateCallBack {

    /**
     * The skill being shown, taken from the intent in onCreate. The level taps change its rating
     * in place, and its id and rating are what the save and delete requests send.
     */
    SelectedSkillsModal selectedSkillsModal;


    /**
     * Hidden in onCreate when the skill has no rating, so delete is offered only for a skill that
     * already has a level.
     */
    @BindView(R.id.btnDelte)
    Button btnDelte;
    /**
     * One star stands for good (imgStar1), two for excellent (imgStar21, imgStar22) and three for
     * professional (imgStar31, imgStar32, imgStar3). A level is shown by filling its stars yellow
     * and giving the others the border icon.
     */
    @BindView(R.id.imgStar1)
    ImageView imgStar1;
    @BindView(R.id.imgStar21)
    ImageView imgStar21;
    @BindView(R.id.imgStar22)
    ImageView imgStar22;
    @BindView(R.id.imgStar31)
    ImageView imgStar31;
    @BindView(R.id.imgStar32)
    ImageView imgStar32;
    @BindView(R.id.imgStar3)
    ImageView imgStar3;
    /**
     * The three rows are the tap targets that pick good, excellent and professional in that order.
     */
    @BindView(R.id.linlayBiginner)
    LinearLayout linlayBiginner;
    @BindView(R.id.linlayintermediate)
    LinearLayout linlayintermediate;
    @BindView(R.id.linlayProfessionals)
    LinearLayout linlayProfessionals;
    /**
     * Anchor view for the no-connection snackbar.
     */
    @BindView(R.id.line)
    LinearLayout line;


    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Receives this activity as its UpdateCallBack, so replies arrive in onSkillSuccess,
     * onSkillError or onDSkillFailure.
     */
    AddSpacialSkillsWebService addSpacialSkillsWebService;
    /**
     * Blocking spinner shown when a request starts; the two error callbacks dismiss it.
     */
    AlertDialog mProgress;
    /**
     * Set by any level tap, even on the level already chosen, and decides whether back sends an
     * update or simply closes. Every tap sets the rating before setting this flag, so the rating
     * is non-null whenever the flag is true.
     */
    boolean isEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spacial_skills_detail);
        ButterKnife.bind(this);

        mContext = this;

        // Made non-cancelable so the user can't dismiss it while a request is pending.
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);

        addSpacialSkillsWebService = new AddSpacialSkillsWebService(this, this);


        Intent intent = getIntent();
        // The caller must put the skill under the key ARRAYLIST inside a Bundle extra named
        // BUNDLE; nothing here checks that it is present.
        Bundle args = intent.getBundleExtra("BUNDLE");
        selectedSkillsModal = (SelectedSkillsModal) args.getSerializable("ARRAYLIST");
// 1 Good 2 Excellent 3 professional

        setupToolbar();
        // The stored rating is compared with the localized good and excellent labels, and any
        // other non-null value falls to the three-star branch. Only the stars of the current level
        // are set here; the others keep whatever the layout gives them.
        if (selectedSkillsModal.getRating() != null) {
            if (selectedSkillsModal.getRating().equals(getString(R.string.good))) {
                imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
            } else if (selectedSkillsModal.getRating().equals(getString(R.string.excellent))) {
                imgStar21.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                imgStar22.setImageResource(R.drawable.ic_fill_star_yellow_24dp);

            } else {
                imgStar22.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar31.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                imgStar32.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                imgStar3.setImageResource(R.drawable.ic_fill_star_yellow_24dp);

            }
        }else {
            // With no rating there is no delete button, so the user can only pick a level and go
            // back.
            btnDelte.setVisibility(View.GONE);
        }
        linlayBiginner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the screen as edited so that back sends an update instead of just closing.
                isEdit = true;

                // Stores the localized label, not a number; onBackPressed turns it into 0, 50 or
                // 100 when saving.
                selectedSkillsModal.setRating(getString(R.string.good));
                imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                imgStar21.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar22.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar31.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar32.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar3.setImageResource(R.drawable.ic_star_border_black_24dp);

            }
        });

        linlayintermediate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isEdit = true;
                selectedSkillsModal.setRating(getString(R.string.excellent));
                imgStar1.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar21.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                imgStar22.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                imgStar31.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar32.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar3.setImageResource(R.drawable.ic_star_border_black_24dp);
            }
        });

        linlayProfessionals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isEdit = true;
                selectedSkillsModal.setRating(getString(R.string.professional));
                imgStar1.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar21.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar22.setImageResource(R.drawable.ic_star_border_black_24dp);
                imgStar31.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                imgStar32.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                imgStar3.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
            }
        });


        btnDelte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before asking for confirmation. When offline, only a
                // snackbar is shown and nothing is sent.
                if (Utility.isNetworkAvailable(mContext)) {
                    AlertDialogView alertDialogView = new AlertDialogView(mContext, new AlertDialogView.AlertDialogViewCallBack() {
                        @Override
                        public void onPositiveClick() {
                            // Only the confirm button sends the request; cancel leaves the screen
                            // as it is.
                            deleteSkill();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                    alertDialogView.createDialog(getString(R.string.warning_lbl), getString(R.string.resume_del_alert), getString(R.string.delete), getString(R.string.cancel));

                } else {
                    Snackbar.make(line, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                }
            }
        });


    }

    private void setupToolbar() {
        toolbar.setTitle(selectedSkillsModal.getName());

        // The arrow goes through onBackPressed, so it saves pending edits the same way the system
        // back does.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }


    /**
     * Sends a one-element array for this skill with hasGear 0 and rating -1, rather than a level
     * value, through the same updateSkill call the save uses. The reply arrives in the callbacks,
     * which close the screen.
     */
    public void deleteSkill() {
        if (mProgress == null) {
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        }
        mProgress.setCancelable(false);
        mProgress.show();
        JSONArray jsonArray = new JSONArray();
        JSONObject paramsObject = new JSONObject();

        try {
            paramsObject.put("skillId", selectedSkillsModal.getSkillId());
            paramsObject.put("hasGear", 0);
            paramsObject.put("rating", -1);


            jsonArray.put(paramsObject);
            // The language code follows GlobalApp.selectedLanguage: 1 gives en, 2 gives es-ES, and
            // any other value gives fr-CA.
            if (GlobalApp.selectedLanguage == 1) {
                addSpacialSkillsWebService.updateSkill(jsonArray, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                addSpacialSkillsWebService.updateSkill(jsonArray, "es-ES");
            } else {
                addSpacialSkillsWebService.updateSkill(jsonArray, "fr-CA");
            }
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and no request goes out.
            e.printStackTrace();
        }
    }

    /**
     * In edit mode the screen stays open until the update's reply: RESULT_OK once saved, else
     * RESULT_CANCELED. Otherwise it closes with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (isEdit) {
            if (mProgress == null) {
                mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
            }
            mProgress.setCancelable(false);
            mProgress.show();
            JSONArray jsonArray = new JSONArray();
            JSONObject paramsObject = new JSONObject();

            try {
                paramsObject.put("skillId", selectedSkillsModal.getSkillId());
                paramsObject.put("hasGear", 0);
                // Maps the label back to the number the service takes: good becomes 0, excellent
                // 50 and anything else 100. For example, a tap on the intermediate row and then
                // back sends rating 50.
                if (selectedSkillsModal.getRating().equals(getString(R.string.good))) {
                    paramsObject.put("rating", 0);
                } else if (selectedSkillsModal.getRating().equals(getString(R.string.excellent))) {
                    paramsObject.put("rating", 50);
                } else {
                    paramsObject.put("rating", 100);
                }

                jsonArray.put(paramsObject);
                // Same language choice as in deleteSkill.
                if (GlobalApp.selectedLanguage == 1) {
                    addSpacialSkillsWebService.updateSkill(jsonArray, "en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    addSpacialSkillsWebService.updateSkill(jsonArray, "es-ES");
                } else {
                    addSpacialSkillsWebService.updateSkill(jsonArray, "fr-CA");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }


    }

    @Override
    public void onSkillSuccess() {
        // Broadcasts SKILLS_UPDATED so that listeners can refresh, then hands RESULT_OK to the
        // starting activity. This path serves both a save and a delete.
        sendBroadcast(new Intent("SKILLS_UPDATED"));
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A refused or failed save or delete is told, and the screen closes with RESULT_CANCELED.
     */
    @Override
    public void onSkillError(ResponseError responseError) {
        // The message shown is built by Utility.getErrorMessage from the service's error object.
        mProgress.dismiss();
        Toast.makeText(this, Utility.getErrorMessage(responseError), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDSkillFailure(String failureMsg) {
        // Same as onSkillError, except that the toast shows the failure text exactly as passed in.
        mProgress.dismiss();
        Toast.makeText(this, failureMsg, Toast.LENGTH_SHORT).show();
        finish();
    }
}
