/*
 * Shows a final screen. Leaving it wipes the login data, the two stored counts and the stored
 * VideoModel rows, and finishes every activity in the task. The same cleanup runs from the close
 * icon and from onPause. The contact text is built from an HTML string resource and opens the web
 * contact page in a custom tab.
 */
package com.ralvinor.selftapingapp.activities

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ralvinor.selftapingapp.DBhelper.DBHelper
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.Constant
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.VideoModel
import kotlinx.android.synthetic.main.activity_freemium.*

class FreemiumActivity : AppCompatActivity() {
    lateinit var mPreferenceManager :PreferenceManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_freemium)
        mPreferenceManager = PreferenceManager(this)

        ivClose.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                clearData()
                finishAffinity()
            }

        })
        // The two-argument Html.fromHtml exists only from API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContact.text = Html.fromHtml(getString(R.string.str_contact_support),
                Html.FROM_HTML_MODE_LEGACY)
        } else {
            tvContact.text = Html.fromHtml(getString(R.string.str_contact_support))
        }
        tvContact.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                Utility.openCustomTab(this@FreemiumActivity, Constant.WEB_CONTACT_US)
            }

        })
    }

    // Runs whenever the screen is paused, including when the contact tab opens over it, so any way
    // of leaving ends in the cleanup.
    override fun onPause() {
        super.onPause()
        clearData()
        finishAffinity()
    }
    private fun clearData(){
        mPreferenceManager.clearPrefrences("LoginData")
        mPreferenceManager.clearPrefrences("OldCount")
        mPreferenceManager.clearPrefrences("AuditionOldCount")
        // A database failure is only printed; by then the preference keys above are already
        // cleared.
        try{
            DBHelper.clearTable(VideoModel::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
