/*
 * Screen where the user picks one contact method and saves it to the actor profile. onCreate shows
 * a blocking progress dialog and requests the method list in a language picked from
 * GlobalApp.selectedLanguage. onGetMethodSuccess turns the returned Details into rows, preselects
 * the one matching the stored profile, and hands the rows to the adapter. The adapter reports
 * selection changes through setChecked, and the toolbar's save caption sends the selected id
 * through UpdateActorProfileWebservice. A successful save starts LoadData and shows a dialog whose
 * positive button returns RESULT_OK and finishes.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.MethodOfContactAdapter;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.MethodOfContactModel;
import com.ralvinor.selftapingapp.service.LoadData;
import com.ralvinor.selftapingapp.webservice.ContactMethodsWebservice;
import com.ralvinor.selftapingapp.webservice.UpdateActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodOfContactActivity extends AppCompatActivity implements MethodOfContactAdapter.SelectedMethodOfContact, UpdateActorProfileWebservice.ActorProfileCallBack, AlertDialogView.AlertDialogViewCallBack, ContactMethodsWebservice.GetMethodContactCallBack {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.MOCRecycler)
    RecyclerView MOCRecycler;
    MethodOfContactAdapter methodOfContactAdapter;
    /**
     * Rows shown in the list and read by saveData; filled in onGetMethodSuccess and replaced
     * through setChecked.
     */
    List<MethodOfContactModel> methodOfContactModelList = new ArrayList<>();
    List<Details> methodOfContactListMap = new ArrayList<>();
    GetAllOptionsResponse getAllOptionsResponse;
    /**
     * The profile's stored contact method code; onGetMethodSuccess compares each returned code
     * against it to mark the initial selection.
     */
    int selectedMOC;
    PreferenceManager mPreferenceManager;
    ActorProfileResponse actorProfileResponse;
    UpdateActorProfileWebservice updateActorProfileWebservice;
    ContactMethodsWebservice contactMethodsWebservice;
    @BindView(R.id.llMain)
    LinearLayout llMain;

    /**
     * One progress dialog shared by loading and saving; every success, error and failure callback
     * dismisses it if it is showing.
     */
    AlertDialog mProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_of_contact);
        ButterKnife.bind(this);

        setupToolbar();
        mPreferenceManager = new PreferenceManager(this);
        updateActorProfileWebservice = new UpdateActorProfileWebservice(this,this);
        contactMethodsWebservice = new ContactMethodsWebservice(this,this);

        ///progressbar
        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom)
                .build();
        mProgress.setCancelable(false);
        // Shown non-cancelable before the request, so the screen stays blocked until one of the
        // method-list callbacks dismisses it.
        mProgress.show();



        // Language mapping used for both requests: 1 gives "en", 2 gives "es-ES", and any other
        // value gives "fr-CA".
        if(GlobalApp.selectedLanguage == 1) {
            contactMethodsWebservice.getMethodOfContact("en");
        }else if(GlobalApp.selectedLanguage == 2) {
            contactMethodsWebservice.getMethodOfContact("es-ES");
        }else{
            contactMethodsWebservice.getMethodOfContact("fr-CA");
        }

        getAllOptionsResponse = mPreferenceManager.getAllOptions();
        actorProfileResponse = mPreferenceManager.getActorProfile();




        methodOfContactListMap.clear();

        // The preselection in onGetMethodSuccess reads this value, so it must be set before that
        // callback runs.
        selectedMOC = actorProfileResponse.getContactMethod();

    }

    private void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.moc_title);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The save control is the action view of menu_save's item; its caption gets the click
        // listener directly.
        toolbar.inflateMenu(R.menu.menu_save);
        MenuItem item = toolbar.getMenu().findItem(R.id.item_save);
        View actionView = item.getActionView();
        TextView tvCaption =  actionView.findViewById(R.id.tvCaption);
        tvCaption.setText(R.string.save);
        tvCaption.setOnClickListener(v -> saveData());

    }
    void saveData(){

        // When offline, only a snackbar appears and no dialog or request is started.
        if(Utility.isNetworkAvailable(this)) {
            // Recreated when null, so saving works even if the dialog reference was cleared.
            if(mProgress == null){
                mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom)
                        .build();

            }
            mProgress.setCancelable(false);

            mProgress.show();
            JSONObject mocParam = new JSONObject();

            try {
                // put replaces the same key, so if several rows were selected the last one wins;
                // with none selected an empty object is sent.
                if(methodOfContactModelList.size() > 0) {

                    for (int i = 0; i < methodOfContactModelList.size(); i++) {
                        if (methodOfContactModelList.get(i).isSelected()) {

                            // Example: rows with ids from codes 1, 2 and 3, with the second
                            // selected, give a body whose contactMethod is the id built from code
                            // 2.
                            mocParam.put("contactMethod", methodOfContactModelList.get(i).getMOCId());
                        }
                    }

                }
            } catch (JSONException e) {
                // A JSONException is only logged; the request below is still sent with whatever
                // was put.
                e.printStackTrace();
            }
            if(GlobalApp.selectedLanguage == 1) {
                updateActorProfileWebservice.updateProfile(mocParam, "en");
            }else if(GlobalApp.selectedLanguage == 2) {
                updateActorProfileWebservice.updateProfile(mocParam, "es-ES");
            }else{
                updateActorProfileWebservice.updateProfile(mocParam, "fr-CA");
            }

        }else {
            Snackbar.make(llMain,getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void setChecked(List<MethodOfContactModel> models) {
        // Replaces the contents rather than the reference, so saveData reads the adapter's latest
        // selection from this activity's list.
        methodOfContactModelList.clear();
        methodOfContactModelList.addAll(models);
    }

    @Override
    public void onPositiveClick() {
        // Positive button of the success dialog: reports RESULT_OK to the caller and closes the
        // screen.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Nothing to do on the negative button; the user stays on the screen.
     */
    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onActorProfileSuccess() {
        if(mProgress != null && mProgress.isShowing()){
            mProgress.dismiss();

        }

        // LoadData is started before the dialog, so it runs whether or not the user confirms.
        Intent intent = new Intent(this,LoadData.class);
        startService(intent);
       new AlertDialogView(this,this).createDialog(getString(R.string.congo),getString(R.string.profile_updated_msg),getString(R.string.ok),"");
    }

    @Override
    public void onActorProfileError(ResponseError responseError) {
        if(mProgress != null && mProgress.isShowing()){
            mProgress.dismiss();

        }
        // Falls back to the generic data_err_msg text when no message is extracted from the
        // response.
        String error = Utility.getErrorMessage(responseError);
        if (error == ""){
            error = getString(R.string.data_err_msg);
        }
        Snackbar.make(llMain, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileFailure(String t) {
        if(mProgress != null && mProgress.isShowing()){
            mProgress.dismiss();

        }
        Snackbar.make(llMain, t, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onGetMethodSuccess(List<Details> details) {
        if(mProgress != null && mProgress.isShowing()){
            mProgress.dismiss();

        }
        // Keeps the raw Details list alongside the rows built below.
        methodOfContactListMap = details;
        for(Details moc : details){
            MethodOfContactModel model = new MethodOfContactModel();
            // The numeric code becomes the string row id, and is parsed back to compare with
            // selectedMOC; e.g. code 2 with a stored contactMethod of 2 marks that row selected.
            model.setMOCId(String.valueOf(moc.getCode()));
            model.setMOCName(moc.getDescription());

            if(selectedMOC == Integer.valueOf(moc.getCode())){
                model.setSelected(true);

            }else{
                model.setSelected(false);

            }
            // Rows are appended to the existing list rather than replacing it.
            methodOfContactModelList.add(model);
        }


        // The RecyclerView is configured only after data arrives, with a divider decoration, then
        // filled through addItem.
        MOCRecycler.setLayoutManager(new LinearLayoutManager(this));
        methodOfContactAdapter = new MethodOfContactAdapter(this,this);
        MOCRecycler.setAdapter(methodOfContactAdapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerDividerItemDecoration(this);
        MOCRecycler.addItemDecoration(itemDecoration);
        methodOfContactAdapter.addItem(methodOfContactModelList);




    }

    @Override
    public void onGetMethodError(ResponseError responseError) {
        if(mProgress != null && mProgress.isShowing()){
            mProgress.dismiss();

        }
        String error = Utility.getErrorMessage(responseError);
        if (error == ""){
            error = getString(R.string.data_err_msg);
        }
        Snackbar.make(llMain, error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Transport failure: shows the failure text as-is, with no fallback message.
     */
    @Override
    public void onMethodFailure(String t) {
        if(mProgress != null && mProgress.isShowing()){
            mProgress.dismiss();

        }
        Snackbar.make(llMain, t, Snackbar.LENGTH_LONG).show();
    }
}
