/*
 * Lists the actor's resumes from the server, newest first, and lets the user add a PDF resume or
 * switch a resume between public and private. loadData asks ActorResumesWebservice for the list
 * and the onActorResumes callbacks fill the recycler, stop the refresh spinner and close the
 * shared mProgress dialog. Adding a resume opens a PDF picker, copies the picked document into
 * external storage on a background task, then opens UploadResumeActivity. Visibility changes
 * arrive as a broadcast, are confirmed in a dialog, and go through ResumePrvPubWebservice, whose
 * success callback updates the matching item in place.
 */
package com.ralvinor.selftapingapp.fragments;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.activities.UploadResumeActivity;
import com.ralvinor.selftapingapp.activities.ViewResumeActivity;
import com.ralvinor.selftapingapp.adpter.ResumeAdapter;
import com.ralvinor.selftapingapp.customdialog.TwoButtonConfirmDialog;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ActorResumesWebservice;
import com.ralvinor.selftapingapp.webservice.ResumePrvPubWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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

public class ResumesFragment extends Fragment implements ActorResumesWebservice.ActorResumesCallBack, ResumePrvPubWebservice.ResumePrvPubCallBack {

    private static final String ARG_SECTION_NUMBER = "section_number";
    static final int DBX_CHOOSER_REQUEST = 0;
    private final static int KILOBYTE = 1024;
    /**
     * Minimum number of bytes read between two progress reports in DownloadFileAsync.
     */
    private final static int NOTIFY_PERIOD = KILOBYTE;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.resumeRecycler)
    RecyclerView resumeRecycler;
    @BindView(R.id.llAddResume)
    Group llAddResume;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Holds the server's list after sorting; listOfResume receives a copy of the same object
     * references, so both lists share index order and items.
     */
    List<ResumeResponse> resumeResponseList = new ArrayList<>();
    public com.ralvinor.selftapingapp.activities.HomeActivity activity;
    boolean fragmentVisible;
    PreferenceManager mPreferenceManager;
    /**
     * mProgress is one spinner dialog shared by loading, downloading and visibility changes; each
     * path builds it only if it is still null.
     */
    AlertDialog alertDialog, mProgress;
    Context mContext;
    ActorResumesWebservice actorResumesWebservice;
    ResumeAdapter resumeAdapter;
    DownloadFileAsync downloadFileAsync;
    /**
     * Category code of the item two rows back, written by isSection and read on later calls; it
     * starts at -1, which matches no category.
     */
    int prevDate = -1;
    boolean isFileDownloaded = false;
    File newCacheFile;
    Unbinder unbinder;
    private List<ResumeResponse> listOfResume;
    private ResumePrvPubWebservice resumePrvPubWebservice = null;
    /**
     * Handles ACTION_RESUME_UPDATED by asking the user to confirm and then sending the opposite of
     * the resume's current visibility to the server.
     */
    private final BroadcastReceiver resumePubPrtBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && Objects.requireNonNull(intent.getAction()).equalsIgnoreCase(GlobalApp.ACTION_RESUME_UPDATED)) {
                    ResumeResponse resumeResponse = (ResumeResponse) intent.getSerializableExtra(GlobalApp.RESUME_UPDATED);
                    boolean visibility = intent.getBooleanExtra(GlobalApp.RESUME_VISIBILITY, false);

                    // The spinner is built from the receiver's context because the broadcast may
                    // arrive before any load has created it.
                    if (mProgress == null)
                        mProgress = new SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).build();
                    mProgress.setCancelable(false);
                    TwoButtonConfirmDialog dialog = new TwoButtonConfirmDialog(Objects.requireNonNull(getActivity())) {
                        @Override
                        public void onContinueClickListner() {
                            mProgress.show();
                            // Language setting 1 maps to "en", 2 to "es-ES" and any other value to
                            // "fr-CA", the same mapping loadData uses.
                            if (GlobalApp.selectedLanguage == 1)
                                resumePrvPubWebservice.makeReumePrvPub(resumeResponse.getRosterId(), resumeResponse.getResumeId(), !visibility, "en");
                            else if (GlobalApp.selectedLanguage == 2)
                                resumePrvPubWebservice.makeReumePrvPub(resumeResponse.getRosterId(), resumeResponse.getResumeId(), !visibility, "es-ES");
                            else
                                resumePrvPubWebservice.makeReumePrvPub(resumeResponse.getRosterId(), resumeResponse.getResumeId(), !visibility, "fr-CA");
                            dismiss();
                        }

                        @Override
                        protected void onCancelClick() {
                            dismiss();
                        }
                    };
                    dialog.show();
                    dialog.setCancelable(false);
                    // A resume that is currently visible gets the make-private message; a hidden
                    // one gets the make-public message.
                    dialog.setMessage(visibility ? R.string.resume_prv_msg : R.string.resume_pub_msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private IntentFilter intentFilter = new IntentFilter();

    /**
     * Stores the section number in the fragment arguments so it survives recreation by the
     * framework.
     */
    public static ResumesFragment newInstance(int sectionNumber) {
        ResumesFragment fragment = new ResumesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the this-week label when the date falls in the same week and year as now, otherwise
     * the past label.
     */
    public String dateInCurrentWeek(Date date) {

        Calendar currentCalendar = Calendar.getInstance();
        int week = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        String s = (week == targetWeek) && (year == targetYear) ? getString(R.string.this_week) : getString(R.string.past_lbl);
        System.out.println("ResumesFragment.isDateInCurrentWeek : " + s);


        return s;
    }

    /**
     * Builds both webservice clients with this fragment as callback and registers the broadcast
     * receiver, which onDestroy unregisters; the two must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mPreferenceManager = new PreferenceManager(getActivity());
        actorResumesWebservice = new ActorResumesWebservice(getActivity(), this);

        intentFilter.addAction(GlobalApp.ACTION_RESUME_UPDATED);
        Objects.requireNonNull(getActivity()).registerReceiver(resumePubPrtBroadcast, intentFilter);
        Utility.hideKeyboard(getContext());
        resumePrvPubWebservice = new ResumePrvPubWebservice(getActivity(), this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(getActivity()).unregisterReceiver(resumePubPrtBroadcast);
    }

    /**
     * Reconfigures the HomeActivity header for this screen: back icon, hidden share button and
     * resume title.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resume, container, false);
        ((com.ralvinor.selftapingapp.activities.HomeActivity) Objects.requireNonNull(getContext())).ic_right.setImageResource(R.drawable.ic_svg_back);
        ((com.ralvinor.selftapingapp.activities.HomeActivity) Objects.requireNonNull(getContext())).tvShare.setVisibility(View.GONE);
        ((com.ralvinor.selftapingapp.activities.HomeActivity) Objects.requireNonNull(getContext())).txtTitle.setText(R.string.resume);
        ((com.ralvinor.selftapingapp.activities.HomeActivity) Objects.requireNonNull(getContext())).ic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) Objects.requireNonNull(getContext())).setProfileHeader();
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        // Views must be bound before setUpAdapter and loadData, which use resumeRecycler and
        // swipeContainer.
        unbinder = ButterKnife.bind(this, view);

        setUpAdapter();
        loadData();
        Utility.hideKeyboard(getContext());
        return view;
    }

    /**
     * The adapter is bound to listOfResume, which onActorResumesSuccess clears and refills in
     * place; the item callbacks passed here take no action.
     */
    private void setUpAdapter() {
        listOfResume = new ArrayList<>();

        resumeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(getContext());
        resumeAdapter = new ResumeAdapter(getActivity(), listOfResume, 0, -1, false, new ResumeAdapter.onItemClick() {

            @Override
            public void onEditClick(ResumeResponse resumeResponse) {

            }

            @Override
            public void onDeleteClick(ResumeResponse resumeResponse) {

            }

            @Override
            public void onDownloadClick(ResumeResponse resumeResponse) {

            }

            @Override
            public void onShareClick(ResumeResponse resumeResponse) {

            }


            @Override
            public void onClick(ResumeResponse resumeResponse) {


            }

            @Override
            public void onLongClick(int position) {

            }
        });
        resumeRecycler.setAdapter(resumeAdapter);
        resumeRecycler.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Pull-to-refresh is enabled only while the first row is fully visible, so the gesture
        // refreshes only from the top of the list.
        resumeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    swipeContainer.setEnabled(true);
                } else {
                    swipeContainer.setEnabled(false);
                }
            }
        });
    }


    /**
     * Records whether the fragment is shown; loadData only shows its spinner and offline snackbar
     * when this flag is true.
     */
    public void setMenuVisibility(boolean menuVisible) {
        System.out.println("PhotosFragment.setMenuVisibility");
        fragmentVisible = menuVisible;
        super.setMenuVisibility(menuVisible);
    }

    //******************* load data from server side **************************
    void loadData() {
        if (Utility.isNetworkAvailable(getActivity())) {
            if (fragmentVisible) {
                try {
                    if (mProgress == null)
                        mProgress = new SpotsDialog.Builder().setContext(this.mContext).setTheme(R.style.Custom).build();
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
            if (swipeContainer.isRefreshing())
                swipeContainer.setRefreshing(false);
            if (fragmentVisible) {
                try {
                    Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Request code 10034 makes onActivityResult reload the list when the viewer returns RESULT_OK.
     */
    public void startResumeViewActivity(ResumeResponse resumeResponse) {
        Intent intent = new Intent(getActivity(), ViewResumeActivity.class);
        intent.putExtra("resume_data", resumeResponse);
        startActivityForResult(intent, 10034);
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);

    }

    /**
     * Code 10034 comes from the viewer or the upload screen and triggers a reload; code 1 comes
     * from the PDF picker and starts copying the chosen document.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10034 && resultCode == Activity.RESULT_OK) {
            loadData();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                System.out.println("ResumesFragment.onActivityResult : " + uri.toString());
                new CreateFileAsync(uri).execute();
            }
        }
    }

    /**
     * Copies the content URI's bytes into the file in 1024-byte chunks. Any exception is printed
     * and not rethrown, so callers can only judge success by checking the file afterwards.
     */
    public void copyFiles(Uri data, File file) throws Exception {
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(data);

            OutputStream out = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int len;

            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a folder named after the package under the external storage root, creating it if
     * needed; on any exception it returns an empty string.
     */
    public String getDirectoryPath() {
        try {
            File wallpaperDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/" + getActivity().getPackageName());
            wallpaperDirectory.mkdirs();
            return wallpaperDirectory.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * If the view or activity is already gone, only the spinner is closed, since touching bound
     * views would fail.
     */
    @Override
    public void onActorResumesSuccess(List<ResumeResponse> response) {
        if (getView() == null || getActivity() == null) {
            if (mProgress != null && mProgress.isShowing())
                mProgress.dismiss();
            return;
        }
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        resumeResponseList.clear();
        resumeResponseList.addAll(response);
        ActorProfileResponse actorProfileResponse = mPreferenceManager.getActorProfile();

        // Greys out and disables the add button once the count reaches the plan's maximum resume
        // count from the stored profile.
        if (resumeResponseList.size() >= actorProfileResponse.getServicesPlan().getMaxResumeCount()) {
            tvAdd.setTextColor(getResources().getColor(R.color.grey_shade));
            tvAdd.setClickable(false);
            tvAdd.setEnabled(false);
        }
        if (swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // Sorting happens before the copy into listOfResume so adapter positions match
        // resumeResponseList indices, which onResumesPrvPubSuccess depends on.
        Collections.sort(resumeResponseList, new StringDateComparator());
        listOfResume.clear();
        listOfResume.addAll(resumeResponseList);
        // The add-resume prompt group is shown only when the list is empty.
        if (listOfResume.size() > 0)
            llAddResume.setVisibility(View.GONE);
        else
            llAddResume.setVisibility(View.VISIBLE);

        resumeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActorResumesError(ResponseError error) {
        if (getView() == null || getActivity() == null) {
            if (mProgress != null && mProgress.isShowing())
                mProgress.dismiss();
            return;
        }
        if (swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        String errMsg = Utility.getErrorMessage(error);
        Snackbar.make(getView(), errMsg == "" ? getString(R.string.data_error) : errMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorResumesFailure(String message) {
        if (getView() == null || getActivity() == null) {
            if (mProgress != null && mProgress.isShowing())
                mProgress.dismiss();
            return;
        }
        if (swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        Snackbar.make(getView(), getString(R.string.data_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.imgAdd, R.id.tvAdd})
    public void onViewClicked() {
        if (mPreferenceManager.getBooleanPreference("isFreemium") && resumeResponseList.size() <= 1)
            open(getString(R.string.txt_contact_support_resumes), getString(R.string.txt_add_premium_feature_resumes));
        else
            openPdfPicker();

    }

    //******************** open upgrade screen *****************
    public void open(String s, String message) {
        Intent intent = new Intent(mContext, UpgradeActivity.class);
        intent.putExtra("title", message);
        intent.putExtra("description", s);
        startActivity(intent);
    }

    /**
     * Only the first item of the picker list acts: it opens the system document picker limited to
     * PDFs with request code 1.
     */
    public void openPdfPicker() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.select)).setItems(R.array.file_picker, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("application/pdf");
                    startActivityForResult(intent, 1);

                }
            }
        });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    /**
     * Section callbacks that group rows by isDateInCurrentWeek category; a row starts a section
     * when its category differs from prevDate.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback() {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                Date date = null;
                try {
                    date = Info.DateFormat.parse(resumeResponseList.get(position).getLastModified());
                    // For positions 0 and 1 prevDate is not recomputed and keeps whatever the last
                    // call left in it.
                    if (position > 1) {
                        prevDate = isDateInCurrentWeek(Info.DateFormat.parse(resumeResponseList.get(position - 2).getLastModified()));
                    }
                    if ((isDateInCurrentWeek(date) == 0) && prevDate != 0) {
                        System.out.println("ResumesFragment.isSection 0");
                        return true;
                    } else if ((isDateInCurrentWeek(date) == 1) && prevDate != 1) {
                        System.out.println("ResumesFragment.isSection 1");
                        return true;
                    } else if ((isDateInCurrentWeek(date) == 2) && prevDate != 2) {
                        System.out.println("ResumesFragment.isSection 2");
                        return true;
                    } else if ((isDateInCurrentWeek(date) == 3) && prevDate != 3) {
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
                Date date = null;
                try {
                    date = Info.DateFormat.parse(resumeResponseList.get(position).getLastModified());
                    if ((isDateInCurrentWeek(date) == 0)) {
                        System.out.println("ResumesFragment.getSectionHeader 0");
                        return getString(R.string.this_week);
                    } else if ((isDateInCurrentWeek(date) == 1)) {
                        System.out.println("ResumesFragment.getSectionHeader 1");
                        return getString(R.string.last_wk);
                    } else if ((isDateInCurrentWeek(date) == 2)) {
                        System.out.println("ResumesFragment.getSectionHeader 2");
                        return getString(R.string.past_lbl);
                    } else if ((isDateInCurrentWeek(date) == 3)) {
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
     * Returns 3 for today, 0 for the current week, 1 for the week before, 2 otherwise. Today is
     * tested first, so a date today returns 3 rather than 0. Example: now in week 10, a date in
     * week 9 of the same year returns 1; week 9 of last year returns 2.
     */
    public int isDateInCurrentWeek(Date date) {

        Calendar currentCalendar = Calendar.getInstance();
        int day = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int week = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetDay = targetCalendar.get(Calendar.DAY_OF_YEAR);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        if ((day == targetDay) && (year == targetYear)) {
            return 3;
        } else if ((week == targetWeek) && (year == targetYear)) {
            return 0;
        } else if ((week == targetWeek + 1) && (year == targetYear)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Returns 0 for today, 1 for yesterday within the same year, 2 otherwise; for example day 45
     * now and day 44 target gives 1, while January 1 against December 31 gives 2.
     */
    public int isDateInCurrentDay(Date date) {

        Calendar currentCalendar = Calendar.getInstance();
        int day = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetDay = targetCalendar.get(Calendar.DAY_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);

        if ((day == targetDay) && (year == targetYear)) {
            return 0;
        } else if ((day == targetDay + 1) && (year == targetYear)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The cache name is the URL's hashCode followed by ".pdf", so one URL always maps to the same
     * file; null is returned when that file does not exist yet.
     */
    public File getCacheFile(String fileUrl) {

        String fileName = String.valueOf(fileUrl.hashCode() + ".pdf");

        File cacheFile = new File(getPdfCacheDir(), fileName);
        if (cacheFile.exists())
            return cacheFile;
        else
            return null;
    }

    /**
     * Uses a "pdf" subfolder of the app cache directory, creating it on first use.
     */
    public File getPdfCacheDir() {
        File cacheDir = getActivity().getCacheDir();
        File dir = new File(cacheDir, "pdf");
        if (!dir.exists())
            dir.mkdir();
        return dir;
    }

    /**
     * Expects JSON with "resumeId" and "visible", updates the first matching resume and redraws
     * only that row; the spinner is closed in finally whether parsing succeeds or not.
     */
    @Override
    public void onResumesPrvPubSuccess(String response) {
        try {
            Log.d("onResumesPrvPubSuccess", ">> " + response);
            JSONObject jsonObject = new JSONObject(response);
            int resumId = jsonObject.getInt("resumeId");
            boolean isVisible = jsonObject.getBoolean("visible");
            for (int i = 0; i < resumeResponseList.size(); i++) {
                if (resumeResponseList.get(i).getResumeId() == resumId) {
                    // The item is the same object that listOfResume holds, so the adapter sees the
                    // new visibility without copying.
                    resumeResponseList.get(i).setVisible(isVisible);
                    resumeAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                this.mProgress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResumesPrvPubError(ResponseError error) {
        Log.d("onResumesPrvPubError", ">> " + error);
        try {
            this.mProgress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResumesPrvPubFailure(String response) {
        Log.d("onResumesPrvPubFailure", ">> " + response);
        try {
            this.mProgress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a URL into destFile on a background thread, showing the shared spinner meanwhile,
     * and opens the upload screen when done.
     */
    public class DownloadFileAsync extends AsyncTask<Void, Integer, String> {

        String fileURL;
        File destFile;

        public DownloadFileAsync(String fileURL, File destFile) {
            // Cleared here and set again in onPostExecute, so the flag is false for the whole time
            // a download runs.
            isFileDownloaded = false;
            this.fileURL = fileURL;
            this.destFile = destFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (mProgress == null)
                    mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
                mProgress.setCancelable(false);
                mProgress.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The destFile argument is opened as the output file itself.
                OutputStream out = new FileOutputStream(destFile);
                URL url = new URL(fileURL);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                int fileLenght = con.getContentLength();
                byte[] data = new byte[1024];
                int count, total = 0, progress = 0;
                InputStream in = new BufferedInputStream(con.getInputStream());

                while ((count = in.read(data)) > 0) {
                    out.write(data, 0, count);
                    total += count;
                    progress += count;
                    // Progress is reported after more than 1024 bytes since the last report; for
                    // example, with a 10240-byte file and 2048 bytes read, 2048 * 100 / 10240 = 20
                    // percent.
                    if (progress > NOTIFY_PERIOD) {
                        int progressAsPercentage = total * 100 / fileLenght;
                        publishProgress(progressAsPercentage);
                        progress = 0;
                    }
                    // Cancellation is checked after each chunk so a cancelled download stops
                    // between writes.
                    if (isCancelled())
                        break;
                }
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("values = [" + values[0] + "]");
            super.onProgressUpdate(values);
        }

        /**
         * Removes the partly written file when the task is cancelled.
         */
        @Override
        protected void onCancelled() {
            System.out.println("DownloadFileAsync.onCancelled");
            destFile.delete();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (mProgress != null && mProgress.isShowing())
                mProgress.dismiss();
            System.out.println("DownloadFileAsync.onPostExecute : " + newCacheFile);
            System.out.println("DownloadFileAsync.onPostExecute directory : " + destFile);
            Intent intent = new Intent(getActivity(), UploadResumeActivity.class);
            // The upload screen receives newCacheFile's path, not destFile's.
            intent.putExtra("file_path", newCacheFile.getAbsolutePath());
            startActivity(intent);
            isFileDownloaded = true;
        }
    }

    //***************** Comaparator for compare dates **************************
    class StringDateComparator implements Comparator<ResumeResponse> {
        @Override
        public int compare(ResumeResponse lhs, ResumeResponse rhs) {
            try {
                return Info.DateFormat.parse(rhs.getLastModified()).compareTo(Info.DateFormat.parse(lhs.getLastModified()));
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Copies a document picked through the content resolver into the app folder from
     * getDirectoryPath, then opens the upload screen for it.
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

                // The file name comes from the provider's DISPLAY_NAME column; if there is no row,
                // fileName stays null and String.valueOf turns it into the text "null".
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                String fileName = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    fileName = cursor.getString(displayName);
                }
                // getName keeps only the last path segment of the display name, and empty, "." or
                // ".." names are rejected, so the copy always goes directly into the app folder.
                String name = new File(String.valueOf(fileName)).getName();
                if (name.isEmpty() || name.equals(".") || name.equals(".."))
                    return null;
                String filePath = getDirectoryPath() + "/" + name;
                File myFile = new File(filePath);
                copyFiles(uri, myFile);
                return myFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // The copy may have failed silently, so existence of the file is the success test;
            // otherwise an invalid PDF message is shown.
            if (file != null && file.exists()) {
                Intent intent = new Intent(getActivity(), UploadResumeActivity.class);
                intent.putExtra("file_path", file.getAbsolutePath());
                // Request code 10034 makes a successful upload reload the list in
                // onActivityResult.
                startActivityForResult(intent, 10034);
            } else {
                Snackbar.make(Objects.requireNonNull(getView()), R.string.pdf_invalid_format_err, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
