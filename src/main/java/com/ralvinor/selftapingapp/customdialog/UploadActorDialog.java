/*
 * On the shared dialog_custom_message layout, shows an uploaded title and a fixed self-tape
 * message with one button. The press goes to the abstract onDoneClick, so the subclass decides
 * what follows.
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
 * Shown by BaseActivity when an UploadService upload of self-tape media has finished. Its one
 * button calls onDoneClick; the caller dismisses.
 */
public abstract class UploadActorDialog extends Dialog {

    public UploadActorDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_message);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(R.string.uploaded);
        ((TextView) findViewById(R.id.tvMessage)).setText("Your self-tape has been uploaded.");
        findViewById(R.id.btnCancel).setVisibility(View.GONE);
        // Routes to onDoneClick, not onSubmitClick, so subclasses implement that name.
        findViewById(R.id.btnSubmit).setOnClickListener(v -> onDoneClick());
    }

    public abstract void onDoneClick();
}
