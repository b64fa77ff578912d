/*
 * Hosts a multi-step signup flow in one frame, starting with the welcome step, and keeps a
 * progress bar in step with the current position. replaceFragment advances the bar and shows a
 * step. onBackPressed either moves the bar back and pops the back stack or, on the first step,
 * closes the activity. Toolbar navigation goes through the same back handling.
 */
package com.ralvinor.selftapingapp.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.fragments.WelcomeSignupFragment;

public class NewSignupActivity extends AppCompatActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.signUpProgress)
    ProgressBar signUpProgress;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    public int progressCount = 0;
    private static String ARG_SIGNUPRESPONSE;
    public String progress = "progress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signup);
        // Binding must come before setUpView, because myToolbar stays null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        setUpView();
        replaceFragment(new WelcomeSignupFragment());
    }

    private void setUpView() {
        myToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    public void replaceFragment(Fragment fragment) {
        // The counter rises on every call, whether the step is added or reached by popping; the
        // first call from onCreate sets the bar to 1.
        progressCount++;
        this.signUpProgress.setProgress(progressCount);
        String fragmentTag = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        // Flag 0 pops the entries above the one tagged with this class name but keeps that entry.
        // An earlier instance of the step returns, and the passed fragment is then never used.
        boolean fragmentPopped = fm.popBackStackImmediate(fragmentTag, 0);
        if (!fragmentPopped) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame, fragment);
            ft.addToBackStack(fragmentTag);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // With only the first step left, popping would empty the frame, so the activity finishes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            progressCount--;
            signUpProgress.setProgress(progressCount);
            super.onBackPressed();
        }
    }
}
