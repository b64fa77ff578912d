/*
 * Plays the video by pointing a VideoView at the media path, with a MediaController anchored to it
 * for the standard controls; the progress bar hides on either the prepared or the error callback.
 */
package com.ralvinor.selftapingapp.activities

import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.model.MediaManageModel
import kotlinx.android.synthetic.main.activity_play_actual_video.*

/**
 * Plays a self-tape attached to a job submission: the MediaManageModel in the "sendModelIntent"
 * extra, whose mediaUrl is a local file or a server URL. Playback starts once the video is ready
 * and uses the standard media controls.
 */
class PlayActualVideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_actual_video)

        // The non-null cast throws if the extra is missing or is some other type.
        val media = intent.getSerializableExtra("sendModelIntent") as MediaManageModel
        txtTitle.text = media.mediaName
        ivBack.setOnClickListener { finish() }

        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        videoView.setVideoPath(media.mediaUrl)
        videoView.setOnPreparedListener {
            progressBar.visibility = View.GONE
            videoView.start()
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        videoView.setOnErrorListener { _, _, _ ->
            progressBar.visibility = View.GONE
            Toast.makeText(this, getString(R.string.file_not_found_error), Toast.LENGTH_SHORT).show()
            true
        }
    }

    override fun onPause() {
        videoView.pause()
        super.onPause()
    }
}
