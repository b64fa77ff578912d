/*
 * A seek-bar range editor over a VideoView, followed by an FFmpeg cut. onCreate reads the three
 * extras and starts playback. Once the video is prepared, both bars span its duration. Each bar's
 * listener clamps it against the other so they stay MIN_LENGTH apart, and a self-reposting
 * runnable loops the preview inside the range. trim writes to a temporary file first, and
 * onTrimmed moves that file to newVideoPath and updates the database row on the main thread. Only
 * onDestroy stops the polling runnable.
 */
package com.ralvinor.selftapingapp.videoTrimmer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import dmax.dialog.SpotsDialog;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.VideoModel;

import java.io.File;
import java.util.Locale;

/**
 * Trims a video between a start and an end picked on two seek bars. Started by ManageVideoActivity
 * and SubmissionVideoActivity with "videoId" (a row they saved for the result, still without a
 * file), "videoPath" (the source, a local path or a URL) and "newVideoPath" (the result's file).
 * Save cuts with ffmpeg into newVideoPath, completes that row (duration, size, thumbnail,
 * trimmed) and broadcasts "needToReload"; cancel or back deletes the row.
 */
public class TrimmerActivity extends AppCompatActivity {

    /**
     * The shortest clip that can be kept, in ms.
     */
    private static final int MIN_LENGTH = 1000;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.time_current)
    TextView txtStart;
    @BindView(R.id.time_total)
    TextView txtEnd;
    /**
     * Both bars hold positions in milliseconds of the source. Their max is set only after the
     * video is prepared, and until then it is the SeekBar default.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBarStart;
    @BindView(R.id.songProgressBar)
    SeekBar seekBarEnd;

    private String videoId;
    private String videoPath;
    private String newVideoPath;
    /**
     * Modal and not cancelable, so the user cannot act while FFmpeg runs.
     */
    private AlertDialog mProgress;
    /**
     * Created during construction on the main thread, so it posts to the main looper.
     */
    private final Handler previewHandler = new Handler();

    /**
     * Keeps the preview inside the chosen range: at the end it pauses and goes back to the start.
     */
    private final Runnable previewRange = new Runnable() {
        @Override
        public void run() {
            // Polls every 200 ms, so playback can run up to about 200 ms past the end mark before
            // it is caught.
            if (videoView.isPlaying() && videoView.getCurrentPosition() >= seekBarEnd.getProgress()) {
                videoView.pause();
                videoView.seekTo(seekBarStart.getProgress());
            }
            // Reposts itself unconditionally, so the loop lives until removeCallbacks in
            // onDestroy.
            previewHandler.postDelayed(this, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        ButterKnife.bind(this);
        txtTitle.setText(R.string.trim_video);

        videoId = getIntent().getStringExtra("videoId");
        videoPath = getIntent().getStringExtra("videoPath");
        newVideoPath = getIntent().getStringExtra("newVideoPath");

        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);

        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(mediaPlayer -> {
            // The duration is in milliseconds, and the range starts as the whole clip. For
            // example, a 12 500 ms video gives start 0 and end 12 500.
            int duration = mediaPlayer.getDuration();
            seekBarStart.setMax(duration);
            seekBarEnd.setMax(duration);
            seekBarEnd.setProgress(duration);
            showRange();
            // Autoplays as soon as the video is prepared.
            videoView.start();
        });
        videoView.setOnClickListener(view -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });

        seekBarStart.setOnSeekBarChangeListener(new RangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Keeps start at least MIN_LENGTH before end. For example, with end at 5000 a
                    // drag to 4600 snaps back to 4000. When end is below 1000, max(0, …) gives 0
                    // and the gap is smaller than MIN_LENGTH.
                    if (progress > seekBarEnd.getProgress() - MIN_LENGTH) {
                        seekBar.setProgress(Math.max(0, seekBarEnd.getProgress() - MIN_LENGTH));
                    }
                    // Seeks to the value after clamping, so the preview shows the frame actually
                    // kept.
                    videoView.seekTo(seekBar.getProgress());
                }
                // Runs for programmatic changes too. The clamp's own setProgress re-enters this
                // listener with fromUser false, and that call only refreshes the text.
                showRange();
            }
        });
        seekBarEnd.setOnSeekBarChangeListener(new RangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Keeps end at least MIN_LENGTH after start, capped at the bar's max. For
                    // example, with start at 9500 on a 10 000 ms video, end becomes 10 000, a gap
                    // of only 500.
                    if (progress < seekBarStart.getProgress() + MIN_LENGTH) {
                        seekBar.setProgress(Math.min(seekBar.getMax(), seekBarStart.getProgress() + MIN_LENGTH));
                    }
                    videoView.seekTo(seekBar.getProgress());
                }
                showRange();
            }
        });
        // Starts the range loop. It runs before the video is prepared and does nothing until
        // playback begins.
        previewHandler.post(previewRange);
    }

    private void showRange() {
        txtStart.setText(Utility.generateTimeFromMillis(seekBarStart.getProgress()));
        txtEnd.setText(Utility.generateTimeFromMillis(seekBarEnd.getProgress()));
    }

    @OnClick({R.id.txtCancel, R.id.txtDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                // Cancel goes through onBackPressed, so the row deletion happens in one place.
                onBackPressed();
                break;
            case R.id.txtDone:
                trim();
                break;
        }
    }

    private void trim() {
        int start = seekBarStart.getProgress();
        int end = seekBarEnd.getProgress();
        // A range shorter than MIN_LENGTH is dropped with no message. The clamps above can leave
        // such a range on clips shorter than about 1 s.
        if (end - start < MIN_LENGTH) {
            return;
        }
        videoView.pause();
        mProgress.show();
        // Named from the current time in ms. FFmpeg never writes to newVideoPath directly, so a
        // failed run leaves it untouched.
        final String tempPath = Info.filepath + System.currentTimeMillis() + Info.ext_video;
        // With -ss before -i, FFmpeg seeks in the input, and -t is a length, not an end time. For
        // example, start 2500 and end 7000 give -ss 2.500 and -t 4.500. No codec copy is asked
        // for, so FFmpeg re-encodes, and -preset ultrafast trades file size for speed.
        String[] cmd = {"-ss", seconds(start), "-i", videoPath, "-t", seconds(end - start), "-preset", "ultrafast", tempPath};
        CWBMp4Utils.executeAsync(new SingleExecuteCallback() {
            @Override
            public void apply(int returnCode, String output) {
                // runOnUiThread keeps onTrimmed on the main thread whichever thread delivers the
                // callback. Only return code 0 counts as success.
                runOnUiThread(() -> onTrimmed(returnCode == 0, tempPath));
            }
        }, cmd);
    }

    private void onTrimmed(boolean success, String tempPath) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        File temp = new File(tempPath);
        File trimmed = new File(newVideoPath);
        // A nonzero return, a missing output or a failed rename all delete the temporary file and
        // keep the screen open. The database row stays until the user cancels.
        if (!success || !temp.exists() || !temp.renameTo(trimmed)) {
            temp.delete();
            Toast.makeText(this, getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // When the row is gone, the file is still kept and the reload is still broadcast.
        VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
        if (videoModel != null) {
            videoModel.setDuration(Utility.getMediaDuration(newVideoPath));
            // Bytes divided by 1000 with integer truncation. For example, 2 500 999 bytes gives
            // 2500.
            videoModel.setSize(trimmed.length() / 1000);
            // Uses the MediaStore uri when the new file is indexed, else its file uri. A failed
            // frame grab stores "".
            videoModel.setThumbPath(AndroidUtilities.getThumbnailPathForLocalFile(this, AndroidUtilities.getContentUri(this, newVideoPath)));
            videoModel.setTrimmed(true);
            videoModel.save();
        }
        Intent intent = new Intent("needToReload");
        intent.putExtra("reloadLocalOnly", true);
        sendBroadcast(intent);
        finish();
    }

    private static String seconds(int millis) {
        // Locale.US keeps a dot as the decimal mark on every device. For example, 1500 gives
        // "1.500".
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }

    /**
     * Leaving without saving drops the row the caller prepared for the result.
     */
    @Override
    public void onBackPressed() {
        // Runs on every exit through back or cancel, including after a failed save.
        DBHelper.deleteVideo("videoId", videoId);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Without this the runnable would keep reposting and touching the views after the activity
        // is gone.
        previewHandler.removeCallbacks(previewRange);
        super.onDestroy();
    }

    /**
     * Empty touch callbacks, so each bar's listener only has to supply onProgressChanged.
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
