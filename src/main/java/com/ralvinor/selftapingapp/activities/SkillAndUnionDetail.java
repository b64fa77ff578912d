/*
 * Shows one voice skill or union picked on an earlier screen and lets the user delete it from
 * their profile. The "isFrom" extra picks the mode, and the selected item's id is kept as a string
 * in unionId. On delete, the full list passed in is filtered to drop that id and deduplicated. The
 * rest is sent to the profile update webservice as a JSON array, under "voiceSkills" or
 * "unionIds", with a locale taken from GlobalApp.selectedLanguage. The webservice reports back
 * through the three ActorProfileCallBack methods. On success it starts the LoadData service and
 * shows a dialog whose OK button returns RESULT_OK and closes the screen.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.UnionModel;
import com.ralvinor.selftapingapp.service.LoadData;
import com.ralvinor.selftapingapp.webservice.UpdateActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillAndUnionDetail extends AppCompatActivity implements UpdateActorProfileWebservice.ActorProfileCallBack, AlertDialogView.AlertDialogViewCallBack {

    /**
     * Only one of details and unionModel is set: details in voice skill mode, unionModel
     * otherwise.
     */
    Details details;
    UnionModel unionModel;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.button)
    AppCompatButton btnDelete;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    UpdateActorProfileWebservice updateActorProfileWebservice;
    /**
     * Full lists from the "fullList" extra. The one for the inactive mode stays empty.
     */
    ArrayList<UnionModel> unionModelArrayList = new ArrayList<>();
    ArrayList<Details> detailsArrayList = new ArrayList<>();
    /**
     * Created only in updateUnionData, so in voice skill mode it stays null and the callbacks'
     * null checks skip it.
     */
    AlertDialog mProgress;
    /**
     * unionId holds the shown item's id as a string in both modes, and every delete filter
     * compares list entries against it.
     */
    String title, unionId = "";
    boolean isVoiceSkill = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_and_union_detail);
        ButterKnife.bind(this);

        // The activity is passed twice, as context and as the ActorProfileCallBack that receives
        // the response.
        updateActorProfileWebservice = new UpdateActorProfileWebservice(SkillAndUnionDetail.this, SkillAndUnionDetail.this);
        if (getIntent() != null) {
            title = getIntent().getStringExtra("isFrom");

            // Only "Voice Skills", in any letter case, selects voice skill mode; any other
            // "isFrom" value is treated as a union.
            if (title.equalsIgnoreCase("Voice Skills")) {
                isVoiceSkill = true;
                details = (Details) getIntent().getSerializableExtra("selectedData");
                detailsArrayList = (ArrayList<Details>) getIntent().getSerializableExtra("fullList");
                // The code is turned into a string so onDeleteClick can compare it with the same
                // String.valueOf form.
                unionId = String.valueOf(details.getCode());
                tvHeader.setText(title);
                tvDetail.setText(details.getDescription());
                setupToolbar(details.getDescription());
            } else {
                unionModel = (UnionModel) getIntent().getSerializableExtra("selectedData");
                unionModelArrayList = (ArrayList<UnionModel>) getIntent().getSerializableExtra("fullList");
                unionId = unionModel.getUnionId();
                tvHeader.setText(title);
                tvDetail.setText(unionModel.getUnionName());
                setupToolbar(unionModel.getUnionName());
            }
        }


        // Only voice skill mode changes the button text; union mode keeps the text from the
        // layout.
        if (isVoiceSkill) {
            btnDelete.setText(getString(R.string.delete_skill));
        }
    }

    /**
     * Builds the union list without the shown union and sends it through updateUnionData.
     */
    private void deleteUnion() {
        LinkedList<UnionModel> unionModelLinkedList = new LinkedList<>();
        // To remove the clicked item
        if (unionModelArrayList.size() == 1) {
            unionModelLinkedList.clear();
            updateUnionData(unionModelLinkedList);
        } else {
            for (int i = 0; i < unionModelArrayList.size(); i++) {
                // Every entry with the shown id is dropped, duplicates included, e.g. ids [A, B,
                // A, C] with unionId A leave [B, C].
                if (!unionModelArrayList.get(i).getUnionId().equals(unionId)) {
                    unionModelLinkedList.add(unionModelArrayList.get(i));
                }
            }

            // To remove Duplicate from a list
            Set<UnionModel> myList = new HashSet<>();
            myList.addAll(unionModelLinkedList);
            unionModelLinkedList.clear();
            unionModelLinkedList.addAll(myList);

            // Writes the payload list as JSON to standard output.
            System.out.println("Final List:-- " + new Gson().toJson(unionModelLinkedList));
            updateUnionData(unionModelLinkedList);
        }
    }

    /**
     * Bound to the button by the view binding class. Each mode filters its own list by unionId.
     */
    @OnClick(R.id.button)
    void onDeleteClick() {
        if (isVoiceSkill) {
            LinkedList<Details> list = new LinkedList<>();
            for (int i = 0; i < detailsArrayList.size(); i++) {
                // Codes are compared as strings, e.g. code 12 becomes "12" and matches a unionId
                // of "12".
                if (!String.valueOf(detailsArrayList.get(i).getCode()).equals(unionId))
                    list.add(detailsArrayList.get(i));
            }

            // To remove Duplicate from a list
            Set<Details> myList = new HashSet<>();
            myList.addAll(list);
            list.clear();
            list.addAll(myList);

            detleteVoiceSkill(list);
        } else {
            deleteUnion();
        }
    }

    /**
     * Sends {"voiceSkills": [codes]}; an empty list sends an empty array, which removes all voice
     * skills. There is no network check or progress dialog on this path.
     */
    private void detleteVoiceSkill(LinkedList<Details> list) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonObjectArray = new JSONArray();
            if (list.size() > 0) {
                for (Details obj : list) {
                    jsonObjectArray.put(obj.getCode());
                }
            }
            jsonObject.put("voiceSkills", jsonObjectArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Language 1 sends "en", 2 sends "es-ES", and any other value sends "fr-CA".
        if (GlobalApp.selectedLanguage == 1) {
            updateActorProfileWebservice.updateProfile(jsonObject, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            updateActorProfileWebservice.updateProfile(jsonObject, "es-ES");
        } else {
            updateActorProfileWebservice.updateProfile(jsonObject, "fr-CA");
        }
    }

    /**
     * The parameter hides the title field, so the toolbar shows the item's name, not the header
     * text.
     */
    private void setupToolbar(String title) {
        toolbar.setTitle(title);
        toolbar.setTitleTextAppearance(this, R.style.toolbarTextAppearance);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    //Call UpdateActor api after deleting union
    void updateUnionData(LinkedList<UnionModel> unionModelLinkedList) {
        // Offline, only a Snackbar is shown and no request is made.
        boolean check = Utility.isNetworkAvailable(SkillAndUnionDetail.this);
        if (check) {
            // Cannot be cancelled, so it stays up until one of the three callbacks dismisses it.
            mProgress = new SpotsDialog.Builder()
                    .setContext(this)
                    .setTheme(R.style.Custom)
                    .build();
            mProgress.setCancelable(false);
            mProgress.show();
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray jsonObjectArray = new JSONArray();
                if (unionModelLinkedList.size() > 0) {
                    for (int i = 0; i < unionModelLinkedList.size(); i++) {
                        jsonObjectArray.put(unionModelLinkedList.get(i).getUnionId());
                    }
                }
                // Payload is {"unionIds": [ids]}, with an empty array when no union is left.
                jsonObject.put("unionIds", jsonObjectArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (GlobalApp.selectedLanguage == 1) {
                updateActorProfileWebservice.updateProfile(jsonObject, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                updateActorProfileWebservice.updateProfile(jsonObject, "es-ES");
            } else {
                updateActorProfileWebservice.updateProfile(jsonObject, "fr-CA");
            }
        } else {
            Snackbar.make(toolbar, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }


    @Override
    public void onActorProfileSuccess() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Intent i = new Intent(SkillAndUnionDetail.this, LoadData.class);
        startService(i);
        new AlertDialogView(SkillAndUnionDetail.this, SkillAndUnionDetail.this).createDialog(getString(R.string.congo), getString(R.string.profile_updated_msg), getString(R.string.ok), "");
    }

    @Override
    public void onActorProfileError(ResponseError e) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String errorMsg = Utility.getErrorMessage(e);
        // An empty error message from Utility falls back to the generic data error text.
        Snackbar snackbar = Snackbar.make(toolbar, "".equals(errorMsg) ? getString(R.string.data_err_msg) : errorMsg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onActorProfileFailure(String msg) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar snackbar = Snackbar.make(toolbar, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onPositiveClick() {
        // RESULT_OK is returned to the starting activity before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNegativeClick() {

    }
}
