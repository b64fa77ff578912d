/*
 * Shows audio items returned by MediaWebservice in three lists (demo, self-tape and personal) and
 * lets the user add or delete them. On view creation it sets up the host HomeActivity's header and
 * binds three adapters to lists it owns. It then requests media in a language tag chosen from
 * GlobalApp.selectedLanguage, and onMediaSuccess splits the response into the three lists and
 * toggles their empty-state groups. Adding goes through a broadcast back to this fragment, a
 * chooser dialog and onActivityResult; document picks pass through CreateFileAsync, which copies
 * the file locally before AddDetailsActivity opens with its path. Deleting stores the tapped item,
 * confirms through AlertDialogView, calls DeleteMediaWebservice and reloads on success.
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
import com.ralvinor.selftapingapp.adpter.NewAudioAdapter;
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
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Acts as its own callback for media loading, the confirm dialog, deletion and the adapters'
 * delete taps, so each of those collaborators reports back into methods of this class.
 */
public class NewAudioFragment extends Fragment implements MediaWebservice.MediaCallBack, AlertDialogView.AlertDialogViewCallBack, DeleteMediaWebservice.DeleteMediaCallBack, NewAudioAdapter.DeleteClick {
    /**
     * Passed as the which argument of uploadMediaDialog by both tasks' onPreExecute.
     */
    static final int DBX_CHOOSER_REQUEST = 0;
    static final int DBX_CHOOSER_REQUEST_AUDIO = 3;
    /**
     * Buffer size in bytes for copying and downloading; DownloadFileAsync also uses it as the byte
     * count that must be exceeded between progress updates.
     */
    private static final int NOTIFY_PERIOD = 1024;
    private static final int KILOBYTE = 1024;
    /**
     * Request code matched in onActivityResult for a MediaPickerActivity result.
     */
    public int REQUEST_TAKE_GALLERY_VIDEO = 112;
    /**
     * Request code for the ACTION_GET_CONTENT audio pick started by openmediaPicker and matched in
     * onActivityResult.
     */
    public int REQUEST_TAKE_GALLERY_AUDIO = 113;
    /**
     * Set in onDeleteClick and read by onPositiveClick, so it holds the last item tapped for
     * deletion.
     */
    MediaResponse mediaResponse;

    /**
     * Each adapter wraps one of the sublists below and reports delete taps to this fragment.
     */
    NewAudioAdapter audioAdpDemo, audioAdpPersonal, audioAdpSelftapes;

    /**
     * Reassigned by uploadMediaDialog each time the progress dialog is built; the tasks'
     * onProgressUpdate writes into these, so they point at the views of the most recent dialog.
     */
    ProgressBar progressBar;
    CWBTextView txtProgress, txtUploadBytes, txtTitle;
    /**
     * Full list from the last successful load; updateList derives the three sublists from it.
     */
    List<MediaResponse> listOfWholeResponse = new ArrayList<>();
    /**
     * These instances are handed to the adapters in setUpAdapter, so they are only cleared and
     * refilled in place; assigning new lists would leave the adapters showing the old ones.
     */
    List<MediaResponse> listAudioDemo = new ArrayList<>();
    List<MediaResponse> listAudioSelftapes = new ArrayList<>();
    List<MediaResponse> listAudioPersonal = new ArrayList<>();
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    Unbinder unbinder;

    @BindView(R.id.main_swipe)
    SwipeRefreshLayout mainSwipe;

    @BindView(R.id.tvSelfTapDesc)
    TextView tvSelfTapDesc;
    @BindView(R.id.tvSelfTapDesc2)
    TextView tvSelfTapDesc2;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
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
    @BindView(R.id.tvPersonalTitle)
    TextView tvPersonalTitle;
    @BindView(R.id.tvSelfTapTitle)
    TextView tvSelfTapTitle;
    @BindView(R.id.tvDemoReelTitle)
    TextView tvDemoReelTitle;
    @BindView(R.id.rvDemo)
    RecyclerView rvDemo;
    @BindView(R.id.rvPersonal)
    RecyclerView rvPersonal;
    @BindView(R.id.rvSelftapes)
    RecyclerView rvSelftapes;

    /**
     * Empty-state groups; checkNoData shows each one only while its list is empty.
     */
    @BindView(R.id.groupDemo)
    Group groupDemo;
    @BindView(R.id.groupPersonal)
    Group groupPersonal;
    @BindView(R.id.groupSelftapes)
    Group groupSelftapes;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout constraintLayout3;
    @BindView(R.id.constraintLayout4)
    ConstraintLayout constraintLayout4;
    @BindView(R.id.constraintLayout6)
    ConstraintLayout constraintLayout6;


