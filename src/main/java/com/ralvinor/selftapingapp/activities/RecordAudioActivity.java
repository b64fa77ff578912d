/*
 * Records an audio take for a project, lets the user pause and resume it, play it back, and then
 * store it as an audio model tied to the project's audition. onCreate reads the project and take
 * name from the intent, builds a recorder over a timestamped file path and wires the controls. The
 * record button switches between tryStart and pauseRecording; each locks the button until the
 * recorder's callback unlocks it and calls invalidateViews. A chronometer plus the elapsed field
 * keep the shown time running across pauses, while one handler drives the waveform during
 * recording and another the seek bar during playback. Done saves through saveToDB and finishes,
 * Back or Cancel asks before deleting the file, and onPause or a "callReceived" broadcast pauses
 * an active take by clicking the record button.
 */
package com.ralvinor.selftapingapp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.audioRecorder.AudioRecorder;
import com.ralvinor.selftapingapp.audioRecorder.AudioRecorderBuilder;
import com.ralvinor.selftapingapp.helper.CWBChronometer;
import com.ralvinor.selftapingapp.helper.CWBTextView;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.helper.WaveView;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Listens to its own five controls through onClick, which dispatches on the view id.
 */
public class RecordAudioActivity extends BaseActivity implements View.OnClickListener {



    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so results for any
     * other request are ignored.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1;
    /**
     * Built in onCreate; its status decides which branch the record button takes and which buttons
     * invalidateViews enables.
     */
    private AudioRecorder mAudioRecorder;

    /**
     * Cached row URI: once an insert succeeds, saveCurrentRecordToMediaDB returns it without
     * inserting again, so only the first successful pause adds a row.
     */
    private Uri mAudioRecordUri;
    private static final String TAG = "RecordAudioActivity";
    private CWBChronometer myChronometer;


    private ImageView imgPlay, imgRecord, imgStop;
    private RelativeLayout llPlayerBar;
    TextView txtCancel, txtDone;
    private CWBTextView txtSoundCurrentDuration, txtSoundTotalDuration;
    private WaveView waveView;
    private FrameLayout llTopBar;
    private SeekBar songProgressBar;
    ProjectListingResponse.Projects tapReqModel;
    /**
     * recordedAudioPath starts as the path from getRecordFilePath and is replaced by the file name
     * the recorder reports on each pause; playback, saving and deletion all read it.
     */
    String recordedAudioName = "", recordedAudioPath = "";
    /**
     * Null when nothing is loaded; set by playSong and cleared again by the stop button or the
     * completion listener after release.
     */
    private MediaPlayer mediaPlayer;


    /**
     * Holds base minus now at pause time, so it is zero or negative. Example: pausing after 5 s of
     * recording stores -5000, and resuming sets the base to now - 5000, so the clock continues
     * from 0:05 instead of restarting.
     */
    long elapsed = 0;

    /**
     * Milliseconds between waveform updates while recording.
     */
    private int REPEAT_INTERVAL = 40;
    /**
     * Separate handlers let removeCallbacks on the seek bar task leave the waveform loop
     * untouched, and the reverse.
     */
    private Handler mPlayHandler = new Handler();
    private Handler mRecordHandler = new Handler();

