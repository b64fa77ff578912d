/*
 * Shows a pre-audition check screen with a live front camera preview and three links. onCreate
 * binds the layout, starts the camera, sets up the toolbar and stores the "url" extra in vcrURL
 * before wiring the buttons. The audition button opens vcrURL in a custom tab, the speed-test link
 * opens a public site, and the last link opens ViewResumeActivity with a PDF link. Camera binding
 * runs asynchronously: startCamera registers a listener, and the listener binds the preview on the
 * main thread once the provider is ready, tied to this activity's lifecycle.
 */
package com.ralvinor.selftapingapp.audition

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.ViewResumeActivity
import com.ralvinor.selftapingapp.databinding.ActivityAuditionPreCheckBinding
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.helper.Utility

class AuditionPreCheckActivity : AppCompatActivity() {

    private lateinit var mBinder: ActivityAuditionPreCheckBinding

    /**
     * Keeps its initial value when the launching intent has no "url" extra.
     */
    var vcrURL = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinder = DataBindingUtil.setContentView(
            this,
            R.layout.activity_audition_pre_check
        ) as ActivityAuditionPreCheckBinding

        // This only registers a listener, so it can run before the extra is read and before the
        // click handlers are set.
        startCamera()
        setupToolbar()
        if (intent.hasExtra("url")) {
            // The !! throws if the extra is present but holds null.
            vcrURL = intent.getStringExtra("url")!!
        }
        mBinder.btnGotoAudition.click {
            Utility.openCustomTab(this, vcrURL)
        }
        mBinder.tvSpeedTest.click {
            Utility.openCustomTab(this, "https://www.speedtest.net/")
        }
        mBinder.tvImproveSpeed.click {
            val intent = Intent(this, ViewResumeActivity::class.java)
            // ViewResumeActivity receives the PDF link, toolbar title and a false
            // "deletePermssion" flag under these extra keys.
            intent.putExtra(
                "pdf",
                "https://docs.example/wp-content/uploads/2020/09/Improve-your-connection.pdf"
            )
            intent.putExtra("title", getString(R.string.audition_home_check))
            intent.putExtra("deletePermssion", false)
            startActivity(intent)
        }
    }

    private fun setupToolbar() {
        mBinder.toolbar.setTitle(getString(R.string.audition_home_check))
        mBinder.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun startCamera() {
        val context = this
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor, so binding and setting the surface provider
        // happen on the UI thread.
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(mBinder.viewCamera.surfaceProvider)
                }

            // Select front camera
            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview
                )

            } catch (exc: Exception) {
                // Binding failures, such as no camera matching the front selector, are only
                // printed, and the preview stays empty.
                exc.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(context))
    }
}
