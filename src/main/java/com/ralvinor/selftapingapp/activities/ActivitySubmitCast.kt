/*
 * Shows the end of a submission, either the layout's done message or, when started with a
 * submissionFormat extra, an encoding-in-progress message titled with that format. The back key,
 * the back arrow and the done label all go through goToHomeActivity, which stores the
 * redirectToSubmit flag and opens HomeActivity with isJob set.
 */
package com.ralvinor.selftapingapp.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.PreferenceManager

class ActivitySubmitCast : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_cast)

        mappingData()
    }

    private fun mappingData() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.ivDone).setOnClickListener(this)

        // Without this extra, the layout's default title and texts are left as they are.
        if (intent.hasExtra("submissionFormat")) {
            findViewById<TextView>(R.id.txtTitle).text = intent.getStringExtra("submissionFormat")
            findViewById<TextView>(R.id.tvWellDone).text = getString(R.string.encoding_started)
            findViewById<TextView>(R.id.txtDescription).text = getString(R.string.encoding_description)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.ivDone -> {
                goToHomeActivity()
            }
        }
    }

    override fun onBackPressed() {
        goToHomeActivity()
    }

    private fun goToHomeActivity() {
        PreferenceManager(this).setBooleanPreference("redirectToSubmit", true)

        startActivity(Intent(this, HomeActivity::class.java).apply {
            putExtra("isJob", true)
        })
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so back from HomeActivity does not return into the submit flow.
        finishAffinity()
    }
}