    /**
     * Reads the intent extras, looks up the views, builds the recorder and registers the call
     * receiver; the receiver stays registered until onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);
        // Keeps the display awake for the whole take.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // saveToDB reads the audition fields from this object, so the extra must be present before
        // Done is used.
        tapReqModel = (ProjectListingResponse.Projects) getIntent().getSerializableExtra("TapRequestModel");
        recordedAudioName = getIntent().getStringExtra("audioName");
        // getRecordFilePath reads recordedAudioName, so it has to run after the name is read from
        // the intent.
        recordedAudioPath = getRecordFilePath();
        myChronometer = findViewById(R.id.chronometer);
        imgPlay = findViewById(R.id.imgPlay);
        imgRecord = findViewById(R.id.imgRecord);
        imgStop = findViewById(R.id.imgStop);
        txtCancel = findViewById(R.id.txtCancel);
        txtDone = findViewById(R.id.txtDone);
        txtSoundCurrentDuration = findViewById(R.id.txtSoundCurrentDuration);
        txtSoundTotalDuration = findViewById(R.id.txtSoundTotalDuration);
        llPlayerBar = findViewById(R.id.llPlayerBar);
        llTopBar = findViewById(R.id.llTopBar);
        songProgressBar = findViewById(R.id.songProgressBar);
        waveView = findViewById(R.id.siriWave);

        imgPlay = findViewById(R.id.imgPlay);
        imgPlay.setOnClickListener(this);

        imgRecord.setOnClickListener(this);
        imgStop.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtDone.setOnClickListener(this);

        // On a fresh activity the field is still null, so the recorder is built here over the path
        // computed above.
        if (mAudioRecorder == null || mAudioRecorder.getStatus() == AudioRecorder.Status.STATUS_UNKNOWN) {
            mAudioRecorder = AudioRecorderBuilder.with(this)
                    .fileName(recordedAudioPath)
                    .config(AudioRecorder.MediaRecorderConfig.HIGH_DEFINITION)
                    .loggable()
                    .build();
        }

        // Progress on this bar is a percentage, since playSong sets its maximum to 100.
        songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the 100 ms update task while the finger is down so it does not pull the
                // thumb back during a drag.
                mPlayHandler.removeCallbacks(updateSeekBar);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                mPlayHandler.removeCallbacks(updateSeekBar);
                // Turns the 0 to 100 progress back into a position against the track's total
                // duration, seeks there, then restarts the update task.
                int totalDuration = mediaPlayer.getDuration();
                int currentPosition = Utility.progressToTimer(seekBar.getProgress(), totalDuration);
                mediaPlayer.seekTo(currentPosition);
                updateProgressBar();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        // Lets an incoming call pause the take; the matching unregister is in onDestroy.
        IntentFilter intentFilter = new IntentFilter("callReceived");
        registerReceiver(receiver, intentFilter);

        // Sets the record and play buttons for the recorder's initial status.
        invalidateViews();

    }

    /**
     * While the recorder reports recording, reads the peak amplitude, scales it for the wave view
     * and reposts itself every REPEAT_INTERVAL ms; once the status changes it draws a flat wave
     * and stops reposting, so start has to post it again on each resume.
     */
    Runnable updateVisualizer = new Runnable() {
        @Override
        public void run() {
            if (mAudioRecorder != null) {
                if (mAudioRecorder.getStatus().equals(AudioRecorder.Status.STATUS_RECORDING)) {
                    int x = 0;
                    if (mAudioRecorder != null) {
                        // Any exception leaves x at 0, which skips this tick's drawing but keeps
                        // the loop alive.
                        try {
                            x = mAudioRecorder.mMediaRecorder.getMaxAmplitude();// Returns the largest amplitude sampled since the last call to this method.
                        } catch (Exception e) {
                        }
                    }
                    // A zero reading leaves the previous amplitude on screen rather than
                    // flattening the wave.
                    if (x != 0) {
                        float f = (float) (x / 55805.5336);
                        waveView.updateAmplitude(f, true);
                        waveView.invalidate();
                    }
                    // update in 40 milliseconds
                    mRecordHandler.postDelayed(this, REPEAT_INTERVAL);
                } else {
                    waveView.updateAmplitude(0, true);
                    waveView.invalidate();
                    System.out.println("Else pause == ");
                }
            } else {
                System.out.println("Else pause");
            }
        }

    };
    /**
     * Set when playback is paused, so the stop button can still release a player whose isPlaying
     * is false.
     */
    boolean isPaused = false;


