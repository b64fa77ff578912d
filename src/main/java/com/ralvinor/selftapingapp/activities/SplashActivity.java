/*
 * Runs the launch screen: it starts crash reporting and the LoadData service, then asks for the
 * permissions in Info.perm_array. Only after they are granted does a timer start. When the timer
 * fires, the screen goes to LoginRegistrationActivity if the stored user name, password or login
 * data is missing. Otherwise it refreshes the token in the selected language. TokenWebservice
 * reports back here: success stores the new login data and opens HomeActivity, while an error or
 * failure returns to login with a toast. A denied permission shows a dialog that opens the app
 * settings and closes this screen.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.service.LoadData;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.webservice.TokenWebservice;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.fabric.sdk.android.Fabric;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

public class SplashActivity extends ActivityManagePermission implements TokenWebservice.TokenCallBack {

    /**
     * Also serves as a flag: once it is built, showDialog does nothing more, so repeated denials
     * produce a single dialog.
     */
    AlertDialog.Builder alertDialog = null;
    /**
     * Delay in milliseconds: 3000 means the task runs three seconds after the permissions are
     * granted.
     */
    public int Splash_Interval = 3000;
    PreferenceManager mPreferenceManager;
    TokenWebservice tokenWebservice;
    /**
     * Created on the main thread with the activity, so the delayed task runs on the UI thread.
     */
    Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Fabric.with(this, new Crashlytics());
        //Initialize the preference manager
        mPreferenceManager = new PreferenceManager(SplashActivity.this);
        loadPermissions(Info.perm_array);
        // This activity is the token callback, so refreshToken results arrive in onTokenSuccess,
        // onTokenError or onTokenFailure.
        tokenWebservice = new TokenWebservice(this, this, null);
        // The "getStatus" extra is sent as the string "true", not as a boolean.
        startService(new Intent(SplashActivity.this, LoadData.class).putExtra("getStatus", "true"));
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending post stops the delayed task from starting screens after
        // destruction, for example when the user leaves during the three seconds.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void startHandler() {
        // Directories are made immediately, while the .obb file is only created when the delayed
        // task runs.
        Utility.makeDir();
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A failure creating the file is only logged, so the navigation below still
                // happens.
                try {
                    /*
                     * Create the empty .obb file.
                     */
                    CWBMp4Utils.createEmptyObb(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mPreferenceManager = new PreferenceManager(SplashActivity.this);
                // Any one of three gaps sends the user to login: an empty stored user name, an
                // empty password, or no login data.
                if (mPreferenceManager.getStringPreference("UserName", "").equalsIgnoreCase("") ||
                        mPreferenceManager.getStringPreference("UserPassword", "").equalsIgnoreCase("") ||
                        mPreferenceManager.getLoginData() == null) {
                    startActivity(new Intent(SplashActivity.this, LoginRegistrationActivity.class));
                    finish();
                } else {
                    // The language code depends on GlobalApp.selectedLanguage: 1 sends "en", 2
                    // sends "es-ES", and any other value, including 0, sends "fr-CA".
                    if (GlobalApp.selectedLanguage == 1)
                        tokenWebservice.refreshToken(String.valueOf(mPreferenceManager.getClientId()), mPreferenceManager.getLoginData().getRefreshToken(), "en");
                    else if (GlobalApp.selectedLanguage == 2)
                        tokenWebservice.refreshToken(String.valueOf(mPreferenceManager.getClientId()), mPreferenceManager.getLoginData().getRefreshToken(), "es-ES");
                    else
                        tokenWebservice.refreshToken(String.valueOf(mPreferenceManager.getClientId()), mPreferenceManager.getLoginData().getRefreshToken(), "fr-CA");
                }

            }
        }, Splash_Interval);
    }

    /**
     * Requests the given permissions; starts the splash timer when granted,
     * otherwise shows the settings dialog.
     */
    public void loadPermissions(String[] arrayList) {
        // Denial and permanent denial both end in the same settings dialog; only a grant starts
        // the timer.
        askCompactPermissions(arrayList, new PermissionResult() {
            @Override
            public void permissionGranted() {
                startHandler();
            }

            @Override
            public void permissionDenied() {
                showDialog();
            }

            @Override
            public void permissionForeverDenied() {
                showDialog();
            }
        });
    }

    void showDialog() {
        if (alertDialog == null) {
            // The only button opens the app settings and finishes this activity, and
            // setCancelable(false) stops a back press from closing the dialog without that choice.
            alertDialog = new AlertDialog.Builder(SplashActivity.this)
                    .setTitle(getString(R.string.alert_lbl))
                    .setMessage(getString(R.string.permission_msg))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openSettingsApp(SplashActivity.this);
                            finish();
                        }
                    });
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    @Override
    public void onTokenSuccess(LoginResponse response) {

        // Saves the refreshed response as JSON under "LoginData" before moving on to HomeActivity.
        Gson gson = new GsonBuilder().create();
        mPreferenceManager.setStringPreference("LoginData", gson.toJson(response));
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onTokenError(ResponseError errr) {
        // Joins every error message with " & ", so errors "A" and "B" give "A & B"; without an
        // error list, the top-level message is used.
        String msg = "";
        if (errr.getErrors() != null) {
            for (ResponseError.Errors errors : errr.getErrors())
                if (msg.equalsIgnoreCase(""))
                    msg = errors.getMessage();
                else
                    msg += " & " + errors.getMessage();
        } else
            msg = errr.getMessage();
        startActivity(new Intent(SplashActivity.this, LoginRegistrationActivity.class));
        finish();
        // finish does not destroy the activity at once, so the toast can still be raised after it.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTokenFailure(String msg) {
        startActivity(new Intent(SplashActivity.this, LoginRegistrationActivity.class));
        finish();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
