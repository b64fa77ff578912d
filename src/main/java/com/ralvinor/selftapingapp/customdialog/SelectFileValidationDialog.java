/*
 * Shows a one-button alert on the shared dialog_custom_message layout, with a fixed attachment
 * message. It hides cancel and hands the submit press to the subclass through onSubmitClick.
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
 * Shown by NewShareActivity when nothing is attached to a share. Its one button calls
 * onSubmitClick; the caller dismisses.
 */
public abstract class SelectFileValidationDialog extends Dialog {

    public SelectFileValidationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must run before this call, or the window rejects it.
        setContentView(R.layout.dialog_custom_message);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(R.string.alert_title);
        ((TextView) findViewById(R.id.tvMessage)).setText("Please attach at least one resume, photo, audio or video.");
        // Only submit stays; GONE removes cancel and its space from the layout.
        findViewById(R.id.btnCancel).setVisibility(View.GONE);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> onSubmitClick());
    }

    public abstract void onSubmitClick();
}