    /**
     * Stops any playback, then asks for confirmation; confirming deletes the file at
     * recordedAudioPath and finishes, while cancelling only dismisses. The Cancel text also routes
     * here.
     */
    @Override
    public void onBackPressed() {

        if (mediaPlayer != null) {
            // The click runs the stop branch of onClick, which releases the player and restores
            // the recording layout before the dialog appears.
            imgStop.performClick();
        }

        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setTitle(getString(R.string.alert_title));
            alertBuilder.setMessage(getString(R.string.audio_record_alert_message));
            // The same builder collects both buttons; the dialog that is shown is the one created
            // after the negative button is added.
            alertBuilder
                    .setPositiveButton(getString(R.string.alert_confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    deleteFile(recordedAudioPath);
                                    RecordAudioActivity.this.finish();
                                }
                            })
                    .create();
            AlertDialog alert = alertBuilder
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }).create();
            // The dialog's buttons are only reachable once it is shown, so their colour is set in
            // the show listener.
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    AlertDialog dialogAlert = (AlertDialog) dialog;
                    Button btnOK = (dialogAlert).getButton(DialogInterface.BUTTON_POSITIVE);
                    Button btnCancel = (dialogAlert).getButton(DialogInterface.BUTTON_NEGATIVE);
                    btnOK.setTextColor(getResources().getColor(R.color.colorAccent));
                    btnCancel.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            });
            alert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Schedules the first seek bar tick 100 ms ahead; the task then reschedules itself.
     */
    public void updateProgressBar() {
        mPlayHandler.postDelayed(updateSeekBar, 100);
    }

    /**
     * Each tick writes the total and current times, sets the percentage progress and reposts in
     * 100 ms; it ends when mediaPlayer is null or when callers remove it on release.
     */
    private Runnable updateSeekBar = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {

                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();
                txtSoundTotalDuration.setText("" + Utility.milliSecondsToTimer(totalDuration));
                txtSoundCurrentDuration.setText("" + Utility.milliSecondsToTimer(currentDuration));
                int progress = Utility.getProgressPercentage(currentDuration, totalDuration);
                songProgressBar.setProgress(progress);
                mPlayHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Creates a new player for the file, prepares it synchronously, starts it, then shows the
     * pause icon, resets the bar to 0 of 100 and starts the tick task. Failures from
     * setDataSource, prepare or start are only logged, and the icon and bar are then left as they
     * were.
     */
    public void playSong(String path) {
        path = new File(path).getPath();
        try {
            mediaPlayer = new MediaPlayer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // On natural end the player is released and cleared, the tick task removed and the
                // recording layout restored, mirroring the stop button.
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                    mPlayHandler.removeCallbacks(updateSeekBar);
                    mediaPlayer = null;
                    imgPlay.setImageResource(R.drawable.grey_play);
                    toggleVisibility(false);
                }
            });
            imgPlay.setImageResource(R.drawable.pause_icon);
            songProgressBar.setProgress(0);
            songProgressBar.setMax(100);
            if (mediaPlayer != null) {
                updateProgressBar();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins Info.filepath, the take name, the current milliseconds and the audio extension, so
     * takes with the same name stay apart. Example: name "Scene1" at time 12345 gives
     * Info.filepath + "Scene1_12345" + Info.ext_audio. An empty file is created if missing; a
     * creation error is only logged and the path is still returned.
     */
    private String getRecordFilePath() {
        String filePath = Info.filepath + recordedAudioName + "_" + System.currentTimeMillis() + Info.ext_audio;
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Creates an empty file at the path if nothing is there and returns the path unchanged.
     */
    private String getNextFileName(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPlay:
                // Switches to the playback layout before any player work.
                toggleVisibility(true);

                // An existing player just toggles pause and resume; with none, playSong loads
                // recordedAudioPath, which after a pause points at the file the recorder reported.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            isPaused = true;
                            imgPlay.setImageResource(R.drawable.grey_play);
                        }
                    } else {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            isPaused = false;
                            imgPlay.setImageResource(R.drawable.pause);
                        }
                    }
                } else {
                    playSong(recordedAudioPath);
                }
                break;

            case R.id.imgRecord:
                // The recorder's status picks the branch: recording means pause, any other status
                // means start or resume.
                if (mAudioRecorder.getStatus().equals(AudioRecorder.Status.STATUS_RECORDING)) {
                    imgRecord.setImageResource(R.drawable.sound_pink);
                    pauseRecording();
                    // Saves the offset that the resume branch adds back to the chronometer base.
                    elapsed = myChronometer.getBase() - SystemClock.elapsedRealtime();
                    myChronometer.stop();
                    // Done and Play are hidden while recording and shown again on pause.
                    txtDone.setVisibility(View.VISIBLE);
                    imgPlay.setVisibility(View.VISIBLE);
                } else {
                    // The clock starts before tryStart; if permissions are missing or the recorder
                    // fails, showNeedPermissionsMessage or onException stop it again.
                    myChronometer.setBase(SystemClock.elapsedRealtime() + elapsed);
                    imgRecord.setImageResource(R.drawable.stop2);
                    myChronometer.start();
                    txtDone.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                    tryStart();
                }
                break;

            case R.id.imgStop:
                // isPaused is checked as well because a paused player is not playing but still has
                // to be released.
                if (mediaPlayer != null && (mediaPlayer.isPlaying() || isPaused)) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mPlayHandler.removeCallbacks(updateSeekBar);
                    imgPlay.setImageResource(R.drawable.grey_play);
                }
                // Restores the recording layout even when no player existed.
                toggleVisibility(false);
                break;


            case R.id.txtCancel:
                onBackPressed();
                break;

            case R.id.txtDone:

                // Freezes the clock and icon if the recorder still reports recording.
                if (mAudioRecorder.getStatus().equals(AudioRecorder.Status.STATUS_RECORDING)) {
                    imgRecord.setImageResource(R.drawable.sound_pink);
                    elapsed = myChronometer.getBase() - SystemClock.elapsedRealtime();
                    myChronometer.stop();

                }

                // saveToDB runs 500 ms later on the main thread, through a Handler created here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        saveToDB();
                    }
                }, 500);
                break;

        }
    }

    /**
     * true shows the playback layout and also disables the record button so no take can start
     * during playback; false restores the recording layout.
     */
    private void toggleVisibility(boolean b) {
        if (b) {
            llTopBar.setVisibility(View.GONE);
            txtDone.setVisibility(View.GONE);
            imgRecord.setVisibility(View.INVISIBLE);
            imgRecord.setClickable(false);
            imgRecord.setEnabled(false);
            llPlayerBar.setVisibility(View.VISIBLE);
            imgStop.setVisibility(View.VISIBLE);
        } else {
            llTopBar.setVisibility(View.VISIBLE);
            txtDone.setVisibility(View.VISIBLE);
            imgRecord.setVisibility(View.VISIBLE);
            imgRecord.setClickable(true);
            imgRecord.setEnabled(true);
            llPlayerBar.setVisibility(View.GONE);
            imgStop.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the take's duration, builds an AudioModel, moves the file to a name built from the
     * model's id, saves the model and announces it; if no file exists it saves nothing, but the
     * activity still finishes.
     */
    public void saveToDB() {
        File f = new File(recordedAudioPath);
        if (f.exists() && !f.isDirectory()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(recordedAudioPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long timeInMilliSecond = Long.parseLong(duration);
            AudioModel audiomodel = new AudioModel();
            audiomodel.setAudioId();
            audiomodel.setLoginFolderComponent("");
            audiomodel.setHd(Utility.getHDVideoFromPref(context));
            Date date = new Date();
            audiomodel.setDate(Info.dbDateFormat.format(date));
            audiomodel.setTitle(recordedAudioName);
            audiomodel.setDuration(Utility.generateTimeFromMillis(timeInMilliSecond));
            // The stored file is named from the model id, for example Info.filepath + id +
            // Info.ext_audio, so the take name survives only in the title.
            String name = Info.filepath + audiomodel.getAudioId() + Info.ext_audio;
            audiomodel.setFileName(name);
            File recordedFile = new File(recordedAudioPath);
            File savedFile = new File(audiomodel.getFileName());
            recordedFile.renameTo(savedFile);
            // Size is read after the rename, from the file at the new path.
            audiomodel.setSize(savedFile.length());
            audiomodel.setTrimmed(false);
            audiomodel.setSoften(false);

            audiomodel.setAuditionId(tapReqModel.getAuditionId());
            audiomodel.setAuditionType(tapReqModel.getAuditionType());
            audiomodel.setAuditionGuid(tapReqModel.getAuditionGuid());
            audiomodel.setAudio(true);
            audiomodel.save();

            // Sends the new id and final path under "mediaAdded", then "needToReload" with
            // reloadLocalOnly set to true.
            Intent notify_intent = new Intent("mediaAdded");
            notify_intent.putExtra("mediaId", audiomodel.getAudioId());
            notify_intent.putExtra("mediaPath", audiomodel.getFileName());
            sendBroadcast(notify_intent);

            Intent intent = new Intent("needToReload");
            intent.putExtra("reloadLocalOnly", true);
            sendBroadcast(intent);
        }
        finish();
    }

    /**
     * Maps recorder status to button states: play is enabled only while paused, record in every
     * listed status except unknown, and any other status leaves both as they are.
     */
    private void invalidateViews() {
        switch (mAudioRecorder.getStatus()) {
            case STATUS_UNKNOWN:
                imgRecord.setEnabled(false);
                imgPlay.setEnabled(false);
                break;
            case STATUS_READY_TO_RECORD:
                imgRecord.setEnabled(true);
                imgPlay.setEnabled(false);
                break;
            case STATUS_RECORDING:
                imgRecord.setEnabled(true);
                imgPlay.setEnabled(false);
                break;
            case STATUS_RECORD_PAUSED:
                imgRecord.setEnabled(true);
                imgPlay.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * From Android M on, both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must already be granted to
     * start. If a rationale is due for either, only the message is shown and nothing is requested;
     * otherwise both are requested together. Older versions start directly.
     */
    private void tryStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int recRequestResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int writeRequestResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (recRequestResult == PackageManager.PERMISSION_GRANTED && writeRequestResult == PackageManager.PERMISSION_GRANTED) {
                start();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                showNeedPermissionsMessage();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showNeedPermissionsMessage();
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSIONS);
            }
        } else {
            start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // ANDs every grant into result. Example: [GRANTED, DENIED] goes 1, then 1 & 0 = 0, so
            // the message is shown. An empty results array leaves result at 1, so start is called.
            int result = 1;
            for (int grantResult : grantResults) {
                result &= grantResult == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            }
            if (result == 1) {
                start();
            } else {
                showNeedPermissionsMessage();
            }
        }
    }

    /**
     * Called from tryStart when a rationale is due and from onRequestPermissionsResult when a
     * grant is missing.
     */
    private void showNeedPermissionsMessage() {
        // Nothing records, so the clock and the button go back to their paused state.
        myChronometer.stop();
        imgRecord.setImageResource(R.drawable.sound_pink);
        invalidateViews();
        message(getString(R.string.error_no_permissions));
    }

    private void message(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Locks the record button until the recorder answers, so a second tap cannot send another
     * start or pause first. onStarted unlocks it, restarts the waveform loop and refreshes the
     * buttons; onException unlocks it and puts the clock and icon back to their paused state.
     */
    private void start() {
        imgRecord.setClickable(false);
        imgRecord.setEnabled(false);
        mAudioRecorder.start(new AudioRecorder.OnStartListener() {
            @Override
            public void onStarted() {
                imgRecord.setClickable(true);
                imgRecord.setEnabled(true);
                mRecordHandler.post(updateVisualizer);
                invalidateViews();
            }

            @Override
            public void onException(Exception e) {
                imgRecord.setClickable(true);
                imgRecord.setEnabled(true);
                myChronometer.stop();
                imgRecord.setImageResource(R.drawable.sound_pink);
                invalidateViews();
            }
        });
    }

    /**
     * Uses the same lock as start; onPaused adopts the reported file as recordedAudioPath and adds
     * a MediaStore row for it. The clock was already stopped by the caller, so onException only
     * unlocks and refreshes.
     */
    private void pauseRecording() {
        imgRecord.setClickable(false);
        imgRecord.setEnabled(false);
        mAudioRecorder.pause(new AudioRecorder.OnPauseListener() {
            @Override
            public void onPaused(String activeRecordFileName) {
                imgRecord.setClickable(true);
                imgRecord.setEnabled(true);

                recordedAudioPath = activeRecordFileName;
                System.out.println("mActiveRecordFileName: " + recordedAudioPath);
                saveCurrentRecordToMediaDB(recordedAudioPath);
                invalidateViews();
            }

            @Override
            public void onException(Exception e) {
                setResult(RESULT_CANCELED);
                imgRecord.setClickable(true);
                imgRecord.setEnabled(true);
                invalidateViews();
            }
        });
    }

    /**
     * Inserts one row into the external audio MediaStore, with a title made by formatting the
     * current time through the audio_db_title_format pattern, and returns its URI. A failed insert
     * returns null and leaves the cache empty, so the next pause tries again.
     */
    public Uri saveCurrentRecordToMediaDB(String mActiveRecordFileName) {
        if (mAudioRecordUri != null) {
            return mAudioRecordUri;
        }

        Resources res = getResources();
        ContentValues cv = new ContentValues();

        // The file is only used for its last-modified time; File.lastModified gives 0 when the
        // file is missing, which makes DATE_MODIFIED 0.
        File f = new File(mActiveRecordFileName);
        long current = System.currentTimeMillis();
        long modDate = f.lastModified();
        Date date = new Date(current);
        String title = res.getString(R.string.audio_db_title_format);
        // The resource string is the date pattern, formatted in the device's default locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(title, Locale.getDefault());
        title = formatter.format(date);

        cv.put(MediaStore.Audio.Media.IS_MUSIC, "0");
        cv.put(MediaStore.Audio.Media.TITLE, title);
        // No DATA path: MediaStore refuses one (and any outside its own folders) since Android 10.
        // MediaStore dates are in seconds, so the millisecond clock is divided by 1000 before the
        // int cast.
        cv.put(MediaStore.Audio.Media.DATE_ADDED, (int) (current / 1000));
        cv.put(MediaStore.Audio.Media.DATE_MODIFIED, (int) (modDate / 1000));
        cv.put(MediaStore.Audio.Media.DURATION, 1L);
        cv.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp4");
        cv.put(MediaStore.Audio.Media.ARTIST, res.getString(R.string.audio_db_artist_name));
        cv.put(MediaStore.Audio.Media.ALBUM, res.getString(R.string.audio_db_album_name));
        Log.d(TAG, "Inserting audio record: " + cv.toString());

        ContentResolver resolver = getContentResolver();
        Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Log.d(TAG, "ContentURI: " + base);
        mAudioRecordUri = resolver.insert(base, cv);

        if (mAudioRecordUri == null) {
            return null;
        }
        // Asks the media scanner to process the new row's URI after a successful insert.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mAudioRecordUri));
        return mAudioRecordUri;
    }

    /**
     * Overrides Context.deleteFile, which takes a private file name, so that callers pass a full
     * path; returns false when nothing exists there.
     */
    @Override
    public boolean deleteFile(String path) {
        File fdelete = new File(path);
        if (fdelete.exists()) {
            return fdelete.delete();
        }
        return false;
    }

    /**
     * An active take is paused through the record button before the activity leaves the
     * foreground, so it can be played or saved on return.
     */
    @Override
    protected void onPause() {
        if (mAudioRecorder != null) {
            if (mAudioRecorder.getStatus().equals(AudioRecorder.Status.STATUS_RECORDING)) {
                imgRecord.performClick();
            }
        }
        super.onPause();

    }



    /**
     * A take still recording is cancelled and its file deleted; the receiver registered in
     * onCreate is removed here.
     */
    @Override
    public void onDestroy() {
        if (mAudioRecorder.isRecording()) {
            mAudioRecorder.cancel();
            deleteFile(recordedAudioPath);
        }

        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Pauses an active take through the same record button path as onPause when a "callReceived"
     * broadcast arrives.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("callReceived")) {
                if (mAudioRecorder != null) {
                    if (mAudioRecorder.getStatus().equals(AudioRecorder.Status.STATUS_RECORDING)) {
                        imgRecord.performClick();
                    }
                }
            }
        }
    };

    /**
     * Only defers to the base class; no views or recorder state are rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
