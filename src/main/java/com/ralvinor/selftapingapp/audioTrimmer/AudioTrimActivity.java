/*
 * Two seek bars hold the start and end, in ms, of the clip loaded into one MediaPlayer, kept at
 * least MIN_LENGTH apart. previewRange polls the player so preview playback stays inside them.
 * Save runs ffmpeg through CWBMp4Utils into a timestamped temporary file. Back on the main thread,
 * it renames that file to newAudioPath and updates the row found by audioId. The player is
 * prepared asynchronously, so play stays disabled until the duration is known.
 */
package com.ralvinor.selftapingapp.audioTrimmer;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import dmax.dialog.SpotsDialog;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.videoTrimmer.SingleExecuteCallback;

import java.io.File;
import java.util.Locale;

/**
 * Trims an audio clip between a start and an end picked on two seek bars. Started by
 * ManageAudioActivity (ACTION_EDIT) with "audioId" (a row it saved for the result, still without
 * a file), "fileName" (the source Uri, a local path or a URL) and "newAudioPath" (the result's
 * file). Save cuts with ffmpeg into newAudioPath as AAC in an MPEG-4 container, like the app's
 * recordings, completes that row and broadcasts "needToReload"; cancel or back deletes the row.
 */
public class AudioTrimActivity extends AppCompatActivity {

