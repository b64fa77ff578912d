/*
 * A MediaPlayer is prepared asynchronously, and isPrepared gates every seek and position read
 * until the prepared callback sets it. The updateProgress runnable reposts itself on the main
 * Handler. play starts it, pause and completion remove it, and onDestroy removes it before
 * releasing the player. The play button stays disabled until preparation ends, so the first start
 * comes from the prepared callback.
 */
package com.ralvinor.selftapingapp.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Utility;

/**
 * Plays one audio clip, a local file or a URL, from the "audioPath" extra, titled with the
 * "audioName" extra. Playback starts when the clip is ready; the button pauses and resumes, the
 * seek bar jumps, close leaves. Playback pauses when the screen goes to the background.
 */
public class PlayAudioActivity extends AppCompatActivity {

    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.btnPlayPause)
    ImageView mPlayButton;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.file_name_text_view)
    TextView file_name_text_view;
    @BindView(R.id.current_progress_text_view)
    TextView mCurrentProgressTextView;
    @BindView(R.id.file_length_text_view)
    TextView mFileLengthTextView;

    private MediaPlayer mediaPlayer;
    /**
     * Set only in the prepared callback; seeking or reading the position before then is not valid
     * on a MediaPlayer, so the seek bar and the runnable check it.
     */
    private boolean isPrepared;
    private final Handler mHandler = new Handler();

    /**
     * Moves the seek bar and the elapsed time along while playing, every 500 ms.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Stops reposting before the player is prepared, and once it is released and set to
            // null.
            if (mediaPlayer != null && isPrepared) {
                mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                mCurrentProgressTextView.setText(Utility.milliSecondsToTimer(mediaPlayer.getCurrentPosition()));
                mHandler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        ButterKnife.bind(this);

        file_name_text_view.setText(getIntent().getStringExtra("audioName"));
        mCurrentProgressTextView.setText(Utility.milliSecondsToTimer(0));
        mPlayButton.setEnabled(false);

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("audioPath"));
            mediaPlayer.setOnPreparedListener(player -> {
                isPrepared = true;
                // The seek bar runs in milliseconds, so its progress passes straight to seekTo: on
                // a 180000 ms clip, dragging halfway seeks to 90000.
                mSeekBar.setMax(player.getDuration());
                mFileLengthTextView.setText(Utility.milliSecondsToTimer(player.getDuration()));
                mPlayButton.setEnabled(true);
                play();
            });
            // Puts the button, the bar and the time back at the start and stops the updates.
            mediaPlayer.setOnCompletionListener(player -> {
                mPlayButton.setImageResource(R.drawable.grey_play);
                mHandler.removeCallbacks(updateProgress);
                mSeekBar.setProgress(0);
                mCurrentProgressTextView.setText(Utility.milliSecondsToTimer(0));
            });
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                Toast.makeText(this, getString(R.string.file_not_found_error), Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so the completion listener does not
                // run after it.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.file_not_found_error), Toast.LENGTH_SHORT).show();
        }

        mPlayButton.setOnClickListener(view -> {
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        });
        imgClose.setOnClickListener(view -> finish());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser keeps the runnable's own setProgress calls from seeking; without it,
                // every update would seek to where playback already is.
                if (fromUser && isPrepared) {
                    mediaPlayer.seekTo(progress);
                    mCurrentProgressTextView.setText(Utility.milliSecondsToTimer(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void play() {
        mediaPlayer.start();
        mPlayButton.setImageResource(R.drawable.pause);
        // Removing before posting keeps a single update loop, even when play is called while one
        // is already running.
        mHandler.removeCallbacks(updateProgress);
        mHandler.post(updateProgress);
    }

    private void pause() {
        mediaPlayer.pause();
        mPlayButton.setImageResource(R.drawable.grey_play);
        mHandler.removeCallbacks(updateProgress);
    }

    @Override
    protected void onPause() {
        // Pausing through pause() also stops the progress updates while the screen is in the
        // background.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed first, so the runnable cannot touch the player after release; the
        // field is then nulled, which the runnable and onPause both check.
        mHandler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
