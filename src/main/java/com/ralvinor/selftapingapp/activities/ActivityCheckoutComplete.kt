/*
 * Ends the checkout flow: tapping either the done label or the actor-app button opens HomeActivity
 * and finishes this screen, so it is not left in the back stack.
 */
package com.ralvinor.selftapingapp.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.extention.click

class ActivityCheckoutComplete : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_complete)

        findViewById<TextView>(R.id.ivDone).click {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

        findViewById<Button>(R.id.btn_goto_actor_app).click {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    /**
     * The empty override swallows the back key, so the user leaves through the two controls set up
     * in onCreate.
     */
    override fun onBackPressed() {
    }
}