    /**
     * The inflated view's context, also used in onDestroy to unregister the receiver.
     */
    Context mContext;

    DownloadFileAsync downloadFileAsync;
    File newCacheFile;
    MediaWebservice mediaWebservice;
    int prevDate = -1;
    /**
     * Non-cancelable spinner built in onCreateView, shown for loads and deletes and closed by the
     * matching callbacks.
     */
    AlertDialog mProgress;
    DeleteMediaWebservice deleteMediaWebservice;
    /**
     * Points at this fragment; passed to AlertDialogView in onDeleteClick so confirm and cancel
     * land in onPositiveClick and onNegativeClick.
     */
    AlertDialogView.AlertDialogViewCallBack alertDialogViewCallBack;
    /**
     * Filled with three actions in onViewCreated just before the receiver is registered.
     */
    private IntentFilter intentFilterMediaRef = new IntentFilter();
    /**
     * Reset by each DownloadFileAsync constructor and set true in its onPostExecute only when a
     * thumbnail was encoded.
     */
    boolean isFileDownloaded = false;
    /**
     * Most recent progress dialog from uploadMediaDialog; both tasks dismiss this field in
     * onPostExecute, so their onPreExecute must have set it first.
     */
    Dialog UploadMediaDialog = null;
    /**
     * Routes three actions: refresh and info updates reload the lists, and MediaName opens the
     * source chooser, which is how the add button reaches openmediaPicker.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null action makes requireNonNull throw, and a null intent fails at the next
                // check; both are caught below, so nothing else runs for them.
                if (intent != null && Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("ACTION_REFRESH_MEDIA")) {
                    loadData();
                }
                // Action sent by onAddMediaCliced.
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
     * Attaches an empty argument bundle; this class reads no arguments.
     */
    public static NewAudioFragment newInstance() {
        NewAudioFragment fragment = new NewAudioFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the mic icon and audio-specific empty-state texts on views bound in onCreateView, so it
     * must run after binding; onViewCreated calls it before the first load.
     */
    private void changeViewBasedOnMediaType() {
        imgMediaType.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_mic_new));
        tvDemoDesc.setText(getString(R.string.no_demo_audio_title));
        tvDemoDesc2.setText(getString(R.string.no_demo_audio_desc));
        tvSelfTapDesc2.setText(getString(R.string.no_selptape_audio_desc));
        tvPersonalDesc.setText(getString(R.string.no_personal_audio_title));
        tvPersonalDesc2.setText(getString(R.string.no_personal_audio_desc));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_media_new, container, false);
        // Binding must happen before any @BindView field is used; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        // Deletes report to this fragment's onDeleteMedia callbacks.
        deleteMediaWebservice = new DeleteMediaWebservice(getActivity(), this);
        // One spinner dialog is reused for every load and delete; the user cannot dismiss it, so
        // each request path dismisses or hides it in its callbacks.
        mProgress = new SpotsDialog.Builder()
                .setContext(mContext)
                .setTheme(R.style.Custom)
                .build();
        mProgress.setCancelable(false);
        // Stored so onDeleteClick can pass this fragment to AlertDialogView as the dialog
        // callback.
        alertDialogViewCallBack = this;
        return view;
    }

    /**
     * Shows a list dialog built from R.array.media_picker; the chosen index decides how the file
     * is picked, and each pick comes back through onActivityResult.
     */
    public void openmediaPicker() {

        AlertDialog.Builder popDialog = new AlertDialog.Builder(getActivity());

        popDialog.setTitle(getResources().getString(R.string.select))
                .setItems(R.array.media_picker, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 uses the document picker with request code 1, whose result
                        // CreateFileAsync copies locally; index 1 does nothing; any other index
                        // uses ACTION_GET_CONTENT with REQUEST_TAKE_GALLERY_AUDIO, whose result
                        // must resolve to a file path.
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            // CATEGORY_OPENABLE limits results to documents that can be opened as
                            // a stream, which copyFiles reads from later.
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
                });
        popDialog.create();
        popDialog.show();


    }

    /**
     * Does not open the chooser directly: it broadcasts MediaName, which broadcastReceiver turns
     * into openmediaPicker, so any other sender of that action gets the same chooser.
     */
    @OnClick(R.id.tvAdd)
    public void onAddMediaCliced() {
        Intent intent = new Intent();
        intent.setAction("MediaName");
        Objects.requireNonNull(getActivity()).sendBroadcast(intent);
    }

    /**
     * Requires the host to be HomeActivity because its header fields are cast and set here; any
     * other host throws ClassCastException.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomeActivity) Objects.requireNonNull(getContext())).currentFragment = this;
        ((HomeActivity) Objects.requireNonNull(getContext())).ic_right.setImageResource(R.drawable.ic_svg_back);
        ((HomeActivity) Objects.requireNonNull(getContext())).tvShare.setVisibility(View.GONE);
        ((HomeActivity) Objects.requireNonNull(getContext())).txtTitle.setText(R.string.audio);
        ((HomeActivity) Objects.requireNonNull(getContext())).ic_right.setOnClickListener(new View.OnClickListener() {
            // The back arrow restores the profile header and pops this fragment off the back
            // stack.
            @Override
            public void onClick(View view) {
                ((HomeActivity) Objects.requireNonNull(getContext())).setProfileHeader();
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });

        // Created before setUpAdapter and loadData because loadData calls it and onMediaSuccess
        // notifies the adapters.
        mediaWebservice = new MediaWebservice(getActivity(), this);
        setUpAdapter();
        // Pull-to-refresh reloads; the indicator is stopped by the load's callbacks, or by
        // loadData itself when offline.
        mainSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Runs after binding and before the first load, so the empty states already carry the
        // audio texts.
        changeViewBasedOnMediaType();
        loadData();

        intentFilterMediaRef.addAction("MediaName");
        intentFilterMediaRef.addAction("ACTION_REFRESH_MEDIA");
        intentFilterMediaRef.addAction("info_updated");

        // The receiver is registered last, after the adapters and web service it triggers exist.
        Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilterMediaRef);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through mContext, the view's context captured in onCreateView.
        Objects.requireNonNull(mContext).unregisterReceiver(broadcastReceiver);
    }

    /**
     * onActivityCreated runs after onViewCreated, so this replaces the web service created there;
     * both were given this fragment as callback, so a request from the earlier one still reaches
     * the same handlers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mediaWebservice = new MediaWebservice(getActivity(), this);
    }

    /**
     * One divider decoration instance is shared by all three lists; each adapter gets its own
     * sublist and this fragment as delete listener.
     */
    private void setUpAdapter() {
        RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(mContext);
        rvDemo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPersonal.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSelftapes.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDemo.addItemDecoration(dividerItemDecoration);
        rvPersonal.addItemDecoration(dividerItemDecoration);
        rvSelftapes.addItemDecoration(dividerItemDecoration);
        audioAdpDemo = new NewAudioAdapter(getActivity(), listAudioDemo, this);
        audioAdpPersonal = new NewAudioAdapter(getActivity(), listAudioPersonal, this);
        audioAdpSelftapes = new NewAudioAdapter(getActivity(), listAudioSelftapes, this);
        rvDemo.setAdapter(audioAdpDemo);
        rvPersonal.setAdapter(audioAdpPersonal);
        rvSelftapes.setAdapter(audioAdpSelftapes);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        System.out.println("PhotosFragment.setMenuVisibility");
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Requests all media for the current language; the response arrives in onMediaSuccess,
     * onMediaError or onMediaFailure.
     */
    private void loadData() {
        System.out.println("MediaFragment.loadData");
        if (Utility.isNetworkAvailable(getContext())) {
            // The spinner is shown only while the fragment is visible; showing it can throw once
            // the window is gone, so a failure is only logged.
            if (isVisible()) {
                try {
                    mProgress.show();
                    mProgress.setMessage(getString(R.string.loader_title));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The language tag comes from GlobalApp.selectedLanguage: 1 gives en, 2 gives es-ES,
            // and any other value, including 0, gives fr-CA.
            if (GlobalApp.selectedLanguage == 1) {
                mediaWebservice.getMedia("en");
            } else if (GlobalApp.selectedLanguage == 2) {
                mediaWebservice.getMedia("es-ES");
            } else {
                mediaWebservice.getMedia("fr-CA");
            }
        } else {
            // Offline: no request is made, so the refresh indicator is stopped here and, when
            // visible, a snackbar asks for a connection.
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
        // ButterKnife nulls the bound fields here, which is why the web service callbacks check
        // mainSwipe before touching views.
        unbinder.unbind();
    }

    /**
     * Clears and notifies first, then puts each audio item into one list in priority order: demo
     * if it is a private demo or public, else self-tape if requested, else personal if just-me.
     * For example, an audio item that is both public and requested lands only in demo; non-audio
     * items, and audio items with none of those flags, are left out.
     */
    private void updateList() {
        listAudioDemo.clear();
        listAudioPersonal.clear();
        listAudioSelftapes.clear();
        notifyAllList();
        for (MediaResponse mediaResponse : listOfWholeResponse) {
            if (mediaResponse.isIsAudio()) {
                if (mediaResponse.isPrivateDemoOnly() || mediaResponse.isIsPublic()) {
                    listAudioDemo.add(mediaResponse);
                } else if (mediaResponse.isIsRequestedVideos()) {
                    listAudioSelftapes.add(mediaResponse);
                } else if (mediaResponse.isIsJustMe()) {
                    listAudioPersonal.add(mediaResponse);
                }

            }
        }
        notifyAllList();
    }

    /**
     * Each adapter holds its list by reference, so a full-data notification after the in-place
     * changes is enough to redraw.
     */
    private void notifyAllList() {
        audioAdpDemo.notifyDataSetChanged();
        audioAdpPersonal.notifyDataSetChanged();
        audioAdpSelftapes.notifyDataSetChanged();
    }

    /**
     * If the view was destroyed (mainSwipe null), the whole update is skipped, including spinner
     * dismissal.
     */
    @Override
    public void onMediaSuccess(List<MediaResponse> mediaResponsesList) {
        if (mainSwipe != null) {
            if (mainSwipe.isRefreshing()) {
                mainSwipe.setRefreshing(false);
            }
            // Replaces rather than appends, so repeated loads do not duplicate items.
            listOfWholeResponse.clear();
            listOfWholeResponse.addAll(mediaResponsesList);
            updateList();
            // Runs after updateList so the visibility reflects the new sublist sizes.
            checkNoData();
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
    }

    /**
     * Each group is a placeholder: visible when its list has zero items, gone when it has one or
     * more.
     */
    private void checkNoData() {
        groupDemo.setVisibility(listAudioDemo.size() > 0 ? View.GONE : View.VISIBLE);
        groupPersonal.setVisibility(listAudioPersonal.size() > 0 ? View.GONE : View.VISIBLE);
        groupSelftapes.setVisibility(listAudioSelftapes.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Stops both indicators first, even when the view is gone, then shows the server message or,
     * when that message is empty, a generic data error.
     */
    @Override
    public void onMediaError(ResponseError responseError) {
        if (mainSwipe != null && mainSwipe.isRefreshing()) {
            mainSwipe.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // After onDestroyView no snackbar can be shown, so only the indicator cleanup above runs.
        if (mainSwipe == null || getView() == null) {
            return;
        }
        String message = Utility.getErrorMessage(responseError);
        Snackbar.make(Objects.requireNonNull(getView()), message.equals("") ? getString(R.string.data_error) : message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Same cleanup as onMediaError, but the snackbar shows the raw error text with a Try Again
     * action that calls loadData.
     */
    @Override
    public void onMediaFailure(String error) {
        if (mainSwipe != null && mainSwipe.isRefreshing()) {
            mainSwipe.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        if (mainSwipe == null || getView() == null) {
            return;
        }
        Snackbar.make(Objects.requireNonNull(getView()), error, Snackbar.LENGTH_LONG).setAction("Try Again", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }).show();
    }

    /**
     * Builds section logic over a list: a section starts at position 0 and wherever any of five
     * flags (just-me, private, requested, public, private demo) differs from the previous item.
     * For example, with items just-me, just-me, public, sections start at 0 and 2.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<MediaResponse> mediaResponsesList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                if (position == 0) {
                    return true;
                } else {
                    if (mediaResponsesList.get(position).isIsJustMe() != mediaResponsesList.get(position - 1).isIsJustMe()) {
                        return true;
                    } else {
                        if (mediaResponsesList.get(position).isIsPrivate() != mediaResponsesList.get(position - 1).isIsPrivate()) {
                            return true;
                        } else if (mediaResponsesList.get(position).isIsRequestedVideos() != mediaResponsesList.get(position - 1).isIsRequestedVideos()) {
                            return true;
                        } else if (mediaResponsesList.get(position).isIsPublic() != mediaResponsesList.get(position - 1).isIsPublic()) {
                            return true;
                        } else if (mediaResponsesList.get(position).isPrivateDemoOnly() != mediaResponsesList.get(position - 1).isPrivateDemoOnly()) {
                            return true;
                        } else {
                            return false;
                        }
                    }


                }
            }

            // The header text follows the priority just-me, requested, private demo, public; an
            // item with none of these gets an empty header.
            @Override
            public CharSequence getSectionHeader(int position) {
                if (mediaResponsesList.get(position).isIsJustMe()) {
                    return getString(R.string.just_me_media_sec_au);
                } else if (mediaResponsesList.get(position).isIsRequestedVideos()) {
                    return getString(R.string.self_tap_req_agent_casting);
                } else if (mediaResponsesList.get(position).isPrivateDemoOnly()) {
                    return getString(R.string.prt_demo_au);
                } else if (mediaResponsesList.get(position).isIsPublic()) {
                    return getString(R.string.pub_demo_au);
                }
                return "";
            }
        };
    }

    /**
     * Confirm action of the dialog opened in onDeleteClick; deletes the item stored there, using
     * the same language mapping as loadData.
     */
    @Override
    public void onPositiveClick() {
        if (Utility.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            mProgress.show();
            mProgress.setMessage(getString(R.string.del_media_file));
            if (GlobalApp.selectedLanguage == 1) {
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), true, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), true, "es-ES");
            } else {
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), true, "fr-CA");
            }
        } else {
            // Offline: nothing is sent, and the stored item stays selected until the next delete
            // tap.
            Snackbar.make(Objects.requireNonNull(getView()), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Cancel leaves the lists unchanged.
     */
    @Override
    public void onNegativeClick() {

    }

    /**
     * Uses hide() rather than dismiss() and logs any failure; the reload then shows the same
     * spinner again if the fragment is visible.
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
    public void onDeleteMediaError(ResponseError responseError) {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String message = Utility.getErrorMessage(responseError);
        // An empty server message falls back to the generic delete error text.
        Snackbar.make(Objects.requireNonNull(getView()), message.equals("") ? getString(R.string.media_delete_error) : message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteMediaFailure(String error) {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Snackbar.make(Objects.requireNonNull(getView()), error, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Three request codes are handled independently; any other result is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Document-picker result: CreateFileAsync copies the content Uri off the main thread and
        // opens AddDetailsActivity when done.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri;
            if (data != null) {
                uri = data.getData();
                System.out.println("ResumesFragment.onActivityResult : " + uri.toString());
                new CreateFileAsync(uri).execute();
            }
        }
        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO && resultCode == Activity.RESULT_OK) {
            List<MediaItem> mSelected = MediaPickerActivity.getMediaItemSelected(data);
            // Only the first selected item is used.
            MediaItem mediaItem = mSelected.get(0);

            if (mediaItem != null) {
                File myFile1 = new File(mediaItem.getPathOrigin(getContext()));

                if (myFile1.exists()) {

                    // A micro thumbnail is compressed to PNG and Base64-encoded for the extra; if
                    // none can be made, BitmapImage is sent as null.
                    Bitmap bitmapThumbnailFromFile = createThumbnailFromPath(myFile1.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                    String ba = null;
                    if (bitmapThumbnailFromFile != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmapThumbnailFromFile.compress(Bitmap.CompressFormat.PNG, 50, bytes);
                        byte[] ba1 = bytes.toByteArray();
                        ba = Base64.encodeToString(ba1, Base64.DEFAULT);
                    }
                    Intent i = new Intent(getActivity(), AddDetailsActivity.class);
                    i.putExtra("file_path", myFile1.getAbsolutePath());
                    i.putExtra("BitmapImage", ba);
                    // type true marks this pick as video; the audio paths send false.
                    i.putExtra("type", true);
                    i.putExtra("gallary", "s");
                    startActivity(i);
                } else {
                    Toast.makeText(mContext, "File not found", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // GET_CONTENT result: the Uri must resolve to a file path through Utility.getFilePath, and
        // that path must contain an accepted audio extension.
        if (requestCode == REQUEST_TAKE_GALLERY_AUDIO && resultCode == Activity.RESULT_OK) {
            String path = null;
            Uri uri = data.getData();
            Log.d("song path", uri.toString());
            try {
                path = Utility.getFilePath(getContext(), uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (path != null) {
                // Substring check anywhere in the path, all-lowercase or all-uppercase only; for
                // example, /music/take.WAV passes, while take.Mp3 and take.ogg do not.
                if (path.contains(".mp3") || path.contains(".MP3") || path.contains(".m4a") || path.contains(".M4A") || path.contains(".aif") || path.contains(".AIF") || path.contains(".wav") || path.contains(".WAV")) {
                    Bitmap bitmapThumbnailFromFile = createThumbnailFromPath(path, MediaStore.Images.Thumbnails.MICRO_KIND);
                    String ba = null;
                    if (bitmapThumbnailFromFile != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmapThumbnailFromFile.compress(Bitmap.CompressFormat.PNG, 50, bytes);
                        byte[] ba1 = bytes.toByteArray();
                        ba = Base64.encodeToString(ba1, Base64.DEFAULT);
                    }

                    Intent i = new Intent(getActivity(), AddDetailsActivity.class);
                    i.putExtra("file_path", path);
                    i.putExtra("BitmapImage", ba);
                    i.putExtra("type", false);
                    startActivity(i);
                } else {
                    // Unsupported types show a non-cancelable FileValidationDialog whose buttons
                    // only dismiss it.
                    FileValidationDialog fileValidationDialog = new FileValidationDialog(getContext(), false) {
                        @Override
                        public void onSubmitClick() {
                            dismiss();
                        }

                        @Override
                        protected void onCancelClick() {
                            dismiss();
                        }
                    };
                    fileValidationDialog.setCancelable(false);
                    fileValidationDialog.show();
                }
            } else {
                // Path resolution returned null or threw, so the user is asked to pick again.
                Toast.makeText(getContext(), "selected path not found please refresh", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the media folder under the app cache directory; mkdir creates only that one level,
     * on first use.
     */
    public File getPdfCacheDir() {
        File cacheDir = getActivity().getCacheDir();
        File pdfCacheDir = new File(cacheDir, "media");
        if (!pdfCacheDir.exists())
            pdfCacheDir.mkdir();
        return pdfCacheDir;
    }

    /**
     * Tapping the empty-state icon opens the chooser directly, without the broadcast used by
     * tvAdd.
     */
    @OnClick(R.id.imgMediaType)
    public void onViewClicked() {
        openmediaPicker();
    }

    /**
     * Stores the item and asks for confirmation; onPositiveClick performs the delete, so it
     * depends on this having run first.
     */
    @Override
    public void onDeleteClick(MediaResponse position) {
        mediaResponse = position;
        new AlertDialogView(getActivity(), alertDialogViewCallBack)
                .createDialog(getString(R.string.warning_lbl),
                        getString(R.string.delete_file_dialog_message),
                        getString(R.string.delete),
                        getString(R.string.cancel));
    }

    /**
     * Copies a picked document Uri into the app's external folder so AddDetailsActivity receives a
     * real file path. onPreExecute shows the progress dialog, doInBackground resolves a name and
     * copies, and onPostExecute closes the dialog and either opens AddDetailsActivity or shows the
     * validation dialog.
     */
    public class CreateFileAsync extends AsyncTask<Void, Integer, File> {

        /**
         * Counters read by onProgressUpdate for the size text.
         */
        int totalSize = 0;
        int downloadedSize = 0;
        /**
         * Source Uri; only the one-argument constructor sets it.
         */
        private Uri uri;


        public CreateFileAsync() {
        }

        public CreateFileAsync(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds the dialog and the progressBar and txtProgress fields before any background
            // work starts.
            uploadMediaDialog(DBX_CHOOSER_REQUEST, "");
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                // The provider's DISPLAY_NAME gives the target file name; File.getName strips any
                // directory parts, so a/b/take.mp3 becomes take.mp3.
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                String name = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    name = cursor.getString(nameIndex);
                    if (name != null) {
                        name = new File(name).getName();
                    }
                }
                // The resolved path is used only for the extension check; the bytes are copied
                // from the Uri.
                String path = Utility.getFilePath(getContext(), uri);

                String filePath;
                File file;
                if (path != null) {
                    if (path.contains(".mp3") || path.contains(".MP3") || path.contains(".m4a") || path.contains(".M4A") || path.contains(".aif") || path.contains(".AIF") || path.contains(".wav") || path.contains(".WAV")) {
                        // The copy lands in getDirectoryPath() under the display name, so
                        // FileOutputStream overwrites any file there with the same name.
                        filePath = getDirectoryPath() + "/" + name;
                        file = new File(filePath);
                        copyFiles(uri, file);
                        return file;
                    } else {
                        // The task then falls through to return null.
                        FileValidationDialog fileValidationDialog = new FileValidationDialog(getContext(), false) {
                            @Override
                            public void onSubmitClick() {
                                dismiss();
                            }

                            @Override
                            protected void onCancelClick() {
                                dismiss();
                            }
                        };
                        fileValidationDialog.setCancelable(false);
                        fileValidationDialog.show();
                    }
                } else {
                    // No file path available, fall back to the display name
                    if (name.contains(".mp3") || name.contains(".m4a") || name.contains(".aif") || name.contains(".wav")) {
                        // Without a path only the display name is checked, and only lowercase
                        // extensions match; a null name throws and is caught, so the task returns
                        // null.
                        filePath = getDirectoryPath() + "/" + name;
                        file = new File(filePath);
                        copyFiles(uri, file);
                        return file;
                    } else {
                        FileValidationDialog fileValidationDialog = new FileValidationDialog(getContext(), false) {
                            @Override
                            public void onSubmitClick() {
                                dismiss();
                            }

                            @Override
                            protected void onCancelClick() {
                                dismiss();
                            }
                        };
                        fileValidationDialog.setCancelable(false);
                        fileValidationDialog.show();
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a null cursor or an unreadable name, ends in a null result.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Streams the Uri into the file 1024 bytes at a time. Errors are logged and swallowed, so
         * the caller still returns the file, and the exists check in onPostExecute decides
         * success.
         */
        public void copyFiles(Uri uri, File file) throws Exception {
            try {
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);

                byte[] buf = new byte[NOTIFY_PERIOD];
                int len;
                totalSize = 1;// 1 as minimum size ..but real file size should be find out.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                    downloadedSize += 0;
                }
                in.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Sets the bar to the published percentage and the text to the formatted counters.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("values = [" + values[0] + "]");

            progressBar.setProgress(values[0]);
            txtProgress.setText(Formatter.formatFileSize(getContext(), downloadedSize) + "/" + Formatter.formatFileSize(getContext(), totalSize));
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            // Dismisses the dialog built in onPreExecute before deciding on the next screen.
            UploadMediaDialog.dismiss();
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
            // A copied file opens AddDetailsActivity with no thumbnail and type false; a null or
            // missing file shows the validation dialog.
            if (file != null && file.exists()) {
                String ba = null;
                Intent i = new Intent(getActivity(), AddDetailsActivity.class);
                i.putExtra("file_path", file.getAbsolutePath());
                i.putExtra("BitmapImage", ba);
                i.putExtra("type", false);
                startActivity(i);
            } else {

                FileValidationDialog fileValidationDialog = new FileValidationDialog(getContext(), false) {
                    @Override
                    public void onSubmitClick() {
                        dismiss();
                    }

                    @Override
                    protected void onCancelClick() {
                        dismiss();
                    }
                };
                fileValidationDialog.setCancelable(false);
                fileValidationDialog.show();
            }


        }
    }

    /**
     * Downloads a URL into destFile on a background thread, showing percent progress in the dialog
     * from uploadMediaDialog, then opens AddDetailsActivity with the file path and, when one can
     * be made, a thumbnail. Cancelling deletes the partial file.
     */
    public class DownloadFileAsync extends AsyncTask<Void, Integer, File> {

        File destFile;
        /**
         * Content length from the server and bytes written so far; onProgressUpdate formats both.
         */
        int totalSize = 0;
        int downloadedSize = 0;
        String fileURL;

        public DownloadFileAsync(String fileURL, File destFile) {
            // Each new download resets the shared flag, which only onPostExecute sets again.
            isFileDownloaded = false;
            this.fileURL = fileURL;
            this.destFile = destFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                uploadMediaDialog(DBX_CHOOSER_REQUEST, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                FileOutputStream fileStream = new FileOutputStream(destFile);

                URL url = new URL(fileURL);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Length reported by the connection; the percentage below divides by it.
                totalSize = urlConnection.getContentLength();
                byte[] buff = new byte[NOTIFY_PERIOD];
                int len;
                int total = 0;

                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                while (true) {
                    if ((len = inputStream.read(buff)) <= 0) {
                        break;
                    }
                    fileStream.write(buff, 0, len);
                    downloadedSize += len;
                    total += len; // bytes since the last progress update
                    // Publishes only after more than 1024 bytes since the last update. With full
                    // 1024-byte reads, the first read leaves total at 1024 and the second reaches
                    // 2048 and triggers an update. For a 10,000-byte file at 2,048 bytes that is
                    // 2048*100/10000 = 20 percent, truncated by integer division.
                    if (total > NOTIFY_PERIOD) {
                        publishProgress(downloadedSize * 100 / totalSize);
                        total = 0;
                    }
                    // Checked after each write, so a cancel stops within one buffer; the loop
                    // exits and the stream is still closed.
                    if (this.isCancelled()) {
                        break;
                    }

                }
                fileStream.close();
            } catch (Exception e) {

                e.printStackTrace();
            }
            // destFile is returned even after an exception, so onPostExecute works with whatever
            // was written.
            return destFile;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("values = [" + values[0] + "]");
            progressBar.setProgress(values[0]);
            txtProgress.setText(Formatter.formatFileSize(getContext(), downloadedSize) + "/" + Formatter.formatFileSize(getContext(), totalSize));


            super.onProgressUpdate(values);
        }

        /**
         * Removes the partial file; AsyncTask calls this instead of onPostExecute after a cancel.
         */
        @Override
        protected void onCancelled() {
            System.out.println("DownloadFileAsync.onCancelled");
            destFile.delete();
            super.onCancelled();
        }


        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            UploadMediaDialog.dismiss();
            System.out.println("DownloadFileAsync.onPostExecute : " + newCacheFile);
            System.out.println("DownloadFileAsync.onPostExecute directory : " + destFile);

            // The thumbnail is made from the downloaded file's path.
            final Bitmap bitmapThumbnailFromFile = createThumbnailFromPath(file.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
            final String[] ba = {null};
            // The Runnable is run directly on this thread, so it behaves like inline code on the
            // main thread.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (bitmapThumbnailFromFile != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmapThumbnailFromFile.compress(Bitmap.CompressFormat.PNG, 50, bytes);
                        byte[] ba1 = bytes.toByteArray();
                        ba[0] = Base64.encodeToString(ba1, Base64.DEFAULT);
                        isFileDownloaded = true;
                    }
                    Intent i = new Intent(getActivity(), AddDetailsActivity.class);

                    i.putExtra("file_path", destFile.getAbsolutePath());
                    // BitmapImage is added only when a thumbnail was encoded.
                    if (ba[0] != null) {
                        i.putExtra("BitmapImage", ba[0]);
                    }
                    i.putExtra("type", false);
                    startActivity(i);
                }
            };
            r.run();
        }
    }

    /**
     * Uses the video thumbnail extractor for any path, audio included, and returns null when no
     * frame can be taken; MICRO_KIND requests the small size.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath, type);
    }

    /**
     * Builds a folder named after the package under external storage, creating parents as needed;
     * on exception it logs and returns an empty string.
     */
    public String getDirectoryPath() {
        try {
            File dir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getActivity().getPackageName());
            dir.mkdirs();
            return dir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a fresh non-cancelable progress dialog on each call and rebinds progressBar,
     * txtProgress, txtUploadBytes and txtTitle to its views, so a later call replaces what earlier
     * tasks will update and dismiss. The bar range of 0 to 100 matches the percentage published by
     * DownloadFileAsync.
     */
    public void uploadMediaDialog(int which, String msg) {
        try {
            System.out.println("==>> uploadMediaDialog : ");
            UploadMediaDialog = new Dialog(getContext());
            UploadMediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            UploadMediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            UploadMediaDialog.setContentView(R.layout.dialog_upload_progress);
            LinearLayout llUpload = UploadMediaDialog.findViewById(R.id.llUpload);

            progressBar = UploadMediaDialog.findViewById(R.id.proUpload);
            txtProgress = UploadMediaDialog.findViewById(R.id.txtUploadSpeed);
            txtUploadBytes = UploadMediaDialog.findViewById(R.id.txtUploadBytes);
            txtTitle = UploadMediaDialog.findViewById(R.id.txtTitle);
            txtTitle.setText(getString(R.string.str_downloading));

            // Sizes the dialog layout from the host display, casting getContext to Activity; any
            // failure in this method is only logged.
            Utility.setWidthOfDialogLayout(getContext(), llUpload, ((Activity) getContext()).getWindowManager().getDefaultDisplay());

            progressBar.setMax(100);

            UploadMediaDialog.setCancelable(false);
            UploadMediaDialog.show();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
