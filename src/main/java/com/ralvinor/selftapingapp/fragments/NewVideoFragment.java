/*
 * Shows the user's videos in three lists (demo, self-tapes and personal), fetched from a web
 * service, and lets the user add or delete videos. onViewCreated sets up the HomeActivity header,
 * creates MediaWebservice and the three adapters, then calls loadData. onMediaSuccess stores the
 * full reply in listOfWholeResponse, and updateList splits it into the lists that the adapters
 * share by reference. Adding starts in openmediaPicker: a document-picker URI is copied to
 * external storage by CreateFileAsync, while a MediaPickerActivity file is used where it is, and
 * both paths build a Base64 PNG thumbnail and start AddDetailsActivity. Deleting goes from
 * onDeleteClick through a confirmation dialog to DeleteMediaWebservice, and a successful delete
 * reloads the lists; a receiver registered in onViewCreated lets broadcasts trigger a reload or
 * the picker.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.AddDetailsActivity;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.adpter.MediaVideoAdapter;
import com.ralvinor.selftapingapp.customdialog.FileValidationDialog;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.CWBTextView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.DeleteMediaWebservice;
import com.ralvinor.selftapingapp.webservice.MediaWebservice;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Implements the callbacks of both web services, the confirmation dialog and the adapters' delete
 * button, so this one instance receives every result that these produce.
 */
