/*
 * Shows the actor's photos in a four-column grid with a list of agent headshots below, and lets
 * the user pick photos in an action mode to delete them or make one the default, or add a new
 * photo through an image picker followed by a cropper screen. loadData shows a progress dialog and
 * fires a photos request and a profiles request in no fixed order. Each of their success callbacks
 * calls setUpAgentHeadShot, so the agent list is rebuilt with whatever both have returned so far.
 * Selection lives in isMultiSelect, mActionMode and multilistphotosResponseList, which
 * refreshAdapter pushes to the grid adapter. When started with isJob "true", tapping a photo
 * returns it to the caller instead of opening a viewer.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.activities.HeadShotCropperActivity;
import com.ralvinor.selftapingapp.activities.ViewHeadShotActivity;
import com.ralvinor.selftapingapp.adpter.AgentHeadShotAdapter;
import com.ralvinor.selftapingapp.adpter.PhotoGridAdapter;
import com.ralvinor.selftapingapp.customdialog.AlertDialogViewForPhotos;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.SpacesItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ActorPhotosWebservice;
import com.ralvinor.selftapingapp.webservice.DeletePhotosWebservice;
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice;
import com.ralvinor.selftapingapp.webservice.UploadHeadShotWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.UploadHeadshotResponse;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An activity that is also the listener for every webservice it creates and the ActionMode
 * callback, which is why startSupportActionMode is handed this instance.
 */
