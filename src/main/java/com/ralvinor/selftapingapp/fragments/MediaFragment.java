/*
 * Shows a list of audio and video media in two swipe-refreshable lists, lets the user delete
 * entries and starts adding new files. loadData asks MediaWebservice for the whole list in the
 * selected language; onMediaSuccess splits it by each item's audio flag, and toggleData puts the
 * list for the current mode into one adapter shared by both RecyclerViews, with section headers
 * built from the item flags. A delete click stores swipedPosition, a confirmation dialog calls
 * back onPositiveClick, and a successful delete reloads the lists. New media comes from a picker
 * dialog; the file is resolved or copied to local storage, a base64 PNG thumbnail is built, and
 * AddDetailsActivity is started with the path, the thumbnail and a video flag. The isVideo field
 * is shared state read by the tab toggles, the callbacks, the section headers and both background
 * tasks.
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
import android.graphics.Color;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import com.ralvinor.selftapingapp.adpter.MediaAdapter;
import com.ralvinor.selftapingapp.customdialog.FileValidationDialog;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.CWBTextView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.helper.SwipeUtil;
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
import java.io.IOException;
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
 * Acts as the listener for four flows at once: media fetch results, the delete confirmation
 * dialog's buttons, delete web service results and the adapter's per-row delete click.
 */
public class MediaFragment extends Fragment implements MediaWebservice.MediaCallBack, AlertDialogView.AlertDialogViewCallBack, DeleteMediaWebservice.DeleteMediaCallBack, MediaAdapter.DeleteClick {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_IS_VIDEO = "ARG_IS_VIDEO";
    /**
     * Request codes for the video media picker and the audio content picker. They are distinct
     * from code 1, which both modes use for the system document picker.
     */
    public int REQUEST_TAKE_GALLERY_VIDEO = 112;
    public int REQUEST_TAKE_GALLERY_AUDIO = 113;
    @BindView(R.id.linlay)
    LinearLayout linlay;
    @BindView(R.id.txtAudio)
    TextView txtAudio;
    @BindView(R.id.txtVideo)
    TextView txtVideo;
    @BindView(R.id.videoRecycler)
    RecyclerView videoRecycler;
    @BindView(R.id.imgAddImage)
    ImageView imgAddImage;
    @BindView(R.id.video_swipe_container)
    SwipeRefreshLayout videoSwipeContainer;
    @BindView(R.id.audio_swipe_container)
    SwipeRefreshLayout audioSwipeContainer;
    @BindView(R.id.audioRecycler)
    RecyclerView audioRecycler;
    @BindView(R.id.tvEmptyViewMediaType)
    TextView tvEmptyViewMediaType;
    @BindView(R.id.tvEmptyViewMedia)
    TextView tvEmptyViewMedia;
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout mainSwipe;
    /**
     * Set to this fragment in onCreateView and handed to every AlertDialogView, so both dialog
     * buttons land in onPositiveClick or onNegativeClick.
     */
    AlertDialogView.AlertDialogViewCallBack alertDialogViewCallBack;
    DeleteMediaWebservice deleteMediaWebservice;
    Context mContext;
    MediaWebservice mediaWebservice;
    /**
     * Holds the full server response. The audio and video lists below are cleared and rebuilt from
     * it on every successful fetch, so they never keep stale entries across reloads.
     */
    List<MediaResponse> mediaResponsesList = new ArrayList<>();
    List<MediaResponse> mediaResponsesListAudio = new ArrayList<>();
    List<MediaResponse> mediaResponsesListVideo = new ArrayList<>();
    MediaAdapter mediaAdapter;
    /**
     * The decoration currently attached to one of the recyclers. It is kept so toggleData can
     * remove it before adding a new one; without that, headers would stack up on each toggle.
     */
    RecyclerSectionItemDecoration sectionItemDecoration;
    /**
     * Index into whichever list matches the current mode, set by onDeleteClick and read by
     * onPositiveClick to choose the media id to delete.
     */
    int swipedPosition;
    Unbinder unbinder;
    AlertDialog mProgress;
    /**
     * Current mode: true for video and false for audio. It starts from the fragment arguments and
     * changes in toggleButton.
     */
    boolean isVideo;
    static final int DBX_CHOOSER_REQUEST = 0;
    static final int DBX_CHOOSER_REQUEST_AUDIO = 3;
    /**
     * Filled with three actions in onViewCreated before the receiver is registered.
     */
    private IntentFilter intentFilterMediaRef = new IntentFilter();
    int prevDate = -1;
    boolean isFileDownloaded = false;
    DownloadFileAsync downloadFileAsync;
    /**
     * Progress is published only after more than this many bytes have arrived since the last
     * update, so the UI is not refreshed on every read.
     */
    private static final int KILOBYTE = 1024;
    private static final int NOTIFY_PERIOD = KILOBYTE;
    /**
     * The progress dialog and its views are shared by both async tasks. uploadMediaDialog
     * recreates and reassigns them on each call.
     */
    Dialog UploadMediaDialog = null;
    ProgressBar progressBar;
    CWBTextView txtProgress;
    CWBTextView txtUploadBytes;
    CWBTextView txtTitle;
    File newCacheFile;


