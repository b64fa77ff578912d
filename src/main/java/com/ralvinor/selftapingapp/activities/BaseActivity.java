/*
 * Base screen that other activities extend: each time one is created it refreshes the login token
 * and clears WebView cookies, and it runs a progress dialog for media uploads done by
 * UploadService and UploadService2. StartUpload and StartUpload2 take a screen-dim wake lock, open
 * the dialog, then start and bind a service; mConnection keeps the bound instance in mServer or
 * mServer2. A UIHandler then polls updateUI, first after 500 ms and then every 300 ms, reading the
 * services' static phase flags until isFinished is set. A "needToResumeUpload" broadcast, received
 * while the screen is between onResume and onStop, opens a Retry/Cancel dialog that resumes or
 * stops the bound service. Token callbacks either store the refreshed login data or send the user
 * to the login screen.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.customdialog.MediaUploadedDialog;
import com.ralvinor.selftapingapp.customdialog.UploadActorDialog;
import com.ralvinor.selftapingapp.customdialog.UploadAgentDialog;
import com.ralvinor.selftapingapp.helper.CWBTextView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.service.UploadService;
import com.ralvinor.selftapingapp.service.UploadService2;
import com.ralvinor.selftapingapp.webservice.GetMakeMediaPrivatePublicWebservice;
import com.ralvinor.selftapingapp.webservice.TokenWebservice;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements GetMakeMediaPrivatePublicWebservice.MediaMakeCallBack, TokenWebservice.TokenCallBack {
    /**
     * Static, so it is shared by every screen that extends this class. It is set true in onCreate,
     * onStart, onResume and each StartUpload, and false in onStop and onDestroy, so it reflects
     * whichever screen changed it last.
     */
    public static boolean isActivityVisible;
    /**
     * Static reference to the screen most recently started or resumed. uploadMediaDialog builds
     * its Dialog on it and casts it to Activity, and onBackPressed hides the keyboard through it.
     */
    public static Context context;
    /**
     * Holds the UploadService instance handed over by its binder. It is null until
     * onServiceConnected runs and again after onServiceDisconnected.
     */
    private UploadService mServer;
    private UploadService2 mServer2;
    PreferenceManager mPreferenceManager;
    /**
     * True from onServiceConnected until onServiceDisconnected. onDestroy unbinds only while it is
     * set, and one flag covers both services.
     */
    private boolean mBounded;
    /**
     * Keeps resume dialogs from stacking. It is set when one is built and cleared only by that
     * dialog's dismiss listener.
     */
    boolean isDialogVisible = false;
    LinearLayout lltDialogMain;
    Context mContext;
    /**
     * The upload progress dialog. The finish, cancel and error paths set it back to null, and
     * several methods treat null as meaning no upload dialog is open.
     */
    public Dialog UploadMediaDialog = null;
    private UIHandler UIhandler;
    private CWBTextView txtProgress, txtTitle, txtUploadBytes;
    private ProgressBar progressBar;
    String AuditionType = "3";
    /**
     * Shown by agentDialog. The project overload of StartUpload replaces this default.
     */
    String AgentName = " ";
    PowerManager powerManager;
    /**
     * Acquired with no timeout in each StartUpload variant and released on each path that closes
     * the progress dialog. It stays null until the first StartUpload, which is why its release
     * calls sit inside try blocks.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Set only by the StartUpload overload without a project. When UploadService finishes,
     * updateUI skips actorDialog if this is set and then clears it.
     */
    boolean isFromSubmission = false;
    /**
     * These three remember the last arguments that Retry passed to UploadService.resumeUpload.
     */
    ArrayList<File> globalfilePath;
    String globalmediaId;
    boolean globalisAudio;
    GetMakeMediaPrivatePublicWebservice getMakeMediaPrivatePublicWebservice;
    TokenWebservice tokenWebservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActivityVisible = true;
        mContext = this;
        mPreferenceManager = new PreferenceManager(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        getMakeMediaPrivatePublicWebservice = new GetMakeMediaPrivatePublicWebservice(this, this);
        tokenWebservice = new TokenWebservice(BaseActivity.this, this, "BaseActivity");
        // The refresh token is requested again on every creation of any subclass screen, using the
        // stored client id and refresh token. The language code depends on
        // GlobalApp.selectedLanguage: 1 gives "en", 2 gives "es-ES", and any other value gives
        // "fr-CA". The result returns through onTokenSuccess, onTokenError or onTokenFailure.
        if (GlobalApp.selectedLanguage == 1) {
            tokenWebservice.refreshToken(String.valueOf(mPreferenceManager.getClientId()), mPreferenceManager.getLoginData().getRefreshToken(), "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            tokenWebservice.refreshToken(String.valueOf(mPreferenceManager.getClientId()), mPreferenceManager.getLoginData().getRefreshToken(), "es-ES");
        } else {
            tokenWebservice.refreshToken(String.valueOf(mPreferenceManager.getClientId()), mPreferenceManager.getLoginData().getRefreshToken(), "fr-CA");
        }
        clearCookies(mContext);
    }

    /**
     * On API 22 and later, removeAllCookies runs asynchronously with no callback, and flush writes
     * the change to storage. Older versions wrap removeAllCookie and removeSessionCookie in a
     * CookieSyncManager start/stop, then call sync to persist.
     */
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            Log.d("cookie", "clear");
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
            Log.d("cookie", "clear");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the static context at this screen again when it returns to the front, so dialogs
        // opened afterwards attach to the visible screen.
        context = BaseActivity.this;
        IntentFilter filter = new IntentFilter("needToResumeUpload");
        // The receiver is registered on every resume and unregistered in onStop, so resume
        // broadcasts reach only a screen that is in front. RECEIVER_NOT_EXPORTED stops other apps
        // from delivering this action.
        ContextCompat.registerReceiver(this, resumeUpload, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        isActivityVisible = true;
        // A screen opened while an upload runs binds to its service as well, so the resume
        // dialog's Retry and Cancel reach it from here.
        if (mServer == null && UploadService.isStarted) {
            // Flags of 0 bind only if the service already exists; the service is not created here.
            bindService(new Intent(this, UploadService.class), mConnection, 0);
        }
        if (mServer2 == null && UploadService2.isStarted) {
            bindService(new Intent(this, UploadService2.class), mConnection, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard through the static context, finishes with a slide-out transition,
        // then passes the event to the default handling.
        Utility.hideKeyboard(context);
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onStart() {
        super.onStart();
        context = BaseActivity.this;
        isActivityVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws if the receiver is not registered. onDestroy repeats this
            // call, so one of the two calls normally throws and is caught.
            unregisterReceiver(resumeUpload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isActivityVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(resumeUpload);
        } catch (Exception e) {
        }
        isActivityVisible = false;
        // Closes the progress dialog and releases the wake lock if the screen goes away while the
        // dialog is open.
        if (UploadMediaDialog != null) {
            if (UploadMediaDialog.isShowing()) {
                try {
                    Log.d("khatam1", "dsfvds");
                    UploadMediaDialog.dismiss();
                    wakeLock.release();
                } catch (Exception e) {
                }
            }
        }
        // A service that is uploading and has needToResume set is stopped along with this screen.
        // An upload that is running normally keeps going.
        if (mServer != null && UploadService.isUploading) {
            if (mServer.needToResume) {
                mServer.StopService();
            }
        }
        if (mServer2 != null && UploadService2.isUploading) {
            if (mServer2.needToResume) {
                mServer2.StopService();
            }
        }
        // Unbinds only while connected, because unbinding a connection that was never bound
        // throws.
        if (mConnection != null) {
            if (mBounded) {
                unbindService(mConnection);
            }
        }
        if (UIhandler != null) {
            // Drops any pending poll, so updateUI does not run after the screen is destroyed.
            UIhandler.removeMessages(0);
        }
    }

    /**
     * Expects the extras filePath (an ArrayList of File), videoId and isAudio. A non-empty videoId
     * marks an UploadService upload and an empty one marks an UploadService2 upload; the matching
     * static uploadCounter is reset to 0. For example, videoId "42" resets
     * UploadService.uploadCounter and opens the dialog with media id "42", unless a resume dialog
     * is already showing.
     */
    BroadcastReceiver resumeUpload = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("needToResumeUpload")) {
                Log.d("onReceive", "need To resume");
                ArrayList<File> filePath = (ArrayList<File>) (intent.getExtras().get("filePath"));
                String videoId = intent.getExtras().getString("videoId");
                boolean isAudio = intent.getExtras().getBoolean("isAudio");
                if (!videoId.equals("")) {
                    UploadService.uploadCounter = 0;
                    System.out.println("resumeUploadDialog : isDialogVisible " + isDialogVisible);
                    if (!isDialogVisible) {
                        resumeUploadDialog(videoId, filePath, isAudio);
                    }
                } else {
                    UploadService2.uploadCounter = 0;
                    System.out.println("resumeUploadDialog : isDialogVisible " + isDialogVisible);
                    if (!isDialogVisible) {
                        resumeUploadDialog(videoId, filePath, isAudio);
                    }
                }

            }
        }
    };

    /**
     * The builder gets empty button listeners, and the real ones are attached to the button views
     * after show(). Builder listeners always dismiss the dialog, while view listeners let Retry
     * leave it open when there is no network.
     */
    void resumeUploadDialog(String mediaId, ArrayList<File> filePath, boolean isAudio) {
        isDialogVisible = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Oops!");
        builder.setMessage(getString(R.string.connection_error));
        builder.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
        // With a network, Retry starts the sync server, closes the dialog and resumes the upload.
        // A non-empty mediaId goes to UploadService, which also records the arguments in the
        // global fields, and an empty one goes to UploadService2. Without a network, Retry only
        // shows a toast and the dialog stays open.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean wantToCloseDialog = false;
                if (Utility.isNetworkAvailable(BaseActivity.this)) {
                    GlobalApp.getInstance().startSyncServer();
                    wantToCloseDialog = true;
                    alert.dismiss();
                    //resume
                    if (!mediaId.equals("")) {
                        globalmediaId = mediaId;
                        globalfilePath = filePath;
                        globalisAudio = isAudio;
                        mServer.resumeUpload(mediaId, filePath, isAudio);
                    } else {
                        mServer2.resumeUpload(mediaId, filePath, isAudio);
                    }
                } else {
                    Toast.makeText(BaseActivity.this, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                }
                if (wantToCloseDialog) {
                    alert.dismiss();
                }
            }
        });
        // Cancel closes the progress dialog, releases the wake lock and sets isFinished so polling
        // stops after its current pass. StopUpload then stops whichever service is bound.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UploadMediaDialog != null) {
                    if (UploadMediaDialog.isShowing()) {
                        Log.d("khatam2", "dsfvds");
                        UploadMediaDialog.dismiss();
                        wakeLock.release();
                        isFinished = true;
                        UploadMediaDialog = null;
                    }
                }
                StopUpload();
                alert.dismiss();
            }
        });
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogVisible = false;
            }
        });
        // Called after show(). Back presses and outside taps no longer close the dialog, so only
        // Retry or Cancel can end it.
        alert.setCancelable(false);

    }

    /**
     * Builds a new dialog on the static context each time it is called, with the given progress
     * and speed text, and sizes its layout to the display through Utility. It resets isFinished so
     * the polling loop keeps running, then starts the first poll after 500 ms. Any exception is
     * printed and swallowed, which leaves neither a dialog nor polling.
     */
    public void uploadMediaDialog(int progresss, String uploadspeed) {
        try {
            System.out.println("==>> uploadMediaDialog : ");
            isFinished = false;
            UploadMediaDialog = new Dialog(context);
            UploadMediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            UploadMediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            UploadMediaDialog.setContentView(R.layout.dialog_upload_progress);
            lltDialogMain = UploadMediaDialog.findViewById(R.id.llUpload);

            progressBar = UploadMediaDialog.findViewById(R.id.proUpload);
            txtProgress = UploadMediaDialog.findViewById(R.id.txtUploadSpeed);
            txtUploadBytes = UploadMediaDialog.findViewById(R.id.txtUploadBytes);
            txtTitle = UploadMediaDialog.findViewById(R.id.txtTitle);
            txtProgress.setText(uploadspeed);
            Utility.setWidthOfDialogLayout(context, lltDialogMain, ((Activity) context).getWindowManager().getDefaultDisplay());
            progressBar.setProgress(progresss);
            UploadMediaDialog.setCancelable(false);
            UploadMediaDialog.show();
            // Handler() with no looper argument binds to the looper of the calling thread. A new
            // handler replaces the old one on each call.
            UIhandler = new UIHandler();
            UIhandler.sendEmptyMessageDelayed(0, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only what == 0 reaches updateUI, and every message the code sends is an empty message with
     * what 0.
     */
    private class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0)
                updateUI(msg);
        }
    }

    /**
     * Ends the polling loop at the end of updateUI. It is set on each completion path, on Cancel
     * and on the media-make error callbacks.
     */
    boolean isFinished = false;

    /**
     * The branch depends on which service is known. If neither service is bound or started, it
     * shows the video or audio sync progress from ManageVideoActivity or ManageAudioActivity, or
     * treats the work as done. If only UploadService is known, its phases are read; otherwise
     * UploadService2's phases are read. Phases are checked in order: splitting shows an
     * indeterminate bar, caption or fading shows an indeterminate bar labelled encoding, uploading
     * shows a real percentage, and none of these counts as complete.
     */
    private void updateUI(Message msg) {
        if (mServer2 == null && !UploadService2.isStarted) {
            if (mServer == null && !UploadService.isStarted) {
                progressBar.setIndeterminate(false);
                if (ManageVideoActivity.isSyncProgress) {
                    if (!UploadMediaDialog.isShowing()) {
                        UploadMediaDialog.show();
                    }
                    txtTitle.setText(getString(R.string.syncing));
                    progressBar.setProgress(ManageVideoActivity.syncProgress);
                    // formatFileSize turns the byte rate into text, so a sync speed of 1500000
                    // shows as about "1.5 MB" followed by "/s".
                    txtProgress.setText(Formatter.formatFileSize(this, ManageVideoActivity.syncSpeed) + "/s");
                } else if (ManageAudioActivity.isSyncProgress) {
                    if (!UploadMediaDialog.isShowing()) {
                        UploadMediaDialog.show();
                    }
                    txtTitle.setText(getString(R.string.syncing));
                    progressBar.setProgress(ManageAudioActivity.syncProgress);
                    txtProgress.setText(Formatter.formatFileSize(this, ManageAudioActivity.syncSpeed) + "/s");
                } else {
                    // With no sync and no service, the dialog is closed, the wake lock released
                    // and polling stopped. The labels are still set afterward, on the views of the
                    // closed dialog.
                    if (UploadMediaDialog != null) {
                        if (UploadMediaDialog.isShowing()) {
                            try {
                                Log.d("khatam4", "dsfvds");
                                UploadMediaDialog.dismiss();
                                wakeLock.release();
                                UIhandler.removeMessages(0);
                                isFinished = true;
                                Log.d("khatam", "dsfd");
                            } catch (Exception e) {
                            }
                        }
                    }
                    txtTitle.setText(getString(R.string.uploaded));
                    txtProgress.setText("");
                    txtUploadBytes.setText("");
                }
            } else {
                if (UploadMediaDialog != null) {
                    if (UploadService.isSplitting) {
                        progressBar.setIndeterminate(true);
                    } else if (UploadService.isAddingCaption || UploadService.isFading) {
                        progressBar.setIndeterminate(true);
                        txtTitle.setText(getString(R.string.encoding));
                    } else if (UploadService.isUploading) {
                        if (!UploadMediaDialog.isShowing()) {
                            UploadMediaDialog.show();
                        }
                        txtTitle.setText(getString(R.string.uploading));
                        if (mServer != null) {
                            progressBar.setIndeterminate(false);
                            progressBar.setProgress(mServer.progress);
                            txtProgress.setText(Formatter.formatFileSize(this, mServer.speed) + "/s");
                            // Shows uploaded against expected bytes. For example, 2500000 of
                            // 10000000 reads about "2.5 MB/10 MB".
                            txtUploadBytes.setText(Formatter.formatFileSize(this, mServer.expectedUpload) + "/" + Formatter.formatFileSize(this, mServer.expectedTotal));
                        }
                    } else {
                        // UploadService has left every phase, so the upload is treated as done.
                        // The actor dialog appears unless the upload came from the submission
                        // overload; then the progress dialog is dropped and the flag reset for the
                        // next run.
                        if (UploadMediaDialog != null) {
                            if (UploadMediaDialog.isShowing()) {
                                try {
                                    progressBar.setIndeterminate(true);
                                    Log.d("success", "dsfvds");
                                    if (!isFromSubmission) {
                                        actorDialog();
                                    }
                                    isFromSubmission = false;
                                    UploadMediaDialog.dismiss();
                                    wakeLock.release();
                                    UIhandler.removeMessages(0);
                                    isFinished = true;
                                    UploadMediaDialog = null;
                                } catch (Exception e) {
                                }
                            }
                        }
                        txtTitle.setText(getString(R.string.uploaded));
                        txtProgress.setText("");
                        txtUploadBytes.setText("");
                    }
                }
            }
        } else {
            if (UploadMediaDialog != null) {
                if (UploadService2.isSplitting) {
                    progressBar.setIndeterminate(true);
                } else if (UploadService2.isAddingCaption || UploadService2.isFading) {
                    progressBar.setIndeterminate(true);
                    txtTitle.setText(getString(R.string.encoding));
                } else if (UploadService2.isUploading) {
                    if (!UploadMediaDialog.isShowing()) {
                        UploadMediaDialog.show();
                    }
                    txtTitle.setText(getString(R.string.uploading));
                    if (mServer2 != null) {
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(mServer2.progress);
                        txtProgress.setText(Formatter.formatFileSize(this, mServer2.speed) + "/s");
                        txtUploadBytes.setText(Formatter.formatFileSize(this, mServer2.expectedUpload) + "/" + Formatter.formatFileSize(this, mServer2.expectedTotal));
                    }
                } else {
                    if (UploadMediaDialog != null) {
                        if (UploadMediaDialog.isShowing()) {
                            try {
                                progressBar.setIndeterminate(true);
                                Log.d("success", "dsfvds");
                                if (msg.what == 0) {
                                    // Reads the finished upload's id, audio flag and privacy
                                    // choice from UploadService2 statics. The JSON always carries
                                    // isPrivate and isPublic as opposite booleans; for example,
                                    // isPrivate true sends isPrivate true and isPublic false.
                                    String media_id = UploadService2.videoID;
                                    final boolean isAudio = UploadService2.audiocheck;
                                    boolean isPrivate = UploadService2.isPrivate;
                                    final JSONObject jsonObject = new JSONObject();
                                    if (isPrivate) {
                                        try {
                                            jsonObject.put("isPrivate", true);
                                            jsonObject.put("isPublic", false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            jsonObject.put("isPrivate", false);
                                            jsonObject.put("isPublic", true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Submitting sends the privacy settings with the same language
                                    // mapping as onCreate, then closes the dialog and finishes the
                                    // screen. media_id must parse as an int for Integer.parseInt
                                    // to succeed.
                                    MediaUploadedDialog dialog = new MediaUploadedDialog(this) {
                                        @Override
                                        public void onSubmitClick() {
                                            if (GlobalApp.selectedLanguage == 1) {
                                                getMakeMediaPrivatePublicWebservice.getMediaDetails(Integer.parseInt(media_id), isAudio, jsonObject, "en");
                                            } else if (GlobalApp.selectedLanguage == 2) {
                                                getMakeMediaPrivatePublicWebservice.getMediaDetails(Integer.parseInt(media_id), isAudio, jsonObject, "es-ES");
                                            } else {
                                                getMakeMediaPrivatePublicWebservice.getMediaDetails(Integer.parseInt(media_id), isAudio, jsonObject, "fr-CA");
                                            }
                                            dismiss();
                                            finish();
                                        }
                                    };
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                                // The progress dialog closes right after the uploaded dialog
                                // opens, and nulling it makes later passes skip the dialog blocks.
                                UploadMediaDialog.dismiss();
                                wakeLock.release();
                                UIhandler.removeMessages(0);
                                isFinished = true;
                                UploadMediaDialog = null;
                            } catch (Exception e) {
                            }
                        }
                    }
                    txtTitle.setText(getString(R.string.uploaded));
                    txtProgress.setText("");
                    txtUploadBytes.setText("");
                }
            }
        }
        // Reschedules itself every 300 ms until a completion, cancel or error path sets
        // isFinished.
        if (!isFinished) {
            UIhandler.sendEmptyMessageDelayed(0, 300);
        }
    }


    /**
     * One connection serves both services. A disconnect clears both references, even when only one
     * service dropped.
     */
    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBounded = false;
            mServer = null;
            mServer2 = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBounded = true;
            // The binder's type tells the two services apart.
            if (service instanceof UploadService2.LocalBinder) {
                UploadService2.LocalBinder mLocalBinder = (UploadService2.LocalBinder) service;
                mServer2 = mLocalBinder.getServerInstance();
            } else if (service instanceof UploadService.LocalBinder) {
                UploadService.LocalBinder mLocalBinder = (UploadService.LocalBinder) service;
                mServer = mLocalBinder.getServerInstance();
            }
        }
    };

    /**
     * Sets isFromSubmission so the end of the upload skips actorDialog. The ids go under "audioId"
     * or "videoId". startService runs before bindService, so the service keeps running after this
     * screen unbinds, and BIND_AUTO_CREATE makes onServiceConnected fill mServer.
     */
    public void StartUpload(ArrayList<String> videoIds, boolean isAudio) {
        isFromSubmission = true;
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag:");
        wakeLock.acquire();
        isActivityVisible = true;
        uploadMediaDialog(0, "");
        Intent intent = new Intent(this, UploadService.class);
        if (isAudio) {
            intent.putStringArrayListExtra("audioId", videoIds);
        } else {
            intent.putStringArrayListExtra("videoId", videoIds);
        }
        startService(intent);
        try {
            bindService(intent, mConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the list-only overload, this one leaves isFromSubmission unchanged, so completion
     * shows actorDialog unless the flag is still set from an earlier run. It stores the audition
     * type and agent name and sends the project as the "TapRequestModel" extra.
     */
    public void StartUpload(ProjectListingResponse.Projects project, ArrayList<String> videoIds, boolean isAudio, String auditiontype, String agentName) {
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag:");
        wakeLock.acquire();
        isActivityVisible = true;
        AuditionType = auditiontype;
        AgentName = agentName;
        uploadMediaDialog(0, "");
        Intent intent = new Intent(this, UploadService.class);
        if (isAudio) {
            intent.putStringArrayListExtra("audioId", videoIds);
        } else {
            intent.putStringArrayListExtra("videoId", videoIds);
        }
        intent.putExtra("TapRequestModel", project);
        startService(intent);
        try {
            bindService(intent, mConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

    /**
     * Uploads one file through UploadService2.
     */
    public void StartUpload2(String mediaFilePath, String title, boolean type, boolean isPrivate) {
        // Passes the file path, type, title and privacy choice under the keys "filepath", "type",
        // "title" and "isprivate". The bound UploadService2 instance lands in mServer2.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag:");
        wakeLock.acquire();
        isActivityVisible = true;
        uploadMediaDialog(0, "");
        Intent intent = new Intent(this, UploadService2.class);
        intent.putExtra("filepath", mediaFilePath);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("isprivate", isPrivate);
        startService(intent);
        try {
            bindService(intent, mConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

    public void actorDialog() {
        // A non-cancelable dialog that only its done action closes.
        UploadActorDialog cameraPopUpDialog = new UploadActorDialog(this) {
            @Override
            public void onDoneClick() {
                dismiss();
            }

        };
        cameraPopUpDialog.setCancelable(false);
        cameraPopUpDialog.show();
    }

    public void agentDialog() {
        // Shows AgentName, which stays a single space unless the project overload of StartUpload
        // set it.
        UploadAgentDialog cameraPopUpDialog = new UploadAgentDialog(this, AgentName) {
            @Override
            public void onDoneClick() {
                dismiss();
            }

        };
        cameraPopUpDialog.setCancelable(false);
        cameraPopUpDialog.show();
    }

    /**
     * Stops UploadService2 when it is bound, and otherwise UploadService.
     */
    public void StopUpload() {
        if (mServer2 != null) {
            mServer2.StopService();
        } else {
            mServer.StopService();
        }
    }


    @Override
    public void onMediaMakeSuccess(String message) {

    }

    /**
     * If the progress dialog is still held, it is closed, the wake lock released and polling
     * ended, the same steps as onMediaMakeFailure.
     */
    @Override
    public void onMediaMakeError(ResponseError responseError) {
        if (UploadMediaDialog != null) {
            UploadMediaDialog.dismiss();
            wakeLock.release();
            UIhandler.removeMessages(0);
            isFinished = true;
            UploadMediaDialog = null;
        }
    }

    @Override
    public void onMediaMakeFailure(String message) {
        if (UploadMediaDialog != null) {
            UploadMediaDialog.dismiss();
            wakeLock.release();
            UIhandler.removeMessages(0);
            isFinished = true;
            UploadMediaDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pushes the new configuration into the base context's resources, then resizes the
        // progress dialog for the new display, for example after a rotation.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        try {
            if (lltDialogMain != null) {
                Utility.setWidthOfDialogLayout(BaseActivity.this, lltDialogMain, getWindowManager().getDefaultDisplay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenSuccess(LoginResponse loginRes) {
        // The refreshed response gets the stored refresh token copied into it before it is saved
        // as JSON under "LoginData", so the saved refresh token stays the same.
        Gson gsonBuilder = new GsonBuilder().create();
        loginRes.setRefreshToken(mPreferenceManager.getLoginData().getRefreshToken());
        mPreferenceManager.setStringPreference("LoginData", gsonBuilder.toJson(loginRes));
    }

    @Override
    public void onTokenError(ResponseError responseError) {
        // Joins several error messages with " & ", so "A" and "B" give "A & B". Without an error
        // list it uses the top-level message, then opens the login screen and finishes this one.
        String ErrorMsg = "";
        if (responseError.getErrors() != null) {
            for (ResponseError.Errors errors : responseError.getErrors()) {
                if (ErrorMsg.equalsIgnoreCase("")) {
                    ErrorMsg = errors.getMessage();
                } else {
                    ErrorMsg = ErrorMsg + " & " + errors.getMessage();
                }
            }
        } else {
            ErrorMsg = responseError.getMessage();
        }
        startActivity(new Intent(this, LoginRegistrationActivity.class));
        finish();
        Toast.makeText(this, ErrorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTokenFailure(String msg) {
        // Any token failure also ends the session on this screen by opening the login screen and
        // showing the message.
        startActivity(new Intent(this, LoginRegistrationActivity.class));
        finish();
        Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
    }
}
