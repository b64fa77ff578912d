package com.ralvinor.selftapingapp.activities

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.Utility
import kotlinx.android.synthetic.main.activity_play_audio_new.*

/**
 * Streams one audio item of the media library, from the "audioPath" URL, titled with the
 * "audioName" extra. A spinner shows until the stream is ready, then playback starts; the button
 * pauses and resumes and the seek bar jumps. Playback pauses when the screen goes to the
 * background.
 */
class PlayAudioActivityNew : AppCompatActivity() {

    private var mediaPlayer: MediaPlayer? = null
    private var isPrepared = false
    private val handler = Handler()

    // Moves the seek bar and the elapsed time along while playing, every 500 ms.
    private val updateProgress = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (isPrepared) {
                songProgressBar.progress = player.currentPosition
                txtSoundCurrentDuration.text = Utility.milliSecondsToTimer(player.currentPosition.toLong())
                handler.postDelayed(this, 500)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_audio_new)

        txtTitle.text = intent.getStringExtra("audioName")
        txtSoundCurrentDuration.text = Utility.milliSecondsToTimer(0)
        ivBack.setOnClickListener { finish() }

        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(intent.getStringExtra("audioPath"))
            player.setOnPreparedListener {
                isPrepared = true
                progressBar.visibility = View.GONE
                imgPlay.visibility = View.VISIBLE
                songProgressBar.max = it.duration
                txtSoundTotalDuration.text = Utility.milliSecondsToTimer(it.duration.toLong())
                play()
            }
            player.setOnCompletionListener {
                imgPlay.setImageResource(R.drawable.grey_play)
                handler.removeCallbacks(updateProgress)
                songProgressBar.progress = 0
                txtSoundCurrentDuration.text = Utility.milliSecondsToTimer(0)
            }
            player.setOnErrorListener { _, _, _ ->
                progressBar.visibility = View.GONE
                Toast.makeText(this, getString(R.string.file_not_found_error), Toast.LENGTH_SHORT).show()
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            progressBar.visibility = View.GONE
            Toast.makeText(this, getString(R.string.file_not_found_error), Toast.LENGTH_SHORT).show()
        }

        imgPlay.setOnClickListener {
            if (player.isPlaying) pause() else play()
        }
        songProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && isPrepared) {
                    player.seekTo(progress)
                    txtSoundCurrentDuration.text = Utility.milliSecondsToTimer(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun play() {
        mediaPlayer?.start()
        imgPlay.setImageResource(R.drawable.pause)
        handler.removeCallbacks(updateProgress)
        handler.post(updateProgress)
    }

    private fun pause() {
        mediaPlayer?.pause()
        imgPlay.setImageResource(R.drawable.grey_play)
        handler.removeCallbacks(updateProgress)
    }

    override fun onPause() {
        if (mediaPlayer?.isPlaying == true) {
            pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacks(updateProgress)
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
