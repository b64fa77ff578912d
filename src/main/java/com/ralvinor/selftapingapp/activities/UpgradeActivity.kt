/*
 * Shows an upgrade prompt whose header and subheader come from the launching intent. It has a
 * button that opens ChoosePlanActivity and a toolbar close icon that acts as back. onCreate
 * inflates the layout first because the toolbar, header and button setup all look up views in it.
 */
package com.ralvinor.selftapingapp.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.extention.click
import kotlinx.android.synthetic.main.activity_upgrade_screen.*

class UpgradeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_screen)
        setupToolbar()
        init()
        setupClick()
    }

    private fun init() {
        // The caller must supply both extras; a missing one makes the !! throw, and the screen
        // crashes as it opens.
        val title = intent.getStringExtra("title")!!
        val description = intent.getStringExtra("description")!!
        tvPlanHeader.text = "$title"
        tvPlanSubHeader.text = description
    }

    private fun setupClick() {
        btnUpgradeNow.click {
            startActivity(Intent(this, ChoosePlanActivity::class.java))
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

    }
}