    /**
     * The shortest clip that can be kept, in ms.
     */
    private static final int MIN_LENGTH = 1000;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imgPlay)
    ImageView imgPlay;
    @BindView(R.id.time_current)
    TextView txtStart;
    @BindView(R.id.time_total)
    TextView txtEnd;
    @BindView(R.id.seekBar)
    SeekBar seekBarStart;
    @BindView(R.id.songProgressBar)
    SeekBar seekBarEnd;

    private String audioId;
    private Uri source;
    private String newAudioPath;
    private MediaPlayer mediaPlayer;
    private AlertDialog mProgress;
    /**
     * Created on the main thread along with the activity, so previewRange runs there and can touch
     * the views and the player.
     */
    private final Handler previewHandler = new Handler();

    /**
     * Keeps playback inside the chosen range: at the end it pauses and goes back to the start.
     */
    private final Runnable previewRange = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying() && mediaPlayer.getCurrentPosition() >= seekBarEnd.getProgress()) {
                pausePreview();
                mediaPlayer.seekTo(seekBarStart.getProgress());
            }
            // Re-posts itself every 200 ms until onDestroy removes it, so playback can pass the
            // end by up to about 200 ms before it stops.
            previewHandler.postDelayed(this, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_trim);
        ButterKnife.bind(this);
        txtTitle.setText(R.string.trim_audio);

        // audioId keys both the update on save and the delete on leaving without saving.
        audioId = getIntent().getStringExtra("audioId");
        source = getIntent().getParcelableExtra("fileName");
        newAudioPath = getIntent().getStringExtra("newAudioPath");

        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);

        // Stays disabled until onPrepared has set the seek bar ranges from the duration.
        imgPlay.setEnabled(false);
        mediaPlayer = new MediaPlayer();
        try {
            // setDataSource(Context, Uri) accepts file, content and http(s) Uris; prepareAsync
            // keeps the main thread free while a remote source buffers.
            mediaPlayer.setDataSource(this, source);
            mediaPlayer.setOnPreparedListener(player -> {
                int duration = player.getDuration();
                seekBarStart.setMax(duration);
                seekBarEnd.setMax(duration);
                // The range starts as the whole clip: for a 30000 ms file both bars get max 30000,
                // start stays at 0 and end goes to 30000.
                seekBarEnd.setProgress(duration);
                showRange();
                imgPlay.setEnabled(true);
            });
            // At the clip's end only the button is reset; the next play seeks back to the start
            // because the position is then at or past the end of the range.
            mediaPlayer.setOnCompletionListener(player -> pausePreview());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.file_not_found_error), Toast.LENGTH_SHORT).show();
        }

        seekBarStart.setOnSeekBarChangeListener(new RangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Keeps the start at least MIN_LENGTH before the end: with end at 5000,
                    // dragging start to 4500 sets it back to 4000, and with end below 1000 it goes
                    // to 0. The setProgress call re-enters with fromUser false and only refreshes
                    // the texts.
                    if (progress > seekBarEnd.getProgress() - MIN_LENGTH) {
                        seekBar.setProgress(Math.max(0, seekBarEnd.getProgress() - MIN_LENGTH));
                    }
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
                // Also runs for programmatic changes, such as the clamps and the setup in
                // onPrepared, so the texts always match the bars.
                showRange();
            }
        });
        seekBarEnd.setOnSeekBarChangeListener(new RangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirror of the start clamp: with start at 3000, dragging end to 3500 sets it to
                // 4000, capped at the clip length.
                if (fromUser && progress < seekBarStart.getProgress() + MIN_LENGTH) {
                    seekBar.setProgress(Math.min(seekBar.getMax(), seekBarStart.getProgress() + MIN_LENGTH));
                }
                showRange();
            }
        });
        previewHandler.post(previewRange);
    }

    private void showRange() {
        txtStart.setText(Utility.generateTimeFromMillis(seekBarStart.getProgress()));
        txtEnd.setText(Utility.generateTimeFromMillis(seekBarEnd.getProgress()));
    }

    private void pausePreview() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        imgPlay.setImageResource(R.drawable.grey_play);
    }

    @OnClick({R.id.txtCancel, R.id.txtDone, R.id.imgPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                onBackPressed();
                break;
            case R.id.txtDone:
                trim();
                break;
            case R.id.imgPlay:
                if (mediaPlayer.isPlaying()) {
                    pausePreview();
                } else {
                    // Playing from outside the range, for example after the clip ended or after
                    // the start moved past the position, begins at the start instead.
                    if (mediaPlayer.getCurrentPosition() < seekBarStart.getProgress()
                            || mediaPlayer.getCurrentPosition() >= seekBarEnd.getProgress()) {
                        mediaPlayer.seekTo(seekBarStart.getProgress());
                    }
                    mediaPlayer.start();
                    imgPlay.setImageResource(R.drawable.pause);
                }
                break;
        }
    }

    private void trim() {
        int start = seekBarStart.getProgress();
        int end = seekBarEnd.getProgress();
        // Returns without doing anything when the range is under MIN_LENGTH; the clamps keep it at
        // least that long unless the clip itself is shorter.
        if (end - start < MIN_LENGTH) {
            return;
        }
        pausePreview();
        mProgress.show();
        // ffmpeg reads http(s) URLs directly, so those pass whole; other Uris pass their path,
        // which for file Uris and bare paths is the local file.
        String input = "http".equalsIgnoreCase(source.getScheme()) || "https".equalsIgnoreCase(source.getScheme())
                ? source.toString() : source.getPath();
        // Output goes to a fresh timestamped file first, so newAudioPath only appears once ffmpeg
        // has succeeded.
        final String tempPath = Info.filepath + System.currentTimeMillis() + Info.ext_audio;
        // -ss before -i seeks the input, -t is the length and -vn drops any picture stream. Start
        // 2000 and end 7500 give -ss 2.000 -t 5.500.
        String[] cmd = {"-ss", seconds(start), "-i", input, "-t", seconds(end - start), "-vn", "-c:a", "aac", "-f", "mp4", tempPath};
        CWBMp4Utils.executeAsync(new SingleExecuteCallback() {
            @Override
            public void apply(int returnCode, String output) {
                // A zero return code counts as success; runOnUiThread moves the result to the main
                // thread, where the dialog, the toast and finish are handled.
                runOnUiThread(() -> onTrimmed(returnCode == 0, tempPath));
            }
        }, cmd);
    }

    private void onTrimmed(boolean success, String tempPath) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        File temp = new File(tempPath);
        File trimmed = new File(newAudioPath);
        // A non-zero return code, a missing output or a failed rename all end here; the row stays,
        // for onBackPressed to delete if the user then leaves.
        if (!success || !temp.exists() || !temp.renameTo(trimmed)) {
            temp.delete();
            Toast.makeText(this, getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
            return;
        }
        AudioModel audioModel = DBHelper.selectAudioBy("audioId", audioId);
        if (audioModel != null) {
            audioModel.setDuration(Utility.getMediaDuration(newAudioPath));
            // Bytes are divided by 1000 with integer division, so 2,500,000 bytes are stored as
            // 2500.
            audioModel.setSize(trimmed.length() / 1000);
            audioModel.setTrimmed(true);
            audioModel.save();
        }
        Intent intent = new Intent("needToReload");
        intent.putExtra("reloadLocalOnly", true);
        sendBroadcast(intent);
        // finish rather than onBackPressed, so the completed row is kept.
        finish();
    }

    private static String seconds(int millis) {
        // Locale.US keeps a dot as the decimal sign whatever the device locale, so ffmpeg can
        // parse the value: 1500 gives 1.500.
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }

    /**
     * Leaving without saving drops the row the caller prepared for the result.
     */
    @Override
    public void onBackPressed() {
        // The cancel button also comes here, so both ways out without saving delete the row.
        DBHelper.deleteAudio("audioId", audioId);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removed before release so a pending previewRange cannot call into a released player.
        previewHandler.removeCallbacks(previewRange);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Empty touch callbacks, so the two range listeners only override onProgressChanged.
     */
    private abstract static class RangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
