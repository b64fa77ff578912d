/*
 * Shows a one-time agreement dialog that cannot be cancelled, titled with the app name and showing
 * the EULA string. A "eula" boolean in the default SharedPreferences controls it. OK sets the flag
 * with commit() and closes the dialog. Cancel finishes the host activity and leaves the flag
 * false, so show() displays the dialog again next time. dismiss() closes a dialog that is still
 * showing and does nothing if show() never built one.
 */
package com.ralvinor.selftapingapp.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ralvinor.selftapingapp.R;

public class SimpleEula {
    public AlertDialog dialog;
    private Activity mActivity;

    public SimpleEula(Activity context) {
        mActivity = context;
    }

    public void show() {
        final SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(mActivity);

        // The flag lives in the same default file that PreferenceManager.clearPrefrences()
        // empties, so clearing that file shows the agreement again.
        Boolean hasBeenShown = prefs.getBoolean("eula", false);
        if (!hasBeenShown) {
            String title = mActivity.getString(R.string.app_name);
            String message = mActivity.getString(R.string.eula);

            dialog = new AlertDialog.Builder(mActivity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putBoolean("eula", true);
                            // commit() writes synchronously before the dialog closes, unlike the
                            // apply() calls used elsewhere.
                            edit.commit();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.finish();
                        }
                    })
                    .create();
            // Back presses and outside taps cannot close the dialog, so only OK or Cancel end it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
