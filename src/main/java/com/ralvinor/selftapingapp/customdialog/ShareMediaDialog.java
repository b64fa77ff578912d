package com.ralvinor.selftapingapp.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralvinor.selftapingapp.R;

/**
 * Asked by ManageVideoActivity and ManageAudioActivity before sharing media that is not uploaded
 * yet: continue starts the upload (onSubmitClick), cancel calls onCancelClick. The caller
 * dismisses.
 */
public abstract class ShareMediaDialog extends Dialog {

    public ShareMediaDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Builds the shared dialog_custom_message layout with an upload question and two buttons.
        // Each button calls an abstract method, so the subclass decides what continue and cancel
        // do.
        setContentView(R.layout.dialog_custom_message);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(R.string.alert_title);
        ((TextView) findViewById(R.id.tvMessage)).setText("This media has to be uploaded before it can be shared. Upload it now?");
        // Cancel stays visible here, unlike in the one-button dialogs.
        findViewById(R.id.btnCancel).setOnClickListener(v -> onCancelClick());
        Button btnSubmit = findViewById(R.id.btnSubmit);
        // Relabels submit with txt_continue. Dialogs that leave it unset show the layout's own
        // label.
        btnSubmit.setText(R.string.txt_continue);
        btnSubmit.setOnClickListener(v -> onSubmitClick());
    }

    public abstract void onSubmitClick();

    protected abstract void onCancelClick();
}
