/*
 * Builds its content in onCreate on the shared dialog_custom_message layout: an uploaded title, a
 * fixed message and only the submit button. Pressing submit calls the abstract onSubmitClick,
 * where the subclass does all further work.
 */
package com.ralvinor.selftapingapp.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvinor.selftapingapp.R;

/**
 * Shown by BaseActivity when an UploadService2 upload has finished. Its one button calls
 * onSubmitClick, where the caller applies the chosen privacy and dismisses.
 */
public abstract class MediaUploadedDialog extends Dialog {

    public MediaUploadedDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature requests must come before setContentView; reversing these two lines makes the
        // window reject the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_message);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(R.string.uploaded);
        ((TextView) findViewById(R.id.tvMessage)).setText("Your media has been uploaded.");
        findViewById(R.id.btnCancel).setVisibility(View.GONE);
        // Nothing here dismisses the dialog; onSubmitClick must do it, or the dialog stays open.
        findViewById(R.id.btnSubmit).setOnClickListener(v -> onSubmitClick());
    }

    public abstract void onSubmitClick();
}
