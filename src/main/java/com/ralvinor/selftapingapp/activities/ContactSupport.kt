/*
 * Offers one button that opens the support contact page through an ACTION_VIEW intent, so
 * whichever app handles web links shows it, and makes the toolbar's navigation click act as back.
 */
package com.ralvinor.selftapingapp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ralvinor.selftapingapp.R
import kotlinx.android.synthetic.main.activity_contact_support_upgrade.*

class ContactSupport : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_support_upgrade)
        btnContactSupport.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val api = "https://home.vendor.example/contacts/"
                // startActivity throws ActivityNotFoundException when no installed app can view
                // the link.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(api)))
            }
        })
        toolbarPlan.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
    }
}
