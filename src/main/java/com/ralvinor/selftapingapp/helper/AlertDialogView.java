/*
 * Wraps AlertDialog.Builder: createDialog builds, shows and keeps one non-cancelable dialog, and
 * dismiss can close it later from outside.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Confirmation dialog used across the app. createDialog shows a dialog with the given texts; an
 * empty title shows none and an empty negative text leaves out the negative button. Either button
 * closes the dialog and reports to the callback.
 */
public class AlertDialogView {

    private final Context context;
    private final AlertDialogViewCallBack callBack;
    /**
     * Holds only the dialog from the latest createDialog; an earlier one is no longer reachable
     * here.
     */
    private AlertDialog dialog;

    public AlertDialogView(Context context, AlertDialogViewCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void createDialog(String title, String message, String positiveText, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (d, which) -> {
                    // Closed before the callback runs, so a callback that opens another dialog
                    // does not stack it on this one.
                    d.dismiss();
                    callBack.onPositiveClick();
                });
        // TextUtils.isEmpty is true for null and for an empty string alike.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, (d, which) -> {
                d.dismiss();
                callBack.onNegativeClick();
            });
        }
        dialog = builder.show();
    }

    /**
     * Closes the dialog of the last createDialog if it is still showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface AlertDialogViewCallBack {
        void onPositiveClick();

        void onNegativeClick();
    }
}
