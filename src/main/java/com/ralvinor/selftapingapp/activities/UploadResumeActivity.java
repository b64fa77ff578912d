/*
 * Lets the user upload a resume file chosen before this screen opened, tagged with one of the
 * user's representation profiles. onCreate reads the file path from the launching intent,
 * pre-fills the title from the file name, and asks the server for the profile list in the language
 * chosen by GlobalApp.selectedLanguage. The success callback fills listData and the adapter from
 * the same response, so the adapter's checked position indexes listData. The toolbar's upload
 * caption checks the title, the selection and the network, then sends the upload with the chosen
 * row's roster id. One progress dialog serves both requests, and every callback dismisses it if it
 * is still showing.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.AgencyRepresentratorAdapter;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice;
import com.ralvinor.selftapingapp.webservice.UploadResumeWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class UploadResumeActivity extends AppCompatActivity implements UploadResumeWebservice.ActorResumesUploadCallBack,MultipleProfileAllWebservice.MultipleProfileAllCallBack {

    @BindView(R.id.edtResumeName)
    EditText edtResumeName;
    @BindView(R.id.recyclerRepresenter)
    RecyclerView recyclerRepresenter;


    @BindView(R.id.swAccessType)
    SwitchCompat swAccessType;
    /**
     * Built from the "file_path" extra in onCreate and sent unchanged as the uploaded file.
     */
    File selectedFile;
    Context mContext;
    /**
     * Shared loader, shown first for the profile request and again for the upload; each webservice
     * callback dismisses it.
     */
    private AlertDialog mProgress;
    PreferenceManager mPreferenceManager;
    /**
     * Mirrors the adapter's rows in the same order, so an adapter position can be used as an index
     * here.
     */
    private List<MultipleProfileResponse> listData = new ArrayList<>();
    private AgencyRepresentratorAdapter agencyRepresentratorAdapter;
    private List<ActorProfileAllResponse> actorProfileAllResponse;
    UploadResumeWebservice actorResumesUploadWebservice;
    private MultipleProfileAllWebservice multipleProfileAllWebservice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_resume_new);
        ButterKnife.bind(this);
        mContext = this;

        mPreferenceManager = new PreferenceManager(this);
        setupToolbar();
        // The launching intent must carry a "file_path" extra. The title drops only the last
        // extension, so "/docs/My Resume.v2.pdf" pre-fills "My Resume.v2".
        selectedFile = new File(getIntent().getExtras().getString("file_path"));
        edtResumeName.setText(FilenameUtils.removeExtension(selectedFile.getName()));

        actorProfileAllResponse = mPreferenceManager.getActorProfileAll();

        RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(this);
        recyclerRepresenter.addItemDecoration(dividerItemDecoration);
        // With nested scrolling off, the list does not pass scroll gestures on to an enclosing
        // scrolling parent.
        recyclerRepresenter.setNestedScrollingEnabled(false);
        recyclerRepresenter.setLayoutManager(new LinearLayoutManager(this));

        // The listener does nothing; the upload click reads the selection later from
        // lastCheckedPosition instead.
        agencyRepresentratorAdapter = new AgencyRepresentratorAdapter(this, () -> {
            // listener of click checked
        });
        recyclerRepresenter.setAdapter(agencyRepresentratorAdapter);

        actorResumesUploadWebservice = new UploadResumeWebservice(mContext,this);
        multipleProfileAllWebservice = new MultipleProfileAllWebservice(mContext,this);

        //load list  of actor profile list
        mProgress = new SpotsDialog.Builder()
                .setContext(mContext)
                .setTheme(R.style.Custom)
                .build();
        // Not cancelable, so the user cannot dismiss the loader and act on an empty list while the
        // profiles load; the message is set after show().
        mProgress.setCancelable(false);
        mProgress.show();
        mProgress.setMessage(getString(R.string.loader_title));

        // Language code mapping, also used for the upload: 1 gives "en", 2 gives "es-ES", and any
        // other value, 0 included, gives "fr-CA".
        if (GlobalApp.selectedLanguage == 1){
            multipleProfileAllWebservice.multipleProfileAll("en");
        }else if (GlobalApp.selectedLanguage == 2){
            multipleProfileAllWebservice.multipleProfileAll("es-ES");

        }else {
            multipleProfileAllWebservice.multipleProfileAll("fr-CA");
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.resume_upload);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The upload action is a custom action view, so its click goes to tvCaption's listener
        // rather than through onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.menu_save);

        MenuItem item = toolbar.getMenu().findItem(R.id.item_save);
        View action = item.getActionView();
        TextView tv = action.findViewById(R.id.tvCaption);
        tv.setText(R.string.upload_lbl);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard(mContext);
                // Checks run in order: title, then selection, then network. A whitespace-only
                // title such as "   " trims to "" and shows the title toast.
                if (!edtResumeName.getText().toString().isEmpty() && !edtResumeName.getText().toString().trim().equals("")) {
                    // A negative position means no representation row has been checked yet.
                    if (agencyRepresentratorAdapter.lastCheckedPosition >=0) {
                        if(Utility.isNetworkAvailable(mContext)) {

                            // Reuses the same dialog as the profile load; the upload callbacks
                            // dismiss it.
                            mProgress.setCancelable(false);
                            mProgress.show();
                            mProgress.setMessage(getString(R.string.uploading_resume));

                            // The trimmed title is sent, so "  Headshots " is uploaded as
                            // "Headshots".
                            String resumeName = edtResumeName.getText().toString().trim();
                            if (GlobalApp.selectedLanguage == 1){
                                // The adapter position indexes listData, the rows shown.
                                actorResumesUploadWebservice.uploadActorsResumes(listData.get(agencyRepresentratorAdapter.lastCheckedPosition).getRosterId(),selectedFile,swAccessType.isChecked(),resumeName,"en");
                            }else if (GlobalApp.selectedLanguage == 2){
                                actorResumesUploadWebservice.uploadActorsResumes(listData.get(agencyRepresentratorAdapter.lastCheckedPosition).getRosterId(),selectedFile,swAccessType.isChecked(),resumeName,"es-ES");

                            }else {
                                actorResumesUploadWebservice.uploadActorsResumes(listData.get(agencyRepresentratorAdapter.lastCheckedPosition).getRosterId(),selectedFile,swAccessType.isChecked(),resumeName,"fr-CA");

                            }


                        }else{
                            Snackbar.make(recyclerRepresenter, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                        }
                    }else {

                        Toast.makeText(mContext, "Please Select Representation", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext, "please enter title", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActorResumesUploadSuccess(ResumeResponse resumeResponse) {
        if (mProgress!=null && mProgress.isShowing()){
            mProgress.dismiss();
        }

        // Notifies any receiver registered for this action that the media list has changed.
        sendBroadcast(new Intent("ACTION_REFRESH_MEDIA"));

        // RESULT_OK tells the calling screen the upload finished, before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActorResumesUploadError(ResponseError responseError) {
        System.out.println("responseError = [" + responseError.getMessage() + "]");
        if (mProgress!=null && mProgress.isShowing()){
            mProgress.dismiss();
        }
        if (responseError!=null) {
            String errMsg = Utility.getErrorMessage(responseError);
            // Falls back to the generic upload error string when Utility returns an empty message.
            Snackbar.make(recyclerRepresenter, errMsg.equals("")? getString(R.string.upload_resume_err) : errMsg, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActorResumesUploadFailure(String message) {
        System.out.println("message = [" + message + "]");
        if (mProgress!=null && mProgress.isShowing()){
            mProgress.dismiss();
        }
        // A null message only dismisses the loader; no snackbar is shown.
        if (message!=null) {
            Snackbar.make(recyclerRepresenter, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMultipleProfileAllSuccess(List<MultipleProfileResponse> multipleProfileResponse) {


        Gson gson = new Gson();
        // The JSON is built only for the log line below.
        String profilesJson = gson.toJson(multipleProfileResponse);

        if (mProgress!=null && mProgress.isShowing()){
            mProgress.dismiss();
        }
        System.out.println("ProfileFragment.onActorProfileAllSuccess JSON : " + profilesJson);
        // Clearing before adding keeps listData the same size and order as the adapter rows, so a
        // second load does not duplicate rows or shift indexes.
        listData.clear();
        listData.addAll(multipleProfileResponse);
        agencyRepresentratorAdapter.clearItems();
        agencyRepresentratorAdapter.addItem(multipleProfileResponse);
    }


    @Override
    public void onMultipleProfileAllError(ResponseError responseError) {
        if (mProgress!=null && mProgress.isShowing()){
            mProgress.dismiss();
        }
        String errMsg = Utility.getErrorMessage(responseError);
        // Shows the generic data error string when Utility returns an empty message.
        Snackbar.make(recyclerRepresenter, errMsg.equals("")? getString(R.string.data_error) : errMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMultipleProfileAllFailure(String message) {
        if (mProgress!=null && mProgress.isShowing()){
            mProgress.dismiss();
        }
        Snackbar.make(recyclerRepresenter, message, Snackbar.LENGTH_LONG).show();
    }
}