public class NewVideoFragment extends Fragment implements MediaWebservice.MediaCallBack,AlertDialogView.AlertDialogViewCallBack, DeleteMediaWebservice.DeleteMediaCallBack, MediaVideoAdapter.DeleteClick {
    /**
     * ButterKnife binds these views in onCreateView and sets them back to null when onDestroyView
     * unbinds, which is why the media callbacks test mainSwipe for null before touching any view.
     */
    @BindView(R.id.rvDemo)
    RecyclerView rvDemo;
    @BindView(R.id.rvPersonal)
    RecyclerView rvPersonal;
    @BindView(R.id.rvSelftapes)
    RecyclerView rvSelftapes;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout mainSwipe;
    @BindView(R.id.groupPersonal)
    Group groupPersonal;
    @BindView(R.id.groupDemo)
    Group groupDemo;
    @BindView(R.id.groupSelftapes)
    Group groupSelftapes;
    @BindView(R.id.imgMediaType)
    ImageView imgMediaType;
    @BindView(R.id.tvPersonalDesc)
    TextView tvPersonalDesc;
    @BindView(R.id.tvPersonalDesc2)
    TextView tvPersonalDesc2;
    @BindView(R.id.tvDemoDesc)
    TextView tvDemoDesc;
    @BindView(R.id.tvDemoDesc2)
    TextView tvDemoDesc2;
    @BindView(R.id.tvSelfTapDesc)
    TextView tvSelfTapDesc;
    @BindView(R.id.tvSelfTapDesc2)
    TextView tvSelfTapDesc2;
    @BindView(R.id.tvPersonalTitle)
    TextView tvPersonalTitle;
    @BindView(R.id.tvDemoReelTitle)
    TextView tvDemoReelTitle;
    @BindView(R.id.tvSelfTapTitle)
    TextView tvSelfTapTitle;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout constraintLayout3;
    @BindView(R.id.constraintLayout4)
    ConstraintLayout constraintLayout4;
    @BindView(R.id.constraintLayout6)
    ConstraintLayout constraintLayout6;
    /**
     * Request code for MediaPickerActivity results; the document picker uses the literal code 1,
     * and results for either code arrive in onActivityResult.
     */
    private int REQUEST_TAKE_GALLERY_VIDEO = 112;
    /**
     * Request code whose branch in onActivityResult treats the returned URI as an audio file and
     * checks its extension.
     */
    private int REQUEST_TAKE_GALLERY_AUDIO = 113;
    MediaWebservice mediaWebservice;
    /**
     * Holds the full, unfiltered server reply; updateList rebuilds the three section lists from it
     * after each successful load.
     */
    List<MediaResponse> listOfWholeResponse = new ArrayList<>();
    /**
     * The three section lists are handed to the adapters in setUpAdapter, so they must be cleared
     * and refilled in place; assigning new list objects would leave the adapters showing the old
     * ones.
     */
    List<MediaResponse> listVideoDemo = new ArrayList<>();
    List<MediaResponse> listVideoSelftapes = new ArrayList<>();
    List<MediaResponse> listVideoPersonal = new ArrayList<>();
    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static NewVideoFragment newInstance() {
        NewVideoFragment fragment = new NewVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives its three action names in onViewCreated, just before the receiver is registered
     * with it.
     */
    private IntentFilter intentFilterMediaRef = new IntentFilter();
    /**
     * Non-cancellable spinner shown while media loads or deletes run; the web-service callbacks
     * dismiss or hide it.
     */
    AlertDialog mProgress;
    Context mContext;
    MediaVideoAdapter videoAdpDemo,videoAdpPersonal,videoAdpSelftapes;
    Unbinder unbinder;
    /**
     * The item picked for deletion. onDeleteClick stores it, and onPositiveClick reads it once the
     * user confirms, so a delete request always targets the last row whose delete button was
     * pressed.
     */
    MediaResponse mediaResponse;
    DownloadFileAsync downloadFileAsync;
    File newCacheFile;
    DeleteMediaWebservice deleteMediaWebservice;
    /**
     * Set to this fragment in onCreateView so the confirmation dialog built in onDeleteClick
     * reports its button clicks back here.
     */
    AlertDialogView.AlertDialogViewCallBack alertDialogViewCallBack;
    int prevDate = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext comes from the inflated view. onDestroy later uses it to unregister the
        // receiver, at a point when the fragment's view no longer exists.
        View view = inflater.inflate(R.layout.fragment_media_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        deleteMediaWebservice = new DeleteMediaWebservice(getActivity(), this);
        // The spinner is built once per view; with setCancelable(false) the back button cannot
        // dismiss it while a request is pending.
        mProgress = new SpotsDialog.Builder().setContext(view.getContext()).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        alertDialogViewCallBack = this;
        return view;
    }

    /**
     * Sets the add icon and the empty-state texts for the video variant of this screen;
     * onViewCreated calls it once, before any data arrives.
     */
    private void changeViewBasedOnMediaType() {
        imgMediaType.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_video_add));
        tvDemoDesc.setText(getString(R.string.no_media_attached));
        tvDemoDesc2.setText(getString(R.string.demo_empty_desc2));
        tvSelfTapDesc2.setText(getString(R.string.selftap_empty_desc2));
        tvPersonalDesc.setText(getString(R.string.personal_empty_desc));
        tvPersonalDesc2.setText(getString(R.string.personal_empty_desc2));
    }

    /**
     * Shows a list of choices from the media_picker array. Index 0 opens the system document
     * picker for any video type under request code 1, index 1 does nothing, and any other index
     * clears earlier duplicate files through Utility and then opens MediaPickerActivity for one
     * video under REQUEST_TAKE_GALLERY_VIDEO.
     */
    public void openmediaPicker() {
        AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select))
                .setItems(R.array.media_picker, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:

                                // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content
                                // URI that can be opened as a stream rather than a file path, so
                                // onActivityResult hands it to CreateFileAsync to copy into a real
                                // file.
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("video/*");
                                startActivityForResult(intent, 1);



                                break;

                            case 1:
                                break;

                            default:
                                // Clears earlier duplicates before the picker runs, so the picked
                                // file is not mixed up with leftovers from a previous pick.
                                Utility.deleteDuplicateFile(NewVideoFragment.this.getContext());
                                MediaOptions options = new MediaOptions.Builder()
                                        .selectVideo()
                                        .canSelectMultiVideo(false)
                                        .build();
                                MediaPickerActivity.open(NewVideoFragment.this, REQUEST_TAKE_GALLERY_VIDEO ,options);


                                break;

                        }
                    }
                });
        builder.create();
        builder.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be HomeActivity, or the casts below throw. The fragment registers itself
        // as the current fragment, turns the right header icon into a back arrow, hides the share
        // button and sets the title.
        super.onViewCreated(view, savedInstanceState);
        ((HomeActivity) Objects.requireNonNull(getContext())).currentFragment = this;
        ((HomeActivity) Objects.requireNonNull(getContext())).ic_right.setImageResource(R.drawable.ic_svg_back);
        ((HomeActivity) Objects.requireNonNull(getContext())).tvShare.setVisibility(View.GONE);
        ((HomeActivity) Objects.requireNonNull(getContext())).txtTitle.setText(R.string.video);

        ((HomeActivity) Objects.requireNonNull(getContext())).ic_right.setOnClickListener(new View.OnClickListener() {
            // Restores the profile header before popping the back stack, so the header matches the
            // screen that comes back.
            @Override
            public void onClick(View view) {
                ((HomeActivity) Objects.requireNonNull(getContext())).setProfileHeader();

                // getFragmentManager returns null once the fragment is detached; in that case the
                // pop is skipped and only the header changes.
                if (getFragmentManager()!=null)
                    getFragmentManager().popBackStack();


            }
        });

        // Empty-state texts are set before the first load, so they are in place whichever groups
        // checkNoData makes visible.
        changeViewBasedOnMediaType();

        // Pull-to-refresh runs the same loadData as the first load; the media callbacks or the
        // offline branch stop the refresh indicator.
        mainSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The web service and the adapters must exist before loadData, because its success
        // callback calls updateList, which notifies all three adapters.
        mediaWebservice = new MediaWebservice(getActivity(), this);
        setUpAdapter();
        loadData();

        // These action strings must match the ones the receiver compares against and the one that
        // onAddMediaCliced broadcasts.
        intentFilterMediaRef.addAction("MediaName");
        intentFilterMediaRef.addAction("ACTION_REFRESH_MEDIA");
        intentFilterMediaRef.addAction("info_updated");
        // The receiver is registered on the activity, so it stays active after the view is
        // destroyed, until onDestroy unregisters it.
        Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilterMediaRef);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onViewCreated; requireNonNull throws if
        // onCreateView never set mContext.
        Objects.requireNonNull(mContext).unregisterReceiver(broadcastReceiver);
    }


    /**
     * One divider decoration is shared by all three RecyclerViews. Each adapter gets its list by
     * reference and this fragment as its delete-click listener. setHasFixedSize tells each
     * RecyclerView that content changes do not change its own size.
     */
    private void setUpAdapter() {
        final RecyclerDividerItemDecoration itemDecoration = new RecyclerDividerItemDecoration(mContext);
        rvDemo.setHasFixedSize(true);
        rvDemo.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdpDemo = new MediaVideoAdapter(getActivity(), listVideoDemo,this);
        rvDemo.setAdapter(videoAdpDemo);
        rvDemo.addItemDecoration(itemDecoration);


        rvPersonal.setHasFixedSize(true);
        rvPersonal.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdpPersonal = new MediaVideoAdapter(getActivity(), listVideoPersonal,this);
        rvPersonal.setAdapter(videoAdpPersonal);
        rvPersonal.addItemDecoration(itemDecoration);

        rvSelftapes.setHasFixedSize(true);
        rvSelftapes.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdpSelftapes = new MediaVideoAdapter(getActivity(), listVideoSelftapes,this);
        rvSelftapes.setAdapter(videoAdpSelftapes);
        rvSelftapes.addItemDecoration(itemDecoration);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Logs the call and defers to the framework; visibility does not affect loading here.
        System.out.println("PhotosFragment.setMenuVisibility");
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Fetches the media list, or explains why it cannot. The spinner is shown only while the
     * fragment is visible, and any exception from showing it is logged, not thrown. When offline,
     * the method stops the swipe indicator and may show a snackbar; no web-service callback
     * follows in that case, so nothing else is reset.
     */
    private void loadData() {
        System.out.println("MediaFragment.loadData");
        if (Utility.isNetworkAvailable(getContext())) {
            if (isVisible()) {
                try {
                    mProgress.show();
                    mProgress.setMessage(getString(R.string.loader_title));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Maps the selected language to a request tag: 1 sends en, 2 sends es-ES and any other
            // value sends fr-CA. For example, a selectedLanguage of 3 requests fr-CA.
            if (GlobalApp.selectedLanguage == 1)
                mediaWebservice.getMedia("en");
            else if (GlobalApp.selectedLanguage == 2)
                mediaWebservice.getMedia("es-ES");
            else
                mediaWebservice.getMedia("fr-CA");
        } else {
            if (mainSwipe.isRefreshing()) {
                mainSwipe.setRefreshing(false);
            }
            if (isVisible()) {
                try {
                    Snackbar.make(mainSwipe, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which the media callbacks detect through
        // mainSwipe.
        unbinder.unbind();
    }


    @Override
    public void onMediaSuccess(List<MediaResponse> listMediaResponses) {
        // A null mainSwipe means the view was unbound before the reply came in, so the whole
        // result is dropped, spinner dismissal included.
        if (mainSwipe != null) {
            if (mainSwipe.isRefreshing()) {
                mainSwipe.setRefreshing(false);
            }
            // Clearing before addAll makes each load replace the earlier data instead of adding to
            // it, so a pull-to-refresh cannot duplicate rows.
            listOfWholeResponse.clear();
            listOfWholeResponse.addAll(listMediaResponses);
            updateList();
            checkNoData();
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
    }

    /**
     * Keeps only videos (isIsAudio false) and sorts each into one list by priority: demo when
     * private-demo-only or public, else self-tapes when requested, else personal when just-me. An
     * item with none of these flags appears in no list. For example, a video flagged both public
     * and just-me goes only to demo.
     */
    private void updateList(){
        listVideoDemo.clear();
        listVideoPersonal.clear();
        listVideoSelftapes.clear();
        for (MediaResponse m: listOfWholeResponse) {
            if (!m.isIsAudio()) {
                if(m.isPrivateDemoOnly() || m.isIsPublic()){
                    listVideoDemo.add(m);
                }else if(m.isIsRequestedVideos()){
                    listVideoSelftapes.add(m);
                }else if(m.isIsJustMe()){
                    listVideoPersonal.add(m);
                }
            }
        }
        // The lists were changed in place, so each adapter has to be told its whole data set
        // changed.
        notifyAllList();
    }

    private void notifyAllList(){
        videoAdpDemo.notifyDataSetChanged();
        videoAdpPersonal.notifyDataSetChanged();
        videoAdpSelftapes.notifyDataSetChanged();
    }

    /**
     * Each group holds a section's empty-state views: it is VISIBLE when its list is empty and
     * GONE when it has items. For example, 0 demo items with 2 personal items shows groupDemo and
     * hides groupPersonal.
     */
    private void checkNoData(){
        groupDemo.setVisibility(listVideoDemo.size() > 0 ? View.GONE : View.VISIBLE);
        groupPersonal.setVisibility(listVideoPersonal.size() > 0 ? View.GONE : View.VISIBLE);
        groupSelftapes.setVisibility(listVideoSelftapes.size()> 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Drops the result if the views were unbound. An empty server message falls back to the generic
     * data_error text.
     */
    @Override
    public void onMediaError(ResponseError error) {
        if (mainSwipe == null) {
            return;
        }
        if (mainSwipe.isRefreshing()) {
            mainSwipe.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String errorMessage = Utility.getErrorMessage(error);
        Snackbar.make(Objects.requireNonNull(getView()), errorMessage.equals("") ? getString(R.string.data_error) : errorMessage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Does the same cleanup as onMediaError, but shows the failure message unchanged and offers a
     * Try Again action that runs loadData again.
     */
    @Override
    public void onMediaFailure(String errorMessage) {
        if (mainSwipe == null) {
            return;
        }
        if (mainSwipe.isRefreshing()) {
            mainSwipe.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(Objects.requireNonNull(getView()), errorMessage, Snackbar.LENGTH_LONG).setAction("Try Again", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }).show();
    }


    /**
     * Builds a section callback over a given list for RecyclerSectionItemDecoration. isSection
     * starts a section at position 0 and wherever isIsJustMe differs from the previous item; when
     * it matches, a change in the private, requested, public or private-demo flag also starts one.
     * getSectionHeader picks a title from the flags of the item at that position.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<MediaResponse> mediaResponsesList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // For example, if items 0 and 1 are both just-me and only item 1 is private,
                // position 1 starts a new section; if their just-me flags differ, it starts one
                // whatever the other flags are.
                if (position != 0 && mediaResponsesList.get(position).isIsJustMe() == mediaResponsesList.get(position - 1).isIsJustMe()) {
                    if (mediaResponsesList.get(position).isIsPrivate() != mediaResponsesList.get(position - 1).isIsPrivate()) {
                        return true;
                    } else if (mediaResponsesList.get(position).isIsRequestedVideos() != mediaResponsesList.get(position - 1).isIsRequestedVideos()) {
                        return true;
                    }else if (mediaResponsesList.get(position).isIsPublic() !=mediaResponsesList.get(position - 1).isIsPublic()) {
                        return true;
                    }else if (mediaResponsesList.get(position).isPrivateDemoOnly() !=mediaResponsesList.get(position - 1).isPrivateDemoOnly())
                    {
                        return true;
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                // Checks flags in the order just-me, requested, private demo, public; an item with
                // none of them gets an empty header.
                if (mediaResponsesList.get(position).isIsJustMe()) {
                    return getString(R.string.just_me_media_sec_video);
                } else if (mediaResponsesList.get(position).isIsRequestedVideos())
                {
                    return getString(R.string.self_tap_req_agent_casting);
                }
                else if (mediaResponsesList.get(position).isPrivateDemoOnly())
                {
                    return getString(R.string.prt_demo_vi);
                }
                else if (mediaResponsesList.get(position).isIsPublic())
                {
                    return getString(R.string.pub_demo_vi);
                }

                return "";
            }
        };
    }

    /**
     * Sends the delete request for the item that onDeleteClick stored, so that method must have
     * run first. The language tag follows the same 1, 2, else mapping as loadData, and the false
     * argument is passed as is.
     */
    @Override
    public void onPositiveClick() {
        if (Utility.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            mProgress.show();
            mProgress.setMessage(getString(R.string.del_media_file));
            if (GlobalApp.selectedLanguage == 1)
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), false,"en");
            else if (GlobalApp.selectedLanguage == 2)
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), false,"es-ES");
            else
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), false,"fr-CA");
        } else {
            Snackbar.make(Objects.requireNonNull(getView()), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Cancelling needs no action; the stored mediaResponse is replaced by the next delete click.
     */
    @Override
    public void onNegativeClick() {

    }

    /**
     * Hides the spinner, then reloads so the deleted item drops out of its list; loadData shows
     * the same spinner again while online.
     */
    @Override
    public void onDeleteMediaSuccess() {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadData();
    }

    /**
     * An empty server message falls back to the generic media_delete_error text.
     */
    @Override
    public void onDeleteMediaError(ResponseError error) {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String errorMessage = Utility.getErrorMessage(error);
        Snackbar.make(Objects.requireNonNull(getView()), errorMessage.equals("") ? getString(R.string.media_delete_error) : errorMessage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the failure message unchanged; unlike a load failure, no retry action is offered.
     */
    @Override
    public void onDeleteMediaFailure(String message) {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Snackbar.make(Objects.requireNonNull(getView()), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * ACTION_REFRESH_MEDIA and info_updated both reload the lists; MediaName opens the picker
     * dialog. Comparisons ignore case. Any exception, including the NullPointerException from
     * requireNonNull on a missing action, is caught and logged, so such a broadcast is dropped.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("ACTION_REFRESH_MEDIA")) {
                    loadData();
                }

                if (intent.getAction().equalsIgnoreCase("MediaName")) {
                    openmediaPicker();
                }

                if (intent.getAction().equalsIgnoreCase("info_updated")) {
                    loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The progress bar and the text fields below are assigned by uploadMediaDialog and used by
     * both tasks' onProgressUpdate, so they point at the dialog that was created most recently.
     */
    ProgressBar progressBar;
    /**
     * The DownloadFileAsync constructor resets this flag, and its onPostExecute sets it to true
     * only when a thumbnail was produced.
     */
    boolean isFileDownloaded = false;
    /**
     * Serves as the copy buffer size and as the byte threshold between progress updates in the
     * download task.
     */
    private static final int KILOBYTE = 1024;
    /**
     * The one progress dialog shared by both tasks; each uploadMediaDialog call replaces it and
     * each onPostExecute dismisses it.
     */
    Dialog UploadMediaDialog=null;
    private static final int NOTIFY_PERIOD = 1024;
    CWBTextView txtProgress,txtUploadBytes,txtTitle;
    private static final int DBX_CHOOSER_REQUEST = 0;
    private static final int DBX_CHOOSER_REQUEST_AUDIO = 3;

    /**
     * Checks each request code in its own if, not with else-if. Code 1 copies a document URI
     * through CreateFileAsync, REQUEST_TAKE_GALLERY_VIDEO uses the picked file where it is, and
     * REQUEST_TAKE_GALLERY_AUDIO resolves a path and checks its extension. Each branch that
     * succeeds starts AddDetailsActivity with file_path, a Base64 thumbnail and a type flag, true
     * for video and false for audio.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The document selected by the user won't be returned in the intent.
            // Instead, a URI to that document will be contained in the return intent
            // provided to this method as a parameter.
            // Pull that URI using data.getData().
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
                System.out.println("ResumesFragment.onActivityResult : " + uri.toString());

                // The copy runs off the main thread; the copied file is handled in the task's
                // onPostExecute.
                new CreateFileAsync(uri).execute();

            }
        }

        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO && resultCode == Activity.RESULT_OK) {
            // The picker options disallowed multiple videos, so the first selected item is the
            // user's single choice.
            List<MediaItem> mSelected = MediaPickerActivity.getMediaItemSelected(data);
            MediaItem mediaItem = mSelected.get(0);
            if (mediaItem != null) {
                // getPathOrigin resolves the item to a file path. If the file does not exist, a
                // toast is shown and the details screen is not opened.
                File file = new File(mediaItem.getPathOrigin(getContext()));
                if (file.exists()) {

                    // Takes a MICRO_KIND frame thumbnail. When none can be made, bitm is null and
                    // the BitmapImage extra is sent as null.
                    Bitmap bitm = createThumbnailFromPath(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                    String encodedImage = null;
                    if (bitm != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 50 is ignored; Base64.DEFAULT
                        // inserts line breaks into the encoded text.
                        bitm.compress(Bitmap.CompressFormat.PNG, 50, stream);
                        byte[] byteArray = stream.toByteArray();
                        encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    Intent in = new Intent(getActivity(), AddDetailsActivity.class);
                    in.putExtra("file_path", file.getAbsolutePath());
                    in.putExtra("BitmapImage", encodedImage);
                    // type true marks a video for AddDetailsActivity; the gallary extra is set
                    // only on this picker path.
                    in.putExtra("type", true);
                    in.putExtra("gallary", "s");
                    startActivity(in);
                }else{
                    Toast.makeText(mContext, "File not found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == REQUEST_TAKE_GALLERY_AUDIO && resultCode == Activity.RESULT_OK) {
            Uri currFileURI = data.getData();
            Log.d("song path", currFileURI.toString());
            String audioPath = null;
            try {
                // A URISyntaxException is logged and leaves audioPath null, which leads to the
                // toast in the final else.
                audioPath = Utility.getFilePath(getContext(),currFileURI);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (audioPath != null) {
                boolean isSupportedAudioFile= false;
                // Matches the listed extensions in all-lowercase or all-uppercase form anywhere in
                // the path. For example, /sdcard/a.M4A passes, while /sdcard/a.ogg opens
                // FileValidationDialog.
                if (audioPath.contains(".mp3") || audioPath.contains(".MP3") || audioPath.contains(".m4a") ||
                        audioPath.contains(".M4A") || audioPath.contains(".aif") || audioPath.contains(".AIF")
                        || audioPath.contains(".wav") || audioPath.contains(".WAV")) {
                    isSupportedAudioFile = true;
                }
                if(isSupportedAudioFile){
                    // Uses the same video thumbnail helper; if no frame can be extracted,
                    // BitmapImage is sent as null.
                    Bitmap bitm = createThumbnailFromPath(audioPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                    String encodedImage = null;
                    if (bitm != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitm.compress(Bitmap.CompressFormat.PNG, 50, stream);
                        byte[] byteArray = stream.toByteArray();
                        encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    Intent in = new Intent(getActivity(), AddDetailsActivity.class);
                    in.putExtra("file_path", audioPath);
                    in.putExtra("BitmapImage", encodedImage);
                    in.putExtra("type", false);
                    startActivity(in);
                }else{
                    // Both buttons only dismiss the dialog; the user must start a new pick to try
                    // again.
                    FileValidationDialog dialog = new FileValidationDialog(getContext(),false) {
                        @Override
                        public void onSubmitClick() {
                            dismiss();
                        }

                        @Override
                        protected void onCancelClick() {
                            dismiss();

                        }
                    };
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }else {
                Toast.makeText(getContext(), "selected path not found please refresh", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns a media subfolder of the app cache directory and creates it on first use; mkdir is
     * enough because the cache directory itself already exists.
     */
    public File getPdfCacheDir() {
        File cacheDir = getActivity().getCacheDir();
        File pdfCacheDir = new File(cacheDir, "media");
        if (!pdfCacheDir.exists()) {
            pdfCacheDir.mkdir();
        }
        return pdfCacheDir;
    }

    /**
     * Opens the picker dialog directly from the add button.
     */
    @OnClick(R.id.tvAdd)
    public void onViewClicked() {
        openmediaPicker();
    }

    /**
     * Opens the picker through a MediaName broadcast rather than a direct call. This fragment's
     * receiver answers it by calling openmediaPicker, and any other receiver registered for that
     * action also gets it.
     */
    @OnClick(R.id.tvDemoReelTitle)
    public void onAddMediaCliced() {
        Intent in = new Intent();
        in.setAction("MediaName");
        Objects.requireNonNull(getActivity()).sendBroadcast(in);

    }

    /**
     * Stores the row's item so that onPositiveClick knows what to delete, then asks for
     * confirmation; the dialog reports back through alertDialogViewCallBack, which is this
     * fragment.
     */
    @Override
    public void onDeleteClick(MediaResponse mediaResponse) {
        this.mediaResponse = mediaResponse;
        AlertDialogView alertDialogView=new AlertDialogView(getActivity(),alertDialogViewCallBack);
        alertDialogView.createDialog(getString(R.string.warning_lbl),getString(R.string.delete_file_dialog_message),getString(R.string.delete),getString(R.string.cancel));
    }



    /**
     * Copies a content URI chosen with ACTION_OPEN_DOCUMENT into a file in getDirectoryPath, named
     * after the document's display name, while the progress dialog is shown. Then it builds a
     * thumbnail and opens AddDetailsActivity. doInBackground runs off the main thread, and the
     * other callbacks run on it.
     */
    public class CreateFileAsync extends AsyncTask<Void, Integer, File> {
                    private Uri uri;
                    int totalSize = 0;
                    int downloadedSize = 0;
                    public CreateFileAsync() {
                    }

                    public CreateFileAsync(Uri uri) {
                        this.uri = uri;
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // The progress dialog is created on the main thread before the background
                        // copy begins, and onPostExecute dismisses it.
                        uploadMediaDialog(0, "");
                    }

                    @Override
                    protected File doInBackground(Void... args) {
                        try {
                            String displayName = null;
                            // Reads DISPLAY_NAME from the first row of the provider's metadata to
                            // name the copy.
                            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);

                            if (cursor != null && cursor.moveToFirst()) {
                                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            }
                            Utility.getFilePath(getContext(), uri);


                            if (displayName != null) {
                                // getName keeps only the last path segment, so a display name such
                                // as clips/take1.mp4 is saved as take1.mp4 directly in the target
                                // folder.
                                displayName = new File(displayName).getName();
                            }
                            String path2 = getDirectoryPath() + "/" + displayName;

                            File file = new File(path2);
                            // The copy finishes before the file is returned, so onPostExecute sees
                            // the whole written file.
                            copyFiles(uri, file);

                            // Any exception thrown while querying or building the path makes the
                            // task return null, which leads onPostExecute to FileValidationDialog.
                            return file;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    /**
                     * Streams the URI into target in 1024-byte chunks through the activity's
                     * content resolver, then closes both streams; exceptions are logged and not
                     * rethrown.
                     */
                    public void copyFiles(Uri uri, File target) throws Exception {
                        try {
                            InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                            OutputStream outputStream = new FileOutputStream(target);
                            byte[] dataBuffer = new byte[KILOBYTE];
                            int byteCount = 0;
                            totalSize=1;


                            // read returns -1 at the end of the stream, so the loop stops when no
                            // more bytes come.
                            while ((byteCount = inputStream.read(dataBuffer)) > 0) {
                                outputStream.write(dataBuffer, 0, byteCount);
                                downloadedSize += 0;
                            }
                            inputStream.close();
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        System.out.println("values = [" + values[0] + "]");

                        progressBar.setProgress(values[0].intValue());

                        txtProgress.setText(Formatter.formatFileSize(getContext(), downloadedSize)+"/"+Formatter.formatFileSize(getContext(), totalSize));
                        super.onProgressUpdate(values);
                    }

                    /**
                     * Dismisses the copy dialog and the spinner. When the file exists it builds a
                     * thumbnail, and AddDetailsActivity opens only if a thumbnail bitmap was
                     * produced. A null or missing file shows FileValidationDialog instead.
                     */
                    @Override
                    protected void onPostExecute(File file) {
                        super.onPostExecute(file);
                        UploadMediaDialog.dismiss();
                        if (mProgress != null && mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        if (file != null && file.exists()) {
                            // A one-element array lets the Runnable write the encoded text, since
                            // an anonymous class can only capture effectively final locals.
                            String encodedImage[] = {null};
                            Bitmap bitm = createThumbnailFromPath(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {

                                    if (bitm != null) {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        bitm.compress(Bitmap.CompressFormat.PNG, 50, stream);
                                        byte[] byteArray = stream.toByteArray();
                                        encodedImage[0] = Base64.encodeToString(byteArray, Base64.DEFAULT);

                                        Intent in = new Intent(getActivity(), AddDetailsActivity.class);
                                        in.putExtra("file_path", file.getAbsolutePath());
                                        in.putExtra("BitmapImage", encodedImage[0]);
                                        in.putExtra("type", true);
                                        startActivity(in);
                                    }

                                }
                            };
                            // run() executes immediately on the current thread, which is the main
                            // thread here, so startActivity is called from the UI thread.
                            runnable.run();
                        } else {

                            FileValidationDialog dialog = new FileValidationDialog(getContext(), false) {
                                @Override
                                public void onSubmitClick() {
                                    dismiss();
                                }

                                @Override
                                protected void onCancelClick() {
                                    dismiss();

                                }
                            };
                            dialog.setCancelable(false);
                            dialog.show();
                        }


                    }

                }
    /**
     * Delegates to ThumbnailUtils.createVideoThumbnail, which returns null when no frame can be
     * decoded; every caller checks for that null.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath, type);
    }

    /**
     * Uses a folder named after the app package under the external storage root; mkdirs does
     * nothing if the folder already exists. Any exception is logged and an empty string is
     * returned.
     */
    public String getDirectoryPath() {
        try {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getActivity().getPackageName());
            mediaStorageDir.mkdirs();
            return mediaStorageDir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Builds a fresh untitled, transparent, non-cancellable dialog from dialog_upload_progress on
     * each call, and points UploadMediaDialog, progressBar and the text fields at it. Exceptions
     * are logged, which leaves the fields as they were before the call.
     */
    public void uploadMediaDialog(final int position, final String url) {
        try {
            System.out.println("==>> uploadMediaDialog : ");
            UploadMediaDialog = new Dialog(getContext());

            UploadMediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            UploadMediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            UploadMediaDialog.setContentView(R.layout.dialog_upload_progress);

            LinearLayout llMain = UploadMediaDialog.findViewById(R.id.llUpload);

            progressBar = UploadMediaDialog.findViewById(R.id.proUpload);
            txtProgress = UploadMediaDialog.findViewById(R.id.txtUploadSpeed);
            txtUploadBytes = UploadMediaDialog.findViewById(R.id.txtUploadBytes);
            txtTitle = UploadMediaDialog.findViewById(R.id.txtTitle);
            txtTitle.setText("Downloading");
            // getContext is cast to Activity to read the default display, which sets the dialog
            // layout's width.
            Utility.setWidthOfDialogLayout(getContext(), llMain, ((Activity) getContext()).getWindowManager().getDefaultDisplay());


            // A maximum of 100 matches the percentages that DownloadFileAsync publishes.
            progressBar.setMax(100);

            UploadMediaDialog.setCancelable(false);

            UploadMediaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Downloads fileURL over HTTP into destFile with percentage progress, then builds a thumbnail
     * and opens AddDetailsActivity. The constructor resets the shared isFileDownloaded flag before
     * any work starts.
     */
    public class DownloadFileAsync extends AsyncTask<Void, Integer, File> {
        String fileURL;
        int totalSize = 0;
        int downloadedSize = 0;
        File destFile;

        public DownloadFileAsync(String fileURL, File destFile) {
            super();
            isFileDownloaded = false;
            this.fileURL = fileURL;
            this.destFile = destFile;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The dialog has to exist before doInBackground runs, because onProgressUpdate
                // writes to its progress bar and text fields.
                uploadMediaDialog(0, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        protected File doInBackground(Void... args) {
            try {
                int count;

                FileOutputStream myOutput = new FileOutputStream(destFile);

                URL url = new URL(fileURL);

                HttpURLConnection request = (HttpURLConnection) url.openConnection();

                // The reported content length is the denominator for every progress percentage.
                totalSize = request.getContentLength();
                byte[] dataBuffer = new byte[1024];
                InputStream inputStream = new BufferedInputStream(request.getInputStream());
                int downloadsProgress = 0;

                while ((count = inputStream.read(dataBuffer)) > 0) {
                    myOutput.write(dataBuffer, 0, count);
                    downloadedSize += count;
                    downloadsProgress += count;
                    // Progress is published once more than 1024 bytes have built up since the last
                    // update. For example, with totalSize 10240 and downloadedSize 2048, the
                    // percentage is 2048 * 100 / 10240 = 20.
                    if (downloadsProgress > KILOBYTE) {
                        long current = (downloadedSize * 100) / totalSize;
                        publishProgress((int) current);
                        downloadsProgress = 0;
                    }

                    // Cancellation is checked after each chunk; a cancelled task runs onCancelled,
                    // which deletes the partial destFile, instead of onPostExecute.
                    if (isCancelled()) {
                        break;
                    }
                }
                myOutput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // destFile is returned even when an exception was logged, so onPostExecute goes ahead
            // with whatever was written.
            return destFile;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("values = [" + values[0] + "]");
            progressBar.setProgress(values[0]);
            // Shows downloaded and total bytes in readable units, for example 2.00 kB of 10.00 kB,
            // formatted for the current locale.
            txtProgress.setText(Formatter.formatFileSize(getContext(), downloadedSize)+"/"+Formatter.formatFileSize(getContext(), totalSize));
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            System.out.println("DownloadFileAsync.onCancelled");
            destFile.delete();
            super.onCancelled();
        }

        /**
         * Dismisses the progress dialog, builds a thumbnail from the downloaded file and opens
         * AddDetailsActivity with destFile's path. BitmapImage is added and isFileDownloaded set
         * to true only when a thumbnail bitmap was produced; the activity opens either way.
         */
        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            UploadMediaDialog.dismiss();

            System.out.println("DownloadFileAsync.onPostExecute : " + newCacheFile);
            System.out.println("DownloadFileAsync.onPostExecute directory : " + destFile);
            Bitmap bm = createThumbnailFromPath(file.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
            String encodedImage[] = {null};
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (bm != null) {


                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.PNG, 50, stream);
                        byte[] byteArray = stream.toByteArray();
                        encodedImage[0] = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        isFileDownloaded = true;
                    }


                    Intent in = new Intent(getActivity(), AddDetailsActivity.class);
                    in.putExtra("file_path", destFile.getAbsolutePath());
                    if (encodedImage[0] != null)
                        in.putExtra("BitmapImage", encodedImage[0]);
                    in.putExtra("type", true);
                    startActivity(in);
                }
            };
            runnable.run();
        }


    }


}