    /**
     * Reacts to app-wide broadcasts: ACTION_REFRESH_MEDIA and info_updated reload the lists, and
     * MediaName opens the picker for the current mode.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // requireNonNull throws if the intent has no action; the catch below logs it
                // instead of letting the receiver crash.
                if (intent != null && Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("ACTION_REFRESH_MEDIA")) {
                    loadData();
                }
                if (intent.getAction().equalsIgnoreCase("MediaName")) {
                    openmediaPicker(isVideo);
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
     * Builds the fragment with its mode in the arguments. Only ARG_IS_VIDEO is read back, in
     * onCreateView; with no arguments isVideo stays false (audio).
     */
    public static MediaFragment newInstance(int sectionNumber, boolean isVideo) {
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putBoolean(ARG_IS_VIDEO, isVideo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before any @BindView field is touched. The unbinder is released in
        // onDestroyView.
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        if (getArguments() != null) {
            isVideo = getArguments().getBoolean(ARG_IS_VIDEO, false);
            // Only audio mode rewrites the empty-state texts here; video mode keeps the texts the
            // layout provides.
            if (!isVideo) {
                tvEmptyViewMedia.setText(R.string.add_new_audio_file);
                tvEmptyViewMediaType.setText(R.string.audio_file);
            }
        }

        deleteMediaWebservice = new DeleteMediaWebservice(getActivity(), MediaFragment.this);
        // One modal, non-cancelable progress dialog is reused for loading, deleting and file
        // copying, so each path must dismiss or hide it.
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        alertDialogViewCallBack = MediaFragment.this;
        return view;
    }

    /**
     * Offers the media_picker array items. In both modes index 0 opens the system document picker
     * with request code 1, and index 1 does nothing. Any other index opens the single-video media
     * picker in video mode, or an ACTION_GET_CONTENT audio picker in audio mode. For example,
     * choosing index 2 in audio mode returns with REQUEST_TAKE_GALLERY_AUDIO.
     */
    public void openmediaPicker(boolean isVideo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select))
                .setItems(R.array.media_picker, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (isVideo)
                        {
                            if (which == 0) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("video/*");
                                startActivityForResult(intent, 1);
                            } else if (which != 1) {
                                Utility.deleteDuplicateFile(getContext());
                                MediaOptions options = new MediaOptions.Builder()
                                        .selectVideo()
                                        .canSelectMultiVideo(false)
                                        .build();
                                MediaPickerActivity.open(MediaFragment.this, REQUEST_TAKE_GALLERY_VIDEO, options);
                            }
                        }
                        else
                        {
                            if (which == 0) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("audio/*");
                                startActivityForResult(intent, 1);
                            } else if (which != 1) {

                                Intent intent = new Intent();
                                intent.setType("audio/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(intent, REQUEST_TAKE_GALLERY_AUDIO);
                            }
                        }
                    }
                });
        // The dialog returned by create() is discarded; show() builds and displays its own
        // instance.
        builder.create();
        builder.show();
    }

    /**
     * Configures the header of the host activity, which must be a HomeActivity or the casts throw.
     * The back icon restores the profile header and pops this fragment off the back stack.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomeActivity) Objects.requireNonNull(getContext())).ic_right.setImageResource(R.drawable.ic_svg_back);
        ((HomeActivity) Objects.requireNonNull(getContext())).tvShare.setVisibility(View.GONE);
        ((HomeActivity) Objects.requireNonNull(getContext())).txtTitle.setText(R.string.audio);
        ((HomeActivity) Objects.requireNonNull(getContext())).ic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) Objects.requireNonNull(getContext())).setProfileHeader();
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });


        // All three refresh layouts reload the same data. Their spinners are stopped in the result
        // callbacks or in loadData's offline branch.
        videoSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        audioSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mainSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The receiver is registered on the activity here and unregistered in onDestroy through
        // mContext, so each view creation pairs with one destroy.
        intentFilterMediaRef.addAction("MediaName");
        intentFilterMediaRef.addAction("ACTION_REFRESH_MEDIA");
        intentFilterMediaRef.addAction("info_updated");
        Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilterMediaRef);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(mContext).unregisterReceiver(broadcastReceiver);
    }

    private void setSwipeForRecyclerView(AlertDialogView.AlertDialogViewCallBack alertDialogViewCallBack) {
        SwipeUtil swipeHelper = new SwipeUtil(0, ItemTouchHelper.LEFT, getActivity()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                System.out.println("MediaFragment.onSwiped");
                swipedPosition = viewHolder.getAdapterPosition();
                AlertDialogView alertDialog = new AlertDialogView(getActivity(), alertDialogViewCallBack);
                alertDialog.createDialog(getString(R.string.warning_lbl), getString(R.string.delete_file_dialog_message), getString(R.string.delete), getString(R.string.cancel));
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                System.out.println("MediaFragment.getSwipeDirs");

                return super.getSwipeDirs(recyclerView, viewHolder);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        ItemTouchHelper itemTouchHelper2 = new ItemTouchHelper(swipeHelper);
        itemTouchHelper.attachToRecyclerView(videoRecycler);
        itemTouchHelper2.attachToRecyclerView(audioRecycler);
        swipeHelper.setLeftSwipeLable(getString(R.string.delete));
        swipeHelper.setLeftcolorCode(ContextCompat.getColor(getActivity(), android.R.color.holo_red_dark));

    }

    /**
     * Creates the web service and one adapter that both recyclers share. toggleData therefore has
     * to clear and refill the adapter to swap between audio and video content.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mediaWebservice = new MediaWebservice(getActivity(), MediaFragment.this);
        videoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        audioRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mediaAdapter = new MediaAdapter(getActivity(), this, this);
        videoRecycler.setAdapter(mediaAdapter);
        audioRecycler.setAdapter(mediaAdapter);
        loadData();

    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        System.out.println("PhotosFragment.setMenuVisibility");
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Starts an asynchronous fetch whose result arrives in onMediaSuccess, onMediaError or
     * onMediaFailure. The language code comes from GlobalApp.selectedLanguage: 1 maps to en, 2 to
     * es-ES and anything else to fr-CA. When offline, only the spinners are stopped and a snackbar
     * is shown.
     */
    private void loadData() {
        System.out.println("MediaFragment.loadData");
        if (Utility.isNetworkAvailable(getContext())) {
            // The progress dialog and snackbar are shown only while the fragment is visible.
            // Failures while showing them are logged, not rethrown.
            if (isVisible()) {
                try {
                    mProgress.show();
                    mProgress.setMessage(getString(R.string.loader_title));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (GlobalApp.selectedLanguage == 1) {
                mediaWebservice.getMedia("en");
            } else if (GlobalApp.selectedLanguage == 2) {
                mediaWebservice.getMedia("es-ES");
            } else {
                mediaWebservice.getMedia("fr-CA");
            }
        } else {
            if (videoSwipeContainer.isRefreshing()) {
                videoSwipeContainer.setRefreshing(false);
            }
            if (audioSwipeContainer.isRefreshing()) {
                audioSwipeContainer.setRefreshing(false);
            }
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
        // After unbinding, the bound view fields are cleared. The result callbacks check
        // videoSwipeContainer for null so that a late response does not touch a destroyed view.
        unbinder.unbind();
    }


    /**
     * Each tab sets its own empty-state texts, then switches the mode and the displayed list.
     */
    @OnClick({R.id.txtAudio, R.id.txtVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtAudio:
                tvEmptyViewMedia.setText(R.string.add_new_audio_file);
                tvEmptyViewMediaType.setText(R.string.audio_file);
                toggleButton(false);

                break;
            case R.id.txtVideo:

                tvEmptyViewMedia.setText(R.string.add_new_video_file);
                tvEmptyViewMediaType.setText(R.string.midea_type);

                toggleButton(true);


                break;
        }
    }

    /**
     * Styles the selected tab as filled and the other as outlined, records the mode and shows only
     * the matching refresh container. isVideo must be set before checkNoData runs, because
     * checkNoData chooses the list from that field.
     */
    void toggleButton(boolean isVideo) {
        if (isVideo) {
            txtVideo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.left_rounded_pink));
            txtVideo.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            txtAudio.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.right_rounded_pink_border));
            txtAudio.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_black));
            this.isVideo = true;

            videoSwipeContainer.setVisibility(View.VISIBLE);
            audioSwipeContainer.setVisibility(View.GONE);
            audioSwipeContainer.setEnabled(false);
        } else {
            txtVideo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.left_rounded_pink_border));
            txtVideo.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_black));
            txtAudio.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.right_rounded_pink));
            txtAudio.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

            this.isVideo = false;

            videoSwipeContainer.setVisibility(View.GONE);
            videoSwipeContainer.setEnabled(false);
            audioSwipeContainer.setVisibility(View.VISIBLE);

        }

        toggleData(isVideo);
        checkNoData();
    }

    /**
     * The old decoration is removed from both recyclers because it may be on either one, depending
     * on the previous mode. A new decoration is then built over the chosen list and attached to
     * the visible recycler, and the shared adapter is cleared and refilled with that list.
     */
    void toggleData(boolean isVideo) {
        if (sectionItemDecoration != null) {
            videoRecycler.removeItemDecoration(sectionItemDecoration);
            audioRecycler.removeItemDecoration(sectionItemDecoration);
        }

        if (isVideo) {
            mediaAdapter.clearItems();
            sectionItemDecoration = new RecyclerSectionItemDecoration(Objects.requireNonNull(getActivity()),
                    getResources().getDimensionPixelSize(R.dimen.frames_video_height),
                    true,
                    getSectionCallback(mediaResponsesListVideo), true);


            videoRecycler.addItemDecoration(sectionItemDecoration);
            mediaAdapter.addItem(mediaResponsesListVideo);

        } else {
            mediaAdapter.clearItems();
            sectionItemDecoration = new RecyclerSectionItemDecoration(Objects.requireNonNull(getActivity()),
                    getResources().getDimensionPixelSize(R.dimen.frames_video_height),
                    true,
                    getSectionCallback(mediaResponsesListAudio), true);

            audioRecycler.addItemDecoration(sectionItemDecoration);
            mediaAdapter.addItem(mediaResponsesListAudio);

        }


    }

    /**
     * Skips everything once the view is unbound. Otherwise it stops the spinners and rebuilds the
     * partitions: a response of [audio A, video V1, video V2] gives audio [A] and video [V1, V2].
     * It then updates the empty state and redraws the current mode.
     */
    @Override
    public void onMediaSuccess(List<MediaResponse> mediaResponseList) {
        if (videoSwipeContainer != null) {
            if (videoSwipeContainer.isRefreshing()) {
                videoSwipeContainer.setRefreshing(false);
            }
            if (audioSwipeContainer.isRefreshing()) {
                audioSwipeContainer.setRefreshing(false);
            }
            if (mainSwipe.isRefreshing()) {
                mainSwipe.setRefreshing(false);
            }
            mediaResponsesList.clear();
            mediaResponsesListAudio.clear();
            mediaResponsesListVideo.clear();
            mediaResponsesList.addAll(mediaResponseList);
            for (MediaResponse mediaResponse : mediaResponsesList) {
                if (mediaResponse.isIsAudio()) {
                    mediaResponsesListAudio.add(mediaResponse);
                } else {
                    mediaResponsesListVideo.add(mediaResponse);
                }

            }
            checkNoData();
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
            toggleData(isVideo);
            mediaAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The empty-state layout is visible only when the list for the current mode has no entries.
     */
    private void checkNoData() {
        if (isVideo) {
            linlay.setVisibility(mediaResponsesListVideo.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            linlay.setVisibility(mediaResponsesListAudio.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * When the view is gone, only the progress dialog is dismissed. Otherwise an empty server
     * message falls back to the generic data_error text.
     */
    @Override
    public void onMediaError(ResponseError error) {
        if (videoSwipeContainer == null) {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
            return;
        }
        if (videoSwipeContainer.isRefreshing()) {
            videoSwipeContainer.setRefreshing(false);
        }
        if (audioSwipeContainer.isRefreshing()) {
            audioSwipeContainer.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String message = Utility.getErrorMessage(error);
        Snackbar.make(Objects.requireNonNull(getView()), message.equals("") ? getString(R.string.data_error) : message, Snackbar.LENGTH_LONG).show();

    }

    /**
     * The snackbar's Try Again action calls loadData again with the same language choice.
     */
    @Override
    public void onMediaFailure(String message) {
        if (videoSwipeContainer == null) {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
            return;
        }
        if (videoSwipeContainer.isRefreshing()) {
            videoSwipeContainer.setRefreshing(false);
        }
        if (audioSwipeContainer.isRefreshing()) {
            audioSwipeContainer.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(Objects.requireNonNull(getView()), message, Snackbar.LENGTH_LONG)
                .setAction("Try Again", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                }).show();
    }

    /**
     * The callback reads the given list directly, so it always reflects that list's current
     * contents. isSection is true at position 0 or when any of five flags differs from the
     * previous item. For example, flags [justMe, justMe, public] start sections at positions 0 and
     * 2. The position == 0 test short-circuits, so index -1 is never read.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<MediaResponse> mediaResponseList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                return position == 0
                        || mediaResponseList.get(position).isIsJustMe() != (mediaResponseList.get(position - 1).isIsJustMe())
                        ? true
                        : mediaResponseList.get(position).isIsPrivate() != (mediaResponseList.get(position - 1).isIsPrivate())
                        ? true
                        : mediaResponseList.get(position).isIsRequestedVideos() != (mediaResponseList.get(position - 1).isIsRequestedVideos())
                        ? true
                        : mediaResponseList.get(position).isIsPublic() != (mediaResponseList.get(position - 1).isIsPublic()) ? true : mediaResponseList.get(position).isPrivateDemoOnly() != (mediaResponseList.get(position - 1).isPrivateDemoOnly());
            }

            // Header priority is justMe, then requested, then private demo, then public; any other
            // item gets the justMe audio label. isVideo is read at draw time to choose the video
            // or audio wording. Requested items use the same string in both modes.
            @Override
            public CharSequence getSectionHeader(int position) {
                return mediaResponseList.get(position).isIsJustMe() && isVideo ?
                        getString(R.string.just_me_media_sec_video) : mediaResponseList.get(position).isIsJustMe() ? getString(R.string.just_me_media_sec_au) : mediaResponseList.get(position).isIsRequestedVideos() && isVideo ?
                        getString(R.string.self_tap_req_agent_casting) : mediaResponseList.get(position).isIsRequestedVideos() ?
                        getString(R.string.self_tap_req_agent_casting) : mediaResponseList.get(position).isPrivateDemoOnly() && isVideo ?
                        getString(R.string.prt_demo_vi) : mediaResponseList.get(position).isPrivateDemoOnly() ?
                        getString(R.string.prt_demo_au) : mediaResponseList.get(position).isIsPublic() && isVideo ?
                        getString(R.string.pub_demo_vi) : mediaResponseList.get(position).isIsPublic() ?
                        getString(R.string.pub_demo_au) : getString(R.string.just_me_media_sec_au);
            }
        };
    }

    /**
     * Redraws the list first so that the row is drawn again in its normal state. It then deletes
     * the item at swipedPosition from the current mode's list. The boolean argument is true for
     * audio and false for video, and the language code follows the same mapping as loadData.
     */
    @Override
    public void onPositiveClick() {
        mediaAdapter.notifyDataSetChanged();
        if (Utility.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            mProgress.show();
            mProgress.setMessage(getString(R.string.del_media_file));
            if (isVideo) {
                if (GlobalApp.selectedLanguage == 1) {
                    deleteMediaWebservice.deleteMedia(mediaResponsesListVideo.get(swipedPosition).getMediaId(), false, "en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    deleteMediaWebservice.deleteMedia(mediaResponsesListVideo.get(swipedPosition).getMediaId(), false, "es-ES");
                } else {
                    deleteMediaWebservice.deleteMedia(mediaResponsesListVideo.get(swipedPosition).getMediaId(), false, "fr-CA");
                }


            } else {

                if (GlobalApp.selectedLanguage == 1) {
                    deleteMediaWebservice.deleteMedia(mediaResponsesListAudio.get(swipedPosition).getMediaId(), true, "en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    deleteMediaWebservice.deleteMedia(mediaResponsesListAudio.get(swipedPosition).getMediaId(), true, "es-ES");
                } else {
                    deleteMediaWebservice.deleteMedia(mediaResponsesListAudio.get(swipedPosition).getMediaId(), true, "fr-CA");
                }
            }

        } else {
            Snackbar.make(Objects.requireNonNull(getView()), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Cancelling only redraws the list; no data changes.
     */
    @Override
    public void onNegativeClick() {
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is hidden rather than dismissed, and loadData shows it again while the refreshed
     * list is fetched.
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

    @Override
    public void onDeleteMediaError(ResponseError error) {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String message = Utility.getErrorMessage(error);
        // An empty server message falls back to the media_delete_error text.
        Snackbar.make(Objects.requireNonNull(getView()), message.equals("") ? getString(R.string.media_delete_error) : message, Snackbar.LENGTH_LONG).show();
    }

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
     * Handles three result paths. Code 1 comes from the document picker in either mode and is
     * copied locally by CreateFileAsync. The video picker code uses the first selected item's
     * original file path. The audio picker code resolves the content URI to a file path and checks
     * its extension.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();

                // data.getData() is used without a null check here, so a result without a URI
                // would throw in the next line.
                System.out.println("ResumesFragment.onActivityResult : " + uri.toString());
                new CreateFileAsync(uri).execute();
            }
        }
        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO && resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used; the picker was opened with multi-select off.
            MediaItem mediaItem = MediaPickerActivity.getMediaItemSelected(data).get(0);
            if (mediaItem != null) {
                File mediaFile = new File(mediaItem.getPathOrigin(getContext()));
                if (mediaFile.exists()) {
                    Bitmap thumbnail = createThumbnailFromPath(mediaFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                    String imageString = null;
                    if (thumbnail != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // The quality argument does not affect PNG output, because PNG compression
                        // is lossless.
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 50, bos);
                        byte[] bb = bos.toByteArray();
                        imageString = Base64.encodeToString(bb, Base64.DEFAULT);
                    }
                    Intent intent = new Intent(getActivity(), AddDetailsActivity.class);
                    intent.putExtra("file_path", mediaFile.getAbsolutePath());
                    intent.putExtra("BitmapImage", imageString);
                    intent.putExtra("type", true);
                    // The extra gallary = "s" is set only on this media-picker path.
                    intent.putExtra("gallary", "s");
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "File not found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == REQUEST_TAKE_GALLERY_AUDIO && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String songPath = null;
            Log.d("song path", uri.toString());
            try {
                songPath = Utility.getFilePath(getContext(), uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            if (songPath != null) {

                // contains() matches the extension anywhere in the path, and only in all-lower or
                // all-upper case. For example, "take.mp3" passes, while "take.Mp3" falls to the
                // validation dialog.
                if (songPath.contains(".mp3") || songPath.contains(".MP3")||
                        songPath.contains(".m4a") || songPath.contains(".M4A")||
                        songPath.contains(".aif") || songPath.contains(".AIF")||
                        songPath.contains(".wav") || songPath.contains(".WAV")) {
                    // If no frame can be extracted, thumbnail is null and the BitmapImage extra is
                    // passed as null.
                    Bitmap thumbnail = createThumbnailFromPath(songPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                    String imageString = null;
                    if (thumbnail != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 50, bos);
                        byte[] bb = bos.toByteArray();
                        imageString = Base64.encodeToString(bb, Base64.DEFAULT);
                    }
                    Intent intent = new Intent(getActivity(), AddDetailsActivity.class);
                    intent.putExtra("file_path", songPath);
                    intent.putExtra("BitmapImage", imageString);
                    intent.putExtra("type", false);
                    startActivity(intent);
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
            } else {
                // A null path means Utility.getFilePath could not resolve the URI or threw
                // URISyntaxException.
                Toast.makeText(getContext(), "selected path not found please refresh", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Returns the "media" folder under the app cache directory and creates it on first use; the
     * result of mkdir is not checked.
     */
    public File getPdfCacheDir() {
        File cacheDir = getActivity().getCacheDir();
        File newCacheDir = new File(cacheDir, "media");
        if (!newCacheDir.exists()) {
            newCacheDir.mkdir();
        }
        return newCacheDir;
    }

    /**
     * The add button opens the picker for whichever mode is currently selected.
     */
    @OnClick(R.id.imgAddImage)
    public void onViewClicked() {
        openmediaPicker(isVideo);
    }

    /**
     * Called by the adapter. It stores the position and shows the same confirmation dialog, whose
     * positive button leads to onPositiveClick.
     */
    @Override
    public void onDeleteClick(int position) {
        swipedPosition = position;
        AlertDialogView alertDialog = new AlertDialogView(getActivity(), alertDialogViewCallBack);
        alertDialog.createDialog(getString(R.string.warning_lbl), getString(R.string.delete_file_dialog_message), getString(R.string.delete), getString(R.string.cancel));
    }

    /**
     * Keeps only the last path element of a provider-supplied name, so "a/b/clip.mp4" becomes
     * "clip.mp4" and the copy cannot land outside the target directory. A null name gives null. An
     * empty name, ".", ".." or a root such as "/" (whose name is empty) throws IOException.
     */
    private static String displayFileName(String name) throws IOException {
        if (name == null) {
            return null;
        }
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            throw new IOException("Invalid file name: " + name);
        }
        return fileName;
    }

    /**
     * Every caller passes MICRO_KIND. ThumbnailUtils returns null when it cannot decode a frame,
     * and callers check for that.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath,
                type);
    }

    /**
     * Builds a folder named after the package under external storage and creates any missing
     * parents. If an exception is thrown, it returns an empty string.
     */
    public String getDirectoryPath() {
        try {
            File root = new File(Environment.getExternalStorageDirectory().toString() + "/" + getActivity().getPackageName());
            root.mkdirs();
            return root.getPath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Streams fileURL into destFile, and the same File is returned to onPostExecute.
     */
    public class DownloadFileAsync extends AsyncTask<Void, Integer, File> {
        String fileURL;
        File destFile;
        int totalSize = 0;
        int downloadedSize = 0;

        /**
         * Clears isFileDownloaded on construction; onPostExecute sets it to true only when a
         * thumbnail was produced.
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
                // Runs on the main thread before the download starts, so the progress dialog is up
                // when the first progress update arrives.
                uploadMediaDialog(0, "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected File doInBackground(Void... aVoid) {
            try {
                URL url;
                FileOutputStream outputStream;
                outputStream = new FileOutputStream(destFile);
                url = new URL(fileURL);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The Content-Length reported by the server is the denominator for the percentage
                // shown.
                totalSize = connection.getContentLength();


                byte data[] = new byte[1024];
                int bufferLength = 0;
                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                int count = 0;
                // Reads in 1 KB chunks. With full 1024-byte reads, the count is not above 1024
                // after the first read and reaches 2048 after the second, which publishes. For a
                // 10240-byte file that update is 2048 * 100 / 10240 = 20 percent. Cancellation is
                // checked after every chunk.
                while ((bufferLength = inputStream.read(data)) > 0) {
                    outputStream.write(data, 0, bufferLength);
                    downloadedSize += bufferLength;
                    count += bufferLength;
                    if (count > NOTIFY_PERIOD) {
                        // publishing the progress....
                        publishProgress(downloadedSize * 100 / (totalSize));
                        count = 0;

                    }
                    if (isCancelled()) {
                        break;
                    }
                }
                // Any exception is logged, and destFile is still returned, possibly partly
                // written.
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return destFile;
        }

        /**
         * Runs on the main thread. It moves the bar to the percentage and shows bytes received
         * against the total in readable units.
         */
        protected void onProgressUpdate(Integer... progress) {
            System.out.println("values = [" + progress[0] + "]");
            progressBar.setProgress(progress[0]);
            txtProgress.setText(Formatter.formatFileSize(getContext(), downloadedSize) + "/" + Formatter.formatFileSize(getContext(), totalSize));
            super.onProgressUpdate(progress);

        }


        /**
         * A cancelled download deletes the partial file so it is not picked up later.
         */
        @Override
        protected void onCancelled() {
            System.out.println("DownloadFileAsync.onCancelled");
            destFile.delete();
            super.onCancelled();
        }

        /**
         * The Runnable is invoked directly with run(), so this work stays on the main thread.
         * BitmapImage is added only when a thumbnail exists, and type follows the current mode.
         */
        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            UploadMediaDialog.dismiss();
            System.out.println("DownloadFileAsync.onPostExecute : " + newCacheFile);
            System.out.println("DownloadFileAsync.onPostExecute directory : " + destFile);
            Bitmap thumbnail = createThumbnailFromPath(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
            String[] imageString = {null};


            new Runnable() {
                @Override
                public void run() {
                    if (thumbnail != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 50, bos);
                        byte[] bb = bos.toByteArray();
                        imageString[0] = Base64.encodeToString(bb, Base64.DEFAULT);
                        isFileDownloaded = true;
                    }

                    Intent intent = new Intent(getActivity(), AddDetailsActivity.class);
                    intent.putExtra("file_path", destFile.getAbsolutePath());
                    if (imageString[0] != null) {
                        intent.putExtra("BitmapImage", imageString[0]);
                    }
                    intent.putExtra("type", isVideo);
                    startActivity(intent);
                }

            }.run();
        }
    }

    /**
     * Creates a fresh untitled dialog on each call and rebinds the shared progressBar and text
     * fields to it. The bar's range is 0 to 100, matching the percentages published by
     * DownloadFileAsync. The host context must be an Activity for the cast used when sizing the
     * layout.
     */
    public void uploadMediaDialog(int flag, String imgParth) {
        try {
            System.out.println("==>> uploadMediaDialog : " + "");

            UploadMediaDialog = new Dialog(getContext());
            UploadMediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            UploadMediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            UploadMediaDialog.setContentView(R.layout.dialog_upload_progress);
            LinearLayout llTitle = UploadMediaDialog.findViewById(R.id.llUpload);
            progressBar = UploadMediaDialog.findViewById(R.id.proUpload);
            txtProgress = UploadMediaDialog.findViewById(R.id.txtUploadSpeed);
            txtUploadBytes = UploadMediaDialog.findViewById(R.id.txtUploadBytes);
            txtTitle = UploadMediaDialog.findViewById(R.id.txtTitle);
            txtTitle.setText("Downloading");

            Utility.setWidthOfDialogLayout(getContext(), llTitle, ((Activity) getContext()).getWindowManager().getDefaultDisplay());

            progressBar.setMax(100);

            UploadMediaDialog.setCancelable(false);
            UploadMediaDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a document-picker URI into the external app directory under its display name, then
     * opens AddDetailsActivity with the copy. It runs with the progress dialog shown.
     */
    public class CreateFileAsync extends AsyncTask<Void, Integer, File> {
        private Uri uri;
        int totalSize = 0;
        int downloadedSize = 0;

        public CreateFileAsync(Uri uri) {
            this.uri = uri;
        }

        /**
         * Leaves uri null, so doInBackground's query would fail and the task would end with the
         * validation dialog.
         */
        public CreateFileAsync() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uploadMediaDialog(0, "");
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                // The display name from the first row of the provider's cursor becomes the local
                // file name.
                Cursor returnCursor = getActivity().getContentResolver().query(uri, null, null, null, null);

                /*
                 * Read the display name from the first row of the cursor.
                 */
                String name = null;
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    name = displayFileName(returnCursor.getString(nameIndex));
                }
                String songPath = Utility.getFilePath(getContext(), uri);
                // Video mode accepts any name. Audio mode first checks the resolved path, or the
                // display name when no path resolves, for a supported extension.
                if (isVideo) {
                    String mVideoPath = getDirectoryPath() + "/" + name;
                    File file = new File(mVideoPath);
                    copyFiles(uri, file);
                    return file;
                } else {
                    if (songPath != null) {
                        if (songPath.contains(".mp3") || songPath.contains(".MP3")
                                || songPath.contains(".m4a") || songPath.contains(".M4A")
                                || songPath.contains(".aif") || songPath.contains(".AIF")
                                || songPath.contains(".wav") || songPath.contains(".WAV")) {
                            String mVideoPath = getDirectoryPath() + "/" + name;
                            File file = new File(mVideoPath);
                            copyFiles(uri, file);
                            return file;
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
                    } else {

                        // The display name check accepts lower-case extensions only.
                        if (name.contains(".mp3") || name.contains(".m4a") || name.contains(".aif") || name.contains(".wav")) {
                            String mVideoPath = getDirectoryPath() + "/" + name;
                            File file = new File(mVideoPath);
                            copyFiles(uri, file);
                            return file;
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
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for rejected audio or any caught exception. A null result makes
            // onPostExecute show the validation dialog.
            return null;
        }

        /**
         * Streams the URI's content into fileData in 1 KB chunks. Exceptions are logged inside and
         * not rethrown to the caller.
         */
        public void copyFiles(Uri uri, File fileData) throws Exception {
            try {
                InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                OutputStream fos = new FileOutputStream(fileData);
                byte[] buffer = new byte[1024];
                int length;
                totalSize = 1;
                while ((length = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                    downloadedSize += 0;
                }
                inputStream.close();
                fos.close();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        protected void onProgressUpdate(Integer... progress) {
            System.out.println("values = [" + progress[0] + "]");
            progressBar.setProgress(progress[0]);
            txtProgress.setText(Formatter.formatFileSize(getContext(), downloadedSize) + "/" + Formatter.formatFileSize(getContext(), totalSize));
            super.onProgressUpdate(progress);

        }

        /**
         * Dismisses both dialogs. For video, AddDetailsActivity starts only when a thumbnail could
         * be made from the copy. For audio, it starts with a null BitmapImage. A missing or absent
         * file shows the validation dialog instead.
         */
        @Override
        protected void onPostExecute(File destinationFile) {
            super.onPostExecute(destinationFile);
            UploadMediaDialog.dismiss();
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
            if (destinationFile != null && destinationFile.exists()) {
                String[] imageString = {null};

                if (isVideo) {
                    Bitmap thumbnail = createThumbnailFromPath(destinationFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                    new Runnable() {
                        @Override
                        public void run() {
                            if (thumbnail != null) {
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                thumbnail.compress(Bitmap.CompressFormat.PNG, 50, bos);
                                byte[] bb = bos.toByteArray();
                                imageString[0] = Base64.encodeToString(bb, Base64.DEFAULT);
                                Intent intent = new Intent(getActivity(), AddDetailsActivity.class);
                                intent.putExtra("file_path", destinationFile.getAbsolutePath());
                                intent.putExtra("BitmapImage", imageString[0]);
                                intent.putExtra("type", isVideo);
                                startActivity(intent);
                            }

                        }


                    }.run();
                } else {
                    Intent intent = new Intent(getActivity(), AddDetailsActivity.class);
                    intent.putExtra("file_path", destinationFile.getAbsolutePath());
                    intent.putExtra("BitmapImage", imageString[0]);
                    intent.putExtra("type", isVideo);
                    startActivity(intent);
                }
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

}
