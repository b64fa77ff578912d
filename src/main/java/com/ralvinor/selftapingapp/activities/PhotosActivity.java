/*
 * Shows the actor's headshot photos in a four-column grid and, below them, a list built from the
 * stored profile-all entries, the photos and the profile permissions. onCreate binds the views,
 * creates both webservices with this activity as their callback, and calls loadData, which fires
 * both requests with one language code. onActorPhotosSuccess fills the grid and rebuilds the
 * headshot list, and onMultipleProfileAllSuccess rebuilds it again, because the replies can arrive
 * in either order. Adding a photo goes through the image picker and then HeadShotCropperActivity.
 * A swipe refresh, or an OK result from the cropper or the viewer, clears Glide's caches and then
 * calls loadData again.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.AgentHeadShotAdapter;
import com.ralvinor.selftapingapp.adpter.PhotoGridAdapterOld;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.SpacesItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ActorPhotosWebservice;
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activity is the callback for both webservices, so every reply comes back through the
 * on...Success, on...Error and on...Failure methods below.
 */
public class PhotosActivity extends Activity implements ActorPhotosWebservice.ActorPhotosCallBack,
        MultipleProfileAllWebservice.MultipleProfileAllCallBack {

    private static final String ARG_SECTION_NUMBER = "section_number";

    @BindView(R.id.imgAddImage)
    ImageView imgAddImage;
    @BindView(R.id.images_recycler)
    RecyclerView imagesRecycler;
    @BindView(R.id.agency_recycler)
    RecyclerView agencyRecycler;
    @BindView(R.id.llAddMedia)
    LinearLayout llAddMedia;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    Unbinder unbinder;
    PreferenceManager mPreferenceManager;
    boolean fragmentVisible;
    PhotoGridAdapterOld photoGridAdapter;
    AlertDialog mProgress;
    ActorPhotosWebservice actorPhotosWebservice;
    MultipleProfileAllWebservice multipleProfileAllWebservice;
    AgentHeadShotAdapter agentHeadShotAdapter;
    /**
     * Starts empty so that setUpAgentHeadShot can pass a list before the profile-all reply
     * arrives; onMultipleProfileAllSuccess replaces the reference.
     */
    List<MultipleProfileResponse> multipleProfileResponses = new ArrayList<>();
    /**
     * Holds a copy of the last successful photos reply; the freemium limit in selectImages and
     * onViewClicked counts its size.
     */
    List<PhotosResponse> photosResponseList = new ArrayList<>();
    /**
     * 2000 marks the picker result in onActivityResult, apart from 10033, which the cropper and
     * the viewer both use.
     */
    int REQUEST_CODE_PICKER = 2000;
    List<ActorProfileAllResponse> actorProfileAllResponse = new ArrayList<>();
    AlertDialog alertDialog;

    AlertDialogView alertDialogView;
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Kept as a string; it changes only when the starting intent carries an "isJob" extra.
     */
    String isJob = "false";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_photos_new);
        unbinder = ButterKnife.bind(this);
        setupToolbar();

        if (getIntent().getStringExtra("isJob")!= null) {
            isJob = getIntent().getStringExtra("isJob");
        }
        actorPhotosWebservice = new ActorPhotosWebservice(this, this);
        multipleProfileAllWebservice = new MultipleProfileAllWebservice(this, this);
        mPreferenceManager = new PreferenceManager(this);
        // At this point photosResponseList is still empty, so the first headshot setup below uses
        // only the stored profile-all data; the list is filled once the photos reply arrives.
        loadData();

        if (mPreferenceManager != null) {
            setUpAgentHeadShot(photosResponseList);
        }

        agencyRecycler.setNestedScrollingEnabled(false);
        imagesRecycler.setNestedScrollingEnabled(false);
        // Added once here rather than in onActorPhotosSuccess, which replaces the grid's layout
        // manager on every reply.
        imagesRecycler.addItemDecoration(new SpacesItemDecoration(4, 10, true));

        // A refresh does not call loadData directly; clearGlideData empties Glide's caches first,
        // so the reloaded photos are not stale cached copies.
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearGlideData();
            }
        });
    }

    void loadData() {
        // When offline, no request is sent and no progress dialog is shown; only the refresh
        // spinner is stopped, so it does not keep spinning.
        if (Utility.isNetworkAvailable(this)) {
            // Built once on first use and reused on later reloads.
            if (mProgress == null) {
                mProgress = new SpotsDialog.Builder()
                        .setContext(this)
                        .setTheme(R.style.Custom)
                        .build();
            }
            // The dialog can't be cancelled, and only the photos callbacks or onDestroy dismiss
            // it; the profile-all callbacks never touch it.
            mProgress.setCancelable(false);
            mProgress.show();

            // Language 1 maps to "en", 2 maps to "es-ES", and any other value maps to "fr-CA";
            // both requests always get the same code.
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
            if (swipe_container.isRefreshing()) {
                swipe_container.setRefreshing(false);
            }
        }
    }

    /**
     * Runs only when a stored profile-all list exists. The adapter gets whatever
     * multipleProfileResponses holds at this moment; onMultipleProfileAllSuccess calls it again.
     */
    void setUpAgentHeadShot(List<PhotosResponse> photosResponseList) {
        if (mPreferenceManager.getActorProfileAll() != null) {

            actorProfileAllResponse = mPreferenceManager.getActorProfileAll();

            if (actorProfileAllResponse != null) {

                // Each call installs a new layout manager and a new adapter, so the list is
                // rebuilt from scratch rather than updated.
                agencyRecycler.setLayoutManager(new LinearLayoutManager(this));
                agentHeadShotAdapter = new AgentHeadShotAdapter(this);
                agencyRecycler.setAdapter(agentHeadShotAdapter);
                RecyclerDividerItemDecoration itemDecoration = new RecyclerDividerItemDecoration(this);
                agencyRecycler.addItemDecoration(itemDecoration);
                agentHeadShotAdapter.addItem(actorProfileAllResponse, photosResponseList, multipleProfileResponses);
            }
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.photos);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Freemium accounts may hold one photo: with 0 photos the picker opens, and with 1 or more the
     * support dialog is shown instead. The picker allows a single gallery image without the
     * camera, and its result returns to onActivityResult under 2000.
     */
    public void selectImages() {
        if (mPreferenceManager.getActorProfile().getServicesPlan().isFreemium() && photosResponseList.size() >= 1)
        {
            open(getString(R.string.txt_contact_support_headshot),getString(R.string.txt_permium_headshot));
        }
        else {
            ImagePicker.create(this)
                    .returnMode(ReturnMode.ALL)
                    .folderMode(true)
                    .toolbarFolderTitle("Folder")
                    .toolbarImageTitle("Tap to select")
                    .single()
                    .limit(1)
                    .showCamera(false)
                    .imageDirectory("Camera")
                    .origin(images)
                    .theme(R.style.AppTheme)
                    .enableLog(false)
                    .start(REQUEST_CODE_PICKER);
        }
    }

    /**
     * Opens ViewHeadShotActivity under request code 10033, so an OK result from it reloads the
     * photos through clearGlideData.
     */
    public void editImage(String selectedImagePath, int selectedImageNumber, boolean isDefault) {

        // Empty when no profile-all entry has this number as its default photo.
        String agentName = getBinarySerachAgentName(selectedImageNumber);
        if (agentName.isEmpty()) {
            agentName = "";
        }
        Intent intent = new Intent(this, ViewHeadShotActivity.class);
        intent.putExtra("selected_image_path", selectedImagePath);
        intent.putExtra("selected_image_number", selectedImageNumber);
        intent.putExtra("agentName", agentName);
        intent.putExtra("isDefault", isDefault);
        startActivityForResult(intent,10033);
        this.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

    }

    /**
     * Hands the choice back to the activity that started this one and closes it; the number goes
     * under "photo_number", not the "selected_image_number" key that editImage uses.
     */
    public void returnData(String selectedImagePath, int selectedImageNumber, boolean isDefault) {
        Intent intent = new Intent();
        intent.putExtra("selected_image_path", selectedImagePath);
        intent.putExtra("photo_number", selectedImageNumber);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Sorts the shared actorProfileAllResponse list in place by default photo number, then
     * binary-searches it. For example, numbers [3, 1, 2] become [1, 2, 3], a search for 2 gives
     * position 1 and that entry's agent name, and a search for 5 gives a negative position and "".
     * If several entries share the number, any one of them may match.
     */
    private String getBinarySerachAgentName(int selectedImageNumber) {
        Comparator<ActorProfileAllResponse> myComparator = new Comparator<ActorProfileAllResponse>() {
            public int compare(final ActorProfileAllResponse score1, final ActorProfileAllResponse score2) {
                return score1.getDefaultPhotoNumber() - score2.getDefaultPhotoNumber();
            }
        };

        Collections.sort(actorProfileAllResponse, myComparator);
        // The probe only needs the photo number, because the comparator reads nothing else.
        ActorProfileAllResponse objectToFindScoreFor = new ActorProfileAllResponse(selectedImageNumber);
        int pos = Collections.binarySearch(actorProfileAllResponse, objectToFindScoreFor, myComparator);
        if (pos >= 0) {
            return getAgentName(actorProfileAllResponse.get(pos));
        }
        return "";
    }

    /**
     * A null name part becomes "", and the space is always added, so a profile with only a first
     * name yields that name followed by a space.
     */
    private String getAgentName(ActorProfileAllResponse actorProfileAllResponse) {
        String firstName = actorProfileAllResponse.getAgent().getFirstName() != null ? actorProfileAllResponse.getAgent().getFirstName() : "";
        String lastName = actorProfileAllResponse.getAgent().getLastName() != null ? actorProfileAllResponse.getAgent().getLastName() : "";
        return firstName + " " + lastName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The paths are joined with newlines and trimmed; in single mode this is one path, which
        // goes to the cropper under 10033.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0, l = images.size(); i < l; i++) {
                stringBuffer.append(images.get(i).getPath() + "\n");
            }

            Intent intent = new Intent(this, HeadShotCropperActivity.class
            );
            intent.putExtra("selected_image", stringBuffer.toString().trim());
            startActivityForResult(intent,10033);
            System.out.println("PhotosFragment.onActivityResult : " + stringBuffer.toString());
        }

        // Checked separately from the picker branch. The cropper and ViewHeadShotActivity both use
        // 10033, so an OK result from either one reloads the list.
        if(requestCode==10033&&resultCode==Activity.RESULT_OK){
            clearGlideData();
        }

    }

    /**
     * file.length() / 1024 is long division done before the value becomes a float, so the
     * kilobytes are truncated. For example, 1536 bytes gives 1, then 1 / 1024 ≈ 0.00098 MB. A
     * missing file has length 0, which gives 0.
     */
    public float calculateFileSize(String filename) {
        File file = new File(filename);
        float size = file.length() / 1024;
        float sizeMb = size / 1024;
        Log.d("image size",Float.toString(sizeMb));
        return sizeMb;


    }

    /**
     * Glide clears its disk cache on a background thread, in doInBackground, and its memory cache
     * on the main thread, in onPostExecute. The main thread then waits 500 ms before loadData
     * runs.
     */
    void clearGlideData() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Glide.get(getBaseContext()).clearDiskCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Glide.get(getBaseContext()).clearMemory();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException IE) {
                    IE.printStackTrace();
                }

                loadData();
            }
        };
        task.execute();
    }

    @Override
    public void onActorPhotosSuccess(List<PhotosResponse> photosResponses) {
        // Returns before any bound view field is touched once the activity is gone.
        if (isDestroyed()) {
            return;
        }
        Log.d(">> 1", "onActorPhotosSuccess::");
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        if (swipe_container.isRefreshing()) {
            swipe_container.setRefreshing(false);
        }

        // An empty reply clears the stored list and shows the add-media prompt in place of the
        // grid.
        if (photosResponses.size() > 0) {
            llAddMedia.setVisibility(View.GONE);
            imagesRecycler.setVisibility(View.VISIBLE);
            imagesRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            // The adapter is created once and reused; each reply passes it the full list through
            // addItem.
            if (photoGridAdapter == null) {
                photoGridAdapter = new PhotoGridAdapterOld(this,null,this);
                imagesRecycler.setAdapter(photoGridAdapter);
            }
            photoGridAdapter.addItem(photosResponses);
            // Gets the fresh reply directly, so it does not depend on the field being updated
            // after it.
            setUpAgentHeadShot(photosResponses);
            // Copies the reply into the existing list instead of keeping a reference to the
            // caller's list.
            photosResponseList.clear();
            photosResponseList.addAll(photosResponses);
        } else {
            photosResponseList.clear();
            llAddMedia.setVisibility(View.VISIBLE);
            imagesRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActorPhotosError(ResponseError errors) {
        if (isDestroyed()) {
            return;
        }
        if (swipe_container.isRefreshing()) {
            swipe_container.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Differs from the failure callback only in handing the errors to Utility.getErrorMessage.
        Utility.getErrorMessage(errors);
    }

    @Override
    public void onActorPhotosFailure(String failurMessage) {
        if (isDestroyed()) {
            return;
        }
        if (swipe_container.isRefreshing()) {
            swipe_container.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The bound view fields are null after this, so a reply that comes later is dropped.
        unbinder.unbind();
    }

    @OnClick(R.id.llAddMedia)
    public void onViewClicked() {
        // Runs on a click on llAddMedia and applies the same freemium limit and picker setup as
        // selectImages.
        if (mPreferenceManager.getActorProfile().getServicesPlan().isFreemium() && photosResponseList.size() >= 1)
        {
            open(getString(R.string.txt_contact_support_headshot),getString(R.string.txt_permium_headshot));
        }
        else {
            ImagePicker.create(this)
                    .returnMode(ReturnMode.ALL)
                    .folderMode(true)
                    .toolbarFolderTitle("Folder")
                    .toolbarImageTitle("Tap to select")
                    .single()
                    .limit(1)
                    .showCamera(false)
                    .imageDirectory("Camera")
                    .origin(images)
                    .theme(R.style.AppTheme)
                    .enableLog(false)
                    .start(REQUEST_CODE_PICKER);
        }

    }
    /**
     * The positive button only closes the dialog, and the negative button does nothing.
     */
    public void open(String message, String buttonTitle) {
        alertDialogView = new AlertDialogView(this, new AlertDialogView.AlertDialogViewCallBack() {
            @Override
            public void onPositiveClick() {
                alertDialogView.dismiss();
            }

            @Override
            public void onNegativeClick() {


            }
        });
        alertDialogView.createDialog(buttonTitle,message,getString(R.string.ok),"");
    }

    @Override
    public void onMultipleProfileAllSuccess(List<MultipleProfileResponse> multipleProfileResponses) {
        if (isDestroyed()) {
            return;
        }
        // The two requests in loadData can finish in either order, so the headshots are set up
        // again with the permissions.
        this.multipleProfileResponses = multipleProfileResponses;
        setUpAgentHeadShot(photosResponseList);
    }

    /**
     * A failed profile-all request leaves multipleProfileResponses as it was, which is empty if no
     * earlier reply arrived.
     */
    @Override
    public void onMultipleProfileAllError(ResponseError errors) {

    }

    @Override
    public void onMultipleProfileAllFailure(String failurMessage) {

    }
}
