/*
 * Wraps an AppCompat AlertDialog.Builder so a caller passes only texts and gets button presses
 * back through AlertDialogViewCallBack. The callback is given once at construction and reused for
 * every dialog this object builds.
 */
package com.ralvinor.selftapingapp.customdialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Confirmation used by PhotosFragment for "set as default" and "delete" on selected photos.
 * createDialog shows a dialog with the given texts; an empty negative text leaves out the negative
 * button. Either button closes the dialog and reports to the callback.
 */
public class AlertDialogViewForPhotos {

    private final Context context;
    private final AlertDialogViewCallBack callBack;

    public AlertDialogViewForPhotos(Context context, AlertDialogViewCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void createDialog(String title, String message, String positiveText, String negativeText) {
        // Not cancelable, so back or an outside tap cannot close it. Every close goes through a
        // button and reaches the callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    dialog.dismiss();
                    callBack.onPositiveClick();
                });
        // negativeText must not be null, since isEmpty is called on it directly.
        if (!negativeText.isEmpty()) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                dialog.dismiss();
                callBack.onNegativeClick();
            });
        }
        // show creates and displays a new dialog on each createDialog call; nothing keeps a
        // reference to it.
        builder.show();
    }

    public interface AlertDialogViewCallBack {
        void onPositiveClick();

        void onNegativeClick();
    }
}