public class PhotosFragment extends AppCompatActivity implements ActorPhotosWebservice.ActorPhotosCallBack,PhotoGridAdapter.onItemClicks,
        DeletePhotosWebservice.DeletePhotosCallBack,UploadHeadShotWebservice.UploadHeadShotCallBack, ActionMode.Callback, MultipleProfileAllWebservice.MultipleProfileAllCallBack {
    private static final String ARG_SECTION_NUMBER = "section_number";
    @BindView(R.id.agency_recycler)
    RecyclerView agencyRecycler;

    ActorPhotosWebservice actorPhotosWebservice;

    /**
     * Photos shown in the grid. It is cleared and refilled in place on each load, so the list
     * instance given to the adapter at construction stays current.
     */
    List<PhotosResponse> photosResponseList = new ArrayList<>();
    /**
     * Replaced by the profiles callback. It starts empty, so if photos arrive first the agent list
     * is built without profile data and rebuilt once profiles arrive.
     */
    List<MultipleProfileResponse> multipleProfileResponses = new ArrayList<>();
    /**
     * The current selection, in tap order. It is replaced by a new list whenever selection mode
     * starts or ends, so refreshAdapter must hand the new reference to the adapter. The sequential
     * delete walks it by index, so it must not be replaced until the last delete finishes.
     */
    ArrayList<PhotosResponse> multilistphotosResponseList = new ArrayList<>();

    @BindView(R.id.linlay_nophoto)
    LinearLayout linlay_nophoto;

    @BindView(R.id.linlay_agent_photo)
    LinearLayout linlay_agent_photo;

    @BindView(R.id.images_recycler)
    RecyclerView imagesRecycler;

    Context mContext;

    PhotoGridAdapter photoGridAdapter;

    @BindView(R.id.main_swipe)
    SwipeRefreshLayout swipe_container;

    @BindView(R.id.imgHeadshot)
    ImageView imgHeadshot;

    PreferenceManager mPreferenceManager;

    @BindView(R.id.linlayDelete)
    LinearLayout linlayDelete;
    @BindView(R.id.linlayHeadshot)
    LinearLayout linlayHeadshot;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @BindView(R.id.linlayOption)
    LinearLayout linlayOption;
    @BindView(R.id.txtHeadshot)
    TextView txtHeadshot;
    AlertDialog mProgress;

    AlertDialogView alertDialogView;

    private DeletePhotosWebservice deletePhotosWebservice;
    private UploadHeadShotWebservice uploadHeadShotWebservice;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;

    ActionMode mActionMode;
    Menu context_menu;

    /**
     * Separates the picker's result from request code 10033, which the viewer and the cropper both
     * use.
     */
    int REQUEST_CODE_PICKER = 2000;
    List<ActorProfileAllResponse> actorProfileAllResponse = new ArrayList<>();
    AgentHeadShotAdapter agentHeadShotAdapter;
    private ArrayList<Image> images = new ArrayList<>();
    boolean isMultiSelect = false;
    boolean fragmentVisible;
    /**
     * currentPos and photosSize drive the chained delete: currentPos indexes the selection and
     * photosSize is its size when the delete was confirmed.
     */
    int currentPos = 0;
    int photosSize = 0;
    /**
     * Kept as a string and compared case-insensitively with "true"; any other value means normal
     * browsing mode.
     */
    String isJob = "false";
    /**
     * Zero means no agent was passed, and it is only compared against roster ids from the profiles
     * response.
     */
    private int agentId = 0;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MultipleProfileAllWebservice multipleProfileAllWebservice;
    @BindView(R.id.llUnverifiedPoster)
    LinearLayout llUnverifiedPoster;
    /**
     * Stays -1 until a profile whose roster id equals agentId is found. In job mode, any value
     * other than 2 disables adding and selecting.
     */
    private int permissionType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_new);

        ButterKnife.bind(this);
        mContext = PhotosFragment.this;
        setupToolbar();
        // Extras arrive nested in a Bundle under "bundle". Without it, isJob stays "false" and
        // agentId stays 0.
        final Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            if (bundle.getString("isJob") != null) {
                isJob = bundle.getString("isJob");
            }
            if (bundle.getInt("agentId", 0) != 0) {
                agentId = bundle.getInt("agentId", 0);
            }

        }
        actorPhotosWebservice = new ActorPhotosWebservice(mContext, this);
        mPreferenceManager = new PreferenceManager(mContext);
        deletePhotosWebservice = new DeletePhotosWebservice(mContext, this);
        uploadHeadShotWebservice = new UploadHeadShotWebservice(mContext, this);
        multipleProfileAllWebservice = new MultipleProfileAllWebservice(mContext, this);
        loadData();
        swipe_container.setRefreshing(false);
        // The swipe layout is disabled, so the pull-to-refresh gesture never fires, and reloading
        // happens only through loadData calls.
        swipe_container.setEnabled(false);
        agencyRecycler.setNestedScrollingEnabled(false);
        imagesRecycler.setNestedScrollingEnabled(false);
        // Spacing is added once here, while the layout manager is set again on every successful
        // load, so repeated reloads do not stack this decoration.
        imagesRecycler.addItemDecoration(new SpacesItemDecoration(4, 10, true));

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts selection mode with an empty selection. A new action mode is only
                // requested when none is active.
                if (!isMultiSelect) {
                    multilistphotosResponseList = new ArrayList<PhotosResponse>();
                    isMultiSelect = true;

                    if (mActionMode == null) {
                        mActionMode = startSupportActionMode((ActionMode.Callback) PhotosFragment.this);
                    }
                }
            }
        });
        // Setting the default photo uses the first selected item. multi_select makes this button
        // clickable only when exactly one photo is selected.
        linlayHeadshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isNetworkAvailable(mContext)) {
                    new AlertDialogViewForPhotos(mContext, new AlertDialogViewForPhotos.AlertDialogViewCallBack() {
                        @Override
                        public void onPositiveClick() {
                            // Loads the selected URL as a bitmap, writes it as JPEG at quality 90
                            // to headShot.jpg in external storage, then uploads that file path. If
                            // the file cannot be opened, the upload is skipped with only a stack
                            // trace.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(multilistphotosResponseList.get(0).getUrl())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            File f = new File(Environment.getExternalStorageDirectory() + "/" + "headShot" + ".jpg");

                                            FileOutputStream out = null;
                                            try {
                                                out = new FileOutputStream(f);
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                            resource.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                            try {
                                                out.flush();
                                                out.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            if (GlobalApp.selectedLanguage == 1) {
                                                uploadHeadShotWebservice.uploadHeadShot(f.getAbsolutePath(), 1, "en");
                                            } else if (GlobalApp.selectedLanguage == 2) {
                                                uploadHeadShotWebservice.uploadHeadShot(f.getAbsolutePath(), 1, "es-ES");
                                            } else {
                                                uploadHeadShotWebservice.uploadHeadShot(f.getAbsolutePath(), 1, "fr-CA");
                                            }

                                        }
                                    });
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).createDialog(getString(R.string.set_as_defualt_photo), "  ", getString(R.string.set_as_defualt), getString(R.string.cancel));


                } else {
                    Snackbar.make(swipe_container, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        linlayDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isNetworkAvailable(mContext)) {
                    new AlertDialogViewForPhotos(mContext, new AlertDialogViewForPhotos.AlertDialogViewCallBack() {
                        @Override
                        public void onPositiveClick() {
                            // Records how many photos to delete and starts with index 0.
                            // onDeletePhotosSuccess sends each following delete, so with three
                            // selected, the deletes go out for indexes 0, 1 and 2, one after
                            // another.
                            photosSize = multilistphotosResponseList.size();
                            currentPos = 0;
                            deletePhotos(multilistphotosResponseList.get(0).getPhotoNumber());
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).createDialog("DELETE " + multilistphotosResponseList.size() + " PHOTOS?", "  ", getString(R.string.delete), getString(R.string.cancel));

                } else {
                    Snackbar.make(swipe_container, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                }
            }
        });

    }

    public void deletePhotos(int photoNumber) {
        // The language setting maps 1 to "en", 2 to "es-ES" and any other value to "fr-CA". The
        // same mapping is used for every request in this class.
        if (GlobalApp.selectedLanguage == 1) {
            deletePhotosWebservice.deletePhoto(photoNumber, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            deletePhotosWebservice.deletePhoto(photoNumber, "es-ES");
        } else {
            deletePhotosWebservice.deletePhoto(photoNumber, "fr-CA");
        }

    }

    /**
     * Toggles the photo at position in the selection, using list equality on PhotosResponse, and
     * does nothing unless an action mode is active. An empty selection finishes the mode, and
     * onDestroyActionMode then resets the selection state. The bottom options are hidden at 0
     * selected, offer an active pink headshot star at exactly 1, and show a grey, unclickable star
     * at 2 or more.
     */
    public void multi_select(int position) {
        if (mActionMode != null) {
            if (multilistphotosResponseList.contains(photosResponseList.get(position)))
                multilistphotosResponseList.remove(photosResponseList.get(position));
            else
                multilistphotosResponseList.add(photosResponseList.get(position));

            if (multilistphotosResponseList.size() > 0) {
                mActionMode.setTitle("Selected Items");
            } else {
                mActionMode.finish();
            }
            refreshAdapter();
            if (multilistphotosResponseList.size() == 0) {
                linlayOption.setVisibility(View.GONE);
            } else if (multilistphotosResponseList.size() == 1) {
                txtHeadshot.setTextColor(Color.parseColor("#ff1870"));
                imgHeadshot.setBackgroundResource(R.drawable.ic_star);
                linlayHeadshot.setClickable(true);
                linlayOption.setVisibility(View.VISIBLE);
            } else {
                txtHeadshot.setTextColor(Color.parseColor("#D3D3D3"));
                imgHeadshot.setBackgroundResource(R.drawable.ic_star_grey);
                linlayHeadshot.setClickable(false);
                linlayOption.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Assigns the adapter's fields directly and redraws everything. This is needed because the
     * selection list is swapped for new instances rather than edited in place.
     */
    public void refreshAdapter() {

        photoGridAdapter.multilistSelectedPhotos = multilistphotosResponseList;
        photoGridAdapter.photosResponseList = photosResponseList;
        photoGridAdapter.notifyDataSetChanged();
    }

    /**
     * There are three paths. Job mode returns the tapped photo to the caller. Selection mode
     * toggles the photo, but never a default photo, so the default can't be chosen for deletion
     * this way. Otherwise the viewer opens with the URL, number, default flag and the agent name
     * looked up by photo number.
     */
    @Override
    public void singleClick(int position, List<PhotosResponse> photosResponseListTemp) {

        if (isJob.equalsIgnoreCase("true")) {
            returnData(photosResponseListTemp.get(position).getUrl(), photosResponseListTemp.get(position).getPhotoNumber(), photosResponseListTemp.get(position).isIsDefault());
        } else {
            if (isMultiSelect) {
                if (!photosResponseListTemp.get(position).isDefault())
                    multi_select(position);
            } else {
                String name = getBinarySerachAgentName(photosResponseListTemp.get(position).getPhotoNumber());
                if (name.isEmpty())
                    name = "";
                Intent intent = new Intent(mContext, ViewHeadShotActivity.class);
                intent.putExtra("selected_image_path", photosResponseListTemp.get(position).getUrl());
                intent.putExtra("selected_image_number", photosResponseListTemp.get(position).getPhotoNumber());
                intent.putExtra("agentName", name);
                intent.putExtra("isDefault", photosResponseListTemp.get(position).isDefault());
                // Shares request code 10033 with the cropper, so a RESULT_OK from either reloads
                // the photos in onActivityResult.
                startActivityForResult(intent, 10033);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
            }

        }
    }

    /**
     * Enters selection mode in the same way as the Select button, then toggles the pressed item. A
     * position of -1 only starts the mode.
     */
    @Override
    public void longClick(int position, List<PhotosResponse> photosResponseListTemp) {
        if (!isMultiSelect) {
            multilistphotosResponseList = new ArrayList<PhotosResponse>();
            isMultiSelect = true;

            if (mActionMode == null) {
                mActionMode = startSupportActionMode((ActionMode.Callback) PhotosFragment.this);
            }
        }
        if (position > -1)
            multi_select(position);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the progress dialog does not outlive the window.
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
    }

    /**
     * The progress dialog is not cancelable and is dismissed only by the photos callbacks or
     * delete and upload callbacks, not by the profiles ones. Offline, only a snackbar appears and
     * no request is made.
     */
    void loadData() {
        if (Utility.isNetworkAvailable(this)) {
            try {
                mProgress = null;
                mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
                mProgress.setCancelable(false);
                mProgress.show();
            } catch (Exception e) {
            }

            if (GlobalApp.selectedLanguage == 1) {
                actorPhotosWebservice.getActorsPhoto("en");
                multipleProfileAllWebservice.multipleProfileAll("en");
            } else if (GlobalApp.selectedLanguage == 2) {
                actorPhotosWebservice.getActorsPhoto("es-ES");
                multipleProfileAllWebservice.multipleProfileAll("es-ES");
            } else {
                actorPhotosWebservice.getActorsPhoto("fr-CA");
                multipleProfileAllWebservice.multipleProfileAll("fr-CA");
            }
        } else {
            try {
                Snackbar.make(swipe_container, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The adapter is created only on the first non-empty result. Later loads reuse it with the
     * refilled list. An empty result clears the list and swaps the grid and Select button for the
     * no-photo view.
     */
    @Override
    public void onActorPhotosSuccess(List<PhotosResponse> photosResponseListTemp) {
        Log.d(">> 1", "onActorPhotosSuccess::");
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();

        if (photosResponseListTemp.size() > 0) {
            linlay_nophoto.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
            imagesRecycler.setVisibility(View.VISIBLE);
            linlay_agent_photo.setVisibility(View.VISIBLE);
            photosResponseList.clear();
            photosResponseList.addAll(photosResponseListTemp);
            // Each load sets a new four-column grid layout.
            imagesRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            if (photoGridAdapter == null) {

                photoGridAdapter = new PhotoGridAdapter(mContext, null, this, photosResponseList, multilistphotosResponseList, this);
                imagesRecycler.setAdapter(photoGridAdapter);
            }
            // Builds the agent list with the photos just received and whatever profiles are
            // already stored.
            setUpAgentHeadShot(photosResponseListTemp, multipleProfileResponses);
        } else {
            photosResponseList.clear();
            tvSelect.setVisibility(View.GONE);
            linlay_nophoto.setVisibility(View.VISIBLE);
            imagesRecycler.setVisibility(View.GONE);
            linlay_agent_photo.setVisibility(View.GONE);
        }
    }

    /**
     * Reads cached profiles from preferences and stores them in actorProfileAllResponse, which the
     * agent-name lookup later sorts and searches. On each call it creates a new adapter and passes
     * it the profiles, photos and per-roster profiles. Nothing is built if no cached profiles
     * exist.
     */
    void setUpAgentHeadShot(List<PhotosResponse> photosResponseListTemp, List<MultipleProfileResponse> multipleProfileResponses) {
        if (mPreferenceManager.getActorProfileAll() != null) {
            actorProfileAllResponse = mPreferenceManager.getActorProfileAll();
            if (actorProfileAllResponse != null) {
                agencyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                agentHeadShotAdapter = new AgentHeadShotAdapter(mContext);
                agencyRecycler.setAdapter(agentHeadShotAdapter);
                RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(mContext);
                agencyRecycler.addItemDecoration(dividerItemDecoration);
                agentHeadShotAdapter.addItem(actorProfileAllResponse, photosResponseListTemp, multipleProfileResponses);
            }
        }
    }

    @Override
    public void onActorPhotosError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();

        // An empty extracted message falls back to the generic data error string.
        String message = Utility.getErrorMessage(responseError);
        if ("".equals(message)) {
            message = getString(R.string.data_error);
        }
        Snackbar.make(swipe_container, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorPhotosFailure(String errorTitle) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        Snackbar.make(swipe_container, errorTitle, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Opens the single-image picker without a camera option, except that a freemium plan whose
     * photo count has reached the maximum goes to the upgrade screen. For example, with a maximum
     * of 3 and 3 photos, the upgrade screen opens. A missing profile or plan, or a non-freemium
     * plan, always goes to the picker, whose result comes back in onActivityResult under
     * REQUEST_CODE_PICKER.
     */
    @OnClick(2131363089)
    public void onViewClicked() {
        ActorProfileResponse actorProfileResponse = mPreferenceManager.getActorProfile();
        if (actorProfileResponse != null && actorProfileResponse.getServicesPlan() != null) {
            Log.e("AddSam", actorProfileResponse.getServicesPlan().isFreemium() + "");
        }

        if (actorProfileResponse != null) {
            if (actorProfileResponse.getServicesPlan() != null) {
                if (actorProfileResponse.getServicesPlan().isFreemium()) {
                    if (photosResponseList.size() >= (actorProfileResponse.getServicesPlan().getMaxHeadshotCount())) {
                        open(getString(R.string.txt_contact_support_headshot), getString(R.string.txt_permium_headshot));
                    } else {
                        ImagePicker.create(this)
                                .returnMode(ReturnMode.ALL)
                                .folderMode(true) // set folder mode
                                .toolbarFolderTitle("Folder") // folder selection title
                                .toolbarImageTitle("Tap to select") // image selection title
                                .single() // single mode
                                .limit(1) // max images can be selected
                                .showCamera(false) // show camera or not
                                .imageDirectory("Camera") // directory name for captured image
                                .origin(images) // original selected images, used in multi mode
                                .theme(R.style.AppTheme)
                                .enableLog(false) // disabling log
                                .start(REQUEST_CODE_PICKER); // start image picker activity with request code
                    }
                } else {
                    ImagePicker.create(this)
                            .returnMode(ReturnMode.ALL)
                            .folderMode(true) // set folder mode
                            .toolbarFolderTitle("Folder") // folder selection title
                            .toolbarImageTitle("Tap to select") // image selection title
                            .single() // single mode
                            .limit(1) // max images can be selected
                            .showCamera(false) // show camera or not
                            .imageDirectory("Camera") // directory name for captured image
                            .origin(images) // original selected images, used in multi mode
                            .theme(R.style.AppTheme)
                            .enableLog(false) // disabling log
                            .start(REQUEST_CODE_PICKER); // start image picker activity with request code
                }
            } else {
                ImagePicker.create(this)
                        .returnMode(ReturnMode.ALL)
                        .folderMode(true) // set folder mode
                        .toolbarFolderTitle("Folder") // folder selection title
                        .toolbarImageTitle("Tap to select") // image selection title
                        .single() // single mode
                        .limit(1) // max images can be selected
                        .showCamera(false) // show camera or not
                        .imageDirectory("Camera") // directory name for captured image
                        .origin(images) // original selected images, used in multi mode
                        .theme(R.style.AppTheme)
                        .enableLog(false) // disabling log
                        .start(REQUEST_CODE_PICKER); // start image picker activity with request code
            }
        } else {

            ImagePicker.create(this)
                    .returnMode(ReturnMode.ALL)
                    .folderMode(true) // set folder mode
                    .toolbarFolderTitle("Folder") // folder selection title
                    .toolbarImageTitle("Tap to select") // image selection title
                    .single() // single mode
                    .limit(1) // max images can be selected
                    .showCamera(false) // show camera or not
                    .imageDirectory("Camera") // directory name for captured image
                    .origin(images) // original selected images, used in multi mode
                    .theme(R.style.AppTheme)
                    .enableLog(false) // disabling log
                    .start(REQUEST_CODE_PICKER); // start image picker activity with request code
        }
    }


    /**
     * Starts the upgrade screen with title and description extras taken from string resources.
     */
    public void open(String title, String desc) {
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra("title", getString(R.string.txt_add_premium_feature));
        intent.putExtra("description", getString(R.string.txt_video_upgrade));
        startActivity(intent);
    }

    /**
     * Continues the chained delete. With photosSize 2, the first success moves currentPos to 1 and
     * deletes index 1. The second success moves it to 2, which is not below 2, so the chain
     * finishes. Finishing dismisses the dialog, reloads, and ends selection mode. The action mode
     * is finished only after the last delete, because ending it replaces the selection list the
     * chain is still reading. A single-photo delete goes straight to finishing.
     */
    @Override
    public void onDeletePhotosSuccess() {

        if (photosSize >= 2) {
            currentPos = currentPos + 1;
            if (photosSize > currentPos) {
                deletePhotos(multilistphotosResponseList.get(currentPos).getPhotoNumber());
            } else {

                if (mProgress != null && mProgress.isShowing()) {
                    mProgress.dismiss();
                }

                loadData();
                if (mActionMode !=null){
                    mActionMode.finish();
                }
                linlayOption.setVisibility(View.GONE);
                getSupportActionBar().show();
            }
        } else {

            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }

            loadData();
            if (mActionMode !=null){

                mActionMode.finish();
            }
            linlayOption.setVisibility(View.GONE);
            getSupportActionBar().show();

        }

    }

    /**
     * An error stops the chain, so later selected photos are not deleted and selection mode stays
     * open. An empty message falls back to the headshot-delete error string.
     */
    @Override
    public void onDeletePhotosError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();

        String message = Utility.getErrorMessage(responseError);
        if (message.equals("")) {
            message = getString(R.string.err_headshot_del);
        }
        Snackbar.make(swipe_container, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeletePhotosFailure(String message) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // An empty failure message falls back to the same headshot-delete error string.
        if (message.equals("")) {
            message = getString(R.string.err_headshot_del);
        }
        Snackbar.make(swipe_container, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked paths are joined with newlines and trimmed. In single mode this gives exactly
        // one path, which is sent to the cropper under request code 10033.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
            StringBuilder stringBuilder = new StringBuilder();

            int len = images.size();
            for (int i = 0; i < len; i++) {
                Image image = images.get(i);
                stringBuilder.append(image.getPath() + "\n");
            }

            Intent intent = new Intent(this, HeadShotCropperActivity.class);
            intent.putExtra("selected_image", stringBuilder.toString().trim());
            startActivityForResult(intent, 10033);
            System.out.println("PhotosFragment.onActivityResult : " + stringBuilder.toString());

        }
        // A RESULT_OK under 10033, from either the cropper or the viewer, reloads the photos and
        // leaves selection mode.
        if (requestCode == 10033) {
            if (resultCode == RESULT_OK) {
                loadData();
                if (mActionMode !=null){
                    mActionMode.finish();
                }
                getSupportActionBar().show();
                linlayOption.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Divides by 1024 twice, but the first division is integer division, so the size truncates to
     * whole kilobytes. For example, 1,572,864 bytes gives 1536 KB, which is 1.5 MB, while 1,500
     * bytes gives 1 KB, which is about 0.00098 MB.
     */
    public float calculateFileSize(String path) {
        File file = new File(path);
        long sizeInBytes = file.length();

        // Convert the bytes to KBS.
        long sizeInKb = sizeInBytes / 1024;
        // Convert the KBS to MBS.
        float sizeInMb = sizeInKb / 1024.0F;
        Log.d("image size", Float.toString(sizeInMb));
        return sizeInMb;
    }

    void clearGlideData() {
        // Glide requires the disk cache to be cleared off the main thread and the memory cache on
        // it. So the disk clear runs in doInBackground and the memory clear in onPostExecute.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                Glide.get(PhotosFragment.this).clearDiskCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Glide.get(PhotosFragment.this).clearMemory();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onUploadHeadShotSuccess(UploadHeadshotResponse uploadHeadshotResponse) {

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Sends a broadcast so any receiver listening for this action can refresh its media. Then
        // the photos reload and selection mode ends.
        Intent broadcastIntent = new Intent("ACTION_REFRESH_MEDIA");
        sendBroadcast(broadcastIntent);

        loadData();

        if (mActionMode != null) {
            mActionMode.finish();
        }

        getSupportActionBar().show();
        linlayOption.setVisibility(View.GONE);
    }

    /**
     * Upload errors and failures only dismiss the progress dialog and show no message.
     */
    @Override
    public void onUploadHeadShotError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onUploadHeadShotFailure(String errorTitle) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode start. The inflated menu is the cancel menu handled
        // in onActionItemClicked.
        actionMode.getMenuInflater().inflate(R.menu.menu_cancel, menu);
        context_menu = menu;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework that nothing in the menu was changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Ends selection mode from the menu. Finishing the mode also triggers
            // onDestroyActionMode, which repeats the same reset.
            case R.id.item_save:
                getSupportActionBar().show();
                mActionMode.finish();
                isMultiSelect = false;
                multilistphotosResponseList = new ArrayList<PhotosResponse>();
                refreshAdapter();
                linlayOption.setVisibility(View.GONE);
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs however the mode ends: from the menu, from back, from an empty selection, or after a
     * delete or upload. Clearing mActionMode lets the next selection start a fresh mode.
     */
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        getSupportActionBar().show();
        mActionMode = null;
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        isMultiSelect = false;
        multilistphotosResponseList = new ArrayList<PhotosResponse>();
        refreshAdapter();
    }

    /**
     * Stores the per-roster profiles, rebuilds the agent list, and takes the photo permission of
     * the profile whose roster id equals agentId. If several match, the last one wins.
     */
    @Override
    public void onMultipleProfileAllSuccess(List<MultipleProfileResponse> multipleProfileResponses) {
        this.multipleProfileResponses = multipleProfileResponses;
        setUpAgentHeadShot(photosResponseList, multipleProfileResponses);

        for (int i = 0; i < this.multipleProfileResponses.size(); i++) {
            if (agentId == multipleProfileResponses.get(i).getRosterId()) {
                permissionType = multipleProfileResponses.get(i).getPhotoPermission();
            }
        }
        // In job mode, any permission other than 2, including -1 when no profile matched, hides
        // Select, greys out and disables Add, and shows the unverified notice.
        if (isJob.equalsIgnoreCase("true")) {
            if (permissionType != 2) {
                tvSelect.setVisibility(View.GONE);
                tvAdd.setEnabled(false);
                tvAdd.setClickable(false);
                tvAdd.setTextColor(getResources().getColor(R.color.grey1));
                llUnverifiedPoster.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Profile errors are ignored. The job-mode restriction is applied only on success, so after a
     * failure Select and Add stay enabled.
     */
    @Override
    public void onMultipleProfileAllError(ResponseError responseError) {

    }

    @Override
    public void onMultipleProfileAllFailure(String errorTitle) {

    }

    /**
     * Sorts the shared cached-profile list in place, in ascending order of default photo number,
     * then binary-searches for a probe built from the given number. For example, [7, 3, 12]
     * becomes [3, 7, 12], and searching 7 finds index 1 and returns that agent's name. No match,
     * or an empty list, returns "".
     */
    private String getBinarySerachAgentName(int photosResponseListTemp) {
        Comparator<ActorProfileAllResponse> dayCompare = (c1, c2) -> c1.getDefaultPhotoNumber() - c2.getDefaultPhotoNumber();
        Collections.sort(actorProfileAllResponse, dayCompare);
        ActorProfileAllResponse day_search = new ActorProfileAllResponse(photosResponseListTemp);
        int index = Collections.binarySearch(actorProfileAllResponse, day_search, dayCompare);
        return index >= 0 ? getAgentName(actorProfileAllResponse.get(index)) : "";
    }

    /**
     * Null name parts become empty strings, so the result always has the joining space. For
     * example, first name "Ana" with a null last name gives "Ana ".
     */
    private String getAgentName(ActorProfileAllResponse actorProfileAllResponse) {
        String firstName = "";
        String lastName = "";

        if (actorProfileAllResponse.getAgent().getFirstName() != null) {
            firstName = actorProfileAllResponse.getAgent().getFirstName();
        }
        if (actorProfileAllResponse.getAgent().getLastName() != null) {
            lastName = actorProfileAllResponse.getAgent().getLastName();
        }
        return firstName + " " + lastName;
    }

    /**
     * Returns the photo's path and number to the calling activity with RESULT_OK and closes this
     * screen.
     */
    public void returnData(String path, int photoNumber, boolean isDefault) {
        Intent intent = new Intent();
        intent.putExtra("selected_image_path", path);
        intent.putExtra("photo_number", photoNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

}
