/*
 * Confirmation screen after sign-up that offers two ways into HomeActivity, one plain and one
 * carrying the boolean extra "isJob1" set to true. Both play a slide-left transition and finish
 * this screen, and the back button does nothing, so the user can only leave through these buttons.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvinor.selftapingapp.R;

public class ActivitySignupComplete extends AppCompatActivity {

    /**
     * Empty override swallows back presses.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_complete);

        findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivitySignupComplete.this, HomeActivity.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                finish();
            }
        });
        findViewById(R.id.btn_goto_actor_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the home button except for the isJob1 = true extra.
                Intent intent = new Intent(ActivitySignupComplete.this, HomeActivity.class);
                intent.putExtra("isJob1", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                finish();
            }
        });

    }
}
