/*
 * Builds a one-button uploaded message on the shared dialog_custom_message layout, with the agent
 * name given at construction worked into the text. The single button calls the abstract
 * onDoneClick.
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
 * Like UploadActorDialog, but names the agent the uploaded self-tape goes to. Its one button
 * calls onDoneClick; the caller dismisses.
 */
public abstract class UploadAgentDialog extends Dialog {

    /**
     * Stored at construction and concatenated into the message in onCreate. A null name appears as
     * the text "null".
     */
    private final String agentName;

    public UploadAgentDialog(Context context, String agentName) {
        super(context);
        this.agentName = agentName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_message);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(R.string.uploaded);
        ((TextView) findViewById(R.id.tvMessage)).setText("Your self-tape has been uploaded and sent to " + agentName + ".");
        // Cancel is hidden, so onDoneClick is the only way out besides the dialog's own dismissal.
        findViewById(R.id.btnCancel).setVisibility(View.GONE);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> onDoneClick());
    }

    public abstract void onDoneClick();
}
