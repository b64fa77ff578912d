/*
 * Shows the actor's resumes from a web service, newest first, and lets the user view, edit, delete
 * or download them, or pick a PDF to upload. In job mode it instead lets the user check resumes
 * and returns the checked ones to the caller. onCreate reads the launch bundle, creates the three
 * web services, registers a broadcast receiver and calls loadData. The success callback filters
 * the server list into listOfResume, pre-checks earlier selections and rebuilds the adapter. All
 * network work shares one spinner dialog, mProgress, which each callback dismisses, and a
 * broadcast asking to change a resume's visibility goes through a confirm dialog before
 * ResumePrvPubWebservice is called.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.ResumeAdapter;
import com.ralvinor.selftapingapp.customdialog.TwoButtonConfirmDialog;
import com.ralvinor.selftapingapp.extention.SnackBarExtKt;
import com.ralvinor.selftapingapp.extention.ToastExtKt;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.DownloadTask;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ActorResumesWebservice;
import com.ralvinor.selftapingapp.webservice.DeleteResumeWebservice;
import com.ralvinor.selftapingapp.webservice.ResumePrvPubWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements the callback interfaces of the list, visibility and delete web services, so each
 * service created in onCreate with this as listener reports its results through the methods below.
 */
public class ResumesActivity extends AppCompatActivity
        implements ActorResumesWebservice.ActorResumesCallBack,
        ResumePrvPubWebservice.ResumePrvPubCallBack,
        DeleteResumeWebservice.DeleteResumeCallBack {


    private static final String ARG_SECTION_NUMBER = "section_number";
    static final int DBX_CHOOSER_REQUEST = 0;
    /**
     * Doubles as the anchor view for most snackbars, and is enabled only while the first row is
     * fully visible.
     */
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.resumeRecycler)
    RecyclerView resumeRecycler;
    Unbinder unbinder;
    /**
     * loadData checks this before showing the spinner or the offline snackbar; nothing in this
     * class sets it to false.
     */
    boolean fragmentVisible = true;
    Context mContext;

    PreferenceManager mPreferenceManager;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llAddResume)
    Group llAddResume;
    /**
     * Holds every resume from the last successful load, sorted newest first; listOfResume holds
     * the subset actually handed to the adapter.
     */
    List<ResumeResponse> resumeResponseList = new ArrayList<>();
    ResumeAdapter resumeAdapter;
    /**
     * Section category of an earlier row, as returned by isDateInCurrentWeek, used by the section
     * callback; -1 means no row has been classified yet.
     */
    int prevDate = -1;
    ActorResumesWebservice actorResumesWebservice;
    AlertDialog mProgress;
    AlertDialogView alertDialogView;
    /**
     * The same list object is cleared and refilled on each load rather than replaced, and
     * setUpAdapter passes this object to the adapter.
     */
    private List<ResumeResponse> listOfResume;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_resume);
        unbinder = ButterKnife.bind(this);
        this.mContext = this;
        listOfResume = new ArrayList<>();
        // Options arrive in a nested Bundle under the extra "bundle"; with no bundle the field
        // defaults stay: not job mode, agentId 0 and permissionType -1.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            if (bundle.getString("isJob") != null)
                isJob = bundle.getString("isJob");
            // agentId 0 means no roster filter; a nonzero id limits the list to resumes whose
            // roster id matches.
            if (bundle.getInt("agentId", 0) != 0)
                agentId = bundle.getInt("agentId", 0);
            // A nonzero permissionType also turns on the row checkboxes. When a bundle is present
            // but the key is missing or zero, permissionType becomes 0, which locks the buttons
            // below, whereas no bundle at all leaves it at -1.
            if (bundle.getInt("permissionType", 0) != 0) {
                permissionType = bundle.getInt("permissionType", 0);
                shouldCheckboxVisible = true;
            } else permissionType = 0;

            // Resumes the caller had already selected; onActorResumesSuccess pre-checks every
            // loaded resume whose id matches one of these.
            if (bundle.getParcelableArrayList("listOfResponse") != null)
                lsitOfResumeResponse.addAll(bundle.getParcelableArrayList("listOfResponse"));

        }
        // Level 0 disables and greys both Save and Add and shows the warning bar; level 1 disables
        // only Add; -1 and 2 leave both buttons active.
        if (permissionType == 0) {
            tv_save.setClickable(false);
            tv_save.setEnabled(false);
            tvAdd.setClickable(false);
            tvAdd.setEnabled(false);
            tv_save.setTextColor(getResources().getColor(R.color.grey1));
            tvAdd.setTextColor(getResources().getColor(R.color.grey1));
            ll_warning.setVisibility(View.VISIBLE);
        } else if (permissionType == 1) {
            tvAdd.setClickable(false);
            tvAdd.setEnabled(false);
            tvAdd.setTextColor(getResources().getColor(R.color.grey1));
            ll_warning.setVisibility(View.VISIBLE);
        }
        mPreferenceManager = new PreferenceManager(mContext);
        actorResumesWebservice = new ActorResumesWebservice(mContext, this);
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        intentFilter.addAction(GlobalApp.ACTION_RESUME_UPDATED);
        registerReceiver(resumePubPrtBroadcast, intentFilter);
        Utility.hideKeyboard(mContext);
        resumePrvPubWebservice = new ResumePrvPubWebservice(mContext, this);
        deleteResumeWebservice = new DeleteResumeWebservice(mContext, this);
        setupToolbar();

        loadData();
        Utility.hideKeyboard(mContext);
        // isJob is a string flag compared case-insensitively, so only "true" (in any case) shows
        // the Save button.
        if (isJob.equalsIgnoreCase("true")) {
            tv_save.setVisibility(View.VISIBLE);
        }
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects every checked row of the displayed list into resumeResponses, then
                // returns it as a serializable list under "resumeResponse" inside a Bundle stored
                // under "bundle", with RESULT_OK, and closes the screen.
                for (int i = 0; i < listOfResume.size(); i++) {
                    if (listOfResume.get(i).isChecked) {
                        resumeResponses.add(listOfResume.get(i));
                    }
                }
                Intent returnIntent = new Intent();
                Bundle pBndle = new Bundle();
                // The cast holds because resumeResponses is created as an ArrayList, which
                // implements Serializable.
                pBndle.putSerializable("resumeResponse", (Serializable) resumeResponses);

                returnIntent.putExtra("bundle", pBndle);
                ResumesActivity.this.setResult(Activity.RESULT_OK, returnIntent);
                ResumesActivity.this.finish();
            }
        });
        resumeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // which also disables pull-to-refresh; only a fully visible first row enables it,
                // so dragging down mid-list scrolls instead of refreshing.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();

                // get first item visible
                int firstVisibleItem = llm.findFirstCompletelyVisibleItemPosition();

                /*
                check at top of the screen
                 */
                if (firstVisibleItem == 0) {
                    swipeContainer.setEnabled(true);
                } else {
                    swipeContainer.setEnabled(false);
                }
            }

        });
    }

    /**
     * The navigation icon behaves like the back button.
     */
    private void setupToolbar() {
        toolbar.setTitle(R.string.mp_resumes);
        toolbar.setTitleTextAppearance(this, R.style.toolbarTextAppearance);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    DownloadFileAsync downloadFileAsync;
    File newCacheFile;
    /**
     * Set false by the DownloadFileAsync constructor and true at the end of its onPostExecute.
     */
    boolean isFileDownloaded = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy, so no bound view may be touched from here on.
        unbinder.unbind();
        unregisterReceiver(resumePubPrtBroadcast);
    }

    /**
     * These initializers run when the activity object is constructed, before onCreate, so the
     * defaults are in place even though the fields are declared below their first use.
     */
    private ResumePrvPubWebservice resumePrvPubWebservice = null;
    private String isJob = "false";
    private int agentId = 0;
    private int permissionType = -1;

    /**
     * Runs after every successful load and builds a fresh adapter over listOfResume with the
     * current agentId, permission level and checkbox flag; the anonymous listener routes row
     * actions back into this activity.
     */
    private void setUpAdapter() {
        resumeRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        final RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(mContext);
        resumeAdapter = new ResumeAdapter(mContext, listOfResume, agentId, permissionType, shouldCheckboxVisible, new ResumeAdapter.onItemClick() {
            @Override
            public void onClick(ResumeResponse resumeResponse) {
                // In job mode a tap does nothing, since rows are selected by long-press instead.
                // Request code 10034 makes onActivityResult reload the list when the viewer
                // returns RESULT_OK.
                if (!isJob.equalsIgnoreCase("true")) {
                    Intent intent = new Intent(mContext, ViewResumeActivity.class);
                    intent.putExtra("resume_data", resumeResponse);
                    startActivityForResult(intent, 10034);
                }
            }

            @Override
            public void onLongClick(int position) {
                // Selection toggles only at permission levels -1 and 2, so levels 0 and 1 are
                // read-only; the whole list is redrawn so the checkbox reflects the new state.
                if (permissionType == -1 || permissionType == 2) {
                    if (listOfResume.get(position).isChecked) {
                        listOfResume.get(position).isChecked = false;
                    } else {
                        listOfResume.get(position).isChecked = true;
                    }
                    resumeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDeleteClick(ResumeResponse resumeResponse) {
                // When online, the shared spinner is shown before the request, and one of the
                // onDeleteResume callbacks dismisses it; offline, only a snackbar appears.
                if (Utility.isNetworkAvailable(mContext)) {
                    if (mProgress == null)
                        mProgress = new SpotsDialog.Builder()
                                .setContext(mContext)
                                .setTheme(R.style.Custom)
                                .build();
                    mProgress.setCancelable(false);
                    mProgress.show();
                    // selectedLanguage 1 sends "en", 2 sends "es-ES", and any other value falls
                    // through to "fr-CA"; the same mapping is repeated for every service call in
                    // this class.
                    if (GlobalApp.selectedLanguage == 1) {
                        deleteResumeWebservice.deleteResume(resumeResponse.getRosterId(), resumeResponse.getResumeId(), "en");
                    } else if (GlobalApp.selectedLanguage == 2) {
                        deleteResumeWebservice.deleteResume(resumeResponse.getRosterId(), resumeResponse.getResumeId(), "es-ES");
                    } else {
                        deleteResumeWebservice.deleteResume(resumeResponse.getRosterId(), resumeResponse.getResumeId(), "fr-CA");

                    }
                } else {
                    Snackbar.make(swipeContainer, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onEditClick(ResumeResponse resumeResponse) {
                // Uses the same request code as the viewer, so a RESULT_OK from the editor also
                // triggers a reload.
                Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
                intent.putExtra("resume_data", resumeResponse);
                startActivityForResult(intent, 10034);
            }

            @Override
            public void onDownloadClick(ResumeResponse resumeResponse) {
                // The file is named after the resume with ".pdf" appended. The DownloadTask
                // callbacks show the shared spinner and then dismiss it with a snackbar on success
                // or failure; offline, the tap does nothing.
                if (Utility.isNetworkAvailable(mContext)) {
                    new DownloadTask(mContext, resumeResponse.getPdfUrl(), resumeResponse.getName() + ".pdf", new DownloadTask.DownloadUpdate() {
                        @Override
                        public void onPreExecute() {
                            System.out.println("ResumesActivity.onPreExecute");
                            // The spinner is built lazily and reused across all operations; any
                            // exception from building or showing it is logged instead of being
                            // thrown.
                            try {
                                if (mProgress == null) {
                                    mProgress = new SpotsDialog.Builder()
                                            .setContext(mContext)
                                            .setTheme(R.style.Custom)
                                            .build();
                                }
                                mProgress.setCancelable(false);
                                mProgress.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPostExecute(File file) {
                            if (mProgress != null && mProgress.isShowing()) {
                                mProgress.dismiss();
                            }
                            System.out.println("ResumesActivity.onPostExecute");
                            SnackBarExtKt.snack("Download Completed", resumeRecycler, true);
                        }

                        @Override
                        public void onProgressUpdate(Integer progress) {

                        }

                        @Override
                        public void onDownloadFail(String s) {
                            if (mProgress != null && mProgress.isShowing()) {
                                mProgress.dismiss();
                            }
                            // The failure text supplied by DownloadTask is shown as it is.
                            SnackBarExtKt.snack(s, resumeRecycler, true);
                        }
                    });
                }
            }

            @Override
            public void onShareClick(ResumeResponse resumeResponse) {
                // Sharing only shows a placeholder toast.
                ToastExtKt.toast("Coming Soon", true);
            }
        });
        resumeRecycler.setAdapter(resumeAdapter);
        resumeRecycler.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Builds the path under Info.filepath plus "pdf/" and creates an empty file if none exists. A
     * creation failure is only logged, and the File object is returned either way, so callers
     * cannot tell whether it exists.
     */
    private File getFilePath(String fileName) {
        String path = Info.filepath + "pdf/" + fileName;

        File file = new File(path);
        if (file.exists() == false) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Offline, it stops the pull-to-refresh indicator and shows a snackbar. Online, it shows the
     * spinner and requests the list; every onActorResumes callback then stops the indicator and
     * dismisses the spinner.
     */
    void loadData() {
        if (Utility.isNetworkAvailable(mContext)) {
            if (fragmentVisible) {
                try {
                    if (mProgress == null) {
                        mProgress = new SpotsDialog.Builder()
                                .setContext(mContext)
                                .setTheme(R.style.Custom)
                                .build();
                    }
                    mProgress.setCancelable(false);
                    mProgress.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (GlobalApp.selectedLanguage == 1) {
                actorResumesWebservice.getActorsResumes("en");
            } else if (GlobalApp.selectedLanguage == 2) {
                actorResumesWebservice.getActorsResumes("es-ES");
            } else {
                actorResumesWebservice.getActorsResumes("fr-CA");
            }
        } else {
            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
            }
            if (fragmentVisible) {
                try {
                    Snackbar.make(swipeContainer, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the viewer like a row tap does, but without the job-mode check.
     */
    public void startResumeViewActivity(ResumeResponse resumeResponse) {
        Intent intent = new Intent(mContext, ViewResumeActivity.class);
        intent.putExtra("resume_data", resumeResponse);
        startActivityForResult(intent, 10034);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10034 comes back from the viewer, editor and upload screens, and any RESULT_OK
        // there reloads the list. Code 1 comes from the document picker started in openPdfPicker,
        // and the picked PDF is copied off the main thread by CreateFileAsync.
        if (requestCode == 10034 && resultCode == Activity.RESULT_OK) {
            loadData();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            System.out.println("ResumesFragment.onActivityResult : " + uri.toString());
            new CreateFileAsync(uri).execute();


        }

    }

    /**
     * Streams the content behind the Uri into the target file through a 1024-byte buffer until
     * read returns -1 at end of stream. Every Exception is caught and logged here, so the caller
     * learns of a failure only from the state of the target file.
     */
    public void copyFiles(Uri sourceUri, File targetFile) throws Exception {
        InputStream inputStrem;
        try {
            inputStrem = getContentResolver().openInputStream(sourceUri);
            OutputStream out = new FileOutputStream(targetFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStrem.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            inputStrem.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDeleteResumeSuccess() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        loadData();
    }

    @Override
    public void onDeleteResumeError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String message = Utility.getErrorMessage(error);
        Snackbar.make(swipeContainer, message == "" ? "Unable to delete resume" : message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteResumeFailure(String error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(swipeContainer, error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A progress update is published once more than this many bytes have arrived since the last
     * one. With the 1024-byte read buffer, two full reads give 2048 > 1024, so progress is
     * published about every second full read.
     */
    private static final int NOTIFY_PERIOD = 1024;

    private static final int KILOBYTE = 1024;

    /**
     * Builds a directory named after the package under the external storage root and creates it
     * with mkdirs. On any exception it returns "", so CreateFileAsync's path becomes "/" followed
     * by the file name.
     */
    public String getDirectoryPath() {
        String path;
        try {
            File file = new File(Environment.getExternalStorageDirectory().toString()
                    + "/" + getPackageName());
            file.mkdirs();
            path = file.getPath();
        } catch (Exception ex) {
            ex.printStackTrace();
            path = "";
        }
        return path;
    }

    @Override
    public void onActorResumesSuccess(List<ResumeResponse> resumeResponses) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(swipeContainer.getWindowToken(), 0);
        resumeResponseList.clear();
        resumeResponseList.addAll(resumeResponses);
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // Relies on a saved actor profile with a services plan; onViewClicked, by contrast,
        // tolerates either being null.
        ActorProfileResponse actorProfileResponse = mPreferenceManager.getActorProfile();

        // For example, with a plan maximum of 3 and 3 resumes loaded, 3 >= 3 disables Add. This
        // block only disables the button and never re-enables it.
        if (resumeResponseList.size() >= actorProfileResponse.getServicesPlan().getMaxResumeCount()) {
            tvAdd.setTextColor(getResources().getColor(R.color.grey_shade));
            tvAdd.setClickable(false);
            tvAdd.setEnabled(false);
        }
        // StringDateComparator orders rows by lastModified with the most recent first, which the
        // section headers depend on.
        Collections.sort(resumeResponseList, new StringDateComparator());
        listOfResume.clear();
        // With an agentId, only rows whose roster id equals it are shown; otherwise every row is
        // shown. In both branches a row is checked if its resume id matches one passed in by the
        // caller.
        if (agentId != 0) {
            for (int i = 0; i < resumeResponseList.size(); i++) {

                if (resumeResponseList.get(i).getRosterId() == agentId) {
                    // For example, if the caller passed ids 5 and 9 and the server returns 5, 7
                    // and 9, then 5 and 9 start checked. This loop only sets isChecked to true and
                    // never clears it.
                    for (int j = 0; j < lsitOfResumeResponse.size(); j++) {
                        if (resumeResponseList.get(i).getResumeId() == lsitOfResumeResponse.get(j).getResumeId()) {
                            resumeResponseList.get(i).isChecked = true;
                        }
                    }
                    listOfResume.add(resumeResponseList.get(i));

                }
            }
        } else {
            for (int i = 0; i < resumeResponseList.size(); i++) {

                for (int j = 0; j < lsitOfResumeResponse.size(); j++) {
                    if (resumeResponseList.get(i).getResumeId() == lsitOfResumeResponse.get(j).getResumeId()) {
                        resumeResponseList.get(i).isChecked = true;
                    }
                }
                listOfResume.add(resumeResponseList.get(i));
            }
        }
        // The "add resume" placeholder group shows only when the filtered list is empty.
        if (listOfResume.size() > 0) {
            llAddResume.setVisibility(View.GONE);
        } else {
            llAddResume.setVisibility(View.VISIBLE);
        }
        // The adapter is rebuilt after listOfResume is filled, so it always starts from the
        // complete filtered list.
        setUpAdapter();
        resumeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActorResumesError(ResponseError error) {
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String errorMessage = Utility.getErrorMessage(error);
        Snackbar.make(swipeContainer, errorMessage == "" ? getString(R.string.data_error) : errorMessage
                , Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorResumesFailure(String error) {
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(swipeContainer, getString(R.string.data_error), Snackbar.LENGTH_LONG).show();

    }

    /**
     * Bound to both the empty-list placeholder and the Add text. A freemium plan at or over its
     * resume limit leads to the upgrade screen; a missing profile or plan, or any other plan, goes
     * straight to the PDF picker.
     */
    @OnClick({R.id.llAddResume, R.id.tvAdd})
    public void onViewClicked() {
        ActorProfileResponse actorProfileResponse = mPreferenceManager.getActorProfile();
        if (actorProfileResponse != null
                && actorProfileResponse.getServicesPlan() != null
                && actorProfileResponse.getServicesPlan().isFreemium()
                && resumeResponseList.size() >= actorProfileResponse.getServicesPlan().getMaxResumeCount()) {
            open(getString(R.string.txt_contact_support_resumes), getString(R.string.txt_add_premium_feature_resumes));

        } else {
            openPdfPicker();
        }
    }

    @BindView(R.id.ll_warning)
    LinearLayout ll_warning;

    /**
     * The first argument becomes the "description" extra and the second the "title" extra, which
     * is the reverse of the parameter names' order.
     */
    public void open(String data, String title) {
        Intent intent = new Intent(mContext, UpgradeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", data);
        startActivity(intent);
    }

    /**
     * Offers the entries of R.array.file_picker, but only index 0 acts: it opens the system
     * document picker filtered to PDFs with request code 1, which onActivityResult handles.
     * Choosing any other entry just closes the list.
     */
    public void openPdfPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String title = getResources().getString(R.string.select);
        builder.setTitle(title)
                .setItems(R.array.file_picker, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The 'item' argument contains the index position
                        // of the selected item
                        if (item == 0) {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 1);
                        }
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Orders newest first by parsing lastModified with Info.DateFormat and comparing o2 to o1. For
     * example, if o1 is older than o2 the result is positive, so o1 sorts after o2. A date that
     * fails to parse makes the pair compare as equal.
     */
    class StringDateComparator implements Comparator<ResumeResponse> {

        @Override
        public int compare(ResumeResponse o1, ResumeResponse o2) {
            try {
                return Info.DateFormat.parse(o2.getLastModified()).compareTo(Info.DateFormat.parse(o1.getLastModified()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }

    }

    /**
     * Groups rows by the category from isDateInCurrentWeek: 3 is today, 0 this week, 1 last week
     * and 2 older. Both methods read resumeResponseList by position.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback() {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                try {
                    // A row starts a section when its category differs from prevDate. For position
                    // 2 and beyond, prevDate is first set from the row two places back (position −
                    // 2); for positions 0 and 1, whatever prevDate was stored earlier is used.
                    Date thisDate = Info.DateFormat.parse(resumeResponseList.get(position).getLastModified());
                    if (position > 1) {
                        prevDate = isDateInCurrentWeek(Info.DateFormat.parse(resumeResponseList.get(position - 2).getLastModified()));
                    }
                    if (isDateInCurrentWeek(thisDate) == 0 && prevDate != 0) {
                        System.out.println("ResumesFragment.isSection 0");
                        return true;
                    } else if (isDateInCurrentWeek(thisDate) == 1 && prevDate != 1) {
                        System.out.println("ResumesFragment.isSection 1");
                        return true;
                    } else if (isDateInCurrentWeek(thisDate) == 2 && prevDate != 2) {
                        System.out.println("ResumesFragment.isSection 2");
                        return true;
                    } else if (isDateInCurrentWeek(thisDate) == 3 && prevDate != 3) {
                        System.out.println("ResumesFragment.isSection 2");
                        return true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public CharSequence getSectionHeader(int position) {

                try {
                    // Maps the row's category to a header string: 0 this week, 1 last week, 2
                    // past, 3 today. An unparseable date gives an empty header.
                    Date thisDate = Info.DateFormat.parse(resumeResponseList.get(position).getLastModified());
                    if (isDateInCurrentWeek(thisDate) == 0) {
                        System.out.println("ResumesFragment.getSectionHeader 0");
                        return getString(R.string.this_week);
                    } else if (isDateInCurrentWeek(thisDate) == 1) {
                        System.out.println("ResumesFragment.getSectionHeader 1");
                        return getString(R.string.last_wk);
                    } else if (isDateInCurrentWeek(thisDate) == 2) {
                        System.out.println("ResumesFragment.getSectionHeader 2");
                        return getString(R.string.past_lbl);
                    } else if (isDateInCurrentWeek(thisDate) == 3) {
                        System.out.println("ResumesFragment.getSectionHeader 0");
                        return getString(R.string.today);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return "";
            }
        };
    }

    /**
     * Today is tested before the week test, so a date from today returns 3 rather than 0. Weeks
     * are compared only within the same calendar year. For example, with today in week 15, a date
     * in week 14 of the same year returns 1, but a date in week 52 of the previous year returns 2.
     */
    public int isDateInCurrentWeek(Date date) {
        Calendar currentCalendar = Calendar.getInstance();
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int currentWeek = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetDay = targetCalendar.get(Calendar.DAY_OF_YEAR);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        if (currentDay == targetDay && currentYear == targetYear) {
            return 3;
        } else if (currentWeek == targetWeek && currentYear == targetYear) {
            return 0;
        } else if (currentWeek == targetWeek + 1 && currentYear == targetYear) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * Returns 0 for today, 1 for yesterday within the same year, and 2 otherwise. For example, on
     * January 1 a date from December 31 returns 2, because the years differ.
     */
    public int isDateInCurrentDay(Date date) {
        Calendar currentCalendar = Calendar.getInstance();
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetDay = targetCalendar.get(Calendar.DAY_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        if (currentDay == targetDay && currentYear == targetYear) {
            return 0;
        } else if (currentDay == targetDay + 1 && currentYear == targetYear) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Names the cached file after the String hashCode of fileName plus ".pdf", so a negative hash
     * gives a name such as "-42.pdf". It returns null when no such file is in the PDF cache
     * directory yet.
     */
    public File getCacheFile(String fileName) {
        File targetFile;
        String fileNameHash = String.valueOf((fileName).hashCode()) + ".pdf";
        targetFile = new File(getPdfCacheDir(), fileNameHash);
        return targetFile.exists() ? targetFile : null;
    }

    /**
     * Returns the "pdf" subdirectory of the app's cache directory, creating it on first use.
     */
    public File getPdfCacheDir() {
        File cacheDir = getCacheDir();

        File pdfCacheDir = new File(cacheDir, "pdf");
        if (!pdfCacheDir.exists()) {
            pdfCacheDir.mkdir();
        }
        return pdfCacheDir;
    }

    /**
     * Downloads fileURL into destFile on a background thread while the shared spinner shows. When
     * done, it opens UploadResumeActivity with the path of newCacheFile and marks the download as
     * finished.
     */
    public class DownloadFileAsync extends AsyncTask<Void, Integer, String> {
        File destFile;
        String fileURL;

        /**
         * Creating the task resets isFileDownloaded, so the flag is true only after the latest
         * task has finished.
         */
        public DownloadFileAsync(String fileURL, File destFile) {
            isFileDownloaded = false;
            this.fileURL = fileURL;
            this.destFile = destFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (mProgress == null) {
                    mProgress = new SpotsDialog.Builder()
                            .setContext(mContext)
                            .setTheme(R.style.Custom)
                            .build();
                }
                mProgress.setCancelable(false);
                mProgress.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected String doInBackground(Void... voids) {

            try {

                // The output file is opened before the connection, so destFile is created or
                // truncated even when the request later fails.
                FileOutputStream output = new FileOutputStream(destFile);
                URL url = new URL(fileURL);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                // The Content-Length header is the denominator of the percentage. For example,
                // 2048 bytes read of 10240 publishes 2048 * 100 / 10240 = 20.
                int lenghtOfFile = con.getContentLength();
                byte data[] = new byte[1024];
                long total = 0;
                // bytes read since the last progress update
                int sinceLastNotify = 0;
                int count;
                count = 0;
                InputStream input = new BufferedInputStream(con.getInputStream());
                while ((count = input.read(data)) > 0) {
                    total += count;
                    sinceLastNotify += count;
                    // writing data to file
                    output.write(data, 0, count);
                    if (sinceLastNotify > NOTIFY_PERIOD) {

                        publishProgress((int) (total * 100 / lenghtOfFile));
                        sinceLastNotify = 0;
                    }
                    // Cancellation is checked after each chunk is written. Breaking out leaves a
                    // partial file, which onCancelled deletes.
                    if (isCancelled()) {
                        break;
                    }

                }


                // closing streams
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result string is always null; onPostExecute does not use it.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("values = [" + values[0] + "]");
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            System.out.println("DownloadFileAsync.onCancelled");
            destFile.delete();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
            System.out.println("DownloadFileAsync.onPostExecute : " + newCacheFile);
            System.out.println("DownloadFileAsync.onPostExecute directory : " + destFile);
            Intent intent = new Intent(mContext, UploadResumeActivity.class);
            intent.putExtra("file_path", newCacheFile.getAbsolutePath());
            startActivity(intent);
            isFileDownloaded = true;
        }
    }

    /**
     * Copies the PDF picked through the document picker into a file under getDirectoryPath, named
     * by the provider's display name. On success it opens UploadResumeActivity with request code
     * 10034, so a RESULT_OK from that screen reloads the list; on failure it shows an
     * invalid-format snackbar.
     */
    class CreateFileAsync extends AsyncTask<Void, Void, File> {
        private Uri uri;

        public CreateFileAsync() {
        }

        public CreateFileAsync(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                String displayName = null;
                String path;
                // Only the first row of the query result is read, for the provider's DISPLAY_NAME
                // column.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                if (displayName != null) {
                    // getName keeps only the last path segment, so a name like "../docs/a.pdf"
                    // becomes "a.pdf" and the copy stays inside the target directory. A name that
                    // reduces to empty, "." or ".." throws, which the catch turns into a null
                    // result and the snackbar.
                    displayName = new File(displayName).getName();
                    if (displayName.isEmpty() || displayName.equals(".") || displayName.equals("..")) {
                        throw new IOException("Invalid file name");
                    }
                }
                path = getDirectoryPath() + "/" + displayName;
                File file = new File(path);
                copyFiles(uri, file);
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Checks that the file exists, not that the copy completed, since copyFiles reports
            // failures only by logging.
            if (file != null && file.exists()) {
                Intent intent = new Intent(mContext, UploadResumeActivity.class);
                intent.putExtra("file_path", file.getAbsolutePath());
                startActivityForResult(intent, 10034);

            } else {
                Snackbar.make(Objects.requireNonNull(swipeContainer), R.string.pdf_invalid_format_err, Snackbar.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Filled by the Save click with the checked rows, then returned to the caller.
     */
    private List<ResumeResponse> resumeResponses = new ArrayList<>();

    /**
     * True only when the launch bundle carried a nonzero permissionType.
     */
    private boolean shouldCheckboxVisible = false;
    /**
     * Resumes the caller had already selected, read from the "listOfResponse" extra; used only to
     * match resume ids.
     */
    private List<ResumeResponse> lsitOfResumeResponse = new ArrayList<ResumeResponse>();

    /**
     * On ACTION_RESUME_UPDATED, reads the serialized ResumeResponse and the visibility flag and
     * shows a non-cancelable confirm dialog. Continue shows the spinner and asks the server for
     * the opposite visibility; Cancel only closes the dialog.
     */
    private final BroadcastReceiver resumePubPrtBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // requireNonNull throws for an intent without an action; the outer catch logs it,
                // so such a broadcast is ignored.
                if (intent != null
                        && Objects.requireNonNull(intent.getAction()).equalsIgnoreCase(GlobalApp.ACTION_RESUME_UPDATED)) {
                    ResumeResponse resumeResponse = (ResumeResponse) intent.getSerializableExtra(GlobalApp.RESUME_UPDATED);
                    boolean visible = intent.getBooleanExtra(GlobalApp.RESUME_VISIBILITY, false);

                    // If no spinner exists yet, it is built here with the receiver's context,
                    // because Continue shows it before the request.
                    if (mProgress == null)
                        mProgress = new SpotsDialog.Builder()
                                .setContext(context)
                                .setTheme(R.style.Custom)
                                .build();
                    mProgress.setCancelable(false);
                    TwoButtonConfirmDialog dialog = new TwoButtonConfirmDialog(mContext) {
                        @Override
                        protected void onCancelClick() {
                            dismiss();
                        }

                        @Override
                        public void onContinueClickListner() {
                            mProgress.show();
                            if (GlobalApp.selectedLanguage == 1) {
                                // Sending !visible makes the server flip the current state;
                                // onResumesPrvPubSuccess then applies the state the server
                                // reports.
                                resumePrvPubWebservice.makeReumePrvPub(resumeResponse.getRosterId(), resumeResponse.getResumeId(), !visible, "en");
                            } else if (GlobalApp.selectedLanguage == 2) {
                                resumePrvPubWebservice.makeReumePrvPub(resumeResponse.getRosterId(), resumeResponse.getResumeId(), !visible, "es-ES");
                            } else {
                                resumePrvPubWebservice.makeReumePrvPub(resumeResponse.getRosterId(), resumeResponse.getResumeId(), !visible, "fr-CA");
                            }
                            dismiss();

                        }
                    };
                    dialog.show();
                    dialog.setCancelable(false);
                    // visible marks a private resume (the list's lock icon), which Continue makes public.
                    dialog.setMessage(visible ? R.string.resume_pub_msg : R.string.resume_prv_msg);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Filled in onCreate with the single resume-updated action before the receiver is registered.
     */
    private IntentFilter intentFilter = new IntentFilter();

    @Override
    public void onResumesPrvPubSuccess(String s) {
        try {
            Log.d("onResumesPrvPubSuccess", ">> " + s);
            JSONObject jsonObject = new JSONObject(s);
            int resumeId = jsonObject.getInt("resumeId");
            boolean visibility = jsonObject.getBoolean("visible");
            for (int i = 0; i < resumeResponseList.size(); i++) {
                if (resumeResponseList.get(i).getResumeId() == resumeId) {
                    resumeResponseList.get(i).setVisible(visibility);
                    resumeAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mProgress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResumesPrvPubError(ResponseError error) {
        Log.d("onResumesPrvPubError", ">> " + error);
        try {
            mProgress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResumesPrvPubFailure(String error) {
        Log.d("onResumesPrvPubFailure", ">> " + error);
        try {
            mProgress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created in onCreate and used by the adapter's delete action; its results arrive in the
     * onDeleteResume callbacks.
     */
    private DeleteResumeWebservice deleteResumeWebservice;
}
